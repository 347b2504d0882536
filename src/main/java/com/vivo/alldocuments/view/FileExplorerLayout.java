/*
 * A RelativeLayout that passes window insets to its children with the top system-window inset set
 * to zero, leaving the other three sides as received.
 */
package com.vivo.alldocuments.view;

import android.content.Context;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class FileExplorerLayout extends RelativeLayout {

    public FileExplorerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileExplorerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    // Removes the top system-window inset before passing insets on to the children.
    @Override
    public final WindowInsets dispatchApplyWindowInsets(WindowInsets windowInsets) {
        // Adding a negated top cancels it: with system insets (0, 80, 0, 40) the delta is (0, -80,
        // 0, 0) and the sum is (0, 0, 0, 40).
        Insets deltaInsets = Insets
                .of(0, -windowInsets.getSystemWindowInsets().top, 0, 0);
        Insets mergedSystemInsets = Insets
                .add(windowInsets.getSystemWindowInsets(), deltaInsets);
        return super.dispatchApplyWindowInsets(
                new WindowInsets.Builder(windowInsets).setSystemWindowInsets(mergedSystemInsets).build());
    }
}

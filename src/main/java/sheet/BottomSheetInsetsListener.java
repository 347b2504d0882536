/*
 * Requests a new layout of the sheet child when the bottom system-bar inset of its root window
 * differs from the value the behavior holds in V, and passes the insets on unchanged.
 */
package sheet;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class BottomSheetInsetsListener implements OnApplyWindowInsetsListener {

    public final VBottomSheetBehavior behavior;
    public final View child;

    public BottomSheetInsetsListener(VBottomSheetBehavior vBottomSheetBehavior, View view) {
        this.behavior = vBottomSheetBehavior;
        this.child = view;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        VBottomSheetBehavior behavior = this.behavior;
        behavior.getClass();
        View child = this.child;
        WindowInsets rooted = child.getRootWindowInsets();
        // The insets are read from the child's root window, not from the insets passed in;
        // WindowInsets.Type needs API level 30.
        Insets rootInsets = rooted.getInsets(WindowInsets.Type.systemBars());
        int currentBottom = rootInsets.bottom;
        if (behavior.V != currentBottom) {
            child.requestLayout();
        }
        return insets;
    }
}

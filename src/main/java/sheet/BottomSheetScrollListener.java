/*
 * On each scroll change in the view tree, tells every callback in the behavior's list F whether
 * the view referenced by E can still scroll up.
 */
package sheet;

import android.view.View;
import android.view.ViewTreeObserver;

import com.torviria.widget.sheet.VBottomSheetBehavior;

import java.lang.ref.Reference;

public final class BottomSheetScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final VBottomSheetBehavior behavior;

    public BottomSheetScrollListener(VBottomSheetBehavior vBottomSheetBehavior) {
        this.behavior = vBottomSheetBehavior;
    }

    @Override
    public final void onScrollChanged() {
        VBottomSheetBehavior behavior = this.behavior;
        Reference reference = behavior.E;
        // If the reference is missing or cleared, no callback runs.
        View view = reference != null ? (View) reference.get() : null;
        if (view == null) {
            return;
        }
        for (int i = 0; i < behavior.F.size(); i++) {
            SheetStateCallback sheetStateCallback = (SheetStateCallback) behavior.F.get(i);
            // Direction −1 asks about upward scrolling.
            boolean bl = view.canScrollVertically(-1);
            sheetStateCallback.onVisibilityChanged(bl);
        }
    }
}

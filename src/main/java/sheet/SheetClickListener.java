/*
 * Handles clicks on a BottomSheetDialog in one of three ways picked by mode. Mode 3 applies the
 * cancel-on-outside-touch rule, mode 5 ignores the click, and every other mode cancels the dialog
 * while it is showing.
 */
package sheet;

import android.content.res.TypedArray;
import android.view.View;

public final class SheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    public final int mode;

    public SheetClickListener(BottomSheetDialog dialog,int mode) {
        this.mode=mode;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 3:
                if (dialog.cancelable && dialog.isShowing()) {
                    // The theme's windowCloseOnTouchOutside is read only on the first qualifying
                    // click, defaulting to true, and then cached; the set flag stops later clicks
                    // from reading it again.
                    if (!dialog.canceledOnTouchOutsideSet) {
                        TypedArray attrs = dialog.getContext()
                                .obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = attrs.getBoolean(0, true);
                        attrs.recycle();
                        dialog.canceledOnTouchOutsideSet = true;
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            case 5:
                // clicks are consumed without action
                break;
            default:
                // Unlike mode 3, this path ignores cancelable.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
        }

    }
}

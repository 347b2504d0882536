/*
 * Ties an animator's run to a flag on its target: hideLocked on a VBottomSheet or cancelling on a
 * BottomSheetDialog. When the animation ends, the flag is cleared and the target is hidden or
 * cancelled.
 */
package sheet;

import android.animation.Animator;
import android.view.View;

import com.torviria.widget.sheet.VBottomSheet;

/**
 * When field is 0, target is a VBottomSheet; otherwise it is a BottomSheetDialog. Start raises the
 * target's flag and end clears it.
 */
public final class StateAnimatorListener implements Animator.AnimatorListener {

    public final int field;

    public final Object target;

    public StateAnimatorListener(int i, Object obj) {
        this.field = i;
        this.target = obj;
    }

    /**
     * Cancel needs no work here, because a cancelled Animator still receives onAnimationEnd, which
     * clears the flag.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final int m = this.field;
        Object obj = this.target;
        switch (m) {
            case 0:
                VBottomSheet sheet = (VBottomSheet) obj;
                // The flag is cleared before hide(), and hide() runs only for a visible sheet.
                sheet.hideLocked = false;
                // a() runs only while the sheet is visible.
                if (sheet.getVisibility() != View.VISIBLE) {
                    return;
                }
                sheet.hide();
                return;
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                // cancel() is skipped when the dialog is no longer showing, but the flag is
                // cleared either way.
                dialog.cancelling = false;
                if (!dialog.isShowing()) {
                    return;
                }
                dialog.cancel();
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        int i = this.field;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((VBottomSheet) obj).hideLocked = true;
                return;
            default:
                ((BottomSheetDialog) obj).cancelling = true;
                return;
        }
    }
}

/*
 * Animator listener that switches the selected state of a popup window's anchor view, with
 * animationType choosing the behaviour: type 0 clears selection when the animation starts, and
 * type 1 sets it when the animation ends or is cancelled.
 */
package popup.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ListPopupWindow;

import com.torviria.widget.popup.VListPopupWindow;

public final
class AnchorSelectionAnimatorListener extends AnimatorListenerAdapter {
    public final VListPopupWindow anchorWindow;
    public final int animationType;

     public AnchorSelectionAnimatorListener(VListPopupWindow anchorWindow, int animationType) {
        super();
        this.animationType = animationType;
        this.anchorWindow = anchorWindow;
    }

     @Override
     public final void onAnimationStart(Animator animator) {
         switch (this.animationType) {
             case 0:
                 ((ListPopupWindow) this.anchorWindow).getAnchorView().setSelected(false);
                 return;
             // Unmatched types fall through to the adapter's default, which does nothing.
             default:
                 super.onAnimationStart(animator);
                 return;
         }
     }

     @Override
     public final void onAnimationCancel(Animator animator) {
         switch (this.animationType) {
             // Cancel also restores selection, so an interrupted animation leaves the anchor
             // selected just as a finished one does.
             case 1:
                 ((ListPopupWindow) this.anchorWindow).getAnchorView().setSelected(true);
                 return;
             default:
                 super.onAnimationCancel(animator);
                 return;
         }
     }

     @Override
     public final void onAnimationEnd(Animator animator) {
         switch (this.animationType) {
             case 1:
                 ((ListPopupWindow) this.anchorWindow).getAnchorView().setSelected(true);
                 return;
             default:
                 super.onAnimationEnd(animator);
                 return;
         }
     }
}

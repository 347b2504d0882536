/*
 * Animator listener that holds a ButtonBase and a type code. onAnimationCancel and onAnimationEnd
 * return at once for type 0 and for every other type, and the remaining AnimatorListenerAdapter
 * callbacks keep their empty defaults.
 */
package ui.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ButtonAnimationAdapter extends AnimatorListenerAdapter {
    public final int mType;
    public final ButtonBase target;

    public ButtonAnimationAdapter(ButtonBase buttonBase, int type) {
        super();
        this.mType = type;
        this.target = buttonBase;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.mType) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mType) {
            case 0:
                return;
            default:
                return;
        }
    }
}

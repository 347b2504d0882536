package app.tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import tips.BottomDialog;

/**
 * Ends the show animation of a tips popup (kind 0): the tips layout becomes visible when the
 * animation starts, and the popup is told it is shown when it ends.
 */
public final class TipsAnimListener extends AnimatorListenerAdapter {
    public final BottomDialog dialog;
    public final int kind;

    public TipsAnimListener(BottomDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.dialog.tipsLayout != null) {
            this.dialog.tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.dialog.onShown();
    }
}

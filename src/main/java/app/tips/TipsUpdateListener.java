package app.tips;

import android.animation.ValueAnimator;
import android.view.View;

import tips.BottomDialog;

/**
 * Drives the show animation of a tips popup (kind 0): the content view grows from its arrow and
 * fades in with the animated fraction.
 */
public final class TipsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomDialog dialog;
    public final int kind;

    public TipsUpdateListener(BottomDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View content = this.dialog.contentView;
        if (content == null) {
            return;
        }
        float fraction = (Float) animator.getAnimatedValue();
        content.setAlpha(fraction);
        content.setScaleX(fraction);
        content.setScaleY(fraction);
    }
}

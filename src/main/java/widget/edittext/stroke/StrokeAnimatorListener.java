/*
 * Sets the stroke style's animated color at the animator's start, end and cancel points. Start and
 * cancel apply startValue, and end applies endValue. Each time the color is recorded in
 * animatedColor and the stroke is repainted at the currently resolved width. Nothing happens on
 * repeat.
 */
package widget.edittext.stroke;

import android.animation.Animator;

public final class StrokeAnimatorListener implements Animator.AnimatorListener {

    public final StrokeController outer;
    public final int startValue;
    public final int endValue;

    public StrokeAnimatorListener(StrokeController outer, int startValue, int endValue) {
        this.outer = outer;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // The color is stored before painting, so a later applyBackground rebuild keeps this color
        // instead of reading strokeColorRes.
        outer.strokeStyle.animatedColor = startValue;
        outer.strokeStyle.setStrokeColor(outer.strokeStyle.resolveStrokeWidth(), startValue);
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        outer.strokeStyle.animatedColor = endValue;
        outer.strokeStyle.setStrokeColor(outer.strokeStyle.resolveStrokeWidth(), endValue);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // On cancel the start color is restored, not the end one.
        outer.strokeStyle.animatedColor = startValue;
        outer.strokeStyle.setStrokeColor(outer.strokeStyle.resolveStrokeWidth(), startValue);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}

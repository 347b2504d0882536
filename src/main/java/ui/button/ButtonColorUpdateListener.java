/*
 * Animator update listener that writes each frame's animated value into a TouchAnimHelper,
 * choosing the property by a type code fixed at construction. Types 0 and 5 treat the value as an
 * Integer color, store it in startColor and apply it as the target view's background tint with
 * MULTIPLY. Type 1 and any unlisted type store a Float as currentStrokeWidth and invalidate the
 * target. Types 2, 3 and 4 store a Float in startScaleX, startScaleY or startAlpha.
 */
package ui.button;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

public final class ButtonColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final TouchAnimHelper owner;

    public ButtonColorUpdateListener(TouchAnimHelper touchAnimHelper, int type) {
        this.type = type;
        this.owner = touchAnimHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int color;
        int type = this.type;
        TouchAnimHelper touchAnimHelper = this.owner;
        switch (type) {
            case 0:
                // The animator must produce Integer values for types 0 and 5 and Float values for
                // all other types; otherwise the cast throws ClassCastException.
                touchAnimHelper.startColor = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ColorStateList valueOf = ColorStateList.valueOf(touchAnimHelper.startColor);
                View view = touchAnimHelper.target;
                view.setBackgroundTintList(valueOf);
                view.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                return;
            case 1:
                touchAnimHelper.currentStrokeWidth = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                touchAnimHelper.target.invalidate();
                return;
            case 2:
                // Scale and alpha are only stored here; this listener neither applies them to the
                // view nor invalidates it.
                touchAnimHelper.startScaleX = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 3:
                touchAnimHelper.startScaleY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 4:
                touchAnimHelper.startAlpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                return;
            case 5:
                color = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                touchAnimHelper.startColor = color;
                ColorStateList valueOf2 = ColorStateList.valueOf(touchAnimHelper.startColor);
                View view2 = touchAnimHelper.target;
                view2.setBackgroundTintList(valueOf2);
                view2.setBackgroundTintMode(PorterDuff.Mode.MULTIPLY);
                return;
            default:
                touchAnimHelper.currentStrokeWidth = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                touchAnimHelper.target.invalidate();
                return;
        }
    }
}

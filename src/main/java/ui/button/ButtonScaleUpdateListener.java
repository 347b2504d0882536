/*
 * Update listener that applies a multi-value animator to a ButtonBase's root view, and type 0 runs
 * the same steps as every other type. When bit 1 of animType is set, it centers the pivot and
 * copies the scaleX, scaleY and strokeWidth values. When bit 2 is set and the view is enabled, it
 * passes the animator to the button's onAnimationUpdate. It invalidates the view on every frame.
 */
package ui.button;

import android.animation.ValueAnimator;
import android.view.View;

public final class ButtonScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mType;
    public final ButtonBase target;

    public ButtonScaleUpdateListener(ButtonBase buttonBase, int type) {
        this.mType = type;
        this.target = buttonBase;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.mType;
        ButtonBase buttonBase = this.target;
        switch (type) {
            case 0:
                // The animator must hold values named scaleX, scaleY and strokeWidth;
                // getAnimatedValue returns null for a missing name, and unboxing that null throws.
                if ((buttonBase.animType & 1) != 0) {
                    View view = buttonBase.rootView;
                    // The pivot is recomputed from the current size on every frame and halved by a
                    // shift, so a 301-pixel width gives a pivot of 150.
                    view.setPivotX(view.getWidth() >> 1);
                    View view1 = buttonBase.rootView;
                    view1.setPivotY(view1.getHeight() >> 1);
                    buttonBase.rootView.setScaleX(((Float) valueAnimator.getAnimatedValue("scaleX")).floatValue());
                    buttonBase.rootView.setScaleY(((Float) valueAnimator.getAnimatedValue("scaleY")).floatValue());
                    buttonBase.strokeWidth = ((Float) valueAnimator.getAnimatedValue("strokeWidth")).floatValue();
                }
                // For a LoadingButton this applies the animator's "alpha" value, so the animator
                // needs that value as well.
                if ((buttonBase.animType & 2) != 0 && buttonBase.rootView.isEnabled()) {
                    buttonBase.onAnimationUpdate(valueAnimator);
                }
                buttonBase.rootView.invalidate();
                return;
            default:
                if ((buttonBase.animType & 1) != 0) {
                    View view = buttonBase.rootView;
                    view.setPivotX(view.getWidth() >> 1);
                    View view1 = buttonBase.rootView;
                    view1.setPivotY(view1.getHeight() >> 1);
                    buttonBase.rootView.setScaleX(((Float) valueAnimator.getAnimatedValue("scaleX")).floatValue());
                    buttonBase.rootView.setScaleY(((Float) valueAnimator.getAnimatedValue("scaleY")).floatValue());
                    buttonBase.strokeWidth = ((Float) valueAnimator.getAnimatedValue("strokeWidth")).floatValue();
                }
                if ((buttonBase.animType & 2) != 0 && buttonBase.rootView.isEnabled()) {
                    buttonBase.onAnimationUpdate(valueAnimator);
                }
                buttonBase.rootView.invalidate();
                return;
        }
    }
}

package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Drives one phase of a VEditLayoutButton text/image swap from an "alpha" animator:
 * mode 0 fades the image in, 1 fades the old text out (and clears it at the end), 2 fades the
 * new text in.
 */
public class AnimCallback extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final VEditLayoutButton button;
    public final int mode;

    public AnimCallback(VEditLayoutButton button, int mode) {
        this.button = button;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue("alpha");
        float alpha = value instanceof Float ? (Float) value : animation.getAnimatedFraction();
        if (mode == 0) {
            VEditLayoutButton.applyDrawableAlphaAnim(button, alpha);
        } else {
            VEditLayoutButton.applyAlphaAnim(button, alpha);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            VEditLayoutButton.applyAlphaAnim(button, -1f);
        }
    }
}

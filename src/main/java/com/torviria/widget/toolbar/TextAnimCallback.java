package com.torviria.widget.toolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * First phase of a VEditLayoutButton text change: the image fades out and is removed, and the
 * new text is put in place (at the current, fading colour) for the next phase to fade in.
 */
public class TextAnimCallback extends AnimCallback {
    public CharSequence text;

    public TextAnimCallback(VEditLayoutButton button, CharSequence text) {
        super(button, 3);
        this.text = text;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        VEditLayoutButton.applyTextAnim(button, text, TextView.BufferType.NORMAL);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue("alpha");
        VEditLayoutButton.applyDrawableAlphaAnim(button, value instanceof Float ? (Float) value : 1f - animation.getAnimatedFraction());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        VEditLayoutButton.applyDrawableAlphaAnim(button, -1f);
    }
}

/*
 * Applies each animation frame to a view. Bit 1 of changeFlags scales the view about its center,
 * and bit 2 sets its alpha, using the animator's values named scaleX, scaleY and alpha.
 */
package com.torviria.core.utils;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int animationType;
    public final int changeFlags;
    public final View targetView;

    public ScaleAlphaUpdateListener(int changeFlags, int animationType, View v) {
        this.animationType = animationType;
        this.changeFlags = changeFlags;
        this.targetView = v;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.animationType;
        View v = this.targetView;
        int changeFlags = this.changeFlags;
        // Case 0 and the default branch take the same steps, so animationType does not change the
        // result.
        switch (type) {
            case 0: {
                if ((changeFlags & 1) != 0) {
                    // The pivot is reset every frame so it follows size changes. The shift halves
                    // in whole pixels, so a width of 101 gives 50.
                    v.setPivotX(v.getWidth() >> 1);
                    v.setPivotY(v.getHeight() >> 1);
                    // The named values are cast to Float and unboxed, so the animator must hold
                    // float values under these names or this line throws.
                    v.setScaleX((Float) valueAnimator.getAnimatedValue("scaleX"));
                    v.setScaleY((Float) valueAnimator.getAnimatedValue("scaleY"));
                }
                if ((changeFlags & 2) != 0) {
                    ViewUtils.setViewAlpha(v, (Float) valueAnimator.getAnimatedValue("alpha"));
                }
                break;
            }
            default: {
                if ((changeFlags & 1) != 0) {
                    v.setPivotX(v.getWidth() >> 1);
                    v.setPivotY(v.getHeight() >> 1);
                    v.setScaleX((Float) valueAnimator.getAnimatedValue("scaleX"));
                    v.setScaleY((Float) valueAnimator.getAnimatedValue("scaleY"));
                }
                if ((changeFlags & 2) != 0) {
                    ViewUtils.setViewAlpha(v, (Float) valueAnimator.getAnimatedValue("alpha"));
                }
            }
        }
    }
}

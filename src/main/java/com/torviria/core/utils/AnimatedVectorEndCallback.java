/*
 * Keeps an animated drawable looping. Each time its animation ends, the same animatable is started
 * again, but only while the view still holds a non-null tag under the listener id. Clearing that
 * tag ends the loop.
 */
package com.torviria.core.utils;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torviria.core.R;

public final class AnimatedVectorEndCallback extends Animatable2.AnimationCallback {
    public final View animatedView;
    public final Animatable animatable;

    public AnimatedVectorEndCallback(View animatedView, Animatable animatable) {
        this.animatedView = animatedView;
        this.animatable = animatable;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        if (ViewUtils.getTagValue(R.id.torviria_vcore_animatedvectordrawable_listener_rom14, this.animatedView) == null) {
            return;
        }
        animatable.start();
    }
}

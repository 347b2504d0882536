package com.torviria.widget.drawable.animated;

/**
 * The kit's name for AndroidX's Animatable2Compat (its AnimationCallback is the AndroidX one), for
 * the kit's AnimatedVectorDrawableCompat.
 */
public interface Animatable2Compat extends androidx.vectordrawable.graphics.drawable.Animatable2Compat {
}

/*
 * Wraps a framework AnimatedVectorDrawable in a DrawableWrapper, passing start, stop and isRunning
 * through to it and bridging AndroidX Animatable2Compat callbacks onto the platform Animatable2
 * ones. A map from each compat callback to the platform callback made for it lets unregistering
 * find the object the inner drawable holds. Path recolouring goes through
 * DrawableUtils.applySolidTintMap and then an invalidate.
 */
package com.torviria.widget.drawable.animated;

import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import graphics.DrawableUtils;

/**
 * An animated vector (the framework's AnimatedVectorDrawable, wrapped) whose named paths can be
 * recoloured, used by the kit's progress animations.
 */
public class AnimatedVectorDrawableCompat extends DrawableWrapper implements Animatable2Compat {
    private final AnimatedVectorDrawable drawable;
    private final Map<AnimationCallback, Animatable2.AnimationCallback> callbacks = new HashMap<>();

    private AnimatedVectorDrawableCompat(AnimatedVectorDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    /** The animated vector resId under context's theme, or null if it is not one. */
    public static AnimatedVectorDrawableCompat create(Context context, int resId) {
        // Any other drawable type at resId yields null, so callers must check the result.
        Drawable d = context.getResources().getDrawable(resId, context.getTheme());
        return d instanceof AnimatedVectorDrawable ? new AnimatedVectorDrawableCompat((AnimatedVectorDrawable) d) : null;
    }

    @Override
    public Drawable mutate() {
        // Only the inner vector is mutated, and the wrapper is returned so callers keep this type.
        drawable.mutate();
        return this;
    }

    /** Colours the stroke of the path named pathName. */
    public void setAnimatorStrokeColorByPathName(String pathName, int color) {
        DrawableUtils.applySolidTintMap(drawable, Collections.singletonMap(pathName, color), 1);
        // Invalidates so the new stroke colour is drawn.
        invalidateSelf();
    }

    @Override
    public void start() {
        drawable.start();
    }

    @Override
    public void stop() {
        drawable.stop();
    }

    @Override
    public boolean isRunning() {
        return drawable.isRunning();
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        // Platform events carry the inner drawable; this adapter reports the wrapper instead, so
        // listeners see the object they registered on.
        Animatable2.AnimationCallback platform = new Animatable2.AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable d) {
                callback.onAnimationStart(AnimatedVectorDrawableCompat.this);
            }

            @Override
            public void onAnimationEnd(Drawable d) {
                callback.onAnimationEnd(AnimatedVectorDrawableCompat.this);
            }
        };
        // Registering the same callback again replaces its map entry, and the earlier platform
        // callback stays registered on the inner drawable.
        callbacks.put(callback, platform);
        drawable.registerAnimationCallback(platform);
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        Animatable2.AnimationCallback platform = callbacks.remove(callback);
        // A callback never registered here gives false.
        return platform != null && drawable.unregisterAnimationCallback(platform);
    }

    @Override
    public void clearAnimationCallbacks() {
        // Both the map and the inner drawable's callbacks are emptied.
        callbacks.clear();
        drawable.clearAnimationCallbacks();
    }
}

package com.ElreVan.Api.View;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Restarts the drawable each time it ends, but only while the view is VISIBLE. Hiding the view
 * stops the loop after the current run.
 */
public final class LoadingAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final ZWLoadingView loadingView;

    public LoadingAnimationCallback(ZWLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ZWLoadingView view = this.loadingView;
        if (!view.drawable.isRunning() && view.getVisibility() == View.VISIBLE) {
            view.drawable.start();
        }

    }
}

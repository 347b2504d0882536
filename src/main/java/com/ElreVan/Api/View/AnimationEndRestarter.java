package com.ElreVan.Api.View;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimationEndRestarter extends Animatable2Compat.AnimationCallback {
    public final ZWExportingView view;

    public AnimationEndRestarter(ZWExportingView view) {
        this.view = view;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public void onAnimationEnd(Drawable drawable) {
        ZWExportingView view = this.view;
        // The loop restarts only while the view is shown and not already running, so a hidden view
        // stops after its current cycle.
        if (!view.progressDrawable.isRunning() && view.getVisibility() == View.VISIBLE) {
            view.progressDrawable.start();
        }
    }
}

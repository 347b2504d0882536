/*
 * Keeps the button's animated vector drawable looping by starting it again each time an animation
 * run ends.
 */
package app.switches;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.widget.components.switches.VMoveBoolButton;

public final class MoveBoolDrawableCallback extends Animatable2Compat.AnimationCallback {
    public final VMoveBoolButton button;

    public MoveBoolDrawableCallback(VMoveBoolButton vMoveBoolButton) {
        this.button = vMoveBoolButton;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        AnimatedVectorDrawableCompat animatedVectorDrawableCompat;
        super.onAnimationEnd(drawable);
        // x is read when the run ends, so the drawable restarted is whatever the button holds at
        // that moment, not necessarily the one passed in; a null x ends the loop.
        animatedVectorDrawableCompat = this.button.x;
        if (animatedVectorDrawableCompat != null) {
            animatedVectorDrawableCompat.start();
        }
    }
}

/*
 * Platform Animatable2 callback whose end handling depends on kind. Kind 0 restarts the finished
 * AnimatedVectorDrawable so it loops. Any other kind posts a UiTaskRunnable on the VProgressBar
 * target for the next animation frame.
 */
package progressbar;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

import app.base.UiTaskRunnable;

import com.torviria.widget.components.progress.VProgressBar;

public final class AnimationEndCallback extends Animatable2.AnimationCallback {
    public final int kind;
    public final Object target;

    public AnimationEndCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                super.onAnimationEnd(drawable);
                // The drawable must be an AnimatedVectorDrawable, and for other kinds target must
                // be a VProgressBar, or the casts throw ClassCastException.
                AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
                animatedVectorDrawable.start();
                break;
            default:
                super.onAnimationEnd(drawable);
                ((VProgressBar) obj).postOnAnimation(new UiTaskRunnable(16, this));
                break;
        }
    }
}

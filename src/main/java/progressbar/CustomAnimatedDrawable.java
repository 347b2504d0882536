/*
 * Supplies DocumentHelper's drawable hooks for AnimatedVectorDrawableCompat: creating one from a
 * resource under a theme, mutating the held value, stopping or starting it with its callbacks
 * reset, and recoloring a named path's stroke. The callback and color hooks ignore drawables of
 * any other type.
 */
package progressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import app.config.DocumentHelper;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat;

/**
 * 路径动画drawable加载逻辑
 */
public final class CustomAnimatedDrawable extends DocumentHelper {
    @Override
    public final void setDrawableCallback(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat animatedVectorDrawableCompat = (AnimatedVectorDrawableCompat) drawable;
            animatedVectorDrawableCompat.stop();
            animatedVectorDrawableCompat.clearAnimationCallbacks();
        }
    }

    /**
     * i2 is the theme resource wrapped around context and i3 the drawable resource; mutate gives
     * the result its own state, so later changes do not reach other drawables loaded from the same
     * resource.
     */
    @Override
    public final Drawable createDrawable(Context context, int i2, int i3) {
        // 动画drawable
        return (AnimatedVectorDrawableCompat) AnimatedVectorDrawableCompat.create(new ContextThemeWrapper(context, i2), i3).mutate();
    }

    /**
     * Casts the held value, so it must already be an AnimatedVectorDrawableCompat.
     */
    @Override
    public final Drawable mutateDrawable() {
        // 动画drawable持有变量
        return (AnimatedVectorDrawableCompat) ((Drawable) this.value).mutate();
    }

    @Override
    public final void setAnimationCallback(Drawable drawable) {
        TorviRiaLog.debug("VCustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=" + drawable);
        if (drawable instanceof AnimatedVectorDrawableCompat) {
            AnimatedVectorDrawableCompat avdc = (AnimatedVectorDrawableCompat) drawable;
            // Callbacks are cleared after start and then only the no-op callback is registered, so
            // earlier callbacks no longer run.
            avdc.start();
            avdc.clearAnimationCallbacks();
            avdc.registerAnimationCallback(new NoOpAnimationCallback());
        }
    }

    @Override
    public final void onEvent(int mReadColor, String readPathName) {
        Drawable drawable = (Drawable) this.value;
        if (drawable != null && drawable instanceof AnimatedVectorDrawableCompat) {
            ((AnimatedVectorDrawableCompat) drawable).setAnimatorStrokeColorByPathName(readPathName, mReadColor);
        }
    }

    public CustomAnimatedDrawable(Context context, int i2, int i3) {
        super(context, i2, i3);
    }
}

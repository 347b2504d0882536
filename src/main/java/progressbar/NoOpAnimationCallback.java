/*
 * Callback with no overrides; registering it adds no behavior.
 */
package progressbar;

import com.torviria.widget.drawable.animated.Animatable2Compat;

public final class NoOpAnimationCallback extends Animatable2Compat.AnimationCallback {
}

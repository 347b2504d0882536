/*
 * ButtonBase variant that adds an accessibility-focus flag and a main-looper handler, both used by
 * ButtonAccessibilityDelegate, and applies the animator's "alpha" value in the animation hook. For
 * a Button with drawType 3 and white text, the alpha is stored in pressedAlpha instead of being
 * set on the view.
 */
package ui.button;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;

import app.base.MessageDispatchHandler;

public final class LoadingButton extends ButtonBase {

    /** Whether an accessibility service has this button in focus; announcements run only then. */
    public boolean hasAccessibilityFocus;

    /**
     * Bound to the main looper, so the delayed accessibility messages run on the main thread.
     */
    public final MessageDispatchHandler accessibilityHandler = new MessageDispatchHandler(this, Looper.getMainLooper(), 2);

    @Override // ui.button.ButtonBase
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.rootView instanceof Button && this.drawType == 3 && this.textColor == Color.parseColor("#ffffff")) {
            this.pressedAlpha = ((Float) valueAnimator.getAnimatedValue("alpha")).floatValue();
        } else {
            this.rootView.setAlpha(((Float) valueAnimator.getAnimatedValue("alpha")).floatValue());
        }
    }
}

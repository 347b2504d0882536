/*
 * Feeds a ValueAnimator's values into a VMoveBoolButton, with a mode fixed at construction
 * choosing which field changes and how the view is refreshed. Modes 0, 2, 3 and 4 copy the
 * animator's single float into J, f0, g0 or x0. Mode 1 and the default read a property named
 * loadingAlpha and recompute the colours M and G0. Colours are shared through two view tags,
 * ringEndColor and loadingColor, which MoveBoolAnimatorListener clears when its mode 0 animation
 * ends or is cancelled.
 */
package app.switches;

import com.torviria.core.utils.ViewUtils;

import android.animation.ValueAnimator;

import com.torviria.widget.components.R;
import com.torviria.widget.components.switches.VMoveBoolButton;

public final class MoveBoolAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final VMoveBoolButton button;

    public MoveBoolAnimationUpdater(VMoveBoolButton vMoveBoolButton, int i) {
        this.mode = i;
        this.button = vMoveBoolButton;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.mode;
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (i) {
            case 0:
                // getAnimatedValue() returns the first property's value, and the Float cast needs
                // a float animator; any other animator throws ClassCastException.
                vMoveBoolButton.J = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                vMoveBoolButton.invalidate();
                return;
            case 1:
                // getAnimatedValue(name) returns null when the animator has no property of that
                // name, and unboxing null throws NullPointerException, so the animator must be
                // built with a loadingAlpha holder.
                float floatValue = ((Float) valueAnimator.getAnimatedValue("loadingAlpha")).floatValue();
                vMoveBoolButton.L = floatValue;
                int color = 0;
                // The colour source depends on j: N when j is false, O when it is true, unless
                // ViewUtils.h returns a value for the loadingColor id.
                if (!vMoveBoolButton.j) {
                    // The default mode writes M into this same tag, so once it has run, this
                    // branch starts from that stored M instead of N; after the listener clears the
                    // tag, N is used again.
                    Object tagValue = ViewUtils.getTagValue(R.id.torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0, vMoveBoolButton);
                    if (tagValue == null) {
                        color = vMoveBoolButton.N;
                    } else {
                        // The tag must hold an Integer, or this cast throws.
                        color = ((Integer) tagValue).intValue();
                    }
                    vMoveBoolButton.M = vMoveBoolButton.f(vMoveBoolButton.L, color);
                    vMoveBoolButton.invalidate();
                    return;
                }
                // With j set, the ring colour from c(alpha, k0, P) is stored in G0 and also passed
                // to ViewUtils.I under the ringEndColor id.
                int ringColor = vMoveBoolButton.c(floatValue, vMoveBoolButton.k0, vMoveBoolButton.P);
                vMoveBoolButton.G0 = ringColor;
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0, Integer.valueOf(ringColor));
                Object tagValue2 = ViewUtils.getTagValue(R.id.torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0, vMoveBoolButton);
                if (tagValue2 == null) {
                    color = vMoveBoolButton.O;
                } else {
                    color = ((Integer) tagValue2).intValue();
                }
                vMoveBoolButton.M = vMoveBoolButton.f(vMoveBoolButton.L, color);
                vMoveBoolButton.invalidate();
                return;
            case 2:
                vMoveBoolButton.f0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // When w0 is false, f0 is still updated, but nothing here calls d() for this
                // frame.
                if (vMoveBoolButton.w0) {
                    vMoveBoolButton.d();
                    return;
                }
                return;
            case 3:
                vMoveBoolButton.g0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (vMoveBoolButton.w0) {
                    vMoveBoolButton.d();
                    return;
                }
                return;
            case 4:
                vMoveBoolButton.x0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                if (vMoveBoolButton.w0) {
                    vMoveBoolButton.d();
                    return;
                }
                return;
            default:
                // Unlike mode 1, this ignores ViewUtils.h and uses N or O directly, then passes the
                // resulting M to ViewUtils.I under the loadingColor id.
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue("loadingAlpha")).floatValue();
                vMoveBoolButton.L = floatValue2;
                if (vMoveBoolButton.j) {
                    int ringEndColor = vMoveBoolButton.c(floatValue2, vMoveBoolButton.k0, vMoveBoolButton.P);
                    vMoveBoolButton.G0 = ringEndColor;
                    ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0, Integer.valueOf(ringEndColor));
                    vMoveBoolButton.M = vMoveBoolButton.f(vMoveBoolButton.L, vMoveBoolButton.O);
                } else {
                    vMoveBoolButton.M = vMoveBoolButton.f(floatValue2, vMoveBoolButton.N);
                }
                // The tag is written after both branches, so it holds the M computed in this
                // frame.
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0, Integer.valueOf(vMoveBoolButton.M));
                vMoveBoolButton.invalidate();
                return;
        }
    }
}

/*
 * Resets and sequences a VMoveBoolButton's state around animator start, end and cancel, with a
 * mode fixed at construction choosing the fields touched. Mode 0 clears the two colour tags used
 * by MoveBoolAnimationUpdater and resets J and t. Modes 1 and 2 keep s0 true while running, seed
 * g0 or f0 at start, and on end restore an interpolator and may call e(). Other modes only set t
 * at start, and a later mode 0 end or cancel clears it.
 */
package app.switches;

import com.torviria.core.utils.ViewUtils;

import android.animation.Animator;

import app.convert2.DebugLog;
import com.torviria.widget.components.R;
import com.torviria.widget.components.switches.VMoveBoolButton;

public final class MoveBoolAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final VMoveBoolButton button;

    public MoveBoolAnimatorListener(VMoveBoolButton vMoveBoolButton, int i) {
        this.mode = i;
        this.button = vMoveBoolButton;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int i = this.mode;
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (i) {
            case 0:
                // Animator.cancel also calls onAnimationEnd, so on cancellation this reset runs
                // twice; it only sets fixed values, so repeating it is harmless.
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0, null);
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0, null);
                vMoveBoolButton.J = -90.0f;
                vMoveBoolButton.t = false;
                return;
            case 1:
                // Cancel only clears s0; the interpolator restore and the e() call come from
                // onAnimationEnd, which the animator calls right after cancel.
                vMoveBoolButton.s0 = false;
                return;
            case 2:
                vMoveBoolButton.s0 = false;
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (i) {
            case 0:
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0, null);
                ViewUtils.setTagValue(vMoveBoolButton, R.id.torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0, null);
                vMoveBoolButton.J = -90.0f;
                vMoveBoolButton.t = false;
                return;
            case 1:
                vMoveBoolButton.s0 = false;
                // o0 gets a0 back here; mode 2 does the same for n0.
                vMoveBoolButton.o0.setInterpolator(vMoveBoolButton.a0);
                // e() runs only when t0 is set and either DebugLog.isEnabled(a) is true or S0 is
                // 1. For example, with t0 true, logging off and S0 equal to 2, e() is skipped,
                // while S0 equal to 1 calls it.
                if (!DebugLog.isEnabled(vMoveBoolButton.a) || !vMoveBoolButton.t0) {
                    if (vMoveBoolButton.t0 && vMoveBoolButton.S0 == 1) {
                        vMoveBoolButton.e();
                        return;
                    }
                    return;
                }
                vMoveBoolButton.e();
                return;
            case 2:
                vMoveBoolButton.s0 = false;
                vMoveBoolButton.n0.setInterpolator(vMoveBoolButton.a0);
                if (!DebugLog.isEnabled(vMoveBoolButton.a) || !vMoveBoolButton.t0) {
                    if (vMoveBoolButton.t0 && vMoveBoolButton.S0 == 1) {
                        vMoveBoolButton.e();
                        return;
                    }
                    return;
                }
                vMoveBoolButton.e();
                return;
            default:
                return;
        }
    }

    /**
     * Repeats change nothing in any mode.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.mode;
        VMoveBoolButton vMoveBoolButton = this.button;
        switch (i) {
            case 0:
                return;
            case 1:
                vMoveBoolButton.s0 = true;
                vMoveBoolButton.g0 = vMoveBoolButton.e0;
                return;
            case 2:
                vMoveBoolButton.s0 = true;
                vMoveBoolButton.f0 = vMoveBoolButton.d0;
                return;
            default:
                vMoveBoolButton.t = true;
                return;
        }
    }
}

/*
 * Eases an input from 0 to 1 along a viscous-fluid curve; DualAxisScroller uses it in its timed
 * mode.
 */
package app.scroll2;

import android.view.animation.Interpolator;

/** @noinspection unused*/
public final class ViscousInterpolator implements Interpolator {
    /**
     * Scales the curve so input 1 maps to 1; the offset absorbs the float rounding left by that
     * scaling and is added to each positive result.
     */
    public static final float VISCOUS_FLUID_NORMALIZE = 1.0f / viscousFluid(1.0f);
    public static final float VISCOUS_FLUID_OFFSET = 1.0f - viscousFluid(1.0f) * VISCOUS_FLUID_NORMALIZE;

    public static float viscousFluid(float x) {
        final float VISCOUS_FLUID_SCALE = 8.0f;

        x *= VISCOUS_FLUID_SCALE;
        return x < 1.0f ? (x - (1.0f - (float) Math.exp(-x)))
                : androidx.activity.result.StringLogHelpers.interpolate(1.0F, (float) Math.exp(1.0f - x), 0.63212055F, 0.36787945F);
    }

    @Override
    public float getInterpolation(float input) {
        input = viscousFluid(input) * VISCOUS_FLUID_NORMALIZE;
        return input > 0.0f ? (input + VISCOUS_FLUID_OFFSET) : input;
    }
}

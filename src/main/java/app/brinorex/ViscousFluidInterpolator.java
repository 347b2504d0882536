/*
 * Maps animation progress through viscousFluid, then rescales so that an input of 1 maps to about
 * 1. VISCOUS_SCALE is 1/viscousFluid(1), and VISCOUS_OFFSET is what remains of 1 after scaling,
 * which is zero or a float rounding residue.
 */
package app.brinorex;

import android.view.animation.Interpolator;

/**
 * 基于黏性流体模型的插值器。
 *
 * <p>对线性进度输入做曲线变换，使运动在末端逐渐减速并平稳收束，
 * 结果经 {@code VISCOUS_SCALE} 归一化并以 {@code VISCOUS_OFFSET} 偏移。
 *
 * <p><b>用途：</b>滚动/惯性动画的时间映射。
 */
public final class ViscousFluidInterpolator implements Interpolator {
    public static final float VISCOUS_SCALE;
    public static final float VISCOUS_OFFSET;

    static {
        VISCOUS_SCALE = 1.0f / viscousFluid(1.0f);
        VISCOUS_OFFSET = 1.0f - viscousFluid(1.0f) * VISCOUS_SCALE;
    }

    public static float viscousFluid(final float x) {
        float scaled = x * 8.0F;
        // Below x = 0.125 the curve is scaled − (1 − e^−scaled); x = 0.0625 gives 0.5 − 0.3935 ≈
        // 0.1065.
        if (scaled < 1.0F) {
            return scaled - (1.0F - (float) Math.exp(-scaled));
        }

        return androidx.activity.result.StringLogHelpers.interpolate(1.0F, (float) Math.exp(1.0F - scaled), 0.63212055F, 0.36787945F);
    }

    @Override
    public final float getInterpolation(final float input) {
        float value = VISCOUS_SCALE * viscousFluid(input);
        // An input of 0 gives 0 and skips the offset.
        if (value > 0.0F) {
            value += VISCOUS_OFFSET;
        }

        return value;
    }
}

/*
 * Interpolator for scroll animations that maps the animation fraction through one of three curves,
 * chosen by mode. Mode 0 samples a physical spring simulated by FlingSpline, mode 1 uses the
 * closed-form curve from computeSpringValue scaled to end at 1, and any other mode passes the
 * fraction through unchanged. start sets the spring's tension, friction, target and velocity, and
 * the constructor calls it with target 1000. A set ScrollEndListener is told when a mode 0 or 1
 * animation reaches fraction 1, and in mode 0 also whenever the spring is found near rest.
 */
package ui.scroll;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import animation.curve.SpringEstimator;
import animation.fling.FlingSpline;
import app.debug.SpringKitLog;
import app.physics.SpringConfig;

public final class SpringInterpolator implements Interpolator {
    public static final float INV_NORMALIZER;
    public static final float OFFSET;
    /**
     * Length of the mode 0 sampling range, set by start to the spring position plus 20;
     * getInterpolation divides it by 1000 to scale the fraction.
     */
    public float endPosition;
    public float currentValue;
    public ScrollEndListener listener;
    public final SpringConfig config = new SpringConfig(90.0d, 20.0d);
    /**
     * 0 selects spring simulation, 1 the analytic curve, and any other value linear output.
     */
    public int mode = 0;
    public final FlingSpline springState = new FlingSpline(null);

    static {
        // Normalizes the mode 1 curve so that input 1 maps to 1; OFFSET absorbs whatever float
        // rounding remains from INV_NORMALIZER times that value.
        float computeSpringValue = computeSpringValue(1.0f);
        INV_NORMALIZER = 1.0f / computeSpringValue;
        OFFSET = 1.0f - (INV_NORMALIZER * computeSpringValue);
    }

    public SpringInterpolator() {
        start(1000.0f, 0, 90.0d, 20.0d);
    }

    public static float computeSpringValue(float f) {
        float exp;
        // Input is stretched by 8, and below 1 the curve is f2 minus (1 - e^-f2): for example, f =
        // 0.0625 gives f2 = 0.5 and 0.5 - 0.3935 = 0.1065.
        float f2 = f * 8.0f;
        if (f2 < 1.0f) {
            exp = f2 - (1.0f - ((float) Math.exp(-f2)));
        } else {
            exp = androidx.activity.result.StringLogHelpers.interpolate(1.0f, (float) Math.exp(1.0f - f2), 0.63212055f, 0.36787945f);
        }
        return exp;
    }

    public final void start(float f, int i, double d, double d2) {
        SpringConfig springConfig = this.config;
        springConfig.tension = d;
        springConfig.friction = d2;
        SpringKitLog.logVerbose("VPInterpolator2", "tension=" + d + " , friction=" + d2);
        this.springState.init(0.0f, f, i, this.config, 1.0f, 10.0f);
        this.endPosition = this.springState.getPosition() + 20.0f;
    }

    @Override
    public final float getInterpolation(float f) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                return f;
            }
            if (Float.compare(f, 1.0f) == 0) {
                ScrollEndListener scrollEndListener = this.listener;
                if (scrollEndListener != null) {
                    scrollEndListener.endScroll();
                }
            }
            float computeSpringValue = computeSpringValue(f) * INV_NORMALIZER;
            // Only positive values get OFFSET, so input 0, whose curve value is exactly 0, still
            // maps to 0.
            return computeSpringValue > 0.0f ? computeSpringValue + OFFSET : computeSpringValue;
        } else if (Float.compare(f, 1.0f) == 0) {
            ScrollEndListener scrollEndListener2 = this.listener;
            if (scrollEndListener2 != null) {
                scrollEndListener2.endScroll();
            }
            return 1.0f;
        } else {
            float f2 = (this.endPosition * f) / 1000.0f;
            FlingSpline flingSpline = this.springState;
            float positionAt = flingSpline.getPositionAt(f2);
            float time = f2 < 0.0f ? SystemClock.elapsedRealtime() - flingSpline.startTime / 1000.0f : f2;
            float positionAt2 = flingSpline.getPositionAt(time);
            float f3 = flingSpline.target;
            float f4 = flingSpline.threshold;
            // Rest check: the position lies within threshold of the target and the spring
            // derivative within threshold of zero, which can fire endScroll on several successive
            // frames.
            if (positionAt2 > f3 - f4 && positionAt2 < f3 + f4) {
                if (time < 0.0f) {
                    time = (float) ((SystemClock.elapsedRealtime() - flingSpline.startTime) / 1000.0d);
                }
                SpringEstimator springEstimator = flingSpline.estimator;
                float derivativeAt = springEstimator != null ? springEstimator.getDerivative(time) : 0.0f;
                float f5 = flingSpline.threshold;
                if (derivativeAt > -f5 && derivativeAt < f5 + 0.0f) {
                    SpringKitLog.logVerbose("VPInterpolator2", "equilibrium at" + f2);
                    ScrollEndListener scrollEndListener3 = this.listener;
                    if (scrollEndListener3 != null) {
                        scrollEndListener3.endScroll();
                    }
                }
            }
            SpringEstimator springEstimator2 = flingSpline.estimator;
            float distance = flingSpline.target - flingSpline.origin;
            float abs = Math.abs(springEstimator2 != null ? springEstimator2.getEndValue() : 0.0f) + distance;
            // When target and origin coincide, the distance is too small to divide by, so the
            // position is normalized by the estimator's end value magnitude plus that distance
            // instead.
            if (Math.abs(distance) < 1.0E-5f) {
                return (positionAt + abs) / abs;
            }
            // Normal case: the fraction of the distance covered, for example origin 0, target 1000
            // and position 500 give 0.5.
            this.currentValue = positionAt / distance;
            SpringKitLog.logVerbose("VPInterpolator2", "getInterpolation mValue=" + this.currentValue);
            return this.currentValue;
        }
    }
}

package animation.curve;

/**
 * Mode 0, the overdamped spring: x(t) = c1·e^(r1·t) + c2·e^(r2·t). Mode 1, the underdamped
 * spring: x(t) = e^(d·t)·(c1·cos(w·t) + c2·sin(w·t)), built as (params, c1, c2, w, d, 1).
 * The fields: coefficient1 = c1, coefficient2 = c2, rate1OrFrequency = r1 or w, rate2OrDecay = r2 or d.
 */
public final class DualModeCurve extends SpringEstimator {
    public final float coefficient1;
    public final float coefficient2;
    public final float rate1OrFrequency;
    public final float rate2OrDecay;
    public final int mode;

    public DualModeCurve(CurveParams params, float coefficient1, float coefficient2, float rate1OrFrequency, float rate2OrDecay, int mode) {
        super(params);
        this.coefficient1 = coefficient1;
        this.coefficient2 = coefficient2;
        this.rate1OrFrequency = rate1OrFrequency;
        this.rate2OrDecay = rate2OrDecay;
        this.mode = mode;
    }

    @Override
    public float evaluate(float t) {
        if (mode == 0) {
            return (float) (coefficient1 * Math.exp(rate1OrFrequency * t) + coefficient2 * Math.exp(rate2OrDecay * t));
        }
        return (float) (Math.exp(rate2OrDecay * t) * (coefficient1 * Math.cos(rate1OrFrequency * t) + coefficient2 * Math.sin(rate1OrFrequency * t)));
    }

    @Override
    public float getDerivative(float t) {
        if (mode == 0) {
            return (float) (coefficient1 * rate1OrFrequency * Math.exp(rate1OrFrequency * t) + coefficient2 * rate2OrDecay * Math.exp(rate2OrDecay * t));
        }
        double e = Math.exp(rate2OrDecay * t);
        double cos = Math.cos(rate1OrFrequency * t);
        double sin = Math.sin(rate1OrFrequency * t);
        return (float) (e * ((coefficient2 * rate1OrFrequency + coefficient1 * rate2OrDecay) * cos + (coefficient2 * rate2OrDecay - coefficient1 * rate1OrFrequency) * sin));
    }

    @Override
    public float getStartValue() {
        return 0.0f;
    }

    /** A time by which the slower mode's envelope is below the value threshold. */
    @Override
    public float getEndValue() {
        if (mode == 0) {
            return endTime(Math.abs(coefficient1) + Math.abs(coefficient2), Math.max(rate1OrFrequency, rate2OrDecay));
        }
        return endTime((float) Math.hypot(coefficient1, coefficient2), rate2OrDecay);
    }
}

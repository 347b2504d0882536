package animation.curve;

/**
 * Mode 0, the overdamped spring: x(t) = c1·e^(r1·t) + c2·e^(r2·t). Mode 1, the underdamped
 * spring: x(t) = e^(d·t)·(c1·cos(w·t) + c2·sin(w·t)), built as (params, c1, c2, w, d, 1).
 */
public final class DualModeCurve extends SpringEstimator {
    public final float c1;
    public final float c2;
    public final float p1;
    public final float p2;
    public final int mode;

    public DualModeCurve(CurveParams params, float c1, float c2, float p1, float p2, int mode) {
        super(params);
        this.c1 = c1;
        this.c2 = c2;
        this.p1 = p1;
        this.p2 = p2;
        this.mode = mode;
    }

    @Override
    public float evaluate(float t) {
        if (mode == 0) {
            return (float) (c1 * Math.exp(p1 * t) + c2 * Math.exp(p2 * t));
        }
        return (float) (Math.exp(p2 * t) * (c1 * Math.cos(p1 * t) + c2 * Math.sin(p1 * t)));
    }

    @Override
    public float getDerivative(float t) {
        if (mode == 0) {
            return (float) (c1 * p1 * Math.exp(p1 * t) + c2 * p2 * Math.exp(p2 * t));
        }
        double e = Math.exp(p2 * t);
        double cos = Math.cos(p1 * t);
        double sin = Math.sin(p1 * t);
        return (float) (e * ((c2 * p1 + c1 * p2) * cos + (c2 * p2 - c1 * p1) * sin));
    }

    @Override
    public float getStartValue() {
        return 0.0f;
    }

    /** A time by which the slower mode's envelope is below the value threshold. */
    @Override
    public float getEndValue() {
        if (mode == 0) {
            return endTime(Math.abs(c1) + Math.abs(c2), Math.max(p1, p2));
        }
        return endTime((float) Math.hypot(c1, c2), p2);
    }
}

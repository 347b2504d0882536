package animation.curve;

/**
 * The critically damped spring: x(t) = (a + b·t)·e^(r·t), with a the start displacement,
 * b = v0 - r·a and r the double root -c / 2m.
 */
public final class DampedExponentialCurve extends SpringEstimator {
    public final float a;
    public final float b;
    public final float rate;

    public DampedExponentialCurve(CurveParams params, float a, float b, float rate) {
        super(params);
        this.a = a;
        this.b = b;
        this.rate = rate;
    }

    @Override
    public float evaluate(float t) {
        return (float) ((a + b * t) * Math.exp(rate * t));
    }

    @Override
    public float getDerivative(float t) {
        return (float) ((b + rate * (a + b * t)) * Math.exp(rate * t));
    }

    @Override
    public float getStartValue() {
        return 0.0f;
    }

    /** A time by which the envelope (|a| + |b|·t)·e^(r·t) is below the value threshold. */
    @Override
    public float getEndValue() {
        return endTime(Math.abs(a) + Math.abs(b), rate);
    }
}

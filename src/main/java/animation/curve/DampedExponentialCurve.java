package animation.curve;

/**
 * The critically damped spring: x(t) = (a + b·t)·e^(r·t), with a the start displacement
 * (startDisplacement), b = v0 - r·a (linearCoefficient) and r the double root -c / 2m.
 */
public final class DampedExponentialCurve extends SpringEstimator {
    public final float startDisplacement;
    public final float linearCoefficient;
    public final float rate;

    public DampedExponentialCurve(CurveParams params, float startDisplacement, float linearCoefficient, float rate) {
        super(params);
        this.startDisplacement = startDisplacement;
        this.linearCoefficient = linearCoefficient;
        this.rate = rate;
    }

    @Override
    public float evaluate(float t) {
        return (float) ((startDisplacement + linearCoefficient * t) * Math.exp(rate * t));
    }

    @Override
    public float getDerivative(float t) {
        return (float) ((linearCoefficient + rate * (startDisplacement + linearCoefficient * t)) * Math.exp(rate * t));
    }

    @Override
    public float getStartValue() {
        return 0.0f;
    }

    /** A time by which the envelope (|a| + |b|·t)·e^(r·t) is below the value threshold. */
    @Override
    public float getEndValue() {
        return endTime(Math.abs(startDisplacement) + Math.abs(linearCoefficient), rate);
    }
}

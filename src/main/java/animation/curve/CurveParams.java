package animation.curve;

import java.lang.ref.Reference;

/**
 * A damped spring from startPosition to endPosition: mass, stiffness and damping, the start
 * velocity, and the thresholds under which the displacement (valueThreshold) and the velocity
 * (velocityThreshold) count as at rest. estimator holds the closed-form curve built from them;
 * segmentCount is the number of sampling intervals SpringEstimator uses.
 */
public final class CurveParams {
    public float valueThreshold;
    public float velocityThreshold;
    public float startPosition;
    public float endPosition;
    public float startVelocity;
    public float damping;
    public float stiffness;
    public float mass;
    public float frameDelay;
    public Reference<?> context;
    public SpringEstimator estimator;
    public int segmentCount = 16;

    /**
     * The closed-form displacement curve x(t) = position - endPosition of this spring: a double
     * root when critically damped, two decaying modes when overdamped, a decaying oscillation when
     * underdamped.
     */
    public SpringEstimator buildEstimator() {
        float displacement = startPosition - endPosition;
        float critical = 4.0f * mass * stiffness;
        float dampingSquared = damping * damping;
        int compare = Float.compare(dampingSquared, critical);
        if (compare == 0) {
            float rate = -damping / (mass * 2.0f);
            estimator = new DampedExponentialCurve(this, displacement, startVelocity - rate * displacement, rate);
        } else if (compare > 0) {
            double root = Math.sqrt(dampingSquared - critical);
            float rate1 = (float) ((-damping - root) / (mass * 2.0f));
            float rate2 = (float) ((-damping + root) / (mass * 2.0f));
            float coefficient = (startVelocity - rate1 * displacement) / (rate2 - rate1);
            estimator = new DualModeCurve(this, displacement - coefficient, coefficient, rate1, rate2, 0);
        } else {
            float frequency = (float) (Math.sqrt(critical - dampingSquared) / (mass * 2.0f));
            float decay = -damping / (mass * 2.0f);
            estimator = new DualModeCurve(this, displacement, (startVelocity - decay * displacement) / frequency, frequency, decay, 1);
        }
        return estimator;
    }
}

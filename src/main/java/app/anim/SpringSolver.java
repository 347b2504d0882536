package app.anim;

/**
 * The closed-form damped spring: from a value and velocity, where it is after a time. A spring
 * is at rest within valueThreshold of finalPosition and slower than velocityThreshold.
 */
public final class SpringSolver {
    public double finalPosition;
    public double stiffness;
    public double dampingRatio;
    public float valueThreshold = 0.5f;
    public float velocityThreshold = 10.0f;
    private final StepResult result = new StepResult();

    public SpringSolver(double finalPosition, double stiffness, double dampingRatio) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
    }

    /** Steps deltaMs milliseconds; the returned result is reused by the next call. */
    public StepResult update(double value, float velocity, long deltaMs) {
        double t = deltaMs / 1000.0;
        double x0 = value - finalPosition;
        double w = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        double v;
        if (z > 1.0) {
            double root = w * Math.sqrt(z * z - 1.0);
            double gMinus = -z * w - root;
            double gPlus = -z * w + root;
            double b = (gMinus * x0 - velocity) / (gMinus - gPlus);
            double a = x0 - b;
            x = a * Math.exp(gMinus * t) + b * Math.exp(gPlus * t);
            v = a * gMinus * Math.exp(gMinus * t) + b * gPlus * Math.exp(gPlus * t);
        } else if (z == 1.0) {
            double b = velocity + w * x0;
            double e = Math.exp(-w * t);
            x = (x0 + b * t) * e;
            v = b * e - w * x;
        } else {
            double wd = w * Math.sqrt(1.0 - z * z);
            double s = (z * w * x0 + velocity) / wd;
            double e = Math.exp(-z * w * t);
            x = e * (x0 * Math.cos(wd * t) + s * Math.sin(wd * t));
            v = -z * w * x + e * wd * (s * Math.cos(wd * t) - x0 * Math.sin(wd * t));
        }
        result.value = (float) (x + finalPosition);
        result.velocity = (float) v;
        return result;
    }
}

package animation.fling;

/**
 * Inputs and results of a fling estimate: the fling starts at startVelocity in direction
 * (signum of the velocity) and its speed decays as exp(-friction * t) until it reaches
 * velocityThreshold (minVelocity in the spline scroller); estimatedTime (flingTime) is that time
 * in seconds.
 */
public final class FlingConfig {
    public float velocityThreshold;
    public float minVelocity;
    public float startVelocity;
    public float friction;
    public float direction;
    public float estimatedTime;
    public float flingTime;
}

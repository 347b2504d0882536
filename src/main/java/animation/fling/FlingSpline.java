package animation.fling;

import android.content.Context;
import android.os.SystemClock;

import animation.curve.CurveParams;
import animation.curve.SpringEstimator;
import app.physics.SpringConfig;

import java.lang.ref.WeakReference;

/**
 * The closed-form curve of one spring run from origin to target with a start velocity, under a
 * SpringConfig (tension as stiffness, friction as damping, unit mass). setup or init builds it and
 * estimates how long it takes to settle; getPositionAt gives the distance covered from origin at
 * a time in seconds.
 */
public final class FlingSpline {
    public final CurveParams params = new CurveParams();
    public SpringEstimator estimator;
    public long startTime;
    public float origin;
    public float target;
    public float threshold;
    public float valueThreshold;
    public int segmentCount = 16;
    /** The estimated duration in milliseconds. */
    public float duration;

    public FlingSpline(Context context) {
        this.params.context = context != null ? new WeakReference<>(context) : null;
        this.params.mass = 1.0f;
        this.params.frameDelay = 16.0f;
    }

    /**
     * start and end are positions, velocity is in px/s; the spring counts as settled once within
     * valueThreshold of end and slower than velocityThreshold.
     */
    public void setup(float start, float end, float velocity, SpringConfig config,
                      float valueThreshold, float velocityThreshold) {
        CurveParams p = this.params;
        p.startPosition = start;
        p.endPosition = end;
        p.startVelocity = velocity;
        p.stiffness = Math.min(Math.max(1.0f, (float) config.tension), 999.0f);
        p.damping = Math.min(Math.max(1.0f, (float) config.friction), 99.0f);
        p.valueThreshold = Math.abs(valueThreshold);
        p.velocityThreshold = velocityThreshold;
        this.origin = start;
        this.target = end;
        this.threshold = Math.abs(valueThreshold);
        this.valueThreshold = p.valueThreshold;
        this.startTime = SystemClock.elapsedRealtime();
        this.estimator = p.buildEstimator();
        float seconds = this.estimator.estimateDuration();
        this.duration = Float.compare(seconds, -1.0f) == 0 ? 500.0f : seconds * 1000.0f;
    }

    public void init(float start, float end, int velocity, SpringConfig config,
                     float valueThreshold, float velocityThreshold) {
        setup(start, end, velocity, config, valueThreshold, velocityThreshold);
    }

    public float getDuration() {
        return this.duration;
    }

    /** The estimated duration in milliseconds, as init left it. */
    public float getPosition() {
        return this.duration;
    }

    /** Distance covered from origin at time t in seconds. */
    public float getPositionAt(float t) {
        if (this.estimator == null) {
            return 0.0f;
        }
        return this.target + this.estimator.evaluate(t) - this.origin;
    }
}

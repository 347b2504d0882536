package app.physics;

import android.content.Context;

import app.debug.SpringKitLog;
import app.animation.spring.SpringState;
import app.task.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Damped spring that moves currentState.position toward currentValue, the end value, with
 * fourth-order Runge-Kutta steps of BASE_TIME_SEC.
 */
public final class ReboundSpring {
    /**
     * This value is used as the amount of time by which to advance the simulation logic at each
     * iteration. When advance() is called, the Spring will subdivide the actual amount of
     * time that has elapsed and iterate over that in the step of BASE_TIME_SEC.
     */
    public static final double BASE_TIME_SEC = .001;
    /**
     * Static, so every spring shares it, and setPosition may rewrite it from the display refresh
     * rate. At .064 one advance runs at most 64 steps.
     */
    public  static  double maxDeltaTimeSec = .064;
    public static int instanceCount = 0;

    public final SpringState currentState = new SpringState();
    public final SpringState previousState = new SpringState();
    public final SpringState tempState = new SpringState();
    public SpringConfig springConfig;
    public double currentValue;
    public WeakReference contextWeakReference = null;
    public boolean isAtRest = true;
    /**
     * This value allows you to override the default threshold of movement velocity at which this
     * Spring would be reported as "atRest". This value is not auto-computed and thus the defined-ness
     * of the adjectives "fine", "slow" and "fast" are dependent on the valueRange of your spring and
     * the energy of your system.
     */
    public double velocityThreshold = 0.005;
    /**
     * This value allows you to override the default threshold of movement distance at which this
     * Spring would be reported as "atRest". This value is not auto-computed and thus the defined-ness
     * of the adjectives "fine", "slow" and "fast" are dependent on the valueRange of your spring and
     * the energy of your system.
     */
    public double distanceThreshold = 0.005;
    /**
     * This set contains the listeners to notify whenever the Spring updates.
     */
    public final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<SpringListener>();
    /**
     * Time left over below one BASE_TIME_SEC, carried into the next advance.
     */
    public double accumulatedTime = 0;
    /**
     * At rest with tension above 0, true snaps the position onto the end value; otherwise the end
     * value is moved to the position.
     */
    public boolean overshootClampingEnabled = true;

    public ReboundSpring() {
        instanceCount++;
        setSpringConfig(SpringConfig.DEFAULT_CONFIG);
    }

    /**
     * This method advances the physics simulation for this Spring by taking a time delta as a parameter.
     *
     * @param timeDeltaSec the amount of time in seconds to advance the simulation
     */
    public final void advance(double timeDeltaSec) {

        double adjustedDeltaTime;

        // also set when the spring comes to rest during this step
        boolean atRest = isAtRest();
        // Returns only when both the measurement and the stored flag say rest. A spring measured
        // at rest with the flag cleared still gets one pass.
        if (atRest && isAtRest) {
            return;
        }
        if (timeDeltaSec > maxDeltaTimeSec) {
            adjustedDeltaTime = maxDeltaTimeSec;
        } else {
            adjustedDeltaTime = timeDeltaSec;
        }
        // Example: a 0.0165 s frame plus a 0.0004 s carry gives 16 steps with 0.0009 s left over.
        accumulatedTime += adjustedDeltaTime;

        SpringConfig configLocal = springConfig;
        double c = configLocal.tension;
        double k = configLocal.friction;

        double currentStatePosition = currentState.position;
        double currentStateVelocity = currentState.velocity;
        double tempStatePosition = tempState.position;
        double tempStateVelocity = tempState.velocity;

        double aVelocity;
        double aAcceleration;
        double bVelocity;
        double bAcceleration;
        double cVelocity;
        double cAcceleration;
        double dVelocity;
        double dAcceleration;

        double dxdt;
        double dvdt;

        while (accumulatedTime >= BASE_TIME_SEC) {
            accumulatedTime -= BASE_TIME_SEC;

            // On the last step of this call, keep the state from before it so the leftover
            // fraction can blend between that state and the result.
            if (accumulatedTime < BASE_TIME_SEC) {
                previousState.position = currentStatePosition;
                previousState.velocity = currentStateVelocity;
            }
            double T = this.currentValue;

            aVelocity = currentStateVelocity;
            aAcceleration = (T - tempStatePosition) * c - k * currentStateVelocity;

            // Stages b and c probe half a step ahead and d a full step, each using the slope of
            // the stage before.
            tempStatePosition = currentStatePosition + aVelocity * BASE_TIME_SEC * 0.5;
            tempStateVelocity = currentStateVelocity + aAcceleration * BASE_TIME_SEC * 0.5;
            bVelocity = tempStateVelocity;
            bAcceleration = (T - tempStatePosition) * c - k * tempStateVelocity;

            tempStatePosition = currentStatePosition + bVelocity * BASE_TIME_SEC * 0.5;
            tempStateVelocity = currentStateVelocity + bAcceleration * BASE_TIME_SEC * 0.5;
            cVelocity = tempStateVelocity;
            cAcceleration = (T - tempStatePosition) * c - k * tempStateVelocity;

            tempStatePosition = currentStatePosition + cVelocity * BASE_TIME_SEC;
            tempStateVelocity = currentStateVelocity + cAcceleration * BASE_TIME_SEC;
            dVelocity = tempStateVelocity;
            dAcceleration = (T - tempStatePosition) * c - k * tempStateVelocity;

            // Runge-Kutta weighting: stages b and c count twice, and the sum is divided by 6.
            dxdt = 1.0 / 6.0 * (aVelocity + 2.0 * (bVelocity + cVelocity) + dVelocity);
            dvdt = 1.0 / 6.0 * (aAcceleration + 2.0 * (bAcceleration + cAcceleration) +
                    dAcceleration);

            currentStatePosition = currentStatePosition + dxdt * BASE_TIME_SEC;
            currentStateVelocity = currentStateVelocity + dvdt * BASE_TIME_SEC;
        }

        tempState.position = tempStatePosition;
        tempState.velocity = tempStateVelocity;
        currentState.position = currentStatePosition;
        currentState.velocity = currentStateVelocity;

        if (accumulatedTime > 0) {
            // alpha is the leftover as a fraction of a step. 0.0009 s gives 0.9, so the result is
            // 90% of the new state and 10% of the state before the last step.
            double alpha = accumulatedTime / BASE_TIME_SEC;

            double interpolatedPosition = currentState.position * alpha + previousState.position *
                    (1 - alpha);
            double interpolatedVelocity = currentState.velocity * alpha + previousState.velocity *
                    (1 - alpha);

            currentState.position = interpolatedPosition;
            currentState.velocity = interpolatedVelocity;

        }

        if (isAtRest()) {
            // Zero tension exerts no pull, so the end value follows the position rather than the
            // reverse.
            if (overshootClampingEnabled && springConfig.tension > 0) {
                currentState.position = currentValue;
            } else {
                currentValue = currentState.position;
            }
            setVelocity(0);
            atRest = true;
        }

        // The flag is cleared here and set again below only if rest was measured before stepping
        // or reached just now.
        if (isAtRest) {
            isAtRest = false;
        }

        if (atRest) {
            isAtRest = true;
        }

        // CopyOnWriteArraySet lets a listener add or remove listeners during this callback without
        // disturbing the loop.
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
    }

    /**
     * At rest when speed is within velocityThreshold and the position is within distanceThreshold
     * of the end value; zero tension skips the distance test. It logs on every call.
     */
    public final boolean isAtRest() {
        SpringKitLog.logVerbose("ReboundSpring",
                "SpeedThreshold =" + (Math.abs(currentState.velocity) <= velocityThreshold)
                        + " , DistanceThreshold =" + (Math.abs(currentValue - currentState.position) <= distanceThreshold));
        SpringKitLog.logVerbose("ReboundSpring",
                "mCurrentState.velocity =" + Math.abs(currentState.velocity)
                        + " , mCurrentDistance =" + Math.abs(currentValue - currentState.position));
        return (Math.abs(currentState.velocity) <= velocityThreshold &&
                (Math.abs(currentValue - currentState.position) <= distanceThreshold
                        || springConfig.tension == 0));
    }

    /**
     * Removes all listeners from this Spring.
     */
    public final void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Set the current position of the Spring and make it the end value as well, then adapt the
     * maximum time step to the display refresh rate.
     *
     * @param currentPosition the position to set
     */
    public final void setPosition(double currentPosition) {
        // snapToCurrentPosition makes this position the end value and zeroes velocity before the
        // time-step update.
        currentState.position = currentPosition;
        snapToCurrentPosition();
        SpringKitLog.logVerbose("ReboundSpring", "setMaxDeltaTimeSec");
        if (null == contextWeakReference) {
            SpringKitLog.logVerbose("ReboundSpring", "null == mContextWeakReference");
        } else {
            Context context = (Context) contextWeakReference.get();
            if (null == context) {
                SpringKitLog.logVerbose("ReboundSpring", "null == context");
            } else {
                // Refresh rates not listed leave maxDeltaTimeSec as it was. The value applies to
                // every spring because the field is static.
                switch (DeviceUtils.getNormalizedRefreshRateLogged(context)) {
                    case 120:
                        maxDeltaTimeSec = .032;
                        break;
                    case 144:
                        maxDeltaTimeSec = .026;
                        break;
                    case 90:
                        maxDeltaTimeSec = .041;
                        break;
                    case 72:
                        maxDeltaTimeSec = .052;
                        break;
                    case 60:
                        maxDeltaTimeSec = .064;
                        break;
                    case 30:
                        maxDeltaTimeSec = .125;
                        break;
                    default:
                }
                SpringKitLog.logVerbose("ReboundSpring", "MAX_DELTA_TIME_SEC=" + maxDeltaTimeSec);
            }
        }
    }

    /**
     * Set the end value of the Spring.
     *
     * @param endValue The new End Value
     */
    public final void setEndValue(double endValue) {
        // Changing the end value alone restarts motion, because advance runs once isAtRest() sees
        // the distance exceed distanceThreshold.
        if (currentValue == endValue && isAtRest()) {
            return;
        }
        currentValue = endValue;
    }

    /**
     * Makes the current position the end value and stops the Spring.
     * Temp state is also reset to this.
     */
    public final void snapToCurrentPosition() {
        double currentPosition = currentState.position;
        currentValue = currentPosition;
        tempState.position = currentPosition;
        currentState.velocity = 0;
    }

    /**
     * Set the configuration values for this Spring. If the input parameter is null an exception
     * will be thrown.
     *
     * @param springConfig
     */
    public final void setSpringConfig(SpringConfig springConfig) {
        if (springConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        this.springConfig = springConfig;
    }

    /**
     * Set the current velocity of the Spring.
     *
     * @param currentVelocity the velocity to set
     */
    public final void setVelocity(double currentVelocity) {
        if (currentVelocity == currentState.velocity) {
            return;
        }
        currentState.velocity = currentVelocity;
    }


}

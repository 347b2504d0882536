/*
 * Tracks one spring-driven value, keeping the target position and velocity in targetState, the
 * live value in currentValue, and tolerances that decide when motion has settled. setTargetValue
 * jumps straight to the target through snapToTarget. When a context is attached, it also retunes
 * the static restThreshold for the display's refresh rate, so every instance shares that
 * threshold. isAtRest combines both tolerances with the tension of springConfig.
 */
package app.animation.spring;

import android.content.Context;

import app.task.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SpringAnimation {

    public static int instanceCount;
    /**
     * Static, so a retune made by any instance's setTargetValue applies to all instances; 0.064 is
     * also the value chosen for 60 Hz.
     */
    public static double restThreshold = 0.064;

    public double currentValue;
    public WeakReference contextRef = null;
    public final SpringState targetState = new SpringState();
    public final SpringState currentState = new SpringState();
    public final SpringState previousState = new SpringState();
    public boolean enabledFlag = true;
    public double velocityTolerance = 0.005;
    public double positionTolerance = 0.005;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public double offset = 0.0;
    public boolean spareFlagM = true;
    public final boolean strictMode;
    public SpringConfig springConfig;

    public SpringAnimation() {
        ++instanceCount;
        this.strictMode = false;
        this.springConfig = SpringConfig.defaultConfig;
    }

    /**
     * The spring is at rest when the target velocity is within velocityTolerance and either
     * currentValue is within positionTolerance of the target or tension is 0. For example, value
     * 1.003, target 1.0 and velocity 0.002, with both tolerances at 0.005, counts as at rest.
     */
    public final boolean isAtRest() {
        return Math.abs(this.targetState.velocity) <= this.velocityTolerance && (Math.abs(this.currentValue - this.targetState.position) <= this.positionTolerance || this.springConfig.tension == 0.0);
    }

    /**
     * Puts currentValue and previousState.position on the target and zeroes the target velocity,
     * so with the default tolerances isAtRest then returns true.
     */
    public final void snapToTarget() {
        double position = this.currentValue = this.targetState.position;
        this.previousState.position = position;
        this.targetState.velocity = 0.0;
    }

    public final void setTargetValue(double target) {
        this.targetState.position = target;
        if (this.strictMode) {
            throw null;
        }
        // The value jumps to the new target at once instead of moving toward it.
        this.snapToTarget();
        WeakReference ref = this.contextRef;
        if (ref != null) {
            Context context = (Context) ref.get();
            if (context != null) {
                // 根据屏幕刷新率调整静止阈值
                int refreshRate = DeviceUtils.getNormalizedRefreshRate(context);
                // Only 30, 60, 72, 90, 120 and 144 change restThreshold, and higher rates get
                // smaller thresholds (120 gives 0.032); any other rate keeps the previous value.
                if (refreshRate != 30) {
                    if (refreshRate != 60) {
                        if (refreshRate != 72) {
                            if (refreshRate != 90) {
                                if (refreshRate != 120) {
                                    if (refreshRate == 144) {
                                        restThreshold = 0.026;
                                    }
                                } else {
                                    restThreshold = 0.032;
                                }
                            } else {
                                restThreshold = 0.041;
                            }
                        } else {
                            restThreshold = 0.052;
                        }
                    } else {
                        restThreshold = 0.064;
                    }
                } else {
                    restThreshold = 0.125;
                }

            }
        }
    }

    public final void setCurrentValue(double value) {
        // Returns early only when the value is unchanged and already at rest; an unchanged value
        // with leftover velocity still goes on.
        if (this.currentValue == value) {
            if (this.isAtRest()) {
                return;
            }
        }
        double startPosition = this.targetState.position;
        this.currentValue = value;
        if (this.strictMode) {
            throw null;
        }
        Iterator iterator = this.listeners.iterator();
        if (iterator.hasNext()) {
            androidx.activity.result.StringLogHelpers.notifyListener(iterator.next());
            throw null;
        }
    }

    public final void setVelocity(double velocity) {
        if (velocity == this.targetState.velocity) {
            return;
        }
        this.targetState.velocity = velocity;
        if (this.strictMode) {
            throw null;
        }
    }
}

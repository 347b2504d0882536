/*
 * Drives a two-axis scroll animation by keeping one ReboundOverScroller for each axis and stepping
 * both from computeScrollOffset, which callers poll each frame until it returns false. fling and
 * the start methods set mode to FLING_MODE, refresh the shared static frameInterval from the
 * display refresh rate, and hand each axis its velocity or bounds. In that mode each axis advances
 * through its own update(). Flings that come within 700 ms of each other and keep the same sign
 * can build a per-axis flywheel count, which adds the previous velocity and can multiply the sum.
 * The thresholds are static fields that every constructor call overwrites from system properties.
 */
package app.brinorex;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import app.debug.SpringKitLog;
import app.task.DeviceUtils;

public final class ReboundOverScroller2 {
    private static final int FLING_MODE = 1;
    private static final int SPRINGBACK_MODE = 2;

    /**
     * Static, so all instances share it: the static block sets 24000, and each constructor reads
     * it again from a system property, so the most recently built instance decides the value.
     */
    public static int THRESHOLD_FLING_VELOCITY;
    public static int THRESHOLD_FLING_VELOCITY_FLYWHEEL = 30000;
    public final boolean flywheel;
    public int mode;
    public long lastFlingTime = 0;
    /**
     * Per-axis streak counters. They reset to 1 when flings are more than 700 ms apart or the
     * flywheel conditions fail, and applyFlywheel raises them otherwise.
     */
    public int flywheelCountX = 1, flywheelCountY = 1;

    public final ReboundOverScroller scrollerX, scrollerY;
    public Interpolator interpolator;
    public static boolean limitVelocity;
    /**
     * Refreshed from getFrameInterval by fling and by every start method; because it is static,
     * the latest call sets it for all instances.
     */
    public static int frameInterval;
    public final Object lock = new Object();
    public final Context context;

    static {
        THRESHOLD_FLING_VELOCITY = 24000;
        limitVelocity = true;
        frameInterval = 16;
    }

    public ReboundOverScroller2(Context context, Interpolator interpolator) {
        SpringKitLog.logVerbose("ReboundOverScroller", "flywheel=true");
        // A null interpolator falls back to ViscousFluidInterpolator. The interpolator is read
        // only by the mode 0 timed branch of computeScrollOffset.
        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        this.flywheel = true;
        this.scrollerX = new ReboundOverScroller(context);
        this.scrollerY = new ReboundOverScroller(context);
        this.context = context;
        // The property is parsed with Integer.valueOf, so a value that is not an integer string
        // throws NumberFormatException out of the constructor.
        THRESHOLD_FLING_VELOCITY = Integer.valueOf(DeviceUtils.getSystemProperty("persist.debug.threshold_fling_velocity", String.valueOf(24000))).intValue();
        SpringKitLog.logVerbose("ReboundOverScroller", "THRESHOLD_FLING_VELOCITY=" + THRESHOLD_FLING_VELOCITY);
        THRESHOLD_FLING_VELOCITY_FLYWHEEL = Integer.valueOf(DeviceUtils.getSystemProperty("persist.debug.threshold_fling_velocity_flywheel", String.valueOf(30000))).intValue();
        SpringKitLog.logVerbose("ReboundOverScroller", "THRESHOLD_FLING_VELOCITY_FLYWHEEL=" + THRESHOLD_FLING_VELOCITY_FLYWHEEL);
        limitVelocity = true;
    }

    /**
     * Reads a float from the system property named by the fixed prefix plus key, passing
     * defaultValue as a string default; Float.parseFloat throws on a value that is not numeric.
     */
    public static float getFloatProperty(String key, float defaultValue) {
        return Float.parseFloat(DeviceUtils.getSystemProperty("persis.debug.".concat(key), String.valueOf(defaultValue)));
    }

    /**
     * Marks both axes finished, so isFinished becomes true and the next computeScrollOffset
     * returns false.
     */
    public void abortAnimation() {
        this.scrollerX.finish();
        this.scrollerY.finish();
        synchronized (this.lock) {
        }
    }

    /**
     * Returns false once both axes are finished. Otherwise it advances whichever axes are still
     * running and returns true, including on the call where the last axis finishes, so callers
     * stop only when it reports false.
     */
    public boolean computeScrollOffset() {
        SpringKitLog.logVerbose("test_log >>", "computeScrollOffset");
        if (isFinished()) {
            return false;
        }
        int i = this.mode;
        // Mode 0 is a timed run in which both axes use scrollerX's start time and duration. For
        // example, 100 ms into a 400 ms run passes getInterpolation(0.25) to each unfinished axis.
        if (i == 0) {
            long timePassed = AnimationUtils.currentAnimationTimeMillis() - this.scrollerX.startTime;
            if (timePassed < this.scrollerX.duration) {
                float distanceCoefficient = this.interpolator.getInterpolation(((float) timePassed) / ((float) this.scrollerX.duration));
                if (!this.scrollerX.finished) {
                    this.scrollerX.updatePosition(distanceCoefficient);
                }
                if (!this.scrollerY.finished) {
                    this.scrollerY.updatePosition(distanceCoefficient);
                }
            } else {
                // When the elapsed time reaches the duration, both axes stop and no position
                // update is made on this call.
                abortAnimation();
            }
        } else if (i == FLING_MODE) {
            // Each axis steps on its own and is finished when its own update() returns false, so
            // one axis can stop while the other keeps moving.
            if (!this.scrollerX.finished && !this.scrollerX.update()) {
                this.scrollerX.finish();
            }
            if (!this.scrollerY.finished && !this.scrollerY.update()) {
                this.scrollerY.finish();
            }
        }
        return true;
    }

    public void fling(int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        SpringKitLog.logVerbose("ReboundOverScroller", "fling: Vx=" + velocityX + " , Vy=" + velocityY + " , minVel=750 , sX=0 , sY=0");
        // Only when both components are below 750 in magnitude are both velocities zeroed and both
        // axes' current and final positions reset to 0; one fast component keeps both velocities
        // as given.
        if (Math.abs(velocityX) < 750 && Math.abs(velocityY) < 750) {
            velocityY = 0;
            velocityX = 0;
            this.scrollerX.currentPosition = 0;
            this.scrollerX.finalPosition = 0;
            this.scrollerY.currentPosition = 0;
            this.scrollerY.finalPosition = 0;
        }
        long time = System.currentTimeMillis();
        SpringKitLog.logVerbose("ReboundOverScroller", "mFlywheel=" + this.flywheel);
        if (this.flywheel) {
            float lastVelocityX = this.scrollerX.lastVelocity;
            float lastVelocityY = this.scrollerY.lastVelocity;
            // A gap above 700 ms in either direction, since the difference goes through abs,
            // starts a new streak. Closer flings let applyFlywheel combine the new velocity with
            // the last velocity that each axis recorded.
            if (Math.abs(time - this.lastFlingTime) > 700) {
                this.flywheelCountX = 1;
                this.flywheelCountY = 1;
                SpringKitLog.logVerbose("ReboundOverScroller", "> sMaxWheelFlingInterval mFlywheelCountX/Y = 1!");
            } else {
                velocityX = applyFlywheel("X", lastVelocityX, this.flywheelCountX, velocityX);
                velocityY = applyFlywheel("Y", lastVelocityY, this.flywheelCountY, velocityY);
            }
        }
        // Stored after the gap check, so the next fling measures its gap from this one.
        this.lastFlingTime = time;
        // Clamps to ±180000 and keeps the sign, so -250000 becomes -180000. The clamp runs after
        // the flywheel step, so boosted velocities are capped as well.
        if (limitVelocity && Math.abs(velocityX) > 180000) {
            velocityX = ((int) Math.signum(velocityX)) * 180000;
        }
        if (limitVelocity && Math.abs(velocityY) > 180000) {
            velocityY = ((int) Math.signum(velocityY)) * 180000;
        }
        SpringKitLog.logVerbose("ReboundOverScroller", "mFlywheelCountX=" + this.flywheelCountX + " ,velocityX=" + velocityX);
        SpringKitLog.logVerbose("ReboundOverScroller", "mFlywheelCountY=" + this.flywheelCountY + " ,velocityY=" + velocityY);
        int frameInterval2 = getFrameInterval();
        frameInterval = frameInterval2;
        this.mode = FLING_MODE;
        this.scrollerX.startFling(velocityX, minX, maxX);
        this.scrollerY.startFling(velocityY, minY, maxY);
    }

    /**
     * Returns the velocity to use for one axis and stores the new count in flywheelCountX or
     * flywheelCountY according to direction; any string other than "X" or "Y" stores nothing. An
     * opposite sign, a last velocity of magnitude at most 2300, or a new velocity of magnitude at
     * most 12000 resets the count to 1 and leaves the velocity unchanged. Otherwise the count
     * rises and the last velocity is added. Example: count 7, velocity 15000 and last velocity
     * 14000 give count 8 and (15000 + 14000) * 1.5 = 43500.
     */
    public int applyFlywheel(String direction, float lastVelocity, int flywheelCount, int velocity) {
        SpringKitLog.logVerbose("ReboundOverScroller", direction + "-> " + Math.abs(lastVelocity) + " >2300:" + (Math.abs(lastVelocity) > 2300.0f) + "-> " + Math.abs(velocity) + " >12000:" + (Math.abs(velocity) > 12000));
        if (Math.signum((float) velocity) != Math.signum(lastVelocity)) {
            SpringKitLog.logVerbose("ReboundOverScroller", "Signum mFlywheelCount" + direction + " = 1!");
            flywheelCount = 1;
        } else if (Math.abs(lastVelocity) <= 2300.0f || Math.abs(velocity) <= 12000) {
            SpringKitLog.logVerbose("ReboundOverScroller", "Unsatisfied mFlywheelCount" + direction + " = 1!");
            flywheelCount = 1;
        } else {
            flywheelCount++;
            velocity = (int) ((float) (((float) velocity) + lastVelocity));
            // Counts below 8 or above 13 add the last velocity without any scaling.
            switch (flywheelCount) {
                case 8:
                    velocity = (int) (1.500000f * ((float) velocity));
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    velocity = (int) (2.0f * ((float) velocity));
                    break;
            }
            SpringKitLog.logVerbose("ReboundOverScroller", "Satisfied mFlywheelCount" + direction + " = " + flywheelCount + "!");
        }
        if (direction.equals("X")) {
            this.flywheelCountX = flywheelCount;
        } else if (direction.equals("Y")) {
            this.flywheelCountY = flywheelCount;
        }
        return velocity;
    }

    /**
     * Maps the normalized refresh rate to a frame interval through a fixed table, for example 120
     * to 8 and 90 to 11. A null context or any rate not in the table gives 16.
     */
    public int getFrameInterval() {
        if (this.context == null) {
            return 16;
        }
        int refreshRate = DeviceUtils.getNormalizedRefreshRateLogged(this.context);
        SpringKitLog.logVerbose("ReboundOverScroller", "getDeltaCurrTime rate = " + refreshRate);
        switch (refreshRate) {
            case 30:
                return 33;
            case 60:
                return 16;
            case 72:
                return 14;
            case 90:
                return 11;
            case 120:
                return 8;
            case 144:
                return 7;
            default:
                return 16;
        }
    }

    /**
     * True only when both axes are finished, so a fling that still moves one axis keeps this
     * false.
     */
    public boolean isFinished() {
        return this.scrollerX.finished && this.scrollerY.finished;
    }

    /**
     * Starts only the X axis with SPRINGBACK_MODE. Setting mode to FLING_MODE makes
     * computeScrollOffset step it through update().
     */
    public void startSpringBackX(int min, int max) {
        this.mode = FLING_MODE;
        frameInterval = getFrameInterval();
        this.scrollerX.startWithMode(0, min, max, SPRINGBACK_MODE);
    }

    public void startSpringBackY(int min, int max) {
        this.mode = FLING_MODE;
        frameInterval = getFrameInterval();
        this.scrollerY.startWithMode(0, min, max, SPRINGBACK_MODE);
    }

    public void startScrollX(int start, int distance) {
        this.mode = FLING_MODE;
        frameInterval = getFrameInterval();
        this.scrollerX.startWithMode(start, distance, 0, FLING_MODE);
    }

    /**
     * Like startScrollX, but passes the caller's duration in the third argument; it also steps
     * under FLING_MODE.
     */
    public void startScrollY(int start, int distance, int duration) {
        this.mode = FLING_MODE;
        frameInterval = getFrameInterval();
        this.scrollerY.startWithMode(start, distance, duration, FLING_MODE);
    }
}

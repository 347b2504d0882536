/*
 * Combines two SplineScroller instances, one per axis, into one scroller that a caller polls each
 * frame through computeScrollOffset. In mode 0 both axes follow one timeline eased by
 * ViscousInterpolator, taken from the x scroller's start time and duration. In mode 1 each axis
 * steps its own spring through update. startFling sets mode 1 and drives only the y axis.
 * adjustVelocity is separate from that loop: it boosts repeated same-direction flings and records
 * a per-axis streak count in xMode or yMode.
 */
package app.scroll2;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import app.task.DeviceUtils;

/** @noinspection SpellCheckingInspection*/
public final class DualAxisScroller {

    public final SplineScroller xScroller;
    public final SplineScroller yScroller;
    public final Interpolator interpolator;

    /**
     * Selects how computeScrollOffset advances the axes: 0 for the shared eased timeline, 1 for
     * per-axis springs; any other value returns true without moving either axis.
     */
    public int mode;
    public final boolean flywheel;
    /**
     * Streak counters written by adjustVelocity; they start at 1 and drop back to 1 whenever a
     * fling does not qualify for a boost.
     */
    public int xMode = 1, yMode = 1;
    public long startTime = 0L;

    public static boolean enabled = true;

    public DualAxisScroller(Context context) {
        this.xScroller = new SplineScroller(context);
        this.yScroller = new SplineScroller(context);
        this.interpolator = new ViscousInterpolator();
        this.flywheel = true;

        // The thresholds are parsed but their values are not used
        Integer.valueOf(DeviceUtils.getSystemProperty("persist.debug.threshold_fling_velocity", String.valueOf(24000)));
        Integer.valueOf(DeviceUtils.getSystemProperty("persist.debug.threshold_fling_velocity_flywheel", String.valueOf(30000)));
        enabled = true;
    }

    /**
     * Both axes must be done, so computeScrollOffset keeps running while either one still moves.
     */
    public boolean isFinished() {
        return xScroller.finished && yScroller.finished;
    }

    /**
     * Returns the fling velocity to use, given the axis name, the velocity left from the last
     * fling and that axis's previous streak count. Only a same-sign fling faster than 12000 that
     * follows one faster than 2300 adds the two velocities and extends the streak.
     */
    public int adjustVelocity(String scrollAxis, float previousVelocity, int oldMode, int newVelocity) {
        int newMode = 1;

        // Repeated fast flings in the same direction add up and get boosted
        if (Math.signum(newVelocity) == Math.signum(previousVelocity)) {
            if (Math.abs(previousVelocity) > 2300 && Math.abs(newVelocity) > 12000) {

                newMode = oldMode + 1;
                newVelocity = (int) (newVelocity + previousVelocity);

                // On the 8th streak the sum is multiplied by 1.5, and on streaks 9 to 13 by 2:
                // previous 3000, new 13000, oldMode 7 gives newMode 8 and 16000 × 1.5 = 24000.
                switch (newMode) {
                    case 8:
                        newVelocity *= 1.5F;
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        newVelocity *= 2.0F;
                        break;
                    default:
                        break;
                }
            }
        }

        // Any axis name other than "X" or "Y" leaves both counters alone, but the velocity is
        // still returned.
        if (scrollAxis.equals("X")) {
            this.xMode = newMode;
        } else if (scrollAxis.equals("Y")) {
            this.yMode = newMode;
        } return newVelocity;
    }

    /**
     * Returns false once both axes are finished; otherwise it advances them one frame and returns
     * true, even when that step finishes them, so the final frame still reports true with current
     * at its end value.
     */
    public boolean computeScrollOffset() {
        if (isFinished()) {
            return false;
        }

        switch (mode) {
            case 0:
                final long now = AnimationUtils.currentAnimationTimeMillis();
                // Both axes use the x scroller's start time and duration; once that time has
                // passed, both jump to their final positions.
                final long timePassed = now - this.xScroller.startTime;
                final int duration = this.xScroller.duration;
                if (timePassed < duration) {
                    final float query = (float) timePassed / duration;
                    final float distanceCoef = this.interpolator.getInterpolation(query);

                    if (!this.xScroller.finished) {
	                    this.xScroller.updatePosition(distanceCoef);
                    }

	                if (!this.yScroller.finished) {
		                this.yScroller.updatePosition(distanceCoef);
	                }
                } else {
                    this.xScroller.finish();
                    this.yScroller.finish();
                }

                break;
            case 1:
                // Each axis steps its own spring and is finished as soon as update reports that it
                // has stopped.
                if (!this.xScroller.finished && !this.xScroller.update()) {
                    this.xScroller.finish();
                }
                if (!this.yScroller.finished && !this.yScroller.update()) {
                    this.yScroller.finish();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Starts a y-only spring from startY with the given velocity; yScroller.startFling then sets
     * finalPosition to 0 and computes duration, and xScroller keeps its state.
     */
    public void startFling(int startY, int velocity) {
        this.mode = 1;
        this.yScroller.finalPosition = startY;
        this.yScroller.start = startY;
        this.yScroller.velocity = velocity;
        this.yScroller.duration = 0;
        this.yScroller.startFling(startY, 0, velocity);
    }
}

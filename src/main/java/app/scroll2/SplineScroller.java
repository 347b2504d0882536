/*
 * Drives one scroll axis as a decaying fling, a spring toward a position, a spring back from
 * overscroll or a timed interpolation, chosen by mode. A caller starts motion with fling,
 * startFling or setPosition and then calls update once per frame. update advances the shared
 * SpringAnimation by the time since the previous call and writes the rounded result into current.
 * fling precomputes an exponential-decay duration and a clamped end point. startFling configures
 * both the spring and the CurveParams estimator, which gives the duration. Scrollspring switches a
 * running fling into the bounce-back mode when update sees current leave the bounds.
 */
package app.scroll2;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import animation.curve.CurveParams;
import animation.curve.DampedExponentialCurve;
import animation.curve.DualModeCurve;
import animation.curve.SpringEstimator;

import app.animation.spring.SpringAnimation;
import app.animation.spring.SpringConfig;
import app.animation.spring.SpringState;

import app.task.DeviceUtils;

import animation.fling.FlingConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class SplineScroller {

	/**
	 * The spring whose targetState holds the position and velocity that update integrates and
	 * copies into current; every spring mode reuses it, so starting a new motion reconfigures it
	 * in place.
	 */
	public final SpringAnimation splineState;
	public final FlingConfig flingPhysics;
    public final CurveParams physics;

	public final DecelerateInterpolator decelerator;

	/**
	 * Fixed at -1 here, so every tolerance and value threshold derived from it falls back to 5.
	 */
	public final int flywheelFactor;

	/**
	 * Spring settings chosen per mode: SCROLL_SPLINE by startFling, FLING_SPLINE by Scrollspring
	 * and OVERSCROLL_SPLINE by fling.
	 */
	public static final SpringConfig SCROLL_SPLINE = new SpringConfig(176.0, 26.0);
	public static final SpringConfig FLING_SPLINE = new SpringConfig(176.0, 28.0);
	public static final SpringConfig OVERSCROLL_SPLINE = new SpringConfig(0.0, 2.2);

	public float velocity;
	public int duration;
	/**
	 * Start of the timed interpolation in mode 4; in the spring modes it is moved to the time of
	 * the latest update.
	 */
	public long startTime;

	public int maxPosition;
	public int minPosition;
	public int current;
	public int finalPosition;
	public int start;
    /**
     * How far update lets current go past minPosition or maxPosition in mode 3 before it clamps.
     */
    public int overDistance;
	
	public boolean finished;

	// 0: fling, 1: spring to a position, 3: spring back from overscroll, 4: interpolated by duration
	public int mode;
    public float lastVelocity;

	static {
		Math.log(0.78);
		Math.log(0.9);
	}

	/**
	 * Sets up the three physics objects with default values; the scroller starts finished, with
	 * bounds from 0 to Integer.MAX_VALUE.
	 */
	public SplineScroller(Context context) {
		float friction = ViewConfiguration.getScrollFriction();
		mode = 0;
	    maxPosition = Integer.MAX_VALUE;
	    minPosition = 0;
		decelerator = new DecelerateInterpolator();
		flywheelFactor = -1;

        splineState = new SpringAnimation();
		splineState.positionTolerance = 1.0;
		splineState.contextRef = new WeakReference<>(context);

		CurveParams params = new CurveParams();
		params.valueThreshold = Float.MIN_VALUE;
		params.velocityThreshold = Float.MIN_VALUE;
		params.endPosition = 0.0F;
		params.startPosition = 0.0F;
		params.startVelocity = 0.0F;
		params.damping = 15.0F;
		params.stiffness = 800.0F;
		params.mass = 1.0F;
		params.frameDelay = 16.0F;
		params.context = null;
		params.context = new WeakReference<>(context);
		// Gives a threshold of 0.75 and a velocity threshold of 0.75 × 62.5 = 46.875; startFling
		// overwrites both.
		params.valueThreshold = Math.abs(0.75F);
		params.velocityThreshold = (float) (params.valueThreshold * 62.5);
		physics = params;

		FlingConfig config = new FlingConfig();
		config.minVelocity = Float.MIN_VALUE;
		config.startVelocity = Float.MIN_VALUE;
		config.friction = 2.2F;
		flingPhysics = config;

		// A new scroller stays idle until fling, startFling, or setPosition with an out-of-range
		// position starts motion.
		finished = true;
		float density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Ends motion at finalPosition; DualAxisScroller calls this when its timeline runs out, and
	 * update does too once mode 4's duration passes.
	 */
	public final void finish() {
        current = finalPosition;
		finished = true;
        splineState.snapToTarget();
	}

	/**
	 * Starts a fling from 0. If 0 lies inside [min, max], it stays in mode 0 and precomputes
	 * duration and a clamped finalPosition. Otherwise it springs from 0 to the nearer bound, for
	 * example from 0 to 10 when min is 10 and max is 50.
	 */
	public final void fling(int velocity, int min, int max) {
		int startVelocity = (int) (velocity * 1.0);
		overDistance = 0;
		finished = false;
		float velocityValue = startVelocity;
		this.velocity = velocityValue;
		this.lastVelocity = velocityValue;
		duration = 0;
		start = 0;
		current = 0;
		if (max >= 0 && min <= 0) {
			maxPosition = max;
			minPosition = min;
			mode = 0;
			FlingConfig config = flingPhysics;
			config.minVelocity = 25;
			config.startVelocity = Math.abs(velocityValue);
			config.friction = (float) 2.2;
			config.direction = Math.signum(velocityValue);
			double distance;
			if (startVelocity != 0) {
				float speed = config.startVelocity;
				float flingDistance = 0.0F;
				if (speed == 0.0F || config.friction == 0.0F) {
					duration = 0;
				} else {
					// The time for the speed to decay from startVelocity to minVelocity under
					// friction 2.2: for velocity 2525, ln(25 / 2525) / 2.2 ≈ -2.098, so flingTime
					// ≈ 2.098 s and duration is 2097 ms.
					config.flingTime = Math.abs((float) (Math.log(config.minVelocity / speed) / config.friction));
					duration = (int) (config.flingTime * 1000.0F);
				}
				float initialSpeed = config.startVelocity;
				if (initialSpeed != 0.0F) {
					float flingFriction = config.friction;
					if (flingFriction != 0.0F) {
						float flingTime = config.flingTime;
						float direction = config.direction;
						float negativeFriction = -flingFriction;
						// The integral of the decaying speed over flingTime, which reduces to
						// direction × (startVelocity − minVelocity) / friction; for 2525 that is
						// (2525 − 25) / 2.2 ≈ 1136.
						flingDistance = direction * (float) ((Math.exp(negativeFriction * flingTime) - 1.0) * (initialSpeed / negativeFriction));
					}
				}
				distance = flingDistance;
			} else {
				distance = 0.0;
			}
			// The end point is clamped into [min, max], so with max 800 the example above ends at
			// 800.
			if ((finalPosition = (int) distance) < min) {
				finalPosition = min;
			}
			if (finalPosition > max) {
				finalPosition = max;
			}
			startTime = SystemClock.uptimeMillis();
			SpringAnimation spring = splineState;
			spring.setTargetValue(0);
			spring.setVelocity(startVelocity);
			spring.springConfig = OVERSCROLL_SPLINE;
			spring.spareFlagM = true;
			spring.velocityTolerance = 25;
			spring.positionTolerance = flywheelFactor <= 0 ? 5 : flywheelFactor;
			// update pulls the spring toward currentValue, which is set here to max, or to min
			// when max is 0.
			spring.setCurrentValue(max <= 0 ? (double) min : max);
			return;
		}
		startFling(0, max < 0 ? max : min, startVelocity);
	}

	/**
	 * Switches a running fling (mode 0) into mode 3: it keeps the spring's current velocity and
	 * pulls it toward finalPosition with FLING_SPLINE. In mode 4 it ends at 0 at once, and in
	 * other modes it does nothing.
	 */
	public final void Scrollspring(int start, int finalPosition, int overDistance) {
		int mode = this.mode;

		if (mode == 0) {
			this.overDistance = overDistance;
			SpringAnimation spring = this.splineState;
			float velocity = (float) spring.targetState.velocity;
			spring.springConfig = FLING_SPLINE;
			this.mode = 3;
			this.start = start;
			this.startTime = SystemClock.uptimeMillis();
			spring.setTargetValue(start);
			spring.setVelocity(velocity);
			spring.spareFlagM = true;
			spring.velocityTolerance = 25;
            spring.positionTolerance = flywheelFactor <= 0 ? 5 : flywheelFactor;
			spring.setCurrentValue(finalPosition);
			this.finalPosition = finalPosition;

		} else if (mode == 4) {
			this.current = 0;
			this.finalPosition = 0;
			this.finished = true;
		}
	}

	/**
	 * Places the axis at position with no motion. Only when position lies outside [min, max] does
	 * it start a zero-velocity spring back to the violated bound, which sets finished to false
	 * again. For example, -30 with min 0 springs from -30 to 0.
	 */
	public final void setPosition(int position, int min, int max) {
		finished = true;
		finalPosition = position;
		start = position;
		velocity = 0.0F;
		duration = 0;
		if (position < min) {
			startFling(position, min, 0);
		} else if (position > max) {
			startFling(position, max, 0);
		}
	}

	/**
	 * Springs from start to end with the given initial velocity in mode 1. It configures both the
	 * SpringAnimation that update steps and the CurveParams estimator, which serves only to derive
	 * duration.
	 */
	public final void startFling(int start, int end, int velocity) {
		this.finished = false;
		this.lastVelocity = this.velocity = velocity;
		this.mode = 1;
		this.start = start;
		this.current = start;
		this.finalPosition = end;
		this.overDistance = 100;
		this.startTime = SystemClock.uptimeMillis();

		SpringAnimation spring = this.splineState;
		spring.springConfig = SCROLL_SPLINE;
		spring.setTargetValue(start);
		int startVelocity = (int) (velocity * 1.0);
		spring.setVelocity(startVelocity);
		spring.spareFlagM = true;
		spring.velocityTolerance = 25;
		int factor = flywheelFactor;
		spring.positionTolerance = factor > 0 ? (double) factor : 5;
		spring.setCurrentValue(end);

		float startPosition = start;
		float endPosition = end;
		float parameter = factor > 0 ? (float) factor : 5;
		float threshold = 25;
		CurveParams params = this.physics;

		Reference<?> contextRef = params.context;
		if (contextRef != null) {
			Context context = (Context) contextRef.get();
			if (context != null) {
				// Frame delay in milliseconds for the display refresh rate
				int rate = DeviceUtils.getNormalizedRefreshRate(context);
				switch (rate) {
				case 30:
					params.frameDelay = 33.0F;
					break;
				case 60:
					params.frameDelay = 16.0F;
					break;
				case 72:
					params.frameDelay = 14.0F;
					break;
				case 90:
					params.frameDelay = 11.0F;
					break;
				case 120:
					params.frameDelay = 8.0F;
					break;
				case 144:
					params.frameDelay = 7.0F;
					break;
				// Other rates keep the previous frameDelay: 16 from the constructor, unless an
				// earlier call changed it.
				default:
					break;
				}
			}
		}

		params.mass = 1.0F;
		// The clamps leave the constants unchanged, since stiffness 176 lies in [1, 999] and
		// damping 26 in [1, 99].
		params.stiffness = Math.min(Math.max(1.0F, (float) 176.0), 999.0F);
		params.damping = Math.min(Math.max(1.0F, (float) 26.0), 99.0F);
		params.estimator = null;
		params.startPosition = startPosition;
		params.endPosition = endPosition;
		params.startVelocity = startVelocity;
		// With flywheelFactor at -1, the value threshold is 5 and the velocity threshold 25,
		// matching the spring tolerances set above.
		params.valueThreshold = Math.abs(parameter);
		params.velocityThreshold = threshold;

		float displacement = params.startPosition - params.endPosition;
		float initialVelocity = params.startVelocity;
		float damping = params.damping;
		float mass = params.mass;
		float stiffness = params.stiffness;
		float dampingSquared = damping * damping;
		float criticalTerm = 4.0F * mass * stiffness;
		float discriminant = dampingSquared - criticalTerm;
		// Compares damping² with 4 × mass × stiffness to pick the closed-form solution; with the
		// fixed constants 26² = 676 < 4 × 1 × 176 = 704, so the underdamped branch runs.
		int compare = Float.compare(dampingSquared, criticalTerm);
		SpringEstimator estimator;
		if (compare == 0) {
			// Critically damped
			float rate = -damping / (mass * 2.0F);
			// Uses the form (d + c·t)·e^(rate·t) with c = v − rate·d, so position and velocity
			// match at t = 0.
			estimator = new DampedExponentialCurve(params, displacement, initialVelocity - rate * displacement, rate);
		} else if (compare > 0) {
			// Overdamped
			double negativeDamping = -damping;
			double discriminantValue = discriminant;
			double firstRoot = negativeDamping - Math.sqrt(discriminantValue);
			double twoMass = mass * 2.0F;
			float rate1 = (float) (firstRoot / twoMass);
			float rate2 = (float) ((Math.sqrt(discriminantValue) + negativeDamping) / twoMass);
			// Chooses the second coefficient B so that A + B equals the displacement and rate1·A +
			// rate2·B equals the initial velocity.
			float coefficient = (initialVelocity - rate1 * displacement) / (rate2 - rate1);
			estimator = new DualModeCurve(params, displacement - coefficient, coefficient, rate1, rate2, 0);
		} else {
			// Underdamped
			double sqrt = Math.sqrt((double) criticalTerm - dampingSquared);
			float twoMass = mass * 2.0F;
			// For the fixed constants, the frequency is √28 / 2 ≈ 2.65 and the decay is −26 / 2 =
			// −13.
			float frequency = (float) (sqrt / twoMass);
			float decay = -damping / twoMass;
			estimator = new DualModeCurve(params, displacement, (initialVelocity - decay * displacement) / frequency, frequency, decay, 1);
		}
		params.estimator = estimator;
		SystemClock.elapsedRealtime();
		float seconds = params.estimator.estimateDuration();
		// estimateDuration reports seconds and is converted to milliseconds (0.8 gives 800); a
		// result of exactly -1 becomes 500 ms instead.
		this.duration = (int) (Float.compare(seconds, -1.0F) == 0 ? 500.0F : seconds * 1000.0F);
	}

    /**
     * Advances one frame and reports whether the axis is still moving. Mode 4 follows a
     * DecelerateInterpolator over duration. Every other mode integrates the spring, stores its
     * velocity, then applies that mode's rules for bounds and completion.
     */
    public boolean update() {
		long currentTime = SystemClock.uptimeMillis();

        if (mode == 4) {
            long sinceStart = currentTime - startTime;
            int duration = this.duration;
            if (sinceStart < duration) {
				float value = decelerator.getInterpolation((float) sinceStart / duration);
				if (!finished) updatePosition(value);
                return true;
			}
			finish();
            return false;
		}

		// Time since the previous update, or since motion started.
		double progress = (currentTime - startTime) / 1000.0; // in seconds

		SpringAnimation spring = this.splineState;
		boolean atRest = spring.isAtRest();
		SpringState state = spring.targetState;

		if (!atRest || !spring.enabledFlag) {
			double maxStep = SpringAnimation.restThreshold;
			// The step is capped at SpringAnimation.restThreshold seconds, so a long gap between
			// frames advances the spring by at most that much.
			double forwardTime = progress > maxStep ? maxStep : progress;
			// offset keeps leftover time between calls; the loop spends it in whole 1 ms steps.
			spring.offset += forwardTime;
			SpringConfig springConfig = spring.springConfig;

			double tension = springConfig.tension;
			double position = state.position;
			double velocity = state.velocity;
			SpringState tempState = spring.previousState;
			double tempPosition = tempState.position;
			double tempVelocity = tempState.velocity;
			double remaining;
			SpringState previousState;

			// Runge-Kutta integration in fixed steps of 1 ms
			while (true) {
				remaining = spring.offset;
				previousState = spring.currentState;
				if (!(remaining >= 0.001)) {
					break;
				}
				// Before the last whole step, the state is saved into currentState so the leftover
				// fraction can be blended from it.
				if ((spring.offset = remaining - 0.001) < 0.001) {
					previousState.position = position;
					previousState.velocity = velocity;
				}
				double endValue = spring.currentValue;
				double friction = springConfig.friction;
				// Fourth-order Runge-Kutta step. Acceleration is tension × (currentValue −
				// position) − friction × velocity, sampled at the start, at two midpoints and at
				// the end, then weighted 1:2:2:1.
				double aAcceleration = (endValue - tempPosition) * tension - friction * velocity;
				double bVelocity = aAcceleration * 0.001 * 0.5 + velocity;
				double bAcceleration = (endValue - (velocity * 0.001 * 0.5 + position)) * tension - friction * bVelocity;
				double cVelocity = bAcceleration * 0.001 * 0.5 + velocity;
				double cAcceleration = (endValue - (bVelocity * 0.001 * 0.5 + position)) * tension - friction * cVelocity;
				tempPosition = cVelocity * 0.001 + position;
				tempVelocity = cAcceleration * 0.001 + velocity;
				position = ((bVelocity + cVelocity) * 2.0 + velocity + tempVelocity) * 0.16666666666666666 * 0.001 + position;
				velocity = ((bAcceleration + cAcceleration) * 2.0 + aAcceleration
						+ ((endValue - tempPosition) * tension - friction * tempVelocity)) * 0.16666666666666666 * 0.001 + velocity;
			}

			tempState.position = tempPosition;
			tempState.velocity = tempVelocity;
			state.position = position;
			state.velocity = velocity;

			// Linearly interpolate the remainder of the step.
			if (remaining > 0.0) {
				// alpha is the leftover as a fraction of a step: 0.4 ms gives 0.4, blending 60% of
				// the saved state with 40% of the new one.
				double alpha = remaining / 0.001;
				double previousPosition = previousState.position;
				double inverse = 1.0 - alpha;
				state.position = previousPosition * inverse + position * alpha;
				state.velocity = previousState.velocity * inverse + velocity * alpha;
			}

			// At rest, a pulling spring (spareFlagM set and tension above 0) lands exactly on
			// currentValue; otherwise the rest point moves to where the spring stopped. Either way
			// the velocity is then zeroed.
			if (spring.isAtRest()) {
				if (spring.spareFlagM && tension > 0.0) {
					state.position = spring.currentValue;
				} else {
					spring.currentValue = state.position;
				}
				spring.setVelocity(0.0);
				atRest = true;
			}

			boolean wasEnabled;
			if (spring.enabledFlag) {
				spring.enabledFlag = false;
				wasEnabled = true;
			} else {
				wasEnabled = false;
			}

			if (atRest) {
				spring.enabledFlag = true;
			}

			Iterator<?> iterator = spring.listeners.iterator();
			if (iterator.hasNext()) {
				androidx.activity.result.StringLogHelpers.notifyListener(iterator.next());
				if (wasEnabled) {
					throw null;
				}
				throw null;
			}
		}

		this.velocity = this.lastVelocity = (float) state.velocity;
		// Resetting startTime makes the next call integrate only the time since this one.
		this.startTime = currentTime;

		switch (mode) {
		case 0: {
			int position = (int) Math.round(state.position);
			current = position;

			// Because && binds tighter than ||, a position below minPosition always triggers the
			// hand-off to mode 3, while one above maxPosition does so only with nonzero velocity.
			if (mode == 0 && (position < minPosition || position > maxPosition && velocity != 0.0F)) {
				int min = minPosition;
				int over = overDistance;
				int limit = maxPosition + over;

				if (position < min) {
					if (position > limit) {
						Scrollspring(limit, min, over);
					} else {
						Scrollspring(position, min, over);
					}
				}

				int max = maxPosition;
				if (current > max) {
					if (current > limit) {
						Scrollspring(limit, max, overDistance);
					} else {
						Scrollspring(current, max, overDistance);
					}
				}

				// After Scrollspring, current jumps to the bound it stored as finalPosition.
				current = finalPosition;
				return !spring.isAtRest();
			}

			// A settled fling records the point where it stopped as finalPosition.
			if (spring.isAtRest()) {
				finalPosition = current;
			}
			return !spring.isAtRest();
		}
		case 1:
			current = (int) Math.round(state.position);

			// On settling, mode 1 reports done and resets current to 0.
			if (spring.isAtRest()) {
				current = 0;
				if (!spring.isAtRest()) {
					spring.snapToTarget();
				}
				return false;
			}
			return true;
		case 3: {
			int position = (int) Math.round(state.position);
			current = position;

			// Going more than overDistance past a bound snaps the spring and clamps current there,
			// and setPosition then springs back to the bound in mode 1. For example, with min 0
			// and overDistance 100, -130 becomes -100 and springs back to 0.
			if (position > maxPosition + overDistance || position < minPosition - overDistance) {
				if (!spring.isAtRest()) {
					spring.snapToTarget();
				}

				int min = minPosition;
				if (current < min) {
					setPosition(current = min - overDistance, min, maxPosition);
				} else {
					int max = maxPosition;
					if (current > max) {
						setPosition(current = overDistance + max, min, max);
					}
				}
			}

			if (spring.isAtRest()) {
				current = 0;
				if (!spring.isAtRest()) {
					spring.snapToTarget();
				}
				return false;
			}
			return true;
		}
		default:
			return true;
		}
    }

	/**
	 * Linear interpolation between start and finalPosition: start 100, final 300 and u 0.25 give
	 * 100 + round(50) = 150.
	 */
	public void updatePosition(float u) {
		this.current = start + Math.round(u * (finalPosition - start));
	}
}

/*
 * Turns fling and springback requests into per-frame scroll offsets by driving one shared
 * ReboundSpring, with FlingSpline estimating how long each springback lasts. Callers start a
 * motion with startFling, startWithMode, startSpringback or settleWithinRange, then call update()
 * each frame and read currentPosition until it returns false. The state field picks the update
 * branch: 0 is a friction-only fling that hands over to notifyEdgeReached when it leaves its
 * range, 1 is a springback, 3 an edge bounce and 4 a time-based interpolation.
 * ReboundVelocityListener and SpringbackRelayListener change the spring's config mid-motion
 * through this object's public fields.
 */
package app.brinorex;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import app.animation.spring.SpringState;
import app.debug.SpringKitLog;
import app.physics.ReboundSpring;
import app.physics.SpringConfig;
import animation.fling.FlingConfig;
import animation.fling.FlingSpline;

import java.lang.ref.WeakReference;

/**
 * 基于弹簧物理（Spring）的复合滚动控制器。
 *
 * <p><b>核心能力：</b>
 * <ul>
 *   <li><b>FLING 惯性</b>：估算惯性滑动的时长与距离，越界时转入边缘回弹。</li>
 *   <li><b>弹簧回弹</b>：弹簧系统与样条曲线联合计算动画时长，Cubic 双段式回弹。</li>
 *   <li><b>平滑步长</b>：帧间隔接近预期帧间隔时使用固定步长推进弹簧。</li>
 * </ul>
 *
 * <p><b>默认弹簧参数：</b>
 * <ul>
 *   <li>触顶/触底回弹：张力 120，阻尼 26，终态张力 260，阻尼 45</li>
 *   <li>边缘过冲（Cubic）：位置 1 张力 600 阻尼 56，位置 2 张力 196 阻尼 28</li>
 * </ul>
 *
 * @see ReboundSpring
 * @see FlingSpline
 */
public final class ReboundOverScroller {
    /**
     * 表示滚动视图处于 FLING 惯性状态
     */
    private static final int STATE_WATERBACK = 0;

    /**
     * 表示滚动视图处于 cubic 回弹状态
     */
    private static final int STATE_CUBICBACK = 1;

    /**
     * 表示滚动视图处于弹簧回弹状态
     */
    private static final int STATE_BOUNCE = 3;

    /**
     * 表示按插值器随时间推进位置的状态
     */
    private static final int STATE_SPRING = 4;

    /**
     * Multiplier applied to each incoming velocity before the (int) cast; at 1.0 a velocity of
     * 1500 stays 1500.
     */
    public static final double VELOCITY_SCALE;

    /**
     * 边缘回弹的弹簧配置（张力与摩擦力）。
     *
     * @see SpringConfig
     */
    public static final SpringConfig BOUNCE_CONFIG;

    /**
     * Stiffer, more damped bounce config that ReboundVelocityListener swaps in once the bounce
     * velocity changes sign, so the return leg settles under different values than the outward
     * leg.
     */
    public static final SpringConfig BOUNCE_END_CONFIG;

    /**
     * 回弹与样条曲线时长估算所用的弹簧配置。
     *
     * @see SpringConfig
     */
    public static SpringConfig CUBIC_CONFIG;

    /**
     * Zero tension with friction 2 makes the fling spring a pure friction decay; the same friction
     * seeds the fling estimate in startFling and the baseline of the smoothing formula in update.
     */
    public static final SpringConfig FLING_CONFIG;
    /**
     * Relay fractions of the springback distance: going from 0 to 100, relayPosition1 is 90 and
     * relayPosition2 is 70.
     */
    public static final float CUBIC_RATIO_START;
    public static final float CUBIC_RATIO_END;
    /**
     * First-stage config of startSpringback, used until SpringbackRelayListener sees the second
     * relay point crossed.
     */
    public static final SpringConfig RELAY_CONFIG_1;

    /**
     * 中继配置2，用于第二个中继段的弹簧配置。
     *
     * @see SpringConfig
     */
    public static final SpringConfig RELAY_CONFIG_2;
    /**
     * Fallback rest thresholds for bounce and springback motions when the instance thresholds are
     * not positive; startFling and startWithMode mode 0 fall back to 5 and 25 instead.
     */
    public static final float DEFAULT_REST_DISPLACEMENT;
    public static final float DEFAULT_REST_VELOCITY;

    static {
        // The spring configs are created once at class load and shared by every scroller;
        // CUBIC_CONFIG alone is not final and can be replaced.
        BOUNCE_CONFIG = new SpringConfig(ReboundOverScroller2.getFloatProperty("test_bounceconfig_tension", 120.0f), ReboundOverScroller2.getFloatProperty("test_bounceconfig_friction", 26.0f));
        BOUNCE_END_CONFIG = new SpringConfig(ReboundOverScroller2.getFloatProperty("test_bounceendconfig_tension", 260.0f), ReboundOverScroller2.getFloatProperty("test_bounceendconfig_friction", 45.0f));
        CUBIC_CONFIG = new SpringConfig(ReboundOverScroller2.getFloatProperty("test_cubicconfig_tension", 176.0f), ReboundOverScroller2.getFloatProperty("test_cubicconfig_friction", 26.0f));
        FLING_CONFIG = new SpringConfig(0.0d, 2.0d);
        CUBIC_RATIO_START = 0.9f;
        CUBIC_RATIO_END = 0.7f;
        ReboundOverScroller2.getFloatProperty("test_scroll_config_tension", 15.5f);
        ReboundOverScroller2.getFloatProperty("test_scroll_config_friction", 8.0f);
        RELAY_CONFIG_1 = new SpringConfig(ReboundOverScroller2.getFloatProperty("test_cubic_relay_config1_tension", 600.0f), ReboundOverScroller2.getFloatProperty("test_cubic_relay_config1_friction", 56.0f));
        RELAY_CONFIG_2 = new SpringConfig(ReboundOverScroller2.getFloatProperty("test_cubic_relay_config2_tension", 196.0f), ReboundOverScroller2.getFloatProperty("test_cubic_relay_config2_friction", 28.0f));
        DEFAULT_REST_DISPLACEMENT = 0.5f;
        DEFAULT_REST_VELOCITY = 10.0f;
        VELOCITY_SCALE = 1.0d;
        Math.log(0.78d);
        Math.log(0.9d);
    }

    /**
     * Set from SystemClock.elapsedRealtime() by SpringbackRelayListener at the relay switch;
     * update only logs the time elapsed since then.
     */
    public long lastRelayTime = 0L;
    /**
     * Absolute positions of the two relay points, written by startSpringback and read by
     * SpringbackRelayListener.
     */
    public int relayPosition1;
    public int relayPosition2;
    /**
     * When true, the fling branch of update raises friction as the spring slows below
     * velocityThreshold.
     */
    public boolean useSmoothing = true;
    /**
     * Selects the update branch: startFling sets 0, startWithMode and startSpringback set 1,
     * notifyEdgeReached sets 3.
     */
    public int state;
    public long startTime;
    /**
     * deltaTime and lastUpdateTime are in milliseconds; lastUpdateTime is measured from startTime
     * and none of the start methods resets it.
     */
    public long deltaTime;
    public long lastUpdateTime;
    public int startPosition;
    public int currentPosition;
    public int finalPosition;
    public int duration;
    /**
     * Extra distance allowed past the fling range during a bounce; startFling resets it to 0 and
     * notifyEdgeReached stores the caller's value.
     */
    public int overDistance = 1000;
    public final ReboundSpring springSystem;
    public final ReboundVelocityListener springListener;

    public final FlingSpline splineFling;
    /**
     * Fling bounds; startFling copies the caller's max and min, and update compares the fling
     * position against them.
     */
    public int flingMaxRange;
    public int flingMinRange;
    public final DecelerateInterpolator interpolator;
    /**
     * -1 means unset, and each start method then substitutes its own default threshold.
     */
    public int restDisplacementThreshold;
    public int restVelocityThreshold;
    /**
     * Velocity captured when a bounce starts; ReboundVelocityListener compares signs against it.
     */
    public float startVelocity;
    /**
     * velocityThreshold (2000) and frictionDamping (-0.0006) shape the smoothing friction computed
     * in update.
     */
    public final double velocityThreshold;
    public final double frictionDamping;
    /**
     * Reused every frame while smoothing: its friction field is overwritten and the same object is
     * set on the spring again.
     */
    public final SpringConfig smoothConfig;
    public final FlingConfig flingParams;
    public float lastVelocity;
    public float currentVelocity;
    public boolean finished;
    /**
     * Final target of a two-stage springback; SpringbackRelayListener retargets the spring to it
     * after the relay switch.
     */
    public int springbackTarget;

    public ReboundOverScroller(Context context) {
        ViewConfiguration.getScrollFriction();
        this.state = 0;
        this.flingMaxRange = Integer.MAX_VALUE;
        this.flingMinRange = 0;
        this.interpolator = new DecelerateInterpolator();
        this.restDisplacementThreshold = -1;
        this.restVelocityThreshold = -1;
        this.velocityThreshold = 2000.0;
        this.frictionDamping = -0.0006;
        this.smoothConfig = new SpringConfig(0.0, 2.0);
        this.deltaTime = 0L;
        this.lastUpdateTime = 0L;
        this.springListener = new ReboundVelocityListener(this);
        this.springSystem = new ReboundSpring();
        SpringKitLog.logVerbose("ReboundSpring", "setContext");
        // The spring keeps the context only through a WeakReference, so it does not hold the
        // context strongly.
        this.springSystem.contextWeakReference = new WeakReference<>(context);
        this.splineFling = new FlingSpline(context);
        FlingConfig flingConfig = new FlingConfig();
        // Placeholder values; startFling overwrites the threshold, start velocity, friction and
        // direction before each estimate.
        flingConfig.velocityThreshold = Float.MIN_VALUE;
        flingConfig.startVelocity = Float.MIN_VALUE;
        flingConfig.friction = 2.2F;
        this.flingParams = flingConfig;
        // Starts finished, so a scroller that was never started reports no motion through this
        // flag.
        this.finished = true;
        float density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Ends any motion at once: the position jumps to finalPosition, the flag is set and the spring
     * is snapped to its current position.
     */
    public final void finish() {
        this.currentPosition = this.finalPosition;
        this.finished = true;
        this.springSystem.snapToCurrentPosition();
    }

    /**
     * Positions here are relative to the fling's start at 0, so min must be at most 0 and max at
     * least 0 for a real fling. Otherwise the start already lies outside the range, and a
     * springback from 0 runs instead: with min -50 and max -10, max is negative and the target is
     * -10.
     */
    public final void startFling(final int velocity, final int min, final int max) {
        SpringKitLog.logInfo("ReboundOverScroller", "start fling");
        int scaledVelocity = (int) (VELOCITY_SCALE * (double) velocity);
        this.overDistance = 0;
        this.finished = false;
        final float velocityF = (float) scaledVelocity;
        this.currentVelocity = velocityF;
        this.lastVelocity = velocityF;
        this.duration = 0;
        this.startPosition = 0;
        this.currentPosition = 0;
        if (max >= 0 && min <= 0) {
            this.flingMaxRange = max;
            this.flingMinRange = min;
            this.state = 0;
            int restVelocity = this.restVelocityThreshold;
            final float endVelocity;
            // End velocity for the estimate: the configured rest velocity if it is positive,
            // otherwise 25.
            if (restVelocity > 0) {
                endVelocity = (float) restVelocity;
            } else {
                endVelocity = 25.0f;
            }

            SpringConfig springConfig = FLING_CONFIG;
            float friction = (float) springConfig.friction;
            FlingConfig fc = this.flingParams;
            fc.velocityThreshold = endVelocity;
            fc.startVelocity = Math.abs(velocityF);
            fc.friction = friction;
            fc.direction = Math.signum(velocityF);
            SpringKitLog.logVerbose("ReboundOverScroller", "fling mFlingConfig==================");
            double estimateDistance;
            // A zero velocity skips estimation, which leaves duration 0 and the end position at 0.
            if (scaledVelocity != 0) {
                // 估算惯性滑动的时长（毫秒）
                float flingStartVelocity = fc.startVelocity;
                float estimatedDistance = 0.0F;
                float estimatedDuration;
                if (flingStartVelocity == 0.0F) {
                    SpringKitLog.logError("FlingEstimateUtils", "StartVelocity shouldn't be 0");
                    estimatedDuration = 0.0F;
                } else {
                    float flingFriction = fc.friction;
                    if (flingFriction != 0.0F) {
                        // Slow flings (below 2000) with friction under 3.2 use 3.2 as the decay
                        // rate. With FLING_CONFIG's friction 2, a velocity of 1000 and an end
                        // velocity of 25: |ln(25/1000)| / 3.2 = 3.689 / 3.2 ≈ 1.153 s, so duration
                        // becomes 1152 ms.
                        if (flingStartVelocity < 2000.0 && 3.2F > flingFriction) {
                            fc.estimatedTime = (float) (Math.log(fc.velocityThreshold / flingStartVelocity) / 3.2F);
                            fc.estimatedTime = Math.abs(fc.estimatedTime);
                        } else {
                            // Faster flings use the real friction and shift the result relative to
                            // a speed of 2000: for 4000 with friction 2, 5.075/2 − 4.382/2 + 1.157
                            // ≈ 1.504 s, giving a duration of 1503 ms.
                            fc.estimatedTime = (float) (Math.log(fc.velocityThreshold / flingStartVelocity) / fc.friction);
                            fc.estimatedTime = Math.abs(fc.estimatedTime);
                            fc.estimatedTime = fc.estimatedTime
                                    - Math.abs((float) (Math.log(fc.velocityThreshold / 2000.0) / fc.friction)) + 1.157F;
                        }
                        estimatedDuration = fc.estimatedTime * 1000.0F;
                    } else {
                        SpringKitLog.logError("FlingEstimateUtils", "Friction shouldn't be 0");
                        estimatedDuration = 0.0F;
                    }
                }
                this.duration = (int) estimatedDuration;
                // 估算惯性滑动的距离
                float startSpeed = fc.startVelocity;
                if (startSpeed == 0.0F) {
                    SpringKitLog.logError("FlingEstimateUtils", "StartVelocity shouldn't be 0");
                } else {
                    float flingFriction = fc.friction;
                    if (flingFriction == 0.0F) {
                        SpringKitLog.logError("FlingEstimateUtils", "Friction shouldn't be 0");
                    } else {
                        float time = fc.estimatedTime;
                        float direction = fc.direction;
                        float negativeFriction = -flingFriction;
                        // Distance of an exponential decay, v/f·(1 − e^(−f·t)), signed by
                        // direction, with f the configured friction and t the time from either
                        // branch: v 1000, f 2 and t 1.153 give 500·(1 − e^−2.306) ≈ 450.
                        estimatedDistance = direction * (float) ((Math.exp(negativeFriction * time) - 1.0) * (startSpeed / negativeFriction));
                    }
                }
                estimateDistance = Math.abs(estimatedDistance);
                SpringKitLog.logVerbose("ReboundOverScroller", "EstimatedDuration=" + this.duration + " , EstimatedDistance=" + estimateDistance);
            } else {
                estimateDistance = 0.0D;
            }

            // The estimated end takes the sign of the velocity and is clamped into [min, max]; for
            // example 450 with max 300 becomes 300.
            this.finalPosition = (int) (estimateDistance * (double) Math.signum(velocityF));
            if (this.finalPosition < min) {
                this.finalPosition = min;
            }

            if (this.finalPosition > max) {
                this.finalPosition = max;
            }

            this.startTime = SystemClock.uptimeMillis();
            ReboundSpring spring = this.springSystem;
            // The spring starts at 0 with the full scaled velocity under FLING_CONFIG; clearing
            // the listeners keeps callbacks left from an earlier bounce or springback from firing
            // during this fling.
            spring.setPosition(0.0D);
            spring.setVelocity((double) scaledVelocity);
            spring.setSpringConfig(springConfig);
            spring.removeAllListeners();
            spring.overshootClampingEnabled = true;
            int threshold = this.restVelocityThreshold;
            double springThreshold;
            if (threshold > 0) {
                springThreshold = (double) threshold;
            } else {
                springThreshold = 25.0D;
            }

            // Fling rest thresholds are the configured values when positive, else 25 for velocity
            // and 5 for displacement.
            spring.velocityThreshold = springThreshold;
            threshold = this.restDisplacementThreshold;
            if (threshold > 0) {
                springThreshold = (double) threshold;
            } else {
                springThreshold = 5.0D;
            }

            spring.distanceThreshold = springThreshold;
            SpringKitLog.logVerbose("ReboundOverScroller", "sRestThresholdVelocity=25 , mRestDisplacementThreshold=" + this.restDisplacementThreshold);
            double endValue;
            // The end value is max when max is positive, otherwise min.
            if (max > 0) {
                endValue = (double) max;
            } else {
                endValue = (double) min;
            }

            spring.setEndValue(endValue);
            return;
        }

        int startPosition;
        if (max < 0) {
            startPosition = max;
        } else {
            startPosition = min;
        }

        // The start lies out of range, so the scroller springs back from 0 toward the violated
        // bound.
        this.startSpringback(0, startPosition, scaledVelocity);
    }

    /**
     * Acts only in the fling state (0) or the interpolation state (4); from any other state it
     * does nothing. In the fling state the spring is moved to start and retargeted to end under
     * BOUNCE_CONFIG, with ReboundVelocityListener attached and the 0.5/10 rest thresholds, and
     * update switches to its bounce branch.
     */
    public final void notifyEdgeReached(final int start, final int end, final int over) {
        SpringKitLog.logVerbose("ReboundOverScroller", "start notify edge reached. mState=" + this.state);
        final int currentState = this.state;
        if (currentState == 0) {
            this.overDistance = over;
            ReboundSpring spring = this.springSystem;
            // The velocity is read from the spring before anything is reset, so the bounce carries
            // on the fling's momentum.
            final float velocity = (float) spring.currentState.velocity;
            SpringConfig bounceConfig = BOUNCE_CONFIG;
            SpringKitLog.logInfo("ReboundOverScroller", "notifyEdgeReached, start bounce, tension = " + bounceConfig.tension + ", friction = " + bounceConfig.friction);
            this.startVelocity = velocity;
            spring.setSpringConfig(bounceConfig);
            this.state = 3;
            this.startPosition = start;
            this.startTime = SystemClock.uptimeMillis();
            spring.setPosition((double) start);
            spring.setVelocity((double) velocity);
            spring.overshootClampingEnabled = true;
            spring.removeAllListeners();
            final ReboundVelocityListener springListener = this.springListener;
            if (springListener == null) {
                throw new IllegalArgumentException("newListener is required");
            }

            spring.listeners.add(springListener);
            spring.distanceThreshold = (double) DEFAULT_REST_DISPLACEMENT;
            spring.velocityThreshold = (double) DEFAULT_REST_VELOCITY;
            spring.setEndValue((double) end);
            this.finalPosition = end;
        } else if (currentState == 4) {
            // In the interpolation state, reaching an edge ends the motion at position 0.
            this.currentPosition = 0;
            this.finalPosition = 0;
            this.finished = true;
        }
    }

    /**
     * Marks the scroller at rest at position. If position lies outside [minY, maxY], it then
     * starts a springback from rest to the nearer bound, which clears finished again. Position -30
     * with minY 0 springs from -30 to 0; position 40 within [0, 100] stays finished.
     */
    public final void settleWithinRange(final int position, final int minY, final int maxY) {
        this.finished = true;
        this.finalPosition = position;
        this.startPosition = position;
        this.currentVelocity = 0.0f;
        this.duration = 0;
        if (position < minY) {
            this.startSpringback(position, minY, 0);
        } else if (position > maxY) {
            this.startSpringback(position, maxY, 0);
        }
    }

    /**
     * Starts a motion from startPosition toward finalPosition and returns true if one is now
     * running. Mode 0 runs one CUBIC_CONFIG spring, mode 1 hands over to the two-stage
     * startSpringback, and mode 2 runs a BOUNCE_CONFIG spring with ReboundVelocityListener. Any
     * other mode only resets finalPosition, velocity and duration, and returns the negation of
     * whatever finished flag was left from before.
     */
    public final boolean startWithMode(final int startPosition, final int finalPosition, final int velocity, final int mode) {
        // With an unrecognised mode, finalPosition stays at the start position set here.
        this.finalPosition = startPosition;
        this.startPosition = startPosition;
        final float velocityF = (float) velocity;
        this.currentVelocity = velocityF;
        this.duration = 0;
        FlingSpline spline = this.splineFling;
        final double velocityScale = VELOCITY_SCALE;
        ReboundSpring spring = this.springSystem;
        if (mode != 0) {
            if (mode != 1) {
                if (mode == 2) {
                    SpringConfig bounceConfig = BOUNCE_CONFIG;
                    SpringConfig bounceEndConfig = BOUNCE_END_CONFIG;
                    SpringKitLog.logInfo("ReboundOverScroller", "start bound back , tension=" + bounceConfig.tension + " , friction=" + bounceConfig.friction + " , endtension=" + bounceEndConfig.tension + " , endfriction=" + bounceEndConfig.friction);
                    this.finished = false;
                    this.currentVelocity = velocityF;
                    this.lastVelocity = velocityF;
                    // Mode 2 also uses state 1, so update treats it like a springback and ends
                    // when the spring rests.
                    this.state = 1;
                    this.startPosition = startPosition;
                    this.currentPosition = startPosition;
                    this.finalPosition = finalPosition;
                    this.startTime = SystemClock.uptimeMillis();
                    spring.setSpringConfig(bounceConfig);
                    spring.setPosition((double) startPosition);
                    int scaledVelocity = (int) (velocityScale * (double) velocity);
                    spring.setVelocity((double) scaledVelocity);
                    spring.overshootClampingEnabled = true;
                    int restDisplacementThreshold = this.restDisplacementThreshold;
                    // Rest thresholds fall back to 0.5 and 10 here, against 5 and 25 in mode 0.
                    spring.distanceThreshold = restDisplacementThreshold > 0 ? (double) restDisplacementThreshold : DEFAULT_REST_DISPLACEMENT;
                    int restVelocityThreshold = this.restVelocityThreshold;
                    spring.velocityThreshold = restVelocityThreshold > 0 ? (double) restVelocityThreshold : DEFAULT_REST_VELOCITY;
                    spring.setEndValue((double) finalPosition);
                    spring.removeAllListeners();
                    ReboundVelocityListener listener = this.springListener;
                    if (listener == null) {
                        throw new IllegalArgumentException("newListener is required");
                    }

                    spring.listeners.add(listener);
                    final float startF = (float) startPosition;
                    final float endF = (float) finalPosition;
                    int displacement = this.restDisplacementThreshold;
                    float displacementThreshold = displacement > 0 ? displacement : DEFAULT_REST_DISPLACEMENT;
                    int restVelocity = this.restVelocityThreshold;
                    float restVelocityF = restVelocity > 0 ? restVelocity : DEFAULT_REST_VELOCITY;
                    // The spline estimates the duration from the same start, end, velocity, config
                    // and thresholds that were given to the spring.
                    this.splineFling.setup(startF, endF, scaledVelocity, bounceConfig, displacementThreshold, restVelocityF);
                    this.duration = (int) spline.getDuration();
                }
            } else {
                this.startSpringback(startPosition, finalPosition, velocity);
            }
        } else {
            SpringKitLog.logVerbose("ReboundOverScroller", "start water back");
            this.finished = false;
            this.currentVelocity = velocityF;
            this.lastVelocity = velocityF;
            this.state = 1;
            this.startPosition = startPosition;
            this.currentPosition = startPosition;
            this.finalPosition = finalPosition;
            this.startTime = SystemClock.uptimeMillis();
            // Mode 0 runs one spring straight to finalPosition with no listener attached.
            spring.removeAllListeners();
            spring.setSpringConfig(CUBIC_CONFIG);
            SpringKitLog.logVerbose("ReboundOverScroller", "mCubicConfig:" + CUBIC_CONFIG.tension + " / " + CUBIC_CONFIG.friction);
            spring.setPosition((double) startPosition);
            int scaledVelocity = (int) (velocityScale * (double) velocity);
            spring.setVelocity((double) scaledVelocity);
            spring.overshootClampingEnabled = true;
            int threshold = this.restDisplacementThreshold;
            double springThreshold;
            if (threshold > 0) {
                springThreshold = (double) threshold;
            } else {
                springThreshold = 5.0D;
            }

            spring.distanceThreshold = springThreshold;
            threshold = this.restVelocityThreshold;
            if (threshold > 0) {
                springThreshold = (double) threshold;
            } else {
                springThreshold = 25.0D;
            }

            spring.velocityThreshold = springThreshold;
            spring.setEndValue((double) finalPosition);
            final float startF = (float) startPosition;
            final float endF = (float) finalPosition;
            final SpringConfig cubicConfig = CUBIC_CONFIG;
            int displacement = this.restDisplacementThreshold;
            float displacementThreshold = displacement > 0 ? (float) displacement : 5.0F;
            int restVelocity = this.restVelocityThreshold;
            float restVelocityF = restVelocity > 0 ? (float) restVelocity : 25.0F;
            this.splineFling.setup(startF, endF, scaledVelocity, cubicConfig, displacementThreshold, restVelocityF);
            this.duration = (int) spline.getDuration();
        }

        return !this.finished;
    }

    /**
     * Two-stage springback: the spring first heads for relayPosition1 under RELAY_CONFIG_1, then
     * SpringbackRelayListener retargets it to finalPosition under RELAY_CONFIG_2. From -100 to 0
     * the distance is 100, relayPosition1 is -10 and relayPosition2 is -30, so the switch comes
     * once the rounded position exceeds -30.
     */
    public final void startSpringback(final int startPosition, final int finalPosition, final int velocity) {
        SpringKitLog.logInfo("ReboundOverScroller", "startSpringback Cubic back");
        float distance = (float) (finalPosition - startPosition);
        // The (int) cast truncates toward zero before the offset is added: a distance of -55 gives
        // 0.9·-55 = -49.5, which becomes -49.
        this.relayPosition1 = (int) (CUBIC_RATIO_START * distance) + startPosition;
        this.relayPosition2 = (int) (CUBIC_RATIO_END * distance) + startPosition;
        this.springbackTarget = finalPosition;
        this.finished = false;
        this.currentVelocity = (float) velocity;
        this.lastVelocity = this.currentVelocity;
        this.state = 1;
        this.startPosition = startPosition;
        this.currentPosition = startPosition;
        this.finalPosition = finalPosition;
        this.startTime = SystemClock.uptimeMillis();
        ReboundSpring spring = this.springSystem;
        SpringConfig relayConfig = RELAY_CONFIG_1;
        spring.setSpringConfig(relayConfig);
        SpringKitLog.logInfo("ReboundOverScroller", "startSpringback startRelay1, friction = " + relayConfig.friction + ", tension = " + relayConfig.tension);
        spring.setPosition((double) startPosition);
        int scaledVelocity = (int) (VELOCITY_SCALE * (double) velocity);
        spring.setVelocity((double) scaledVelocity);
        spring.overshootClampingEnabled = true;
        int threshold = this.restDisplacementThreshold;
        double springThreshold;
        if (threshold > 0) {
            springThreshold = (double) threshold;
        } else {
            springThreshold = (double) DEFAULT_REST_DISPLACEMENT;
        }

        spring.distanceThreshold = springThreshold;
        threshold = this.restVelocityThreshold;
        if (threshold > 0) {
            springThreshold = (double) threshold;
        } else {
            springThreshold = (double) DEFAULT_REST_VELOCITY;
        }

        spring.velocityThreshold = springThreshold;
        // 第一段弹簧先驶向第一中继点，越过第二中继点后由监听器切换到最终目标
        spring.setEndValue((double) this.relayPosition1);
        spring.removeAllListeners();
        // A fresh listener for each springback carries this start and end, and they fix the
        // direction it tests.
        SpringbackRelayListener listener = new SpringbackRelayListener(this, startPosition, finalPosition);
        spring.listeners.add(listener);
        SpringConfig cubicConfig = CUBIC_CONFIG;
        int displacement = this.restDisplacementThreshold;
        float displacementThreshold = displacement > 0 ? displacement : DEFAULT_REST_DISPLACEMENT;
        int restVelocity = this.restVelocityThreshold;
        float restVelocityF = restVelocity > 0 ? restVelocity : DEFAULT_REST_VELOCITY;
        // The duration estimate uses CUBIC_CONFIG rather than the relay configs the spring
        // actually runs with.
        this.splineFling.setup((float) startPosition, (float) finalPosition, scaledVelocity, cubicConfig, displacementThreshold, restVelocityF);
        this.duration = (int) this.splineFling.getDuration();
    }

    /**
     * 更新滚动器的当前状态。
     *
     * <p>此方法根据滚动器的当前状态，更新其位置、速度等属性。
     *
     * @return 如果滚动器仍在滚动中，返回 {@code true}；否则返回 {@code false}
     *
     * @see #startFling(int, int, int)
     * @see #startWithMode(int, int, int, int)
     */
    public final boolean update() {
        // Milliseconds elapsed since the current motion started.
        long time = SystemClock.uptimeMillis() - this.startTime;
        float t;
        // In the interpolation state the position follows the DecelerateInterpolator over
        // duration, apart from the spring; a duration of 0 finishes on the first call.
        if (this.state == STATE_SPRING) {
            int duration = this.duration;
            if (time >= duration) {
                this.finish();
                return false;
            } else {
                // With DecelerateInterpolator's default curve 1 − (1 − t)², a time of 100 within a
                // duration of 400 gives an input of 0.25 and a ratio of 0.4375.
                t = interpolator.getInterpolation((float) time / (float) duration);
                if (!this.finished) {
                    this.updatePosition(t);
                }
                return true;
            }
        } else {
            // Step since the previous frame. It goes negative when a new motion resets startTime
            // while lastUpdateTime still holds the old motion's time, and then the previous step
            // is reused.
            long delta = time - this.lastUpdateTime;
            if (delta < 0L) {
                delta = this.deltaTime;
            }

            this.deltaTime = delta;
            this.lastUpdateTime = time;
            int frameInterval = ReboundOverScroller2.frameInterval;
            boolean smoothDelta = false;
            if (delta > 0L && frameInterval > 0) {
                double deltaD = (double) delta;
                double intervalD = (double) frameInterval;
                // With frameInterval 16, a measured step in (8, 24] ms is replaced by exactly 16,
                // while 30 ms or 5 ms is kept as measured and logged. Zero steps and a
                // non-positive frameInterval are also kept as measured.
                if (deltaD <= 1.5 * intervalD && deltaD > intervalD * 0.5d) {
                    smoothDelta = true;
                }
            }

            // 帧间隔接近预期时使用固定步长
            if (smoothDelta) {
                this.deltaTime = (long) frameInterval;
            } else {
                SpringKitLog.logInfo("ReboundOverScroller", "update, disable smooth deltatime = " + this.deltaTime + " mState = " + this.state);
            }

            double deltaSeconds = this.deltaTime / 1000.0;
            ReboundSpring spring = this.springSystem;
            // The spring advances by the chosen step in seconds, and every branch below reads its
            // new state.
            spring.advance(deltaSeconds);
            SpringState springState = spring.currentState;
            t = (float) springState.velocity;
            this.lastVelocity = t;
            this.currentVelocity = t;
            SpringKitLog.logVerbose("test_log >>", "UPDATE : mVelocity=" + this.currentVelocity);
            switch (this.state) {
                case STATE_WATERBACK:
                    // Below a speed of 2000 the friction rises as the fling slows: (|v| −
                    // 2000)·(−0.0006) + 2 gives 2.6 at 1000 and 3.2 at 0, applied through
                    // smoothConfig with tension 0.
                    if (this.useSmoothing) {
                        double cVelocity = springState.velocity;
                        double cSpeed = Math.abs(cVelocity);
                        if (cSpeed <= this.velocityThreshold) {
                            double friction = (float) ((Math.abs(cVelocity) - this.velocityThreshold) * this.frictionDamping + FLING_CONFIG.friction);
                            this.smoothConfig.friction = friction;
                            spring.setSpringConfig(this.smoothConfig);
                        }
                    }

                    int position = (int) Math.round(springState.position);
                    this.currentPosition = position;
                    // The fling leaves its range when the position drops below flingMinRange, or
                    // rises above flingMaxRange while the velocity is non-zero; notifyEdgeReached
                    // then switches the state to 3.
                    if (this.state == 0 && (position < this.flingMinRange || position > this.flingMaxRange && this.currentVelocity != 0.0F)) {
                        SpringKitLog.logVerbose("ReboundOverScroller", "over fling need to spring back");
                        SpringKitLog.logVerbose("ReboundOverScroller", "mOverflingMinRange=" + this.flingMinRange + " , mOverflingMaxRange=" + this.flingMaxRange + " , mCurrentPosition=" + this.currentPosition + " , mOver=" + this.overDistance);
                        int over = this.overDistance;
                        // A bounce starts no further out than max + overDistance. After startFling
                        // overDistance is 0, so a fling at 520 with max 500 bounces from 500 back
                        // to 500 with its remaining velocity.
                        int maxOverPosition = this.flingMaxRange + over;
                        int overPosition = this.currentPosition;
                        int minRange = this.flingMinRange;
                        if (overPosition < minRange) {
                            if (overPosition > maxOverPosition) {
                                this.notifyEdgeReached(maxOverPosition, minRange, over);
                            } else {
                                this.notifyEdgeReached(overPosition, minRange, over);
                            }
                        }

                        overPosition = this.currentPosition;
                        int maxRange = this.flingMaxRange;
                        if (overPosition > maxRange) {
                            if (overPosition > maxOverPosition) {
                                this.notifyEdgeReached(maxOverPosition, maxRange, this.overDistance);
                            } else {
                                this.notifyEdgeReached(overPosition, maxRange, this.overDistance);
                            }
                        }
                    } else if (spring.isAtRest()) {
                        this.finalPosition = this.currentPosition;
                    }

                    SpringKitLog.logVerbose("test_log >>", "SPLINE : mCurrentPosition=" + this.currentPosition);
                    // Returns true while the spring is still moving.
                    return !spring.isAtRest();
                case STATE_CUBICBACK:
                    // Springback states follow the spring until it rests, and currentPosition is
                    // then reported as 0.
                    this.currentPosition = (int) Math.round(springState.position);
                    SpringKitLog.logVerbose("test_log >>", "CUBIC : mCurrentPosition=" + this.currentPosition);
                    if (spring.isAtRest()) {
                        SpringKitLog.logVerbose("ReboundOverScroller", "case CUBIC : spring is reset. deltaTime:" + (SystemClock.elapsedRealtime() - this.lastRelayTime));
                        this.currentPosition = 0;
                        if (!spring.isAtRest()) {
                            spring.snapToCurrentPosition();
                        }

                        return false;
                    }
                    return true;
                case STATE_BOUNCE:
                    this.currentPosition = (int) Math.round(springState.position);
                    SpringKitLog.logVerbose("test_log >>", "BOUNCE : mCurrentPosition=" + this.currentPosition);
                    SpringKitLog.logVerbose("ReboundOverScroller", "overScrollBy, mCurrentPosition = " + this.currentPosition + ", mOver = " + this.overDistance + ", mFlingMaxRange = " + this.flingMaxRange);
                    // A bounce that goes more than overDistance past either bound is stopped and
                    // restarted as a springback from that limit. With flingMinRange 0,
                    // overDistance 50 and position -70, it resumes from -50 back to 0.
                    if (this.currentPosition > this.flingMaxRange + this.overDistance || this.currentPosition < this.flingMinRange - this.overDistance) {
                        SpringKitLog.logError("ReboundOverScroller", "case BOUNCE : current position is too over, rest current spring");
                        if (!spring.isAtRest()) {
                            spring.snapToCurrentPosition();
                        }
                        if (this.currentPosition < this.flingMinRange) {
                            this.currentPosition = this.flingMinRange - this.overDistance;
                            this.settleWithinRange(this.currentPosition, this.flingMinRange, this.flingMaxRange);
                        } else if (this.currentPosition > this.flingMaxRange) {
                            this.currentPosition = this.overDistance + this.flingMaxRange;
                            this.settleWithinRange(this.currentPosition, this.flingMinRange, this.flingMaxRange);
                        }
                    }
                    // At rest, the bounce reports position 0 and returns false.
                    if (spring.isAtRest()) {
                        SpringKitLog.logVerbose("ReboundOverScroller", "case BOUNCE : spring is reset");
                        this.currentPosition = 0;
                        if (!spring.isAtRest()) {
                            spring.snapToCurrentPosition();
                        }

                        return false;
                    }
                    return true;

                // States without a branch here keep returning true.
                default:
                    return true;
            }
        }
    }

    /**
     * Linear blend from startPosition to finalPosition: a ratio of 0.4375 from 0 to 200 gives
     * Math.round(87.5) = 88.
     */
    public final void updatePosition(final float ratio) {
        final int start = this.startPosition;
        this.currentPosition = Math.round(ratio * (this.finalPosition - start)) + start;
    }
}

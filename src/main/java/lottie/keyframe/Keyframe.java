/*
 * Holds one animation segment: a start value, an end value, and the interpolator that eases
 * between them, with progress positions computed lazily. Start and end progress map frame numbers
 * onto the 0..1 span of the composition and are cached in fields after the first call. The
 * single-value constructor builds a keyframe with no composition, which always reports progress 0
 * to 1.
 */
package lottie.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final LottieComposition composition;

    /**
     * 起始帧
     */
    public final float startFrame;
    /**
     * A null interpolator marks a hold keyframe; see isHold.
     */
    public final Interpolator interpolator;
    /**
     * 结束帧
     */
    public Float endFrame;

    // 起始关键帧的值
    public final Object startValue;
    // 结束关键帧的值
    public Object endValue;

    public float cachedStartValue = -3.9876458E06F;

    public float cachedEndValue = -3.9876458E06F;

    public int cachedStartColor = 784923401;
    public int cachedEndColor = 784923401;

    /** 动画的开始时间，动画总时间的百分比 */
    public float startProgress = Float.MIN_VALUE;
    /** 动画的结束时间，动画总时间的百分比 */
    public float endProgress = Float.MIN_VALUE;

    public PointF startControlPoint = null;
    public PointF endControlPoint = null;

    public Keyframe(LottieComposition composition, Object startValue,
                    Object endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Wraps one constant value used as both start and end. With no composition, the progress
     * getters return 0 and 1 without reading the frame range.
     */
    public Keyframe(Object value) {
        composition = null;
        startValue = endValue = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final boolean isHold() {
        return interpolator == null;
    }

    @Override public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    /**
     * Example: composition frames 0..100, startFrame 20 and endFrame 50 give start 0.2 and end 0.2
     * + 30/100 = 0.5. A null endFrame means the segment runs to the end, so the result is 1.
     */
    public final float getEndProgress() {
        if (composition == null) {
            // Properties or calculated values don't have a set duration. Therefore, they won't have progress.
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Going through getStartProgress also fills the start cache.
                float startProgress = getStartProgress();
                endProgress =
                    startProgress + ((endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame()));
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Float.MIN_VALUE serves as the not-yet-computed marker, so the division runs on the first
        // call only.
        if (startProgress == Float.MIN_VALUE) {
            startProgress =
                (startFrame - composition.getStartFrame()) / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }
}

/*
 * Contract for an animated property: its keyframe animation, its keyframes, and whether it stays
 * constant.
 */
package app.animation.values;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface AnimatableValue {
    BaseKeyframeAnimation getValue();

    List getKeyframes();

    boolean isStatic();
}

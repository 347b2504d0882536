package animation;

import java.util.List;

import types.AnimationValue;

/** An animation over gradient keyframes. */
public final class GradientAnimationValue extends AnimationValue {
    public GradientAnimationValue(List keyframes) {
        super(keyframes);
    }
}

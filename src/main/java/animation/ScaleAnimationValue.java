package animation;

import java.util.List;

import types.AnimationValue;

/** An animation over scale keyframes. */
public final class ScaleAnimationValue extends AnimationValue {
    public ScaleAnimationValue(List keyframes) {
        super(keyframes);
    }
}

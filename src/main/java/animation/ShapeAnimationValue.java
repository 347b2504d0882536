package animation;

import java.util.List;

import types.AnimationValue;

/** An animation over shape keyframes. */
public final class ShapeAnimationValue extends AnimationValue {
    public ShapeAnimationValue(List keyframes) {
        super(keyframes);
    }
}

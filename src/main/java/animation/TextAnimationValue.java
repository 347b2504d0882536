package animation;

import java.util.List;

import types.AnimationValue;

/** An animation over text keyframes. */
public final class TextAnimationValue extends AnimationValue {
    public TextAnimationValue(List keyframes) {
        super(keyframes);
    }
}

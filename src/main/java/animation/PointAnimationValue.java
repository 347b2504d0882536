package animation;

import java.util.List;

import types.AnimationValue;

/** An animation over point keyframes; kind tells a position (0) from the other point values. */
public final class PointAnimationValue extends AnimationValue {
    public final int kind;

    public PointAnimationValue(int kind, List keyframes) {
        super(keyframes);
        this.kind = kind;
    }
}

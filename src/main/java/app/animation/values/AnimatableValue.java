package app.animation.values;

import java.util.List;

import types.AnimationValue;

/**
 * Contract shared by list-backed values and split x/y pairs.
 */
public interface AnimatableValue {
    AnimationValue getValue();

    List getKeyframes();

    boolean isStatic();
}

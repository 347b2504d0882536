/*
 * Presents two list values as one animatable value that animates them side by side. getValue
 * builds fresh animations from both parts on each call and joins them, first then second, in a
 * split animation. There is no combined keyframe list, so getKeyframes always throws
 * UnsupportedOperationException. The pair counts as static only when both parts are.
 */
package app.animation.values;

import java.util.List;

import types.AnimationValue;
import types.ListAnimationValue;
import types.SplitAnimationValue;

public final class SplitDimensionAnimatableValue implements AnimatableValue {
    public final ListAnimatableValue first;
    public final ListAnimatableValue second;

    public SplitDimensionAnimatableValue(ListAnimatableValue first, ListAnimatableValue second) {
        this.first = first;
        this.second = second;
    }

    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    public final AnimationValue getValue() {
        return new SplitAnimationValue((ListAnimationValue) this.first.getValue(), (ListAnimationValue) this.second.getValue());
    }

    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }
}

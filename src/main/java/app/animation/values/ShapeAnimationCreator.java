/*
 * Bundles the inputs for building shape content: a key path, one general animatable value, two
 * keyframe sources each next to a list value, and x, width and height list values. Everything is
 * set once by the constructor, kept as given without checks or copies, and exposed as public final
 * fields.
 */
package app.animation.values;

import com.airbnb.lottie.u_2;

import context.AnimationContext;
import app.docs.DocWork;
import keypath.KeyPath;
import keypath.ShapeContent;
import shape.AnimationCreator;

public final class ShapeAnimationCreator implements AnimationCreator {

    public final KeyPath keyPath;
    public final AnimatableValue animatableValue;
    public final DocWork startKeyframe;
    public final ListAnimatableValue startValue;
    public final DocWork endKeyframe;
    public final ListAnimatableValue endValue;
    public final ListAnimatableValue xValue;
    public final ListAnimatableValue widthValue;
    public final ListAnimatableValue heightValue;

    /**
     * Argument order follows field order, and the two DocWork/ListAnimatableValue pairs share
     * types, so swapping start and end compiles without error.
     */
    public ShapeAnimationCreator(KeyPath keyPath, AnimatableValue animatableValue, DocWork startKeyframe, ListAnimatableValue startValue, DocWork endKeyframe, ListAnimatableValue endValue, ListAnimatableValue xValue, ListAnimatableValue widthValue, ListAnimatableValue heightValue) {
        this.keyPath = keyPath;
        this.animatableValue = animatableValue;
        this.startKeyframe = startKeyframe;
        this.startValue = startValue;
        this.endKeyframe = endKeyframe;
        this.endValue = endValue;
        this.xValue = xValue;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
    }

    @Override
    public final ShapeContent createAnimation(u_2 drawable, AnimationContext animationContext) {
        return null;
    }
}

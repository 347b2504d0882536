/*
 * Holds a trim-path shape's settings: animatable start, end and offset values, a trim type and an
 * individual flag. toContent turns it into a TrimPathContent for the given layer context and
 * passes this object along. toString reports only start, end and offset.
 */
package shape;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import content.Content;
import content.TrimPathContent;
import layer.AnimationContext;
import app.animation.values.ListAnimatableValue;

public final class TrimPath implements AnimationCreator {
    public final ListAnimatableValue start;
    public final ListAnimatableValue end;
    public final ListAnimatableValue offset;
    public final ShapeTrimPath$Type type;
    public final boolean individual;

    @Override
    public Content toContent(LottieDrawable drawable, AnimationContext layer) {
        // Each call creates a new TrimPathContent for the given layer.
        return new TrimPathContent(layer, this);
    }

    @Override
    public String toString() {
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }

    /**
     * Arguments map by position: the third becomes start, the fourth end and the fifth offset.
     */
    public TrimPath(String string, ShapeTrimPath$Type shapeTrimPath$Type, ListAnimatableValue animatableFloatValue, ListAnimatableValue animatableFloatValue2, ListAnimatableValue animatableFloatValue3, boolean bl) {
        this.type = shapeTrimPath$Type;
        this.start = animatableFloatValue;
        this.end = animatableFloatValue2;
        this.offset = animatableFloatValue3;
        this.individual = bl;
    }
}

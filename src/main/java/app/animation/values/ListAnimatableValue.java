/*
 * Keyframe-list value animated as a path: each getValue call wraps the stored list in a new path
 * animation. It has no float form, so reads return 0 and writes are ignored.
 */
package app.animation.values;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;

public final class ListAnimatableValue extends BaseAnimatableValue {
    @Override
    public final BaseKeyframeAnimation getValue() {
        return new PathKeyframeAnimation((List) this.values);
    }

    public ListAnimatableValue(int i, Object obj) {
        super(i, obj);
    }

    public final float getFloatValue(Object obj) {
        return 0.0f;
    }

    public final void setFloatValue(Object obj, float f) {
    }
}

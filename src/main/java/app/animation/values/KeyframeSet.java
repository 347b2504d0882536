/*
 * Plain mutable holder pairing x and y keyframe sources with x and y list values; the no-argument
 * constructor leaves all four null.
 */
package app.animation.values;

import app.docs.DocWork;

public final class KeyframeSet {

    public Object xKeyframe;
    public Object yKeyframe;
    public Object xValue;
    public Object yValue;

    public KeyframeSet(DocWork xKeyframe, DocWork yKeyframe, ListAnimatableValue xValue, ListAnimatableValue yValue) {
        this.xKeyframe = xKeyframe;
        this.yKeyframe = yKeyframe;
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public KeyframeSet() {
    }
}

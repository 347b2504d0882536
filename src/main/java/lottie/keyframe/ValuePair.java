/*
 * Mutable holder for two untyped values, overwritten in place.
 */
package lottie.keyframe;

/**
 * 值对。
 */
public final class ValuePair {

    public Object first;
    public Object second;

}

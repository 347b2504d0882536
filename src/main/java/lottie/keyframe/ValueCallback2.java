/*
 * Adapts a LottieValueCallback to a two-argument call. It records the latest start and end values
 * in a reused pair, then delegates with every frame and progress argument set to zero.
 */
package lottie.keyframe;

import com.airbnb.lottie.value.LottieValueCallback;

@SuppressWarnings("All")
public final class ValueCallback2 {

    /**
     * One shared pair, overwritten on every getValue call.
     */
    public final ValuePair pair = new ValuePair();
    public final Object callback;

    @SuppressWarnings("rawtypes")
    public ValueCallback2(LottieValueCallback callback) {
        this.callback = callback;
    }

    @SuppressWarnings("rawtypes")
    public final Object getValue(Object startValue, Object endValue) {
        pair.first = startValue;
        pair.second = endValue;
        return ((LottieValueCallback) callback).getValueInternal(0F, 0F, startValue, endValue, 0F, 0F, 0F);
    }

}

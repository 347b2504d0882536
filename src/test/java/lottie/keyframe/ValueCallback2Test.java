/*
 * Wraps a LottieValueCallback that holds the fixed value 0.5 and checks that
 * ValueCallback2.getValue, called with 0 and 1, returns it unchanged.
 */
package lottie.keyframe;

import static org.junit.Assert.assertEquals;

import com.airbnb.lottie.value.LottieValueCallback;

import org.junit.Test;

public class ValueCallback2Test {
    @Test
    public void getValueAsksTheCallbackForItsValue() {
        ValueCallback2 callback = new ValueCallback2(new LottieValueCallback<>(0.5F));
        assertEquals(0.5F, callback.getValue(0F, 1F));
    }
}

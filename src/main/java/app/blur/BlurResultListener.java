/*
 * Single callback reporting whether a blur request succeeded.
 */
package app.blur;

/**
 *  模糊效果结果监听接口
 */
public interface BlurResultListener {
    void onBlurResult(boolean result);
}

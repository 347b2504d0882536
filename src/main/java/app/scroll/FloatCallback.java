/*
 * Callback interface that receives a single float value change.
 */
package app.scroll;

public interface FloatCallback {
    void onValueChange(float value);
}

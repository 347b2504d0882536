package app.convert2;

/**
 * Callback that receives one integer state; ClientStateListener implements it, and ViewportHelper
 * keeps a list of them.
 */
public interface StateListener {
    void onResult(int i);
}

/*
 * Scroll callbacks that the refresh proxies receive and forward to header or footer views.
 */
package scroll.refresh;

public interface ScrollStateListener {
    void onProgress(int progress, boolean pull, boolean bottom, boolean isNested);
    
    void onRelease();
    void onComplete();
    void onPause();
    void onResume();
}

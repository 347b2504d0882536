/*
 * Callback contract reporting a scroll position while it changes and when scrolling ends.
 */
package app.file.io;

public interface ScrollListener {
    void onScrollChanged(int scrollPosition);
    void onScrollEnded(int scroll);
}

/*
 * Callback that SpringInterpolator fires when a scroll animation reaches its end.
 */
package ui.scroll;

public interface ScrollEndListener {
    void endScroll();
}

package fastscroll;

import android.view.ViewGroupOverlay;

import app.base.CallbackDispatcher;

/**
 * Interface responsible for scrollbar state/metrics the view might control.
 */
public interface ScrollDelegate {
    /**
     * Prepares the delegate for scroll events.
     */
    void prepare();

    /**
     * @return The vertical offset, in pixels, indicating how far the view is
     * scrolled from the top.
     */
    int getVerticalOffset();

    /**
     * @return The vertical range, in pixels, representing the total scrollable
     * range.
     */
    int getVerticalRange();

    /**
     * @return The vertical extent, in pixels, indicating the length of the
     * currently visible portion of the view.
     */
    int getVerticalExtent();

    /**
     * @return The horizontal offset, in pixels, indicating how far the view is
     * scrolled from the left.
     */
    int getHorizontalOffset();

    /**
     * @return The horizontal range, in pixels, representing the total
     * scrollable range.
     */
    int getHorizontalRange();

    /**
     * @return The horizontal extent, in pixels, indicating the length of the
     * currently visible portion of the view.
     */
    int getHorizontalExtent();

    /**
     * Registers a runnable to be called when the view is scrolled.
     *
     * @param r The runnable.
     */
    void addScrollListener(ScrollTask r);

    /**
     * Registers an {@link CallbackDispatcher} where touch events may be proxied.
     *
     * @param proxy A target for child touch event proxying.
     */
    void addTouchListener(CallbackDispatcher proxy);

    /**
     * Scrolls the view by the specified number of pixels.
     *
     * @param y The vertical offset shift, in pixels.
     */
    void scrollBy2(int y);

    /**
     * The overlay on which the scroller draws. Implementations may return an ancestor's overlay
     * rather than the view's own, so nothing drawn there is clipped to the view.
     */
    ViewGroupOverlay getOverlay2();
}

/*
 * Adapts a VFastNestedScrollView to ScrollDelegate so the fast scroller can read its offsets,
 * ranges and extents and scroll it vertically. Metrics come straight from the view's own
 * scroll-metric getters. prepare, addScrollListener and addTouchListener are empty, so this
 * delegate registers no listeners on the view. getOverlay2 walks up the parent chain to draw on an
 * enclosing NestedScrollLayout's overlay when one exists.
 */
package fastscroll;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import app.base.CallbackDispatcher;

import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

public final class NestedScrollViewScroller implements ScrollDelegate {
    public final VFastNestedScrollView view;

    public NestedScrollViewScroller(VFastNestedScrollView nestedScrollView) {
        this.view = nestedScrollView;
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getVerticalOffset() {
        return view.getVerticalScrollOffset();
    }

    @Override
    public int getVerticalRange() {
        return view.getVerticalScrollRange();
    }

    @Override
    public int getVerticalExtent() {
        return view.getVerticalScrollExtent();
    }

    @Override
    public int getHorizontalOffset() {
        return view.getHorizontalScrollOffset();
    }

    @Override
    public int getHorizontalRange() {
        return view.getHorizontalScrollRange();
    }

    @Override
    public int getHorizontalExtent() {
        return view.getHorizontalScrollOExtent();
    }
    /**
     * Left empty, so the passed task is never registered or run by this delegate.
     */
    @Override
    public void addScrollListener(ScrollTask task) {
    }

    @Override
    public void addTouchListener(CallbackDispatcher proxy) {
    }

    @Override
    public void scrollBy2(int offset) {
        // Scrolls only vertically, with x fixed at 0; a positive offset scrolls further down.
        view.scrollBy(0, offset);
    }

    @Override
    public ViewGroupOverlay getOverlay2() {
        // Use the overlay of the nearest NestedScrollLayout ancestor, if there is one.
        ViewGroup v = view;
        // Starts at the view itself and ends at the first NestedScrollLayout. It also ends when a
        // parent is not a ViewGroup, such as the view root, because v then becomes null.
        while (true) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                int loadCheck = NestedScrollLayout.loadCheck;
                if (v instanceof NestedScrollLayout) {
                    break;
                }
            } catch (ClassNotFoundException _cnfe) {
            }

            if (v != null) {
                ViewParent vp = v.getParent();
                if (vp instanceof ViewGroup) v = (ViewGroup) vp;
                else v = null;
            }
            if (v == null) {
                break;
            }
        }
        // With no such ancestor, falls back to the view's own overlay.
        if (v == null) {
            return view.getOverlay();
        }
        return v.getOverlay();
    }
}

/*
 * Adapts a RecyclerView to ScrollDelegate: metrics come from its compute methods, scrolling uses
 * scrollBy, and listeners are registered on the RecyclerView itself. addScrollListener wraps the
 * task in a ScrollCallbackListener. Once controller is set, that listener updates the FastScroller
 * directly; otherwise it runs the task. addTouchListener attaches a TouchForwardListener so item
 * touch events reach the FastScroller. getOverlay2 prefers the overlay of an enclosing
 * NestedScrollLayout.
 */
package fastscroll;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import app.base.CallbackDispatcher;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;

/**
 * Implementation for {@link RecyclerView} scroll view offsets.
 */
public final class RecyclerViewScroller implements ScrollDelegate {
    public final RecyclerView recyclerView;
    /**
     * Null until assigned; while it is null, scroll callbacks fall back to the registered
     * ScrollTask.
     */
    public FastScroller controller;

    public RecyclerViewScroller(ViewGroup mRecyclerView) {
        // The cast happens at construction, so a container that is not a RecyclerView fails here.
        this.recyclerView = (RecyclerView) mRecyclerView;
    }

    @Override
    public void prepare() {
        recyclerView.getAdapter();
    }

    @Override
    public int getVerticalOffset() {
        // The compute values come from the layout manager in its own units, so offset, range and
        // extent only make sense relative to each other.
        return recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public int getVerticalRange() {
        return recyclerView.computeVerticalScrollRange();
    }

    @Override
    public int getVerticalExtent() {
        return recyclerView.computeVerticalScrollExtent();
    }

    @Override
    public int getHorizontalOffset() {
        return recyclerView.computeHorizontalScrollOffset();
    }

    @Override
    public int getHorizontalRange() {
        return recyclerView.computeHorizontalScrollRange();
    }

    @Override
    public int getHorizontalExtent() {
        return recyclerView.computeHorizontalScrollExtent();
    }


    @Override
    public void addScrollListener(ScrollTask fastScrollTask) {
        // Each call adds one more listener, so calling twice runs the update twice per scroll.
        ScrollCallbackListener listener = new ScrollCallbackListener(this, fastScrollTask);
        recyclerView.addOnScrollListener(listener);
    }

    @Override
    public void addTouchListener(CallbackDispatcher proxy) {
        TouchForwardListener imp = new TouchForwardListener(proxy);
        // Intercepted item touch events are offered to the FastScroller, which can claim the
        // gesture.
        recyclerView.addOnItemTouchListener(imp);
    }

    @Override
    public void scrollBy2(int offset) {
        recyclerView.scrollBy(0, offset);
    }

    @Override
    public ViewGroupOverlay getOverlay2() {
        // Ends at the first NestedScrollLayout, or when v becomes null because the parent chain
        // leaves ViewGroups.
        ViewGroup v = recyclerView;
        while (true) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                int loadCheck = NestedScrollLayout.loadCheck;
                if (v instanceof NestedScrollLayout) {
                    // Use the overlay of the nearest NestedScrollLayout ancestor.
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
        // With no such ancestor, falls back to the RecyclerView's own overlay.
        if (v == null) {
            return recyclerView.getOverlay();
        }
        return v.getOverlay();
    }
}

/*
 * Forwards RecyclerView item touch events to the FastScroller held in the CallbackDispatcher's
 * target field, so the scroller can claim drags on the scrollbar.
 */
package fastscroll;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.base.CallbackDispatcher;

/**
 * Proxies touch events to the fast scroller.
 */
public final class TouchForwardListener extends RecyclerView.SimpleOnItemTouchListener {
    public final CallbackDispatcher target;

    public TouchForwardListener(CallbackDispatcher target) {
        this.target = target;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // The return decides interception: true makes the RecyclerView route the rest of the
        // gesture to onTouchEvent below instead of scrolling or reaching children.
        return ((FastScroller) target.target).onTouchEvent(event);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        ((FastScroller) target.target).onTouchEvent(event);
    }
}

/*
 * Adds an optional fast-scroll thumb to a ListView. setScrollBarEnabled creates or drops the
 * FastScroller, and while one exists every scroll change and setScrollBarShow(true) ask it to
 * update. Touches reach it before the list. The public get...Scroll... methods expose View's
 * protected compute...Scroll... values to code outside the view, such as the scroller built from
 * it.
 */
package com.torviria.widget.scrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import fastscroll.FastScrollController;
import fastscroll.FastScroller;

/** A ListView with the kit's fast-scroll thumb (a FastScroller), switched on by setScrollBarEnabled. */
public class VFastListView extends ListView {
    /**
     * Null while the thumb is off; every method here checks it before use.
     */
    public FastScroller fastScroller;

    public VFastListView(Context context) {
        super(context);
    }

    public VFastListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Repeated calls do nothing: enabling keeps the existing scroller, and disabling only acts
     * when one exists. Disabling hides the thumbs before the reference is dropped.
     */
    public void setScrollBarEnabled(boolean enabled) {
        if (enabled && fastScroller == null) {
            fastScroller = new FastScrollController(this).createController();
        } else if (!enabled && fastScroller != null) {
            fastScroller.hideThumbs();
            fastScroller = null;
        }
    }

    /** Shows the thumb at the current scroll position; it hides again after a while. */
    public void setScrollBarShow(boolean show) {
        if (fastScroller != null) {
            if (show) {
                fastScroller.updateScrollState();
            } else {
                fastScroller.hideThumbs();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the scroller reads the offsets after this scroll.
        super.onScrollChanged(l, t, oldl, oldt);
        if (fastScroller != null) {
            fastScroller.updateScrollState();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scroller sees each event first, and the list handles it only when the scroller
        // returns false, so a thumb drag does not also scroll the list. With no scroller the list
        // gets every event.
        return (fastScroller != null && fastScroller.onTouchEvent(event)) || super.onTouchEvent(event);
    }

    /**
     * In View these values share units: offset runs from 0 to range minus extent, so the scrolled
     * fraction is offset/(range-extent). For example, 300/(2000-1000) gives 0.3.
     */
    public int getVerticalScrollOffset() {
        return computeVerticalScrollOffset();
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    public int getVerticalScrollExtent() {
        return computeVerticalScrollExtent();
    }

    public int getHorizontalScrollOffset() {
        return computeHorizontalScrollOffset();
    }

    public int getHorizontalScrollRange() {
        return computeHorizontalScrollRange();
    }

    public int getHorizontalScrollOExtent() {
        return computeHorizontalScrollExtent();
    }
}

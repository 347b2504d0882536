// Stand-in for baoyz's SwipeMenuListView (an AAR no registry serves), in the form the app's
// modified copy uses. Written from its callers: a ListView whose rows (SwipeMenuLayout, built by
// app.ui2.SwipeMenuAdapterWrapper) slide left on a horizontal swipe to show a button menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.ui2.SwipeCallbackHolder;
import app.ui2.SwipeMenuAdapterWrapper;
import swipe.SwipeMenuListener;
import swipe.SwipeStateListener;

/**
 * Unlike baoyz's library, which decides the swipe direction in onInterceptTouchEvent, this stub
 * intercepts only on ACTION_DOWN and decides in onTouchEvent instead. A move becomes a swipe once
 * its horizontal distance passes the system touch slop and exceeds the vertical distance. The list
 * itself then receives ACTION_CANCEL, so its own scrolling and row press stop. toggleMenuAt runs
 * at the swipe's start and at its end.
 */
public class SwipeMenuListView extends ListView {
    /** Position of the row last touched. */
    public int f = -1;
    /** The row last touched. */
    public SwipeMenuLayout g;
    /** Menu creator and menu-item click listener. */
    public SwipeMenuListener i;
    public SwipeCallbackHolder j;
    public SwipeStateListener swipeListener;
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;
    private float downX;
    private float downY;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(new SwipeMenuAdapterWrapper(this, getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuListener creator) {
        this.i = creator;
    }

    public void setOnMenuItemClickListener(SwipeCallbackHolder listener) {
        this.j = listener;
    }

    public void setOnSwipeListener(SwipeStateListener listener) {
        this.swipeListener = listener;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        this.closeInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        this.openInterpolator = interpolator;
    }

    public void setTouchView(SwipeMenuLayout view) {
        this.g = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev) || g != null && g.d();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                View row = getChildAt(position - getFirstVisiblePosition());
                // A tap on another row closes the open menu and is used up.
                if (g != null && g.d() && position != f) {
                    g.f();
                    g = null;
                    return true;
                }
                f = position;
                if (row instanceof SwipeMenuLayout) {
                    g = (SwipeMenuLayout) row;
                    g.onSwipe(ev);
                }
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (!swiping && dx > touchSlop && dx > dy && g != null) {
                    swiping = true;
                    if (swipeListener != null) {
                        swipeListener.toggleMenuAt(f);
                    }
                }
                if (swiping) {
                    g.onSwipe(ev);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    g.onSwipe(ev);
                    swiping = false;
                    if (swipeListener != null) {
                        swipeListener.toggleMenuAt(f);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}

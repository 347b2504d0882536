// Stand-in for the swipe row of baoyz's SwipeMenuListView (an AAR no registry serves), in the
// form the app's modified copy uses: the wrapper adapter (app.ui2.SwipeMenuAdapterWrapper) fills
// the short-named fields. Written from its callers: a row that holds the content view and, to its
// right, the menu view, and slides the content left to reveal the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.ScrollerCompat;

import app.ui2.ViewGestureListener;

public class SwipeMenuLayout extends FrameLayout {
    /** The row's content view. */
    public View a;
    /** The menu view beside the content. */
    public SwipeMenuView b;
    /** Offset at which a close animation starts. */
    public int c;
    /** 0 while closed, 1 while open. */
    public int d;
    public GestureDetectorCompat e;
    public ViewGestureListener f;
    /** Set by the gesture listener when a leftward fling qualifies to open the menu. */
    public boolean g;
    /** Least drag distance (px) and greatest (negative) x velocity of an opening fling. */
    public int h;
    public int i;
    /** Scrollers of the open and the close animation. */
    public ScrollerCompat j;
    public ScrollerCompat k;
    private int position;
    private float downX;

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public View getContentView() {
        return a;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        if (b != null) {
            b.setPosition(position);
        }
    }

    /** Whether the menu is open. */
    public boolean d() {
        return d == 1;
    }

    /** Slides the content dis pixels to the left (at most the menu's width). */
    public void b(int dis) {
        if (a == null || b == null) {
            return;
        }
        int menuWidth = b.getWidth();
        if (dis > menuWidth) {
            dis = menuWidth;
        }
        if (dis < 0) {
            dis = 0;
        }
        a.layout(-dis, a.getTop(), a.getWidth() - dis, getMeasuredHeight());
        b.layout(a.getWidth() - dis, b.getTop(), a.getWidth() + menuWidth - dis, b.getBottom());
    }

    /** Closes the menu with an animation. */
    public void f() {
        d = 0;
        c = a == null ? 0 : -a.getLeft();
        if (k != null) {
            k.startScroll(0, 0, c, 0, 350);
        }
        postInvalidate();
    }

    /** Opens the menu with an animation. */
    public void open() {
        d = 1;
        if (j != null && a != null && b != null) {
            j.startScroll(-a.getLeft(), 0, b.getWidth(), 0, 350);
        }
        postInvalidate();
    }

    /** Follows a swipe that the list hands on; returns whether the row took it. */
    public boolean onSwipe(MotionEvent event) {
        if (e != null) {
            e.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                g = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int dis = (int) (downX - event.getX());
                if (d == 1 && b != null) {
                    dis += b.getWidth();
                }
                b(dis);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (b != null && (g || downX - event.getX() > b.getWidth() / 2)) {
                    open();
                } else {
                    f();
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (d == 1) {
            if (j != null && j.computeScrollOffset()) {
                b(j.getCurrX());
                postInvalidate();
            }
        } else if (k != null && k.computeScrollOffset()) {
            b(c - k.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (b != null && a != null) {
            b.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(a.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        if (a == null || b == null) {
            super.onLayout(changed, l, t, r, bottom);
            return;
        }
        int width = getMeasuredWidth();
        a.layout(0, 0, width, a.getMeasuredHeight());
        b.layout(width, 0, width + b.getMeasuredWidth(), a.getMeasuredHeight());
        if (d == 1) {
            b(b.getMeasuredWidth());
        }
    }
}

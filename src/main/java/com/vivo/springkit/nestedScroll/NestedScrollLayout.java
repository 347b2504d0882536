package com.vivo.springkit.nestedScroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

import com.vivo.springkit.R;

import app.brinorex.ReboundOverScroller2;
import app.debug.SpringKitLog;
import app.scroll.FloatCallback;

/**
 * A nested-scrolling parent that lets its scrolling child pull past its ends: the distance the
 * child leaves unconsumed moves the children (damped) by moveDistance along the layout's
 * orientation, and when the gesture ends a spring brings them back. A fling that meets an end of
 * the child bounces the same way. The nested listener is told every offset.
 */
public class NestedScrollLayout extends LinearLayout implements NestedScrollingParent {
    /** Read by the fast scroller before it looks for this layout among a view's ancestors. */
    public static int loadCheck = 0;
    public final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    public final ReboundOverScroller2 overScroller;
    public final int[] nestedScrollConsumed = new int[2];
    public float moveDistance = 0.0f;
    public boolean isSpringBack = false;
    public boolean topOverScrollEnable = true;
    public boolean bottomOverScrollEnable = true;
    public boolean leftOverScrollEnable = true;
    public boolean rightOverScrollEnable = true;
    public boolean touchEnable = true;
    public boolean disallowInterceptEnable = false;
    /** The nested listener; a no-op until one is set. */
    public FloatCallback nestedListener = value -> { };

    public NestedScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.overScroller = new ReboundOverScroller2(context, null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollLayout, defStyleAttr, 0);
        this.disallowInterceptEnable = a.getBoolean(R.styleable.NestedScrollLayout_disallowintercept_enable, false);
        this.touchEnable = a.getBoolean(R.styleable.NestedScrollLayout_touch_enable, true);
        a.recycle();
    }

    public void setNestedListener(FloatCallback listener) {
        this.nestedListener = listener != null ? listener : value -> { };
    }

    public void setTopOverScrollEnable(boolean enable) {
        this.topOverScrollEnable = enable;
    }

    public void setBottomOverScrollEnable(boolean enable) {
        this.bottomOverScrollEnable = enable;
    }

    public void setLeftOverScrollEnable(boolean enable) {
        this.leftOverScrollEnable = enable;
    }

    public void setRightOverScrollEnable(boolean enable) {
        this.rightOverScrollEnable = enable;
    }

    /** Moves every child by distance along the orientation and tells the listener. */
    public void setMoveDistance(float distance) {
        this.moveDistance = distance;
        boolean vertical = getOrientation() == VERTICAL;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (vertical) {
                child.setTranslationY(distance);
            } else {
                child.setTranslationX(distance);
            }
        }
        this.nestedListener.onValueChange(distance);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        int axis = getOrientation() == VERTICAL ? ViewCompat.SCROLL_AXIS_VERTICAL : ViewCompat.SCROLL_AXIS_HORIZONTAL;
        return (axes & axis) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        this.parentHelper.onNestedScrollAccepted(child, target, axes);
        this.overScroller.abortAnimation();
        this.isSpringBack = false;
    }

    /** While the children are offset, a scroll back toward the rest position is taken here first. */
    public void handleNestedPreScroll(int dx, int dy, int[] consumed) {
        boolean vertical = getOrientation() == VERTICAL;
        int delta = vertical ? dy : dx;
        float distance = this.moveDistance;
        if (distance == 0.0f || delta == 0) {
            return;
        }
        // A positive offset is undone by a positive scroll delta, and a negative one by a negative delta.
        if ((distance > 0 && delta > 0) || (distance < 0 && delta < 0)) {
            int take = (int) Math.min(Math.abs(delta), Math.ceil(Math.abs(distance)));
            int signed = delta > 0 ? take : -take;
            float next = distance - signed;
            setMoveDistance(Math.signum(next) == Math.signum(distance) ? next : 0.0f);
            if (vertical) {
                consumed[1] = signed;
            } else {
                consumed[0] = signed;
            }
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        handleNestedPreScroll(dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        boolean vertical = getOrientation() == VERTICAL;
        int unconsumed = vertical ? dyUnconsumed : dxUnconsumed;
        if (unconsumed == 0) {
            return;
        }
        // Pulling past the start end (negative delta) moves the children forward.
        boolean startEnd = unconsumed < 0;
        boolean enabled = vertical ? (startEnd ? topOverScrollEnable : bottomOverScrollEnable)
                : (startEnd ? leftOverScrollEnable : rightOverScrollEnable);
        if (!enabled) {
            return;
        }
        int size = Math.max(1, vertical ? getHeight() : getWidth());
        // The further out, the stiffer the pull: half the finger distance at rest, less near the edge.
        float damping = 0.5f * (1.0f - Math.min(1.0f, Math.abs(this.moveDistance) / size));
        setMoveDistance(this.moveDistance - unconsumed * damping);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return this.moveDistance != 0 || this.isSpringBack;
    }

    @Override
    public void onStopNestedScroll(View child) {
        this.parentHelper.onStopNestedScroll(child);
        SpringKitLog.logVerbose("NestedScrollLayout", "onStopNestedScroll, mMoveDistance = " + this.moveDistance);
        if (this.moveDistance != 0) {
            this.isSpringBack = true;
            if (getOrientation() == VERTICAL) {
                this.overScroller.startScrollY((int) this.moveDistance, 0, 0);
            } else {
                this.overScroller.startScrollX((int) this.moveDistance, 0);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return this.parentHelper.getNestedScrollAxes();
    }

    /**
     * A fling toward an end the scrolling child has already reached bounces the children: the
     * scroller flings within [0, 0], overshoots and springs back.
     */
    public void startFling(float velocityX, float velocityY) {
        boolean vertical = getOrientation() == VERTICAL;
        float velocity = vertical ? velocityY : velocityX;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        int direction = velocity > 0 ? 1 : -1;
        if (velocity == 0 || child == null
                || (vertical ? child.canScrollVertically(direction) : child.canScrollHorizontally(direction))) {
            return;
        }
        // A fling toward the end moves the content back, the opposite way of the finger.
        if (vertical) {
            this.overScroller.fling(0, (int) -velocity, 0, 0, 0, 0);
        } else {
            this.overScroller.fling((int) -velocity, 0, 0, 0, 0, 0);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (this.overScroller.computeScrollOffset()) {
            setMoveDistance(getOrientation() == VERTICAL ? this.overScroller.scrollerY.currentPosition
                    : this.overScroller.scrollerX.currentPosition);
            postInvalidateOnAnimation();
        } else if (this.isSpringBack) {
            this.isSpringBack = false;
            if (this.moveDistance != 0) {
                setMoveDistance(0.0f);
            }
        }
    }
}

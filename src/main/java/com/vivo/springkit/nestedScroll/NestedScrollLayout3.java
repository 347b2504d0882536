/*
 * Adapts the androidx NestedScrollingParent2/3 callbacks to the handling inherited from
 * NestedScrollLayout. Each overload funnels into one handler, and the nested-scroll type is mostly
 * dropped or fixed to touch (0). A nested scroll is accepted only along the layout's orientation.
 * Stopping launches the spring back through overScroller when moveDistance shows the layout is
 * still displaced. Pre-fling decides whether to consume the fling, block it, or start the layout's
 * own fling. State such as moveDistance, isSpringBack, overScroller and parentHelper belongs to
 * the superclass and is shared with it.
 */
package com.vivo.springkit.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;

import app.debug.SpringKitLog;

public class NestedScrollLayout3 extends NestedScrollLayout implements NestedScrollingParent2, NestedScrollingParent3 {

    public NestedScrollLayout3(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    public NestedScrollLayout3(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }


    @Override
    public final void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                        int type) {
        // The type is dropped, so touch and non-touch pre-scrolls both go to handleNestedPreScroll
        // with the caller's consumed array.
        handleNestedPreScroll(dx, dy, consumed);
    }

    @Override
    public final void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        handleNestedPreScroll(dx, dy, consumed);

    }

    @Override
    public final void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                                     int dyUnconsumed) {
        // The legacy five-argument call goes through the type-aware overloads as a touch scroll
        // (type 0).
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
    }


    @Override
    public final void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type) {
        // Type is fixed to 0 and the inherited nestedScrollConsumed array replaces a caller array,
        // so every scroll sent through this overload passes the type check of the seven-argument
        // one.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0, nestedScrollConsumed);
    }

    @Override
    public final void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, 0);

    }

    @Override
    public final void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // Calls the superclass's three-argument version, not this class's, which would route
        // straight back here.
        super.onNestedScrollAccepted(child, target, axes);
        SpringKitLog.logVerbose("NestedScrollLayout", "onNestedScrollAccepted");
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, 0);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        SpringKitLog.logVerbose("NestedScrollLayout", "onStartNestedScroll2");
        boolean canDo = false;
        int orientation = getOrientation();
        // Orientation 1 is treated as vertical; for example, a vertical layout refuses a child
        // scrolling only horizontally. Type plays no part in the decision.
        if (orientation == 1) {
            canDo = (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        } else {
            canDo = (axes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
        }
        return canDo;
    }

    @Override
    public final void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, 0);
    }

    @Override
    public final void onStopNestedScroll(@NonNull View child, int type) {
        SpringKitLog.logVerbose("NestedScrollLayout", "onStopNestedScroll, mMoveDistance = " + moveDistance);
        parentHelper.onStopNestedScroll(child, type);
        // A nonzero moveDistance means the content is still pulled away from rest, so a spring
        // back from that offset starts and isSpringBack marks it as running.
        if (moveDistance != 0) {
            isSpringBack = true;
            if (getOrientation() == 1) {
                overScroller.startScrollY((int) moveDistance, 0, 0);
            } else {
                overScroller.startScrollX((int) moveDistance, 0);
            }
            // Schedules the next animation frame so the scroller animation advances.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
                                     int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Only touch scrolls (type 0) reach the base handling; a non-touch scroll delivered here
        // directly is ignored and consumed is left unchanged.
        if (type == 0) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    /**
     * Pure delegation; final keeps subclasses from overriding measure and layout.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        SpringKitLog.logVerbose("NestedScrollLayout", "onNestedPreFling, velocityX = " + velocityX + ", velocityY = " + velocityY + ", moveDistance = " + moveDistance);
        // 1. 当目标在处于上下越界弹簧动画时，停止滑动
        // 2. 限制某一方向时，速度也限制为0
        if (moveDistance == 0 && !isSpringBack) {
            int orientation = getOrientation();
            // 在垂直方向上
            if (orientation == 1) {
                // Example: a vertical layout with top overscroll disabled and velocityY -3000
                // returns false without calling startFling, so only the child flings.
                if (!topOverScrollEnable && velocityY < 0) {
                    return false;
                }
                if (!bottomOverScrollEnable && velocityY > 0) {
                    return false;
                }
            } else {
                // 在水平方向上
                if (!leftOverScrollEnable && velocityX < 0) {
                    return false;
                }
                if (!rightOverScrollEnable && velocityX > 0) {
                    return false;
                }
            }
            // The layout runs its own fling, yet returning false still lets the child fling as
            // well.
            startFling(velocityX, velocityY);
            return false;
        }
        // Returning true claims the fling while content is displaced or springing back, so the
        // child does not fling during the spring.
        return true;
    }

    @Override
    public final boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}

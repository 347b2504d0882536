/*
 * Wraps a scrollable child, reboundView, so that pulling past its top or bottom displaces the
 * content and releasing it springs back. dispatchTouchEvent decides per move whether the child
 * gets the event or the layout takes over, and hands displacement to ReboundHelper. A second pass
 * over the same event tracks velocity to start a fling or a spring-back on release. computeScroll
 * steps the ReboundOverScroller each frame, turns a fling that hits an edge into an over-scroll,
 * and feeds offsets back through ReboundHelper. moveDistance is read as the current displacement,
 * positive when pulled down at the top and negative at the bottom; this class never writes it.
 */
package com.vivo.ic.webview.rebound.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import a5.OverScrollListener;
import a5.ReboundHelper;

import b6.AppUtils;

import m4.ViewUtils;

import z4.ReboundOverScroller;
import z4.ScrollerAxis;

public class ReboundLayout extends FrameLayout {

    public final ReboundHelper reboundHelper;
    public float maxOverScrollTopHeight;
    public float maxOverScrollBottomHeight;

    /**
     * Only the low two bits count. With bit 1 clear, a pull down at the top goes straight to the
     * child, and with bit 2 clear the same holds for a pull up at the bottom. Mode 2, for example,
     * rebounds only at the bottom, and mode 0 leaves touch and computeScroll to FrameLayout.
     */
    public int reboundMode = 0;
    public View reboundView;
    /**
     * Set on each ACTION_DOWN so the first move of a gesture stops any running fling or
     * spring-back exactly once.
     */
    public boolean scrollCancelPending = false;
    public float startX, startY;
    /**
     * The finger delta already applied as displacement, so each move applies only the increment
     * deltaY - lastDeltaY.
     */
    public float lastDeltaY;
    public int lastScrollY;
    public boolean isOverScrolling = false;
    public boolean isReleasing = false;
    /**
     * True while this layout, not the child, owns the vertical drag.
     */
    public boolean isIntercepting = false;
    public boolean pendingTopRelease = false;
    public boolean pendingBottomRelease = false;
    /**
     * The latest move event, used as the template for the synthetic cancel and down events.
     */
    public MotionEvent lastEvent;
    /**
     * Keeps the child from getting more than one synthetic ACTION_DOWN per gesture.
     */
    public boolean hasSentDown = false;
    public ReboundOverScroller overScroller;

    public VelocityTracker velocityTracker;
    public float moveDistance;
    public final int maxFlingVelocity;
    public final int minFlingVelocity;
    public final int touchSlop;
    public final int touchSlopSquared;
    public float lastFocusX, lastFocusY;
    public float downFocusX, downFocusY;
    public MotionEvent currentDownEvent;
    public boolean alwaysInTapRegion;

    public ReboundLayout(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public ReboundLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        touchSlop = ViewConfiguration.get(paramContext).getScaledTouchSlop();
        touchSlopSquared = touchSlop * touchSlop;
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        initMaxOverHeight();

        reboundHelper = new ReboundHelper(this);
    }

    private void initMaxOverHeight() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
        }
        // Falls back to 2400 dp in pixels when no display height is known, which is 7200 px at
        // density 3. Both limits start at half the height, for example 1200 px on a 2400 px tall
        // screen.
        if (localDisplayMetrics.heightPixels == 0) {
            localDisplayMetrics.heightPixels = (int) ((2400.0f
                    * getContext().getApplicationContext().getResources().getDisplayMetrics().density)
                    + 0.5f);
        }
        maxOverScrollBottomHeight = maxOverScrollTopHeight = localDisplayMetrics.heightPixels / 2f;
    }

    public final void dispatchCancelEvent() {
        if (lastEvent == null) {
            return;
        }
        // Keeps the gesture's down time and pushes the event time past the long-press timeout. It
        // goes through super so the children end their current gesture while this layout takes
        // over.
        long uptimeMillis = lastEvent.getDownTime();
        MotionEvent cancelMotionEvent = MotionEvent.obtain(uptimeMillis,
                lastEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(), MotionEvent.ACTION_CANCEL,
                lastEvent.getX(), lastEvent.getY(), lastEvent.getMetaState());
        super.dispatchTouchEvent(cancelMotionEvent);
    }

    @Override
    public final void computeScroll() {
        if (getReboundMode() == 0) {
            super.computeScroll();
        } else if (overScroller != null) {
            // A finished scroller ends both the over-scroll and the release animation.
            if (overScroller.isFinished()) {
                isOverScrolling = false;
                isReleasing = false;
                return;
            }

            if (overScroller.computeScrollOffset()) {
                final int currY = overScroller.scrollerY.currentPosition;

                // lastScrollY is reset to 0 whenever a fling or spring-back starts, so dy is the
                // scroller's step since the previous frame.
                final int dy = currY - lastScrollY;

                lastScrollY = currY;

                //滑动到顶部
                if (!isOverScrolling && dy < 0 && moveDistance >= 0 && !reboundView.canScrollVertically(-1) && !isReleasing) {
                    AppUtils.info("ReboundLayout", "ORIENTATION_DOWN overScroll");
                    ReboundHelper.overScroll(reboundHelper,dy);
                }
                //滑动到底部
                else if (!isOverScrolling && dy > 0 && moveDistance <= 0 && !reboundView.canScrollVertically(1) && !isReleasing) {
                    AppUtils.info("ReboundLayout", "ORIENTATION_UP overScroll");
                    ReboundHelper.overScroll(reboundHelper,dy);
                }
                else {
                    // During an over-scroll the scroller position itself is the displacement. Past
                    // the limit it is clamped and a spring-back from moveDistance to 0 starts:
                    // with a 1200 px limit, currY 1300 applies 1200 and then springs back.
                    if (isOverScrolling) {
                        if (currY > 0 && currY > maxOverScrollTopHeight) {
                            reboundHelper.applyOffset(maxOverScrollTopHeight);
                            // springBack when over-scroll
                            overScroller.springBack((int) moveDistance, 0);
                        } else if (currY < 0 && Math.abs(currY) > maxOverScrollBottomHeight) {
                            reboundHelper.applyOffset(-maxOverScrollBottomHeight);
                            // springBack when over-scroll
                            overScroller.springBack((int) moveDistance, 0);
                        } else {
                            reboundHelper.applyOffset(currY);
                        }
                    }else if(isReleasing) {
                        // The release spring-back runs from moveDistance towards 0, so its
                        // position is applied directly.
                        reboundHelper.applyOffset(currY);
                    }
                }

                // Requests another frame so computeScroll keeps stepping the scroller.
                invalidate();
            } else {
                isOverScrolling = false;
                isReleasing = false;
            }

        } else {
            isOverScrolling = false;
            isReleasing = false;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (getReboundMode() == 0 || reboundView == null) {
            return super.dispatchTouchEvent(motionEvent);
        }

        boolean consume = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture hands its down to the children and consumes it, so this layout
                // keeps receiving the moves.
                scrollCancelPending = true;
                hasSentDown = false;
                isIntercepting = false;
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                lastDeltaY = 0;
                super.dispatchTouchEvent(motionEvent);
                consume = true;
                break;
            case MotionEvent.ACTION_MOVE:
                //ACTION_ MOVE 事件处理滚动
                lastEvent = motionEvent;

                final float deltaX = motionEvent.getX() - startX;
                final float deltaY = motionEvent.getY() - startY;

                // The finger movement not yet applied, truncated to whole pixels.
                final float scrollY = deltaY - lastDeltaY;
                final int scrollYInt = (int) (scrollY);
                final ReboundLayout layout = reboundHelper.layout;
                AppUtils.info("ReboundLayout", "onPreScroll = " + scrollYInt + ", mMoveDistance = " + layout.moveDistance);
                // while the view is displaced, the move first scrolls it back towards its rest position
                boolean isTouchScroll = false;
                // Moving against the displacement shrinks it, clamped so it cannot cross zero.
                // With moveDistance 40, a -15 px step gives 25, and a -60 px step gives max(0,
                // -20) = 0.
                if (scrollYInt < 0 && layout.moveDistance > 0.0F) {
                    reboundHelper.applyOffset((int) Math.max(0.0F, scrollYInt + layout.moveDistance));
                    isTouchScroll = true;
                } else if (scrollYInt > 0 && layout.moveDistance < 0.0F) {
                    reboundHelper.applyOffset((int) Math.min(0.0F, scrollYInt + layout.moveDistance));
                    isTouchScroll = true;
                }

                // Finishing both axes stops any animation still running from an earlier release.
                if (scrollCancelPending) {
                    if (layout.overScroller != null && !layout.overScroller.isFinished()) {
                        layout.overScroller.scrollerX.finish();
                        layout.overScroller.scrollerY.finish();
                    }
                    layout.scrollCancelPending = false;

                }

                if (isTouchScroll) {
                    lastDeltaY = deltaY;
                    isIntercepting = true;

                    // Once the displacement reads zero, the drag restarts from here. The child
                    // gets a synthetic ACTION_DOWN so it can scroll normally for the rest of the
                    // gesture.
                    if (moveDistance == 0) {
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();

                        isIntercepting = false;
                        hasSentDown = true;
                        super.dispatchTouchEvent(
                                MotionEvent.obtain(lastEvent.getDownTime(), lastEvent.getEventTime(), MotionEvent.ACTION_DOWN, lastEvent.getX(), lastEvent.getY(), lastEvent.getMetaState()));
                    }

                    consume = true;
                } else if (deltaY > 0 && ViewUtils.isAtTop(reboundView, touchSlop) && (getReboundMode() & 1) <= 0) {
                    //分发事件，在web到顶的情况下， 下拉透传事件。
                    consume = super.dispatchTouchEvent(motionEvent);
                } else if (deltaY < 0 && ViewUtils.isAtBottom(reboundView, touchSlop) && (getReboundMode() & 2) <= 0) {
                    //分发事件，在web到底部的情况下，进行上拉
                    consume = super.dispatchTouchEvent(motionEvent);
                } else if (!isIntercepting && Math.abs(deltaX) <= Math.abs(deltaY) && Math.abs(deltaY) > touchSlop) {
                    // direction 0: pulled down at the top, direction 1: pulled up at the bottom
                    if (deltaY > 0 && ViewUtils.isAtTop(reboundView, touchSlop)) {
                        // Reached only for a mostly vertical move beyond touchSlop; direction 0 is
                        // a pull down at the top. The start point is reset so displacement counts
                        // from here rather than from the down point, and the child is cancelled
                        // because the layout now owns the drag.
                        reboundHelper.direction = 0;
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        lastDeltaY = 0;
                        dispatchCancelEvent();
                        isIntercepting = true;
                        consume = true;
                    } else if (deltaY < 0 && ViewUtils.isAtBottom(reboundView, touchSlop)) {
                        // Mirror case: direction 1 is a pull up at the bottom.
                        reboundHelper.direction = 1;
                        startX = motionEvent.getX();
                        startY = motionEvent.getY();
                        lastDeltaY = 0;
                        isIntercepting = true;
                        dispatchCancelEvent();
                        consume = true;
                    } else {
                        consume = super.dispatchTouchEvent(motionEvent);
                    }
                } else if (isIntercepting) {
                    // While intercepting, the child also gets the move once the finger reverses
                    // beyond touchSlop or the child has left its edge. In either direction the
                    // increment since lastDeltaY is applied as displacement.
                    if (0 == reboundHelper.direction) {
                        if (deltaY < -touchSlop || !ViewUtils.isAtTop(reboundView, touchSlop)) {
                            super.dispatchTouchEvent(motionEvent);
                        }
                        ReboundHelper.scrollBy(reboundHelper,deltaY - lastDeltaY);
                        lastDeltaY = deltaY;
                    } else if (1 == reboundHelper.direction) {
                        if (deltaY > touchSlop || !ViewUtils.isAtBottom(reboundView, touchSlop)) {
                            super.dispatchTouchEvent(motionEvent);
                        }
                        ReboundHelper.scrollBy(reboundHelper,deltaY - lastDeltaY);
                        lastDeltaY = deltaY;
                    }
                    // Same one-time synthetic ACTION_DOWN as above, sent when the displacement has
                    // come back to zero.
                    if (moveDistance == 0 && !hasSentDown) {
                        hasSentDown = true;
                        super.dispatchTouchEvent(
                                MotionEvent.obtain(lastEvent.getDownTime(), lastEvent.getEventTime(), MotionEvent.ACTION_DOWN, lastEvent.getX(), lastEvent.getY(), lastEvent.getMetaState()));
                    }
                    consume = true;
                } else {
                    consume = super.dispatchTouchEvent(motionEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release is only flagged here. The spring-back starts in the ACTION_UP branch
                // below, after any fling, or in the ACTION_CANCEL branch below.
                if (isIntercepting || moveDistance != 0) {
                    //处理 松手时候的回弹
                    if (0 == reboundHelper.direction) {
                        pendingTopRelease = true;
                    } else if (1 == reboundHelper.direction) {
                        pendingBottomRelease = true;
                    }
                    isIntercepting = false;
                    consume = true;
                } else {
                    consume = super.dispatchTouchEvent(motionEvent);
                }
                break;
            default:
                consume = super.dispatchTouchEvent(motionEvent);
                break;
        }

        // track the focus point and velocity for flinging and the rebound on release
        int action = motionEvent.getAction();
        // The tracker is created lazily for each gesture and recycled on ACTION_UP and
        // ACTION_CANCEL.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);
        final int actionMasked = action & MotionEvent.ACTION_MASK;
        final boolean pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP;
        final int skipIndex = pointerUp ? motionEvent.getActionIndex() : -1;
        final int pointerCount = motionEvent.getPointerCount();
        float sumX = 0;
        float sumY = 0;
        for (int index = 0; index < pointerCount; index++) {
            if (skipIndex != index) {
                sumX += motionEvent.getX(index);
                sumY += motionEvent.getY(index);
            }
        }
        // The focus is the mean of the pointers, leaving out one that is going up. Pointers at y
        // 100 and 300 give 200; when the second one goes up the divisor is 1 and the focus is 100.
        final float divisor = pointerUp ? pointerCount - 1 : pointerCount;
        final float focusX = sumX / divisor;
        final float focusY = sumY / divisor;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                if (currentDownEvent != null) {
                    currentDownEvent.recycle();
                }
                currentDownEvent = MotionEvent.obtain(motionEvent);
                alwaysInTapRegion = true;
                ReboundLayout layout = reboundHelper.layout;
                // The edge state at the down is kept so the up can tell a pull from a fling.
                reboundHelper.atTopOnDown = ViewUtils.isAtTop(layout.reboundView, layout.touchSlop);
                reboundHelper.atBottomOnDown = ViewUtils.isAtBottom(layout.reboundView, layout.touchSlop);
                break;
            }
            case MotionEvent.ACTION_UP: {
                final int pointerId = motionEvent.getPointerId(0);
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final float velocityY = velocityTracker.getYVelocity(pointerId);
                if (Math.abs(velocityY) > minFlingVelocity) {
                    MotionEvent downEvent = currentDownEvent;
                    AppUtils.info("ReboundLayout", "onFingerFlingY");
                    int distanceY = (int) (motionEvent.getY() - downEvent.getY());
                    ReboundLayout layout = reboundHelper.layout;
                    int slop = layout.touchSlop;
                    // No fling starts if the gesture began at an edge and moved more than
                    // touchSlop in the pull direction (down after starting at the top, up after
                    // starting at the bottom). Such a gesture is a pull, and no fling starts while
                    // an over-scroll runs either.
                    if ((distanceY >= -slop || !reboundHelper.atBottomOnDown) && (distanceY <= slop || !reboundHelper.atTopOnDown)
                            && !layout.isOverScrolling && Math.abs(velocityY) >= layout.minFlingVelocity) {
                        AppUtils.info("ReboundLayout", "onPreFling==" + velocityY);
                        layout.lastScrollY = 0;
                        ReboundOverScroller scroller = layout.overScroller;
                        // The scroller moves opposite to the finger: a 3000 px/s swipe down
                        // becomes -3000, towards the top.
                        int flingVelocityY = (int) -velocityY;
                        AppUtils.info("ReboundOverScroller", "fling: Vx=0 , Vy=" + flingVelocityY + " , minVel=1200 , sX=0 , sY=0");
                        int absVelocityX = Math.abs(0);
                        ScrollerAxis scrollerX = scroller.scrollerX;
                        ScrollerAxis scrollerY = scroller.scrollerY;
                        // A fling slower than 1200 on both axes is zeroed, with both axes'
                        // positions reset to 0.
                        if (absVelocityX < 1200 && Math.abs(flingVelocityY) < 1200) {
                            scrollerX.currentPosition = 0;
                            scrollerX.startPosition = 0;
                            scrollerY.currentPosition = 0;
                            scrollerY.startPosition = 0;
                            flingVelocityY = 0;
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        boolean flywheel = scroller.flywheel;
                        AppUtils.info("ReboundOverScroller", "mFlywheel=" + flywheel);
                        int flingVelocityX;
                        if (flywheel) {
                            float oldVelocityX = scrollerX.currentVelocity;
                            float oldVelocityY = scrollerY.currentVelocity;
                            // Within 700 ms of the previous fling, the value from
                            // computeFlywheelVelocity, which takes the scroller's old velocity,
                            // replaces the new one. Otherwise the counters restart at 1 and the Y
                            // velocity is used as is.
                            if (Math.abs(currentTimeMillis - scroller.lastFlingTime) <= 700L) {
                                flingVelocityX = scroller.computeFlywheelVelocity(scroller.flywheelCountX, oldVelocityX, 0, "X");
                                flingVelocityY = scroller.computeFlywheelVelocity(scroller.flywheelCountY, oldVelocityY, flingVelocityY, "Y");
                            } else {
                                scroller.flywheelCountX = 1;
                                scroller.flywheelCountY = 1;
                                AppUtils.info("ReboundOverScroller", "> sMaxWheelFlingInterval mFlywheelCountX/Y = 1!");
                                flingVelocityX = 0;
                            }
                        } else {
                            flingVelocityX = 0;
                        }
                        scroller.lastFlingTime = currentTimeMillis;
                        // With limitVelocity set, each axis is capped at ±180000, so -200000
                        // becomes -180000.
                        if (ReboundOverScroller.limitVelocity && Math.abs(flingVelocityX) > 180000) {
                            flingVelocityX = (int) Math.signum(flingVelocityX) * 180000;
                        }
                        if (ReboundOverScroller.limitVelocity && Math.abs(flingVelocityY) > 180000) {
                            flingVelocityY = (int) Math.signum(flingVelocityY) * 180000;
                        }
                        AppUtils.info("ReboundOverScroller", "mFlywheelCountX=" + scroller.flywheelCountX + " ,velocityX=" + flingVelocityX);
                        AppUtils.info("ReboundOverScroller", "mFlywheelCountY=" + scroller.flywheelCountY + " ,velocityY=" + flingVelocityY);
                        // The Y axis flings without bounds; computeScroll finds the edge through
                        // canScrollVertically instead.
                        scroller.mode = 1;
                        scrollerX.fling(flingVelocityX, 0, 0);
                        scrollerY.fling(flingVelocityY, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        layout.invalidate();
                    }
                }
                AppUtils.info("ReboundLayout", "onUp");
                ReboundLayout layout = reboundHelper.layout;
                // A release after a pull springs the displacement back from moveDistance to 0, and
                // isReleasing makes computeScroll apply the scroller position directly. The
                // pending flags are cleared either way, so they never carry into the next gesture.
                if (layout.moveDistance != 0.0F && (layout.pendingTopRelease || layout.pendingBottomRelease)) {
                    AppUtils.info("ReboundLayout", "onUp -moveDistance" + layout.moveDistance);
                    layout.isReleasing = true;
                    layout.lastScrollY = 0;
                    layout.overScroller.springBack((int) layout.moveDistance, 0);
                    layout.postInvalidateOnAnimation();
                }
                layout.pendingTopRelease = false;
                layout.pendingBottomRelease = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float focusDeltaX = lastFocusX - focusX;
                final float focusDeltaY = lastFocusY - focusY;
                if (alwaysInTapRegion) {
                    int distanceX = (int) (focusX - downFocusX);
                    int distanceY = (int) (focusY - downFocusY);
                    // The focus leaves the tap region when its squared distance from the down
                    // point exceeds touchSlop squared. With a slop of 8 the limit is 64, so (5, 6)
                    // at 61 stays in and (6, 6) at 72 leaves.
                    if (distanceY * distanceY + distanceX * distanceX > touchSlopSquared) {
                        lastFocusX = focusX;
                        lastFocusY = focusY;
                        alwaysInTapRegion = false;
                    }
                } else if (Math.abs(focusDeltaX) >= 1.0F || Math.abs(focusDeltaY) >= 1.0F) {
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                alwaysInTapRegion = false;
                // Cancel gets the same spring-back as up but never starts a fling.
                if (moveDistance != 0.0F && (pendingTopRelease || pendingBottomRelease)) {
                    isReleasing = true;
                    lastScrollY = 0;
                    overScroller.springBack((int) moveDistance, 0);
                    postInvalidateOnAnimation();
                }
                pendingTopRelease = false;
                pendingBottomRelease = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A pointer joining re-bases the focus so the jump in the mean is not read as
                // movement, and the same happens when a pointer leaves.
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                lastFocusX = focusX;
                downFocusX = focusX;
                lastFocusY = focusY;
                downFocusY = focusY;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                final int upIndex = motionEvent.getActionIndex();
                final int upPointerId = motionEvent.getPointerId(upIndex);
                final float upVelocityX = velocityTracker.getXVelocity(upPointerId);
                final float upVelocityY = velocityTracker.getYVelocity(upPointerId);
                // drop the velocity when a remaining pointer moves against the one going up
                for (int index = 0; index < pointerCount; index++) {
                    if (index != upIndex) {
                        int otherPointerId = motionEvent.getPointerId(index);
                        // The dot product is negative when the two velocities point apart. An up
                        // pointer at vy 500 and another at vy -300 give -150000, so the tracker is
                        // cleared.
                        float dotX = velocityTracker.getXVelocity(otherPointerId) * upVelocityX;
                        if (velocityTracker.getYVelocity(otherPointerId) * upVelocityY + dotX < 0.0F) {
                            velocityTracker.clear();
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        return consume;

    }

    public int getReboundMode() {
        // Only the low two bits count: setReboundMode(7) reads back as 3.
        return reboundMode & 3;
    }

    public View getReboundView() {
        return reboundView;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReboundLayout layout = reboundHelper.layout;
        // Stops a running fling or spring-back when the view leaves the window.
        if (layout.overScroller != null && !layout.overScroller.isFinished()) {
            layout.overScroller.scrollerX.finish();
            layout.overScroller.scrollerY.finish();
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The scroller is created only here, after inflation, yet ACTION_UP and ACTION_CANCEL use
        // it without a null check.
        if (overScroller == null) {
            overScroller = new ReboundOverScroller(getContext());
        }
    }

    public void setMaxOverScrollBottomHeight(float height) {
        this.maxOverScrollBottomHeight = height;
    }

    public void setMaxOverScrollTopHeight(float height) {
        this.maxOverScrollTopHeight = height;
    }

    public void setOverScrollDistanceListener(OverScrollListener listener) {

    }

    public void setReboundMode(int mode) {
        reboundMode = mode;
    }

    public void setReboundView(View view) {
        this.reboundView = view;
    }

}

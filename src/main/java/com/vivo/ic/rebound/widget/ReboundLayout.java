/*
 * Wraps one scrollable child so the user can pull it past its top or bottom edge, springs it back,
 * and carries flings on in the layout itself. Each touch event goes through dispatchTouchEvent in
 * two stages. The first stage decides whether the children or the over-scroll pull get a move, and
 * it feeds drag changes to the ReboundController. The second stage tracks velocity and focus, then
 * starts a fling or a settle on the shared DualAxisScroller. computeScroll reads that scroller
 * each frame, turns a fling that hits an edge into a rebound, and clamps the offset to the
 * configured heights.
 */
package com.vivo.ic.rebound.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.ic.multiwebview.CommonWebView;

import app.scroll2.DualAxisScroller;

import app.rebound.OverScrollDistanceListener;
import app.rebound.ReboundController;

import app.util2.VivoUiUtils;

public class ReboundLayout extends FrameLayout {
    /**
     * Only the low two bits are read. Bit 1 allows the top pull and bit 2 allows the bottom pull;
     * a mode of 0 makes touch dispatch and computeScroll defer to FrameLayout.
     */
    public int reboundMode = 0;

    public final ReboundController controller;
    /**
     * Copy of the last ACTION_DOWN, used at ACTION_UP to measure the drag distance; the previous
     * copy is recycled before a new one is taken.
     */
    public MotionEvent downEvent;

    /**
     * Masks off higher bits, so a mode of 7 reads as 3.
     */
    public int getReboundMode() {
        return reboundMode & 3;
    }

    /**
     * Sends the children a cancel built from the last move, so they drop their own gesture when
     * the pull takes over; nothing is sent before a first ACTION_MOVE has been stored.
     */
    public final void dispatchCancelEvent() {
        MotionEvent motionEvent = this.lastEvent;
        if (motionEvent == null) {
            return;
        }
        // Action 3 is ACTION_CANCEL; position and meta state come from the last move, and the
        // event time is pushed forward by the long-press timeout.
        super.dispatchTouchEvent(MotionEvent.obtain(motionEvent.getDownTime(),
                motionEvent.getEventTime() + ViewConfiguration.getLongPressTimeout(), 3, motionEvent.getX(),
                motionEvent.getY(), motionEvent.getMetaState()));
    }

    @Override
    public final void computeScroll() {
        // Mode 0 leaves scrolling entirely to FrameLayout.
        if (getReboundMode() == 0) {
            super.computeScroll();
            return;
        }

        DualAxisScroller scroller = this.scroller;
        // With no running animation, both flags drop so the next touch or fling starts fresh.
        if (scroller == null || scroller.isFinished() || !scroller.computeScrollOffset()) {
            this.isRebounding = false;
            this.isSettling = false;
            return;
        }

        int currY = scroller.yScroller.current;
        // The scroller's y position is absolute, so each step is taken against lastScrollY, which
        // is reset to 0 before each fling or settle; a first frame at y = -12 gives dy = -12.
        int dy = currY - this.lastScrollY;
        this.lastScrollY = currY;

        ReboundController rc = this.controller;
        // A fling reached an edge of the content: turn the remaining velocity into a rebound
        boolean isTop = !this.isRebounding && dy < 0 && this.overScrollOffset >= 0.0f
                && !canReboundViewScroll(-1);
        // Mirror of the top case: moving down, no positive offset, and the child cannot scroll
        // further down.
        boolean isBottom = !this.isRebounding && dy > 0 && this.overScrollOffset <= 0.0f
                && !canReboundViewScroll(1);
        // A settle already running is never turned into a rebound.
        if ((isTop || isBottom) && !this.isSettling) {
            ReboundLayout layout = rc.layout;
            layout.isRebounding = true;
            DualAxisScroller layoutScroller = layout.scroller;
            // The scroller's remaining y velocity, negated, seeds the rebound, and isRebounding
            // routes the following frames to the clamping branch.
            layoutScroller.startFling(0, -(int) layoutScroller.yScroller.velocity);
            layout.postInvalidateOnAnimation();
            layoutScroller.computeScrollOffset();
        } else if (this.isRebounding) {
            // During a rebound the position is clamped, and startFling is restarted from the
            // current offset with 0. With maxOverScrollTop = 300 and currY = 350, the offset is
            // pinned at 300; currY = -500 with maxOverScrollBottom = 400 pins it at -400.
            if (currY <= 0 || currY <= this.maxOverScrollTop) {
                if (currY < 0 && Math.abs(currY) > this.maxOverScrollBottom) {
                    rc.setOffset(-this.maxOverScrollBottom);
                    scroller.startFling((int) this.overScrollOffset, 0);
                } else {
                    rc.setOffset(currY);
                }
            } else {
                rc.setOffset(this.maxOverScrollTop);
                scroller.startFling((int) this.overScrollOffset, 0);
            }
        } else if (this.isSettling) {
            // A settle follows the scroller position directly.
            rc.setOffset(currY);
        }
        // Requests another draw so computeScroll runs again until the scroller reports it is
        // finished.
        invalidate();
    }

    /**
     * Focus of all pointers at the last accepted move; once the gesture is no longer a possible
     * tap, it only advances after a move of at least one pixel.
     */
    public float lastX;
    public float lastY;
    /**
     * Focus at ACTION_DOWN or at the last pointer down or up, used as the centre for the tap-slop
     * test.
     */
    public float downX;
    public float downY;
    public VelocityTracker velocityTracker;
    public MotionEvent lastEvent;
    /**
     * Origin of the current drag leg; reset whenever a pull starts or control returns to the
     * children, so the first stage measures dy from here.
     */
    public float dragStartX;
    public float dragStartY;
    /**
     * Part of dy already applied, so each move only applies the change since the previous one.
     */
    public float lastDragY;
    /**
     * Set once a synthetic ACTION_DOWN has gone to the children for this pull, which prevents a
     * second one.
     */
    public boolean downSent = false;
    /**
     * Set on ACTION_DOWN so the first move stops any scroller animation still running.
     */
    public boolean pendingScrollCancel = false;
    /**
     * Set when a pull ends, telling the second stage which edge to settle.
     */
    public boolean pendingTopRebound = false;
    public boolean pendingBottomRebound = false;
    /**
     * True while moves drive the pull instead of the children.
     */
    public boolean isTracking = false;
    /**
     * True while computeScroll clamps and follows a fling-driven rebound.
     */
    public boolean isRebounding = false;
    /**
     * True while the offset animates back after release.
     */
    public boolean isSettling = false;
    /**
     * Stays true until the focus leaves the touch-slop circle around the down point.
     */
    public boolean mayBeTap;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Without a rebound view, every event goes to FrameLayout unchanged.
        if (getReboundMode() == 0 || (this.reboundView == null)) {
            return super.dispatchTouchEvent(event);
        }

        ReboundController helper = this.controller;
        boolean handled = false;
        // Pointer-down and pointer-up actions match none of the branches below, so they reach the
        // children through the last else.
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            this.pendingScrollCancel = true;
            this.downSent = false;
            this.isTracking = false;
            this.dragStartX = event.getX();
            this.dragStartY = event.getY();
            this.lastDragY = 0.0f;
            super.dispatchTouchEvent(event); // ACTION_DOWN to children so they can process
            handled = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.lastEvent = event;
            float dx = event.getX() - this.dragStartX;
            float dy = event.getY() - this.dragStartY;
            // Only the change since the last applied move counts; with dy = 30 and lastDragY = 18
            // the step is 12.
            int delta = (int) (dy - this.lastDragY);
            boolean deltaSent = false;

            ReboundLayout layout = helper.layout;
            // Moving against an existing offset shrinks it toward 0 but never past it. An offset
            // of 40 with delta -15 becomes 25; with delta -60 it becomes max(0, -20) = 0.
            if (delta < 0 && layout.overScrollOffset > 0) {
                helper.setOffset((int) Math.max(0.0f, layout.overScrollOffset + delta));
                deltaSent = true;
            } else if (delta > 0 && layout.overScrollOffset < 0) {
                helper.setOffset((int) Math.min(0.0f, layout.overScrollOffset + delta));
                deltaSent = true;
            }

            // The first move after a down stops any fling still running, so a new touch catches
            // the content.
            if (this.pendingScrollCancel) {
                if (layout.scroller != null && !layout.scroller.isFinished()) {
                    layout.scroller.xScroller.finish();
                    layout.scroller.yScroller.finish();
                }
                layout.pendingScrollCancel = false;
            }

            if (deltaSent) {
                this.lastDragY = dy;
                this.isTracking = true;
                // Once the offset reads 0 the pull is over. The drag origin restarts here, and the
                // children get a fresh ACTION_DOWN so their own scrolling picks up from this
                // point.
                if (this.overScrollOffset == 0.0f) {
                    this.dragStartX = event.getX();
                    this.dragStartY = event.getY();
                    this.isTracking = false;
                    this.downSent = true;
                    super.dispatchTouchEvent(MotionEvent.obtain(this.lastEvent.getDownTime(),
                            this.lastEvent.getEventTime(), MotionEvent.ACTION_DOWN, this.lastEvent.getX(),
                            this.lastEvent.getY(),this.lastEvent.getMetaState()));
                }
                handled = true;
            } else {
                // At the top pulling down, or at the bottom pulling up, a mode without the
                // matching bit hands the move to the children.
                if (dy > 0 && VivoUiUtils.isAtTop(layout.touchSlop, this.reboundView)
                        && ((getReboundMode() & 1) <= 0)) {
                    handled = super.dispatchTouchEvent(event);
                } else if (dy < 0 && VivoUiUtils.isAtBottom(layout.touchSlop, this.reboundView)
                        && ((getReboundMode() & 2) <= 0)) {
                    handled = super.dispatchTouchEvent(event);
                } else if (this.isTracking || Math.abs(dx) > Math.abs(dy)
                        || Math.abs(dy) <= layout.touchSlop) {
                    // Inside a pull, moves go to the controller; otherwise a mostly horizontal
                    // move, or one still within the slop, stays with the children.
                    if (this.isTracking) {
                        // State 0 is a top pull. The children still see the move once it passes
                        // the slop upward or the view leaves the top, and the controller gets the
                        // change in dy.
                        if (helper.state == 0) {
                            if (dy < (-layout.touchSlop)
                                    || !VivoUiUtils.isAtTop(layout.touchSlop, this.reboundView)) {
                                super.dispatchTouchEvent(event);
                            }

                            ReboundController.applyDragDelta(helper, dy - this.lastDragY);

                            this.lastDragY = dy;
                        } else if (1 == helper.state) {
                            if (dy > layout.touchSlop
                                    || !VivoUiUtils.isAtBottom(layout.touchSlop, this.reboundView)) {
                                super.dispatchTouchEvent(event);
                            }

                            ReboundController.applyDragDelta(helper, dy - this.lastDragY);

                            this.lastDragY = dy;
                        }

                        // If the drag has brought the offset back to 0, the children get one
                        // synthetic ACTION_DOWN so they can take over.
                        if (this.overScrollOffset == 0.0f && !this.downSent) {
                            this.downSent = true;
                            super.dispatchTouchEvent(MotionEvent.obtain(this.lastEvent.getDownTime(),
                                    this.lastEvent.getEventTime(), MotionEvent.ACTION_DOWN, this.lastEvent.getX(),
                                    this.lastEvent.getY(),this.lastEvent.getMetaState()));
                        }
                        handled = true;
                    } else {
                        handled = super.dispatchTouchEvent(event);
                    }

                } else {
                    // A vertical move beyond the slop starts a pull when the view sits at the edge
                    // being dragged away from: state 0 at the top for a downward drag, state 1 at
                    // the bottom for an upward one. The origin restarts and the children are
                    // cancelled.
                    if (dy > 0 && VivoUiUtils.isAtTop(layout.touchSlop, this.reboundView)) {
                        helper.state = 0;
                        this.dragStartX = event.getX();
                        this.dragStartY = event.getY();
                        this.lastDragY = 0.0f;

                        dispatchCancelEvent();

                        this.isTracking = true;
                        handled = true;
                    } else if (dy < 0 && VivoUiUtils.isAtBottom(layout.touchSlop, this.reboundView)) {
                        helper.state = 1;
                        this.dragStartX = event.getX();
                        this.dragStartY = event.getY();
                        this.lastDragY = 0.0f;
                        this.isTracking = true;

                        dispatchCancelEvent();

                        handled = true;
                    }

                    // At neither edge, the move belongs to the children.
                    if (!handled) {
                        handled = super.dispatchTouchEvent(event);
                    }
                }
            }
        }
        //ACTION_UP 和 ACTION_CANCEL
        else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (this.isTracking || this.overScrollOffset != 0.0f)) {
            // Only consumed when a pull is active or an offset remains. The spring back starts in
            // the ACTION_UP or ACTION_CANCEL case below.
            if (helper.state == 0) {
                // The controller state decides which edge the second stage settles.
                this.pendingTopRebound = true;
            } else if (1 == helper.state) {
                this.pendingBottomRebound = true;
            }

            this.isTracking = false;
            handled = true;
        } else {
            handled = super.dispatchTouchEvent(event);
        }

        // The second stage runs for every event, whichever branch handled it above, and keeps the
        // velocity and focus used for flings.
        int action_masked = event.getAction();
        // The tracker is created lazily and recycled on ACTION_UP and ACTION_CANCEL.
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);

        // 255 is ACTION_MASK and 6 is ACTION_POINTER_UP.
        int maskedAction = action_masked & 255;
        boolean upWithMultiplePtrs = maskedAction == 6;
        // The lifting pointer is left out of the focus. For pointers at y = 100 and y = 300 with
        // the second one lifting, focusY is 100 / 1 = 100.
        int actionIndex = upWithMultiplePtrs ? event.getActionIndex() : -1;
        float focusX = 0.0f;
        float focusY = 0.0f;
        int pointerCount = event.getPointerCount();
        for (int index = 0; index < pointerCount; index++) {
            if (actionIndex != index) {
                focusX += event.getX(index);
                focusY += event.getY(index);
            }
        }

        int divisor = upWithMultiplePtrs ? pointerCount - 1 : pointerCount;
        float focusX2 = focusX / ((float) divisor);
        float focusY2 = focusY / ((float) divisor);

        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = focusX2;
                this.downX = focusX2;
                this.lastY = focusY2;
                this.downY = focusY2;
                MotionEvent motionEvent = this.downEvent;
                if (motionEvent != null) {
                    motionEvent.recycle();
                }
                // A separate copy is kept because the dispatched event object may be reused by the
                // framework.
                this.downEvent = MotionEvent.obtain(event);
                this.mayBeTap = true;

                ReboundLayout layout = helper.layout;
                // Records whether the gesture starts at the top and at the bottom; ACTION_UP uses
                // these to skip a fling for a pull that began at an edge.
                helper.canRebound = VivoUiUtils.isAtTop(layout.touchSlop, layout.reboundView);
                helper.isAnimating = VivoUiUtils.isAtBottom(layout.touchSlop, layout.reboundView);

                break;
            case MotionEvent.ACTION_MOVE:
                float dx = this.lastX - focusX2;
                float dy = this.lastY - focusY2;

                if (this.mayBeTap) {
                    int distX = (int) (focusX2 - this.downX);
                    int distY = (int) (focusY2 - this.downY);
                    // Squared distances avoid a square root. With a slop of 8 the limit is 64, so
                    // a move of (6, 6) gives 72 and ends the tap.
                    if ((distY * distY) + (distX * distX) > this.touchSlopSquare) {
                        this.mayBeTap = false;
                        this.lastX = focusX2;
                        this.lastY = focusY2;
                    }
                } else if (Math.abs(dx) >= 1.0f || Math.abs(dy) >= 1.0f) {
                    this.lastX = focusX2;
                    this.lastY = focusY2;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.mayBeTap = false;
                // A cancelled pull with an offset left starts the settle from that offset, exactly
                // as ACTION_UP does.
                if (this.overScrollOffset != 0.0f && (this.pendingTopRebound || this.pendingBottomRebound)) {
                    this.isSettling = true;
                    this.lastScrollY = 0;
                    this.scroller.startFling((int) this.overScrollOffset, 0);
                    postInvalidateOnAnimation();
                }
                this.pendingTopRebound = false;
                this.pendingBottomRebound = false;
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                int pointerId = event.getPointerId(0);

                // Velocity is in pixels per second and capped at the maximum fling velocity; only
                // the first pointer's y velocity is used.
                this.velocityTracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);
                float yVelocity = this.velocityTracker.getYVelocity(pointerId);
                if (Math.abs(yVelocity) > this.minimumFlingVelocity) {
                    MotionEvent downEvent = this.downEvent;
                    int dragDistance = (int) (event.getY() - downEvent.getY());
                    ReboundLayout flingLayout = helper.layout;
                    int touchSlop = flingLayout.touchSlop;
                    // No fling starts when the gesture began at the bottom and moved up past the
                    // slop, or began at the top and moved down past it, because those gestures are
                    // pulls.
                    if ((dragDistance >= (-touchSlop) || !helper.isAnimating)
                            && (dragDistance <= touchSlop || !helper.canRebound)) {

                        // No new fling starts while a rebound is running.
                        if (!flingLayout.isRebounding) {
                            if (Math.abs(yVelocity) >= flingLayout.minimumFlingVelocity) {
                                flingLayout.lastScrollY = 0;
                                // The scroller receives the velocity negated, so a downward finger
                                // gives a negative fling velocity.
                                int yVelFinal = (int) (-yVelocity);

                                DualAxisScroller scroller = flingLayout.scroller;

                                int adjustedXVel = 0;
                                // Too slow to fling: reset both axes
                                if (Math.abs(adjustedXVel) < 1200 && Math.abs(yVelFinal) < 1200) {
                                    // With the x velocity at 0, this test reduces to |y| < 1200; a
                                    // y velocity of -800 resets both axes and flings with 0.
                                    scroller.xScroller.current = 0;
                                    scroller.xScroller.finalPosition = 0;
                                    scroller.yScroller.current = 0;
                                    scroller.yScroller.finalPosition = 0;
                                    yVelFinal = 0;
                                }
                                long currentTime = System.currentTimeMillis();
                                // With flywheel on, a fling started within 700 ms of the previous
                                // one passes both velocities through adjustVelocity with the last
                                // velocities and modes; otherwise both modes go back to 1.
                                if (scroller.flywheel) {
                                    float lastVelocityX = scroller.xScroller.lastVelocity;
                                    float lastVelocityY = scroller.yScroller.lastVelocity;
                                    if (Math.abs(currentTime - scroller.startTime) <= 700) {
                                        adjustedXVel = scroller.adjustVelocity("X", lastVelocityX,
                                                scroller.xMode, 0);
                                        yVelFinal = scroller.adjustVelocity("Y", lastVelocityY,
                                                scroller.yMode, yVelFinal);
                                    } else {
                                        scroller.xMode = 1;
                                        scroller.yMode = 1;
                                    }
                                }
                                // Stored for the next 700 ms check.
                                scroller.startTime = currentTime;

                                // When DualAxisScroller.enabled is set, each velocity is capped at
                                // 180000 and keeps its sign.
                                if (DualAxisScroller.enabled && Math.abs(adjustedXVel) > 180000) {
                                    adjustedXVel = (int) Math.signum(adjustedXVel)
                                            * 180000;
                                }
                                if (DualAxisScroller.enabled && Math.abs(yVelFinal) > 180000) {
                                    yVelFinal = (int) Math.signum(yVelFinal) * 180000;
                                }
                                scroller.mode = 1;
                                scroller.xScroller.fling(adjustedXVel, 0, 0);
                                // The y fling is unbounded; computeScroll finds the edges through
                                // canReboundViewScroll.
                                scroller.yScroller.fling(yVelFinal, Integer.MIN_VALUE,
                                        Integer.MAX_VALUE);
                                flingLayout.invalidate();
                            }
                        }
                    }
                }
                // A released pull with an offset left settles after any fling. lastScrollY
                // restarts at 0 for computeScroll, and the scroller starts from the offset with 0.
                ReboundLayout layout2 = helper.layout;
                float f = layout2.overScrollOffset;
                if (f != 0.0f && (layout2.pendingTopRebound || layout2.pendingBottomRebound)) {
                    layout2.isSettling = true;
                    layout2.lastScrollY = 0;
                    layout2.scroller.startFling((int) f, 0);
                    layout2.postInvalidateOnAnimation();
                }

                // Pending flags clear on every up, so the next gesture starts without one.
                layout2.pendingTopRebound = false;
                layout2.pendingBottomRebound = false;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            // 5 is ACTION_POINTER_DOWN. The new focus becomes both the last and the down point, so
            // move deltas and the tap test restart without a jump.
            case 5:
                this.lastX = focusX2;
                this.downX = focusX2;
                this.lastY = focusY2;
                this.downY = focusY2;
                break;
            // On ACTION_POINTER_UP, the focus of the remaining pointers restarts the same way.
            case 6:
                this.lastX = focusX2;
                this.downX = focusX2;
                this.lastY = focusY2;
                this.downY = focusY2;

                this.velocityTracker.computeCurrentVelocity(1000, this.maximumFlingVelocity);

                int actIndex2 = event.getActionIndex();
                int pId2 = event.getPointerId(actIndex2);
                float xV2 = this.velocityTracker.getXVelocity(pId2);
                float yV2 = this.velocityTracker.getYVelocity(pId2);

                // If any remaining pointer moves against the lifted one, their velocity dot
                // product is negative. The tracker is then cleared and handled returned at once,
                // so the opposing motion yields no fling.
                for (int q = 0; q < pointerCount; q++) {
                    if (q != actIndex2) {
                        int nextActPId2 = event.getPointerId(q);
                        if (((this.velocityTracker.getXVelocity(nextActPId2) * xV2)
                                + (this.velocityTracker.getYVelocity(nextActPId2) * yV2)) < 0.0f) {
                            this.velocityTracker.clear();
                            return handled;
                        }
                    }
                }
                break;
        }

        return handled;
    }

    /**
     * Direction -1 asks about scrolling up and 1 about scrolling down, as in
     * View.canScrollVertically. A CommonWebView is asked through its getWebView() view when
     * present, and a missing rebound view counts as unable to scroll.
     */
    private boolean canReboundViewScroll(int direction) {
        View view = this.reboundView;
        if (view == null) {
            return false;
        }
        View webView;
        if (view instanceof CommonWebView && (webView = ((CommonWebView) view).getWebView()) != null) {
            return webView.canScrollVertically(direction);
        }
        return view.canScrollVertically(direction);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both axes of a running animation when the view leaves its window.
        ReboundLayout layout = this.controller.layout;
        DualAxisScroller layoutScroller = layout.scroller;
        if (layoutScroller != null && !layoutScroller.isFinished()) {
            layout.scroller.xScroller.finish();
            layout.scroller.yScroller.finish();
        }
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    public ReboundLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Child whose edges decide when a pull may begin; touch handling is bypassed while it is null.
     */
    public View reboundView;

    public ReboundLayout(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        // Slop and fling limits come from ViewConfiguration, scaled for the display; the slop is
        // also squared for the tap test.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.touchSlopSquare = this.touchSlop * this.touchSlop;
        this.maximumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        this.minimumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        // Display height in pixels becomes the default limit for both over-scroll edges.
        Context context2 = getContext();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context2 != null) {
            WindowManager windowManager = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
        // If no height was read, 2400 is scaled by the density and rounded; a density of 2.75
        // gives 6600.5, truncated to 6600.
        if (displayMetrics.heightPixels == 0) {
            if (context2 != null) {
                Resources resources = context2.getApplicationContext().getResources();
                displayMetrics.heightPixels = (int) ((2400.0f * resources.getDisplayMetrics().density) + 0.5f);
            } else {
                displayMetrics.heightPixels = 2400;
            }
        }
        this.maxOverScrollTop = (float) displayMetrics.heightPixels;
        this.maxOverScrollBottom = (float) displayMetrics.heightPixels;
        // Controller and scroller are created last; both are final and are used from the first
        // event or frame.
        this.controller = new ReboundController(this);
        this.scroller = new DualAxisScroller(getContext());
    }

    public View getReboundView() {
        return this.reboundView;
    }

    public void setReboundView(View reboundView) {
        this.reboundView = reboundView;
    }

    /**
     * Caps the positive position that computeScroll allows during a rebound.
     */
    public void setMaxOverScrollTopHeight(float height) {
        this.maxOverScrollTop = height;
    }

    /**
     * Caps the negative side; a value of 300 pins the rebound at -300.
     */
    public void setMaxOverScrollBottomHeight(float height) {

        this.maxOverScrollBottom = height;
    }

    /**
     * Takes effect on the next event or frame; 0 turns all rebound handling off.
     */
    public void setReboundMode(int i) {
        this.reboundMode = i;
    }

    public final int touchSlop;
    public final int touchSlopSquare;
    public final int maximumFlingVelocity;
    public final int minimumFlingVelocity;
    /**
     * Scroller y read on the previous frame.
     */
    public int lastScrollY;

    public float maxOverScrollTop;
    public float maxOverScrollBottom;
    /**
     * A positive offset is shrunk by upward drags and a negative one by downward drags; 0 means no
     * over-scroll.
     */
    public float overScrollOffset;
    /**
     * Shared by touch handling, computeScroll and onDetachedFromWindow.
     */
    public final DualAxisScroller scroller;

    public void setOverScrollDistanceListener(OverScrollDistanceListener l) {

    }

}

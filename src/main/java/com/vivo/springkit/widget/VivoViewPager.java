/*
 * A ViewPager that lets the first, the last or the only page be dragged past its bounds with
 * growing resistance, then springs back on release. onInterceptTouchEvent records the pointer, x
 * and current page at touch down. onTouchEvent moves the whole view with layout() on move events,
 * saving its original bounds before the first offset. On release the bounds are restored, and a
 * ValueAnimator serves as a frame clock that places the view at a ReboundOverScroller2's position
 * each frame. Moves on middle pages go straight to ViewPager.
 */
package com.vivo.springkit.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import app.debug.SpringKitLog;
import app.brinorex.ReboundOverScroller2;
import app.task.DeviceUtils;
import app.viewpager.ViewPagerListener;

import java.util.Objects;

@Deprecated
public class VivoViewPager extends ViewPager {
    public static final int INITIAL_PAGE = 0;
    private static final String TAG = "VivoViewPager";
    /**
     * Set at touch down and used instead of the live current item, so the first-page or last-page
     * rules stay fixed for the whole gesture.
     */
    public int pageAtTouchDown = INITIAL_PAGE;

    // Damped move, in pixels, that must be exceeded before the edge page is offset
    public int slopThreshold = 2;

    /**
     * Bounds before the first offset of a gesture; empty means no offset is in place, and release
     * restores and then empties it.
     */
    public final Rect originalBounds = new Rect();

    public int activePointerId;
    /**
     * lastMotionX holds the previous event's x for per-move deltas, while initialMotionX holds the
     * touch-down x for the total drag distance.
     */
    public int lastMotionX;
    public int initialMotionX;

    /**
     * A new scroller is created on each release that had an offset, and springUpdateListener reads
     * it on every frame.
     */
    public ReboundOverScroller2 springScroller;

    public boolean springingBack = false;
    public boolean hasMoved = false;
    // 是否在初始为止
    public boolean atRestPosition = true;

    public final ValueAnimator.AnimatorUpdateListener
            springUpdateListener;
    /**
     * Its 0-to-1 value is never read; it only supplies frames, and the spring scroller supplies
     * the position.
     */
    public final ValueAnimator springAnimator;

    public boolean touchActive;

    public final float dampingScale = 2.5f;
    public final float distanceExponent = 1f;
    public final float baseScale = 1.0f;
    public final float overscrollExponent = 1.2f;

    /**
     * While this is not 0, each move event is handed on to ViewPager.onTouchEvent.
     */
    public float edgeFlag = -1.0f;

    // Fractional offset of the current page while scrolling, in [0, 1)
    public float scrollerPosition;

    /**
     * Both hold the screen width read at construction, so left and right drags get the same
     * damping.
     */
    public final int rightLimit;
    public final int leftLimit;

    public VivoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to pixels with rounding; for example, at density 3 this gives (int) (2 * 3 +
        // 0.5) = 6 px.
        slopThreshold = (int) (slopThreshold
                * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        final int height = DeviceUtils.getScreenHeight(getContext());
        final int width = DeviceUtils.getScreenWidth(getContext());
        rightLimit = width;
        leftLimit = width;
        springAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

        ViewPagerListener listener = new ViewPagerListener(this);

        // Each frame puts the pager at the spring's current left edge until the spring settles.
        springUpdateListener = animation -> {
            if (springScroller != null && springScroller.computeScrollOffset()) {
                offsetLeftAndRight(springScroller.scrollerX.currentPosition - getLeft());
            } else {
                // A finished spring, or no scroller, clears the flag, so the next release does not
                // try to end this animation.
                springingBack = false;
            }
        };
        addOnPageChangeListener(listener);
    }

    public final float computeResistance(float delta) {
        // Damping grows with the current offset; for example, with limit 1080 and left 540 the
        // ratio is 0.5, the intensity is 1.5^1.2 + 2.5 * 0.5 ≈ 2.88, and delta 10 gives 3, while
        // at left 0 the intensity is 1 and delta passes through.
        final int limit = delta > 0 ? rightLimit : leftLimit;
        // A zero limit returns no movement rather than dividing by zero.
        if (limit == 0) {
            return 0;
        }
        final float mRatio = Math.abs(getLeft()) / (float) limit;
        final float mIntensity = baseScale * (float) Math.pow(1 + mRatio, overscrollExponent)
                + dampingScale * (float) Math.pow(mRatio, distanceExponent);

        // Truncation drops moves smaller than the intensity, so a heavily stretched view can stop
        // following tiny steps.
        return (int) (delta / mIntensity);
    }

    public final void applyOffset(float dragDelta) {
        // Only the first offset of a gesture records bounds, keeping the rest position and not
        // some intermediate one.
        if (originalBounds.isEmpty()) {
            originalBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }
        atRestPosition = false;
        float eventualMotion = computeResistance(dragDelta);
        int newLeft = (int) (getLeft() + eventualMotion);
        int newRight = (int) (getRight() + eventualMotion);
        layout(newLeft, getTop(), newRight, getBottom());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        SpringKitLog.logVerbose(TAG, "onInterceptTouchEvent action=" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                SpringKitLog.logVerbose(TAG, "onInterceptTouchEvent ACTION_DOWN");
                // MotionEvent.ACTION_DOWN is 0, so this takes the id of the pointer at index 0.
                activePointerId = ev.getPointerId(MotionEvent.ACTION_DOWN);
                lastMotionX = (int) ev.getX();

                final float y = ev.getY();
                initialMotionX = lastMotionX;

                pageAtTouchDown = getCurrentItem();
                touchActive = true;
                break;
        }
        // Events are intercepted only once ViewPager itself starts a drag, so child views still
        // receive their touches.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Handles ACTION_POINTER_UP: if the lifted finger was the tracked one, tracking moves to the
     * other of the first two pointers and lastMotionX resets so the next delta does not jump.
     */
    public final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = (int) ev.getX(newPointerIndex);
            final float y = ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = event.findPointerIndex(activePointerId);
                // If the tracked pointer is gone, tracking falls back to the first pointer.
                if (activePointerIndex == -1) {
                    activePointerId = event.getPointerId(0);
                    activePointerIndex = 0;
                }
                int mLastMotionX = (int) event.getX(activePointerIndex);
                float dMoveX = mLastMotionX - this.lastMotionX;
                this.lastMotionX = mLastMotionX;
                // The damped delta only decides whether the slop is passed; applyOffset receives
                // the raw dMoveX and damps it itself.
                float delta = computeResistance(dMoveX);
                // 总的移动距离
                float distance = this.lastMotionX - initialMotionX;
                PagerAdapter pagerAdapter = getAdapter();
                // Throws a NullPointerException when no adapter is set.
                Objects.requireNonNull(pagerAdapter);
                final int adapterCount = pagerAdapter.getCount();
                if (adapterCount == 1) {
                    if (!hasMoved) {
                        SpringKitLog.logVerbose(TAG, "Single Page");
                    }
                    // Example: slop 6, at rest, the finger moves 20 px, so delta 20 passes the
                    // slop and the view shifts 20 px; a 5 px move shifts nothing.
                    if (delta > slopThreshold || delta < -slopThreshold) {
                        applyOffset(dMoveX);
                        hasMoved = true;
                    } else {
                        if (!atRestPosition) {
                            hasMoved = true;
                            // Once displaced, small moves follow the finger one to one without
                            // damping; a step landing exactly on the original left is skipped.
                            if (getLeft() + dMoveX != originalBounds.left) {
                                layout((int) (getLeft() + dMoveX), getTop(), (int) (getRight() + dMoveX), getBottom());
                            }
                        }
                    }
                } else if (pageAtTouchDown == 0 || pageAtTouchDown == getAdapter().getCount() - 1) {
                    if (this.pageAtTouchDown == 0) {
                        if (!hasMoved) {
                            SpringKitLog.logVerbose(TAG, "First Page");
                        }
                        // The first page stretches only to the right, and only while the finger
                        // stays at or right of its touch-down x.
                        if (delta > slopThreshold && distance >= 0) {
                            applyOffset(dMoveX);
                            hasMoved = true;
                        } else {
                            if (!atRestPosition) {
                                hasMoved = true;
                                // Moving back left follows the finger until it would pass the
                                // original left, then snaps to the saved bounds and counts as rest
                                // again.
                                if (getLeft() + dMoveX >= originalBounds.left) {
                                    layout((int) (getLeft() + dMoveX), getTop(), (int) (getRight() + dMoveX), getBottom());
                                } else {
                                    layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
                                    atRestPosition = true;
                                }
                            }
                        }
                    } else {
                        if (!hasMoved) {
                            SpringKitLog.logVerbose(TAG, "Last Page");
                        }
                        // The last page mirrors the first: it stretches only leftward and snaps
                        // back once the right edge would pass its original position.
                        if (delta < -slopThreshold && distance <= 0) {
                            applyOffset(dMoveX);
                            hasMoved = true;
                        } else {
                            if (!atRestPosition) {
                                hasMoved = true;
                                if (getRight() + dMoveX <= originalBounds.right) {
                                    layout((int) (getLeft() + dMoveX), getTop(), (int) (getRight() + dMoveX), getBottom());
                                } else {
                                    layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
                                    atRestPosition = true;
                                }
                            }
                        }
                    }
                } else {
                    if (!hasMoved) {
                        SpringKitLog.logVerbose(TAG, "Else Page");
                    }
                    // Middle pages never offset, so their moves always reach ViewPager's paging.
                    atRestPosition = true;
                }
                // A move is swallowed only when this gesture has offset the view, the view is
                // still displaced, and edgeFlag is 0.
                if (!hasMoved || edgeFlag != 0.0f || atRestPosition) {
                    return super.onTouchEvent(event);
                } else {
                    return true;
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hasMoved = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                touchActive = false;
                // Non-empty bounds mean the view was offset during this gesture, so a spring back
                // is needed.
                if (!originalBounds.isEmpty()) {
                    SpringKitLog.logVerbose(TAG, "doSpringBack");
                    if (springingBack) {
                        SpringKitLog.logVerbose(TAG, "endAnimator");
                        springingBack = false;
                        // The listener is removed before end(), so the final update from end()
                        // does not move the view with the old scroller.
                        springAnimator.removeUpdateListener(springUpdateListener);
                        springAnimator.end();
                    }
                    springingBack = true;
                    springScroller = new ReboundOverScroller2(getContext(), null);
                    springAnimator.setDuration(1500);
                    // The spring starts from the current offset; the view is then laid out at its
                    // saved bounds, and each frame the listener shifts it to the spring's
                    // position.
                    springScroller.startScrollX(getLeft(), 0);
                    springAnimator.addUpdateListener(springUpdateListener);
                    springAnimator.start();
                    layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
                    originalBounds.setEmpty();
                    atRestPosition = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                SpringKitLog.logVerbose(TAG, "onInterceptTouchEvent ACTION_POINTER_DOWN");
                final int index = event.getActionIndex();
                final int id = event.getPointerId(index);
                final int x = (int) event.getX(index);
                final float y = event.getY(index);
                lastMotionX = x;
                // The newest finger becomes the tracked one, and the next delta is measured from
                // its x.
                activePointerId = id;
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Turns the MotionEvent stream into gestures held in gestureState: 0 idle, 1 one finger pressed or
 * panning, 2 two-finger pinch, 3 and 4 long press, 5 a second tap within 300 ms. onTouchEvent must
 * see every event of a stream in order, because each case relies on the positions, counts and
 * state left by earlier ones. Pan, scale and rotation accumulate in public fields while the
 * listener is notified step by step. GestureDelayTask runnables on handler supply the 200 ms
 * long-press timer and a deferred press-cancel after a lone tap.
 */
package app.config;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

/**
 * 触屏手势处理
 * <p>
 * 支持：拖动平移、多指捏合缩放旋转
 * 支持：长按手势开启“类鼠标拖动”手势
 * <p>
 * 长按约束：按下之后有效移动距离小于“touchSlop”时，
 * 认为手指停留在固定点上，触发长按事件。
 */
public final class TouchGestureHandler {
    /**
     * Movement threshold, converted from 10 dp to pixels once at class load; a move counts only
     * when the accumulated offset on either axis is strictly greater.
     */
    public static final float touchSlop = ElreVan_Api_Utility.dip2px(10.0f);
    // 指针上次位置
    public final PointF lastTouch = new PointF();
    // 第二个指针上次位置
    public final PointF secondTouch = new PointF();
    // 按下指针的初始位置
    public final PointF pressOrigin = new PointF();
    // 指针上次中心点
    public final PointF previousFocus = new PointF();
    // 手势中心点
    public final PointF focus = new PointF();
    // 累积平移距离
    public final PointF panOffset = new PointF();
    // 累积缩放比例
    public double scale = 1.0;
    // 累积旋转角度
    public double rotation = 0;
    // 手势间距跨度
    public double previousSpan = 0;
    // 手势角度
    public double previousAngle = 0;
    // 手势状态
    public int gestureState = 0;
    // 手势是否有效移动
    public boolean moved = false;
    // 指针数量
    public int pointerCount = 0;
    // 是否可触发长按手势
    public boolean longPressEnabled = true;
    // 是否启用旋转
    public boolean rotateEnabled = false;
    // 手势回调
    public final GestureListener listener;
    // 上次点击次数
    public int tapCount = 0;
    // 上次点击时间
    public long lastTapTime = 0L;
    // 延迟执行任务：长按任务
    public Runnable longPressTask = null;
    // 延迟执行任务：指针松开任务
    public Runnable pendingTask = null;
    // 手势延迟Handler
    public Handler handler = null;

    /**
     * Handler() binds to the Looper of the calling thread, so the delayed tasks run there; context
     * must be a ZWDwgViewerActivity or the cast throws ClassCastException.
     */
    public TouchGestureHandler(Context context, GestureListener listener) {
        this.listener = listener;
        ZWDwgViewerActivity zwctivity = (ZWDwgViewerActivity) context;
        this.handler = new Handler();
    }

    /**
     * Distance between the pointers at indices 0 and 1, so the event needs at least two pointers;
     * pointers at (0,0) and (3,4) give 5.
     */
    public static double getSpan(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt((dx * dx) + (dy * dy));
    }

    // 触摸手势的核心逻辑
    public final void onTouchEvent(MotionEvent event) {
        // For pointer down and up, the action shifted by ACTION_POINTER_INDEX_SHIFT is the pointer
        // index.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        PointF pressOrigin = this.pressOrigin;
        // 手势延迟Handler
        Handler handler = this.handler;
        // 累积平移距离
        PointF panOffset = this.panOffset;
        // 指针上次位置
        PointF lastTouch = this.lastTouch;
        // 手势回调
        GestureListener listener = this.listener;
        // 手势中心点
        PointF focus = this.focus;
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a plain single-finger press into a pinch only if the
                // listener allows it; the span, angle and focus baselines set here keep the first
                // pinch move from jumping.
                if (this.pointerCount == 1 && this.gestureState == 1) {
                    if (listener.canStartPinch()) {
                        // 取消长按
                        cancelLongPress();
                        int actionIndex = event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        this.secondTouch.set(event.getX(actionIndex), event.getY(actionIndex));
                        focus.set((lastTouch.x + this.secondTouch.x) / 2.0f, (lastTouch.y + this.secondTouch.y) / 2.0f);
                        // 累积平移距离
                        this.panOffset.set(0.0f, 0.0f);
                        // 手势间距跨度
                        this.previousSpan = getSpan(event);
                        if (this.rotateEnabled) {
                            // 手势角度
                            this.previousAngle = Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1));
                        }
                        // 手势状态：捏合
                        this.gestureState = 2;
                    }
                } else if (this.pointerCount == 1 && (this.gestureState == 3 || this.gestureState == 4)) {
                    listener.onLongPressRelease();
                    this.gestureState = 0;
                } else if (this.pointerCount == 2) {
                    // A third finger ends the current gesture and returns to idle, so later moves
                    // are ignored until the next ACTION_DOWN.
                    listener.onGestureEnd();
                    this.gestureState = 0;
                }
                this.pointerCount++;
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                focus.set(lastTouch.x, lastTouch.y);
                pressOrigin.set(focus.x, focus.y);
                // 累积平移量
                panOffset.set(0.0f, 0.0f);
                this.pointerCount = 1;
                // Tap timing: a first down at 1000 ms records lastTapTime. A second down at 1250
                // ms makes tapCount 2 within 300 ms, so state becomes 5 and the method returns
                // without a long-press timer. A second down at 1400 ms instead resets the count
                // and counts as a new first tap.
                if (this.tapCount != 0 && System.currentTimeMillis() - this.lastTapTime > 300) {
                    // 超时重置点击计数
                    this.tapCount = 0;
                }
                this.tapCount++;
                if (this.tapCount == 1) {
                    // 第一次点击
                    this.lastTapTime = System.currentTimeMillis();
                } else if (this.tapCount == 2 && System.currentTimeMillis() - this.lastTapTime < 300) {
                    // 双击
                    this.gestureState = 5;
                    this.tapCount = 0;
                    this.lastTapTime = 0L;
                    return;
                }
                // 是否处于热点区域
                if (listener.isInHotArea(focus)) {
                    // Touching a hot area skips the timer and enters long-press state 4 at once,
                    // with moved set so ACTION_UP reports onLongPressRelease.
                    this.gestureState = 4;
                    this.moved = true;
                } else {
                    this.gestureState = 1;
                    // Any earlier timer is removed first, so at most one long-press task is
                    // pending; it fires after 200 ms unless movement or another finger cancels it.
                    if (this.longPressEnabled) {
                        // 取消长按
                        cancelLongPress();
                        // 启动长按计时
                        handler.postDelayed(this.longPressTask = new GestureDelayTask(this, 1), 200);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                // After real movement the end callback depends on the state: pan or pinch ends
                // with onGestureEnd, long press with onLongPressRelease.
                if (this.moved) {
                    int state = this.gestureState;
                    if (state == 1 || state == 2) {
                        listener.onGestureEnd();
                    } else if (state == 3 || state == 4) {
                        listener.onLongPressRelease();
                    }
                    this.moved = false;
                } else if (this.gestureState == 5) {
                    // The release of a double tap removes the first tap's deferred cancel if it
                    // has not yet run.
                    if (this.pendingTask != null) {
                        handler.removeCallbacks(this.pendingTask);
                        this.pendingTask = null;
                    }
                    listener.setAnimating(true);
                } else {
                    // A tap without movement reports onPressCancelled only after 200 ms, which
                    // leaves time for a second tap to remove it.
                    handler.postDelayed(this.pendingTask = new GestureDelayTask(this, 0), 200);
                }
                this.pointerCount = 0;
                this.gestureState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pinch state with fewer than two pointers drops back to a single-finger pan on
                // the remaining pointer, with a fresh offset so it does not jump.
                if (event.getPointerCount() < 2 && this.gestureState == 2) {
                    cancelLongPress();
                    if (!this.moved) {
                        this.moved = true;
                    }
                    lastTouch.set(event.getX(0), event.getY(0));
                    focus.set(lastTouch.x, lastTouch.y);
                    panOffset.set(0.0f, 0.0f);
                    this.gestureState = 1;
                    this.pointerCount--;
                }
                int gestureState = this.gestureState;
                if (gestureState == 3 || gestureState == 4) {
                    // In long-press states the offset adds the distance from the fixed focus on
                    // every event. For example, with focus x 100 and touchSlop 30 px, moves to
                    // 110, 115 and 110 give offsets of 10, 25 and 35. Only then does focus move to
                    // the finger, the offset reset and onLongPressChanged fire.
                    panOffset.offset(event.getX() - focus.x, event.getY() - focus.y);
                    if (Math.abs(panOffset.x) > touchSlop || Math.abs(panOffset.y) > touchSlop) {
                        focus.set(event.getX(), event.getY());
                        panOffset.set(0.0f, 0.0f);
                        listener.onLongPressChanged(this.gestureState == 4);
                    }
                } else if (gestureState == 1) {
                    // Single-finger pan adds the step since lastTouch; once either axis passes
                    // touchSlop the press becomes a pan, focus snaps back to pressOrigin and the
                    // long-press timer is dropped.
                    panOffset.offset(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    if (!this.moved) {
                        if (Math.abs(panOffset.x) > touchSlop || Math.abs(panOffset.y) > touchSlop) {
                            this.moved = true;
                            listener.setGestureState(1);
                            focus.set(pressOrigin.x, pressOrigin.y);
                            cancelLongPress();
                        }
                    }
                    // After the pan has started, every move notifies the listener, so the move
                    // that crosses touchSlop calls setGestureState(1) twice.
                    if (this.moved) {
                        listener.setGestureState(1);
                    }
                    lastTouch.set(event.getX(), event.getY());
                    focus.set(lastTouch.x, lastTouch.y);
                } else if (gestureState == 2) {
                    cancelLongPress();
                    if (!this.moved) {
                        this.moved = true;
                    }
                    // The old midpoint is kept so panOffset grows by each midpoint step; it was
                    // zeroed at pinch start, so it holds the total midpoint travel since then.
                    PointF previousFocus = this.previousFocus;
                    previousFocus.set(focus.x, focus.y);
                    // 多指手势中心点
                    float fx = (event.getX(0) + event.getX(1)) / 2.0f;
                    float fy = (event.getY(0) + event.getY(1)) / 2.0f;
                    focus.set(fx, fy);
                    // 本次手势中心 - 上次手势中心
                    panOffset.offset(focus.x - previousFocus.x, focus.y - previousFocus.y);
                    // 记录当前手势间距
                    double span = getSpan(event);
                    // 根据手势间距比例来放缩
                    this.scale = (span / this.previousSpan) * this.scale;
                    // 记录上次手势间距
                    this.previousSpan = span;
                    // Scale was just compounded by the span ratio: with previousSpan 100 and scale
                    // 1.0, a span of 120 gives 1.2, and a following span of 150 gives 1.5.
                    // Rotation likewise adds the change in angle between the fingers.
                    if (this.rotateEnabled) {
                        double dx = event.getX(0) - event.getX(1);
                        double dy = event.getY(0) - event.getY(1);
                        // 记录当前手势角度
                        double angle = Math.atan2(dy, dx);
                        // 根据手势差分角度来旋转
                        this.rotation = (angle - this.previousAngle) + this.rotation;
                        // 记录上次手势角度
                        this.previousAngle = angle;
                    }
                    listener.setGestureState(2);
                    if (this.rotateEnabled) {
                        listener.onRotate();
                    }
                    listener.setAnimating(false);
                    lastTouch.set(event.getX(0), event.getY(0));
                    secondTouch.set(event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int gestureState2 = this.gestureState;
                if (gestureState2 == 2) {
                    // Lifting one of two fingers keeps the other: the kept index is 1 minus the
                    // lifted one, so lifting index 0 keeps index 1, and panning resumes from it
                    // with a zero offset.
                    int actionIndex2 = 1 - (event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    lastTouch.set(event.getX(actionIndex2), event.getY(actionIndex2));
                    focus.set(lastTouch.x, lastTouch.y);
                    panOffset.set(0.0f, 0.0f);
                    this.gestureState = 1;
                } else if (gestureState2 == 1 && event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0) {
                    // In single-finger state, lifting the pointer at index 0 ends the gesture.
                    listener.onGestureEnd();
                    this.gestureState = 0;
                }
                this.pointerCount--;
                break;
        }
    }

    // 清空累积平移距离
    public final void resetPanOffset() {
        panOffset.set(0.0f, 0.0f);
    }

    /**
     * Removes the pending long-press timer and clears the reference, and does nothing when none is
     * pending; pendingTask is left alone.
     */
    public final void cancelLongPress() {
        Runnable longPressTask = this.longPressTask;
        if (longPressTask != null) {
            this.handler.removeCallbacks(longPressTask);
            this.longPressTask = null;
        }
    }
}

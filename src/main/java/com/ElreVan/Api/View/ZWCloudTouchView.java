/*
 * Converts gestures reported by a TouchGestureHandler into ZWDwgJni calls on the drawing.
 * onTouchEvent forwards every MotionEvent to the handler, and the handler calls back into the
 * GestureListener methods here. setGestureState drives long-press and pan/zoom, setAnimating sends
 * double taps and zoom steps, onPressCancelled sends single taps, and onGestureEnd closes
 * whichever mode was open. longPressAnchor and lastTapPoint carry focus positions between these
 * callbacks until the gesture ends.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.config.GestureListener;
import app.config.TouchGestureHandler;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

public class ZWCloudTouchView extends View implements GestureListener {
    public TouchGestureHandler gestureHandler;
    /**
     * Only onGestureEnd clears these. Once longPressFired is set, setGestureState ignores every
     * call for the rest of the gesture.
     */
    public boolean longPressing, panZooming, longPressFired;
    public PointF longPressAnchor = null;
    public PointF lastTapPoint = null;

    @Override
    public final void onRotate() {
    }

    @Override
    public final void onLongPressRelease() {
    }

    @Override
    public final void setGestureState(int state) {
        if (longPressFired) return;
        // The first state seen fixes the mode. State 1 enters long-press only if pan/zoom is not
        // active, and state 2 enters pan/zoom only if long-press is not, so one gesture never uses
        // both.
        if (state == 1 && !longPressing && !panZooming) {
            longPressing = true;
        }
        if (state == 2 && !longPressing && !panZooming) {
            panZooming = true;
        }
        TouchGestureHandler handler = gestureHandler;
        PointF focus;

        if (state == 1 && longPressing) {
            focus = handler.focus;

            // After the anchor is set, a later focus within 20 px of it sends one long press at
            // the anchor and ends the mode. This happens only after lastTapPoint has moved off the
            // anchor. Trace: anchor (100,100), a later point (200,100), then focus (110,100) is 10
            // away, so the anchor fires.
            if (longPressAnchor != null) {
                // A second press close to the first one fires a single long press
                if (!(lastTapPoint != null && longPressAnchor.equals(lastTapPoint.x, lastTapPoint.y))) {
                    double dist1 = distance(longPressAnchor, focus);
                    if (dist1 < 20) {
                        ZWDwgJni.longPress(longPressAnchor.x, longPressAnchor.y);
                        ZWDwgJni.exitLongPress();
                        longPressAnchor = null;
                        lastTapPoint = null;
                        longPressFired = true;
                        return;
                    }
                }
            } else {
                longPressAnchor = new PointF(focus.x, focus.y);
            }
            // Repeats within 50 px of the last long-press point are dropped. From (100,100), a
            // focus at (130,140) is exactly 50 away, which is not under 50, so it is sent.
            if (lastTapPoint != null) {
                double dist2 = distance(focus, lastTapPoint);
                if (dist2 < 50) {
                    return;
                }
            }
            lastTapPoint = new PointF(focus.x, focus.y);
            ZWDwgJni.longPress(focus.x, focus.y);
        } else if (panZooming) {
            focus = handler.panOffset;
            // panOffset is reset after each dolly, so each call sends only the movement since the
            // previous one.
            ZWDwgJni.dolly(focus.x, focus.y);
            handler.resetPanOffset();
        }
    }

    @Override
    public final boolean canStartPinch() {
        return !longPressing;
    }

    @Override
    public final boolean isInHotArea(PointF position) {
        return false;
    }

    @Override
    public final void setAnimating(boolean animating) {
        TouchGestureHandler handler = gestureHandler;
        PointF focus;
        // True sends a double tap at the focus. False during pan/zoom sends the accumulated scale
        // and resets it to 1.0, so the next zoom step is relative to this one.
        if (animating) {
            focus = handler.focus;
            ZWDwgJni.doubleTap(focus.x, focus.y);
        } else if (panZooming) {
            focus = handler.focus;
            ZWDwgJni.zoom(focus.x, focus.y, handler.scale);
            handler.scale = 1.0;
        }
    }

    @Override
    public final void onPressCancelled() {
        // The context must be a ZWDwgViewerActivity. When its dwgView is full screen, that view
        // handles the press instead.
        ZWDwgView dwgView = ((ZWDwgViewerActivity) getContext()).dwgView;
        if (dwgView != null && dwgView.fullScreen) {
            dwgView.onPressCancelled();
        } else {
            TouchGestureHandler handler = gestureHandler;
            PointF focus = handler.focus;
            if (longPressAnchor == null) {
                longPressAnchor = new PointF(focus.x, focus.y);
            }
            // A press within 10 px of the last recorded point is dropped, so nearly the same spot
            // is not tapped twice.
            if (lastTapPoint != null) {
                double dist2 = distance(lastTapPoint, focus);
                if (dist2 < 10) {
                    return;
                }
            }
            lastTapPoint = new PointF(focus.x, focus.y);
            ZWDwgJni.tap(focus.x, focus.y);
        }
    }

    @Override
    public final void onLongPressChanged(boolean addto) {
    }

    @Override
    public final void onGestureEnd() {
        if (longPressing) {
            longPressAnchor = null;
            lastTapPoint = null;
            // When the anchor long press fired, exitLongPress was already sent, so it is sent here
            // only in the other case.
            if (!longPressFired) ZWDwgJni.exitLongPress();
            longPressFired = false;
        } else if (panZooming) {
            ZWDwgJni.exitPanZoom();
        }
        longPressing = panZooming = false;
    }

    public ZWCloudTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no gesture handler is created.
        if (isInEditMode()) { return; }
        gestureHandler = new TouchGestureHandler(context, this);
        gestureHandler.longPressEnabled = false;
        longPressing = panZooming = longPressFired = false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of each touch sequence coming to this view.
        gestureHandler.onTouchEvent(event);
        return true;
    }

    /**
     * Euclidean distance in pixels; (0,0) to (3,4) gives 5.
     */
    public static double distance(PointF p1, PointF p2) {
        return Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }
}

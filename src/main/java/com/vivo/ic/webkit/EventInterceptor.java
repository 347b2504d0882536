/*
 * Declares, as abstract methods with no defaults, the View-style callbacks an interceptor must
 * handle: draw, touch, key, focus, drag, scroll, size, visibility and input connection. It adds a
 * scroll-interception hook and release(). Each concrete subclass must implement all of them. The
 * public next field lets one interceptor refer to another.
 */
package com.vivo.ic.webkit;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public abstract class EventInterceptor {
    public abstract void dispatchDraw(Canvas canvas);

    public abstract boolean dispatchTouchEvent(MotionEvent motionEvent);

    public abstract void onAttachedToWindow();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract InputConnection onCreateInputConnection(EditorInfo editorInfo);

    public abstract void onDetachedFromWindow();

    public abstract boolean onDragEvent(DragEvent dragEvent);

    public abstract void onDraw(Canvas canvas);

    public abstract void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect);

    /**
     * Nine-argument scroll hook with no matching override in BaseWebView. What its boolean result
     * means depends on the code that calls it.
     */
    public abstract boolean onInterceptScroll(int scrollX, int scrollY, int maxX, int maxY, int screenX,
                                              int screenY, int maxOverscrollX, int maxOverscrollY, boolean isTouchEvent);

    public abstract boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    public abstract boolean onKeyUp(int keyCode, KeyEvent keyEvent);

    public abstract void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);

    public abstract void onScrollChanged(int l, int t, int oldl, int oldt);

    public abstract void onSizeChanged(int w, int h, int ow, int oh);

    public abstract boolean onTouchEvent(MotionEvent motionEvent);

    public abstract void onVisibilityChanged(View changedView, int visibility);

    /**
     * BaseWebView.releaseInterceptor calls this on the interceptor held in its holder's next
     * field.
     */
    public abstract void release();

    /**
     * Public and mutable. Nothing in this class reads it, so any chaining through it is done by
     * subclasses or holders.
     */
    public EventInterceptor next;
}

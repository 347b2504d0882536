/*
 * Subclasses the platform WebView so that an EventInterceptor can take over its drawing,
 * scrolling, touch, key, focus, size, visibility and window hooks. Each override calls the
 * interceptor when one is set, and otherwise WebView's own implementation. The super_ methods
 * expose that implementation, so the interceptor chain can still reach WebView's behavior.
 * setEventInterceptor links each interceptor's next to one dispatcher built with this view. The
 * overrides are final, so a subclass cannot bypass the routing.
 */
package com.vivo.ic.multiwebview.multi.sys;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import com.vivo.ic.webkit.EventInterceptor;

import webadapter.InterceptorDispatcher;

/**
 * Android WebView
 */
public class WebViewAndroid extends WebView {

    /**
     * Built with this view; becomes the next link of every interceptor passed to
     * setEventInterceptor.
     */
    public final InterceptorDispatcher interceptorDispatcher = new InterceptorDispatcher(this, 0);
    /**
     * Null until setEventInterceptor runs; while it is null, every hook below falls through to
     * WebView.
     */
    public EventInterceptor eventInterceptor;

    public WebViewAndroid(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebViewAndroid(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The argument must be non-null, since its next field is written at once; a later call swaps
     * the interceptor and links the new one to the same dispatcher.
     */
    public void setEventInterceptor(EventInterceptor eventInterceptor) {
        this.eventInterceptor = eventInterceptor;
        eventInterceptor.next = interceptorDispatcher;
    }

    /**
     * With an interceptor set, its release call replaces this scroll step; WebView's own
     * computeScroll then runs only if the chain calls super_computeScroll.
     */
    @Override
    public final void computeScroll() {
        if (eventInterceptor != null) {
            eventInterceptor.release();
        } else {
            super.computeScroll();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Child drawing goes to the interceptor's onDraw hook, while onDraw below goes to its
        // dispatchDraw hook.
        if (eventInterceptor != null) {
            eventInterceptor.onDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // As with every hook here, once an interceptor is set, WebView's own attach handling runs
        // only when the chain reaches super_onAttachedToWindow.
        if (eventInterceptor != null) {
            eventInterceptor.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (eventInterceptor != null) {
            eventInterceptor.onConfigurationChanged(newConfig);
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (eventInterceptor != null) {
            eventInterceptor.onScrollChanged(l, t, oldl, oldt);
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo info) {
        // Whatever the interceptor returns, null included, becomes the input connection the
        // keyboard uses.
        return eventInterceptor != null ? eventInterceptor.onCreateInputConnection(info) : super.onCreateInputConnection(info);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (eventInterceptor != null) {
            eventInterceptor.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    @Override
    public final boolean onDragEvent(DragEvent event) {
        return eventInterceptor != null ? eventInterceptor.onDragEvent(event) : super.onDragEvent(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (eventInterceptor != null) {
            eventInterceptor.dispatchDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final void onFocusChanged(
            boolean focused, int direction, Rect previouslyFocusedRect) {
        if (eventInterceptor != null) {
            eventInterceptor.onFocusChanged(focused, direction, previouslyFocusedRect);
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Routed to the interceptor's onTouchEvent; a true result makes this view claim the
        // gesture from its child views.
        return eventInterceptor != null ? eventInterceptor.onTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result marks the key as consumed, so the framework does not pass it further up.
        return eventInterceptor != null ? eventInterceptor.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return eventInterceptor != null ? eventInterceptor.onKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        if (eventInterceptor != null) {
            eventInterceptor.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        } else {
            super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        if (eventInterceptor != null) {
            eventInterceptor.onSizeChanged(w, h, ow, oh);
        } else {
            super.onSizeChanged(w, h, ow, oh);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Routed to the interceptor's dispatchTouchEvent; the result tells the framework whether
        // the event was consumed.
        return eventInterceptor != null ? eventInterceptor.dispatchTouchEvent(ev) : super.onTouchEvent(ev);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        if (eventInterceptor != null) {
            eventInterceptor.onVisibilityChanged(changedView, visibility);
        } else {
            super.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The interceptor's answer takes the place of WebView's result, which reports whether the
        // scroll was clamped at its over-scroll limit.
        if (eventInterceptor != null) {
            return eventInterceptor.onInterceptScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        } else {
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
    }

    // WebView's own handling of each hook, for the interceptor chain's last link.
    public void super_computeScroll() { super.computeScroll(); }
    /**
     * These call WebView's implementations directly rather than the final overrides above, so
     * calling them from inside the chain never re-enters the interceptor.
     */
    public void super_dispatchDraw(Canvas canvas) { super.dispatchDraw(canvas); }
    public void super_onAttachedToWindow() { super.onAttachedToWindow(); }
    public void super_onConfigurationChanged(Configuration newConfig) { super.onConfigurationChanged(newConfig); }
    public void super_onScrollChanged(int l, int t, int oldl, int oldt) { super.onScrollChanged(l, t, oldl, oldt); }
    public InputConnection super_onCreateInputConnection(EditorInfo info) { return super.onCreateInputConnection(info); }
    public void super_onDetachedFromWindow() { super.onDetachedFromWindow(); }
    public boolean super_onDragEvent(DragEvent event) { return super.onDragEvent(event); }
    public void super_onDraw(Canvas canvas) { super.onDraw(canvas); }
    public void super_onFocusChanged(boolean focused, int direction, Rect rect) { super.onFocusChanged(focused, direction, rect); }
    public boolean super_onInterceptTouchEvent(MotionEvent ev) { return super.onInterceptTouchEvent(ev); }
    public boolean super_onKeyDown(int keyCode, KeyEvent event) { return super.onKeyDown(keyCode, event); }
    public boolean super_onKeyUp(int keyCode, KeyEvent event) { return super.onKeyUp(keyCode, event); }
    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) { super.onOverScrolled(scrollX, scrollY, clampedX, clampedY); }
    public void super_onSizeChanged(int w, int h, int ow, int oh) { super.onSizeChanged(w, h, ow, oh); }
    public boolean super_onTouchEvent(MotionEvent ev) { return super.onTouchEvent(ev); }
    public void super_onVisibilityChanged(View changedView, int visibility) { super.onVisibilityChanged(changedView, visibility); }
    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}

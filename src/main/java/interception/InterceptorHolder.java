/*
 * Sends each callback of the inner web view's interceptor either to the BaseWebView container or
 * on to next, the following link of the chain. Six of the eighteen overrides call the container:
 * release, dispatchTouchEvent, onCreateInputConnection, onDragEvent, onOverScrolled and
 * onScrollChanged. Every other override passes its arguments unchanged to next and returns next's
 * result. next must therefore be set before any of those callbacks runs, since they dereference it
 * without a check.
 */
package interception;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.EventInterceptor;

/**
 * The interceptor a BaseWebView sets on its inner web view. Scroll, touch, input-connection and
 * drag callbacks go to the container's handle and notify methods, which subclasses override; every
 * other callback goes straight to next, the web view's own behaviour.
 */
public final class InterceptorHolder extends EventInterceptor {
    /**
     * The container that receives the six routed callbacks, including releaseInterceptor when the
     * chain is released.
     */
    public final BaseWebView webView;
    public final int kind;

    public InterceptorHolder(BaseWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void release() {
        // Release is left to the container rather than forwarded to next, so the container decides
        // what happens to its interceptor.
        webView.releaseInterceptor();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        next.onDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        next.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The boolean from handleTouchEvent is returned as-is, so the container alone decides
        // whether the dispatched event counts as consumed.
        return webView.handleTouchEvent(motionEvent);
    }

    @Override
    public final void onAttachedToWindow() {
        next.onAttachedToWindow();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        next.onConfigurationChanged(configuration);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The web view's input connection is whatever the container builds for the editor info,
        // not one made by next.
        return webView.createInputConnection(editorInfo);
    }

    @Override
    public final void onDetachedFromWindow() {
        next.onDetachedFromWindow();
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        return webView.handleDragEvent(dragEvent);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        next.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onInterceptScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                           int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Unlike onOverScrolled and onScrollChanged, the scroll request itself stays with next;
        // the container only hears about the resulting scroll position.
        return next.onInterceptScroll(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return next.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return next.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The notify methods return nothing, so the container learns of the over-scroll after it
        // happened and cannot veto it.
        webView.notifyOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        webView.notifyScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        next.onSizeChanged(w, h, ow, oh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // onTouchEvent goes to next even though dispatchTouchEvent goes to the container, so the
        // container sees an event only at the dispatch step.
        return next.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        next.onVisibilityChanged(changedView, visibility);
    }
}

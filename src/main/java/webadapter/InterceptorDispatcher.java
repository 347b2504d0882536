/*
 * Ends the interceptor chain: whatever an interceptor forwards to next eventually lands here and
 * runs a super_ method of the wrapped WebViewAndroid. Each override passes its arguments through
 * unchanged and returns the super_ call's result without altering it. The class holds no state
 * besides its two constructor fields. For example, a touch event that reaches dispatchTouchEvent
 * here is answered by the platform's own touch handling, and its boolean tells the caller whether
 * that handling consumed the event.
 */
package webadapter;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.vivo.ic.multiwebview.multi.sys.WebViewAndroid;
import com.vivo.ic.webkit.EventInterceptor;

/**
 * Last link of the interceptor chain: each callback runs the platform WebView's own handling of
 * the same hook through WebViewAndroid's super_ methods, as WebViewAndroid routes them
 * (release is computeScroll, onDraw is dispatchDraw, dispatchDraw is onDraw, onTouchEvent is
 * onInterceptTouchEvent, dispatchTouchEvent is onTouchEvent, onInterceptScroll is overScrollBy).
 */
public final class InterceptorDispatcher extends EventInterceptor {
    /**
     * The view whose platform super_ methods run. The constructor does not check it, and every
     * override dereferences it.
     */
    public final WebViewAndroid webView;
    public final int kind;

    public InterceptorDispatcher(WebViewAndroid webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public final void release() {
        // These bodies deliberately do not match the hook names. They must follow WebViewAndroid's
        // routing, or a forwarded call would run a different platform step.
        webView.super_computeScroll();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing arrives here crossed: the onDraw hook ends in super_dispatchDraw.
        webView.super_dispatchDraw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        webView.super_onDraw(canvas);
    }

    /**
     * The platform's touch handling decides the returned consumed flag.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return webView.super_onTouchEvent(motionEvent);
    }

    @Override
    public final void onAttachedToWindow() {
        webView.super_onAttachedToWindow();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        webView.super_onConfigurationChanged(configuration);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The platform builds the input connection here, so the editor info reaches the default
        // web view behaviour.
        return webView.super_onCreateInputConnection(editorInfo);
    }

    @Override
    public final void onDetachedFromWindow() {
        webView.super_onDetachedFromWindow();
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        return webView.super_onDragEvent(dragEvent);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        webView.super_onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onInterceptScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                           int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The boolean from super_overScrollBy goes back unchanged to the interceptor that
        // forwarded the scroll.
        return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return webView.super_onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return webView.super_onKeyUp(keyCode, keyEvent);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Scroll notifications end in the platform methods, so the default scroll bookkeeping
        // still runs after any interceptor has seen them.
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        webView.super_onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        webView.super_onSizeChanged(w, h, ow, oh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The onTouchEvent hook runs the platform intercept step, not the platform touch handler.
        return webView.super_onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        webView.super_onVisibilityChanged(changedView, visibility);
    }
}

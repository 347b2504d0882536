/*
 * Routes each EventInterceptor callback to a static WebViewQd helper, passing the wrapped webView
 * and the callback's arguments and returning the helper's result where there is one. Several
 * pairings do not follow their names: release goes to callComputeScroll, onDraw to
 * callDispatchDraw, dispatchDraw to callDraw, onTouchEvent to callInterceptTouchEvent,
 * dispatchTouchEvent to callTouchEvent, and onInterceptScroll to callOverScrollBy. onOverScrolled
 * has no helper. Instead it calls super_onOverScrolled on the inner web view by reflection.
 */
package app.webview;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.vivo.ic.multiwebview.multi.qd.WebViewQd;
import com.vivo.ic.webkit.EventInterceptor;

import web.bridge.SafeReflector;

public final class WebViewQdAdapter extends EventInterceptor {

    /**
     * Set once at construction. Every callback forwards this same instance to the helpers.
     */
    public final WebViewQd webView;

    public WebViewQdAdapter(WebViewQd webViewQd) {
        this.webView = webViewQd;
    }

    @Override
    public final void release() {
        WebViewQd.callComputeScroll(this.webView);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        WebViewQd.callDispatchDraw(this.webView, canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        WebViewQd.callAttachedToWindow(this.webView);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        WebViewQd.callConfigurationChanged(this.webView, configuration);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return WebViewQd.callCreateInputConnection(this.webView, editorInfo);
    }

    @Override
    public final void onDetachedFromWindow() {
        WebViewQd.callDetachedFromWindow(this.webView);
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        return WebViewQd.callDragEvent(this.webView, dragEvent);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        WebViewQd.callDraw(this.webView, canvas);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect rect) {
        WebViewQd.callFocusChanged(this.webView, focused, direction, rect);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return WebViewQd.callInterceptTouchEvent(this.webView, motionEvent);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return WebViewQd.callKeyDown(this.webView, keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return WebViewQd.callKeyUp(this.webView, keyCode, keyEvent);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        WebViewQd webViewQd = this.webView;
        Class<?> intType = Integer.TYPE;
        Class<?> booleanType = Boolean.TYPE;
        // A new reflector is built and the method is looked up again on every over-scroll event.
        // Nothing is cached between calls.
        SafeReflector reflector = SafeReflector.createForObject(webViewQd.getWebView());
        // The primitive int and boolean classes are used so the lookup matches a method declared
        // as (int, int, boolean, boolean). The values are boxed below only to pass through invoke.
        Class<?>[] paramTypes = {intType, intType, booleanType, booleanType};
        reflector.tryResolve("super_onOverScrolled", paramTypes);
        // If the method cannot be resolved, the event is dropped silently and nothing else runs.
        if (reflector.isInvalid()) {
            return;
        }
        // The method is invoked on the same getWebView() object the reflector was created for,
        // with the four arguments in their original order.
        reflector.invoke(webViewQd.getWebView(), Integer.valueOf(scrollX), Integer.valueOf(scrollY), Boolean.valueOf(clampedX), Boolean.valueOf(clampedY));
    }

    @Override
    public final boolean onInterceptScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // All nine scroll values are passed on in the same order, and callOverScrollBy's answer
        // becomes the result of this interception.
        return WebViewQd.callOverScrollBy(this.webView, deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public final void onScrollChanged(int x, int y, int oldX, int oldY) {
        WebViewQd.callScrollChanged(this.webView, x, y, oldX, oldY);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        WebViewQd.callSizeChanged(this.webView, width, height, oldWidth, oldHeight);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return WebViewQd.callTouchEvent(this.webView, motionEvent);
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        WebViewQd.callVisibilityChanged(this.webView, view, visibility);
    }
}

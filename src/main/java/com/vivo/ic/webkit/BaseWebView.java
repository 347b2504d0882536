/*
 * Wraps a web view owned by a WebViewAndroidAdapter inside an AbsoluteLayout that the view fills,
 * and forwards most calls to the adapter or to its webView field. The adapter reference also
 * serves as the lifecycle flag. destroy() releases the adapter and nulls the reference, after
 * which each guarded method does nothing or returns a fixed default: null, an empty string, 0 or
 * false. Input, drag, scroll and touch notifications go to the interceptor in
 * interceptorHolder.next when one is set. Without one they fall back to the inherited handling or
 * are dropped. Most View callbacks are final pass-throughs to super, so subclasses cannot change
 * them.
 */
package com.vivo.ic.webkit;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.http.SslCertificate;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.vivo.ic.multiwebview.multi.sys.WebViewAndroid;
import com.vivo.ic.multiwebview.multi.sys.WebViewAndroidAdapter;
import web.bridge.BridgeConstants;
import interception.InterceptorHolder;
import web.bridge.SafeReflector;

/**
 * getScrollX and getScrollY from AbsWebView are satisfied by View's own final methods, which
 * report this wrapper's scroll position, not the inner web view's.
 */
public class BaseWebView extends AbsoluteLayout implements AbsWebView {
    /**
     * Owns the inner web view and its clients, and null means destroyed. The field is public and
     * non-final, so assigning null from anywhere also makes isDestroyed() true.
     */
    public WebViewAndroidAdapter adapter;
    /**
     * Field initializers run after the AbsoluteLayout super constructor but before the constructor
     * body, so the holder receives this while adapter is still null.
     */
    public final InterceptorHolder interceptorHolder = new InterceptorHolder(this, 1);

    @Override // android.view.View
    public final void computeScroll() {
        super.computeScroll();
    }

    // The scroll metrics are protected on the web view, so they are read through reflection; -1 on failure.
    @Override // android.view.View
    public final int computeHorizontalScrollRange() {
        // Once destroyed this reports 0, which differs from the -1 failure value, so callers can
        // tell the two cases apart.
        if (!isDestroyed()) {
            WebViewAndroid webView = this.adapter.webView;
            SafeReflector reflector = SafeReflector.createForObject(webView);
            reflector.tryResolve("computeHorizontalScrollRange");
            // If the method cannot be resolved, the call is skipped and result stays at -1.
            boolean failed = reflector.isInvalid();
            int result = -1;
            if (!failed) {
                Integer value = (Integer) reflector.invoke(webView);
                // Checked again because invoking can also leave the reflector invalid, in which
                // case the -1 default is kept.
                if (!reflector.isInvalid()) {
                    result = value;
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Same pattern as the horizontal range: 0 when destroyed, -1 when resolving or invoking fails.
     */
    @Override // android.view.View
    public final int computeHorizontalScrollOffset() {
        if (!isDestroyed()) {
            WebViewAndroid webView = this.adapter.webView;
            SafeReflector reflector = SafeReflector.createForObject(webView);
            reflector.tryResolve("computeHorizontalScrollOffset");
            boolean failed = reflector.isInvalid();
            int result = -1;
            if (!failed) {
                Integer value = (Integer) reflector.invoke(webView);
                if (!reflector.isInvalid()) {
                    result = value;
                }
            }
            return result;
        }
        return 0;
    }

    @Override // android.view.View
    public final int computeVerticalScrollRange() {
        if (!isDestroyed()) {
            WebViewAndroid webView = this.adapter.webView;
            SafeReflector reflector = SafeReflector.createForObject(webView);
            reflector.tryResolve("computeVerticalScrollRange");
            boolean failed = reflector.isInvalid();
            int result = -1;
            if (!failed) {
                Integer value = (Integer) reflector.invoke(webView);
                if (!reflector.isInvalid()) {
                    result = value;
                }
            }
            return result;
        }
        return 0;
    }

    @Override // android.view.View
    public final int computeVerticalScrollOffset() {
        if (!isDestroyed()) {
            WebViewAndroid webView = this.adapter.webView;
            SafeReflector reflector = SafeReflector.createForObject(webView);
            reflector.tryResolve("computeVerticalScrollOffset");
            boolean failed = reflector.isInvalid();
            int result = -1;
            if (!failed) {
                Integer value = (Integer) reflector.invoke(webView);
                if (!reflector.isInvalid()) {
                    result = value;
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * computeHorizontalScrollExtent is not overridden, so only the vertical extent is read from
     * the web view; the horizontal one uses the inherited View computation.
     */
    @Override // android.view.View
    public final int computeVerticalScrollExtent() {
        if (!isDestroyed()) {
            WebViewAndroid webView = this.adapter.webView;
            SafeReflector reflector = SafeReflector.createForObject(webView);
            reflector.tryResolve("computeVerticalScrollExtent");
            boolean failed = reflector.isInvalid();
            int result = -1;
            if (!failed) {
                Integer value = (Integer) reflector.invoke(webView);
                if (!reflector.isInvalid()) {
                    result = value;
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * Final pass-through, so subclasses cannot alter drawing or key dispatch of the wrapper.
     */
    @Override // android.view.View
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override // android.view.View
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Yields whatever the adapter's copyBackForwardList returns, or null after destroy.
     */
    public final BackForwardList getBackForwardList() {
        if (!isDestroyed()) {
            return this.adapter.copyBackForwardList();
        }
        return null;
    }

    /**
     * Uses the platform webViewStyle attribute as the default style.
     */
    public BaseWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.webViewStyle);
    }

    public BaseWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Reading the field makes sure BridgeConstants is initialized before the adapter is built.
        int mode = BridgeConstants.mode;
        // The adapter gets the same context, attributes and style attribute that the wrapper was
        // built with.
        this.adapter = new WebViewAndroidAdapter(context, attributeSet, defStyleAttr);
        // Registered before addView, so the holder is set on the adapter by the time the web view
        // becomes a child.
        this.adapter.setEventInterceptor(this.interceptorHolder);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, and
        // AbsoluteLayout's default params place the child at x 0, y 0, so the web view covers the
        // whole wrapper.
        addView(this.adapter.webView, -1, -1);
    }

    /**
     * The flag is set on the wrapper first, then mirrored onto the inner web view while it exists.
     * Calls made after destroy change only the wrapper.
     */
    @Override // android.view.View
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        if (!isDestroyed()) {
            this.adapter.webView.setFocusable(focusable);
        }
    }

    @Override // android.view.View
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        if (!isDestroyed()) {
            this.adapter.webView.setFocusableInTouchMode(focusableInTouchMode);
        }
    }

    /**
     * Same mirroring for the int variant, which takes View.FOCUSABLE, NOT_FOCUSABLE or
     * FOCUSABLE_AUTO.
     */
    @Override // android.view.View
    public void setFocusable(int focusable) {
        super.setFocusable(focusable);
        if (!isDestroyed()) {
            this.adapter.webView.setFocusable(focusable);
        }
    }

    /**
     * Static and process-wide: it calls the platform WebView class directly and needs no instance,
     * live or destroyed.
     */
    public static void setWebContentsDebuggingEnabled(boolean debug) {
        // Reading the field makes sure BridgeConstants is initialized first.
        int mode = BridgeConstants.mode;
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * Calls adapter.destroy() once and then drops the reference. A second call sees isDestroyed()
     * true and does nothing.
     */
    public final void destroy() {
        if (!isDestroyed()) {
            this.adapter.destroy();
            this.adapter = null;
        }
    }

    /**
     * Pauses only the inner web view; after destroy this is a no-op.
     */
    public void onPause() {
        if (!isDestroyed()) {
            this.adapter.webView.onPause();
        }
    }

    /**
     * Returns the adapter itself, which the compiler requires to be an AbsWebView. It does not
     * check isDestroyed, so it returns null after destroy.
     */
    public AbsWebView getAbsWebView() {
        return this.adapter;
    }

    public SslCertificate getCertificate() {
        if (!isDestroyed()) {
            return this.adapter.webView.getCertificate();
        }
        return null;
    }

    public int getContentHeight() {
        if (!isDestroyed()) {
            return this.adapter.webView.getContentHeight();
        }
        return 0;
    }

    public Bitmap getFavicon() {
        if (!isDestroyed()) {
            return this.adapter.webView.getFavicon();
        }
        return null;
    }

    public HitTestResult2 getHitTestResult() {
        if (!isDestroyed()) {
            return this.adapter.getHitTestResult();
        }
        return null;
    }

    /**
     * After destroy, the URL and title getters return an empty string rather than null.
     */
    public String getOriginalUrl() {
        if (!isDestroyed()) {
            return this.adapter.webView.getOriginalUrl();
        }
        return "";
    }

    public int getProgress() {
        if (!isDestroyed()) {
            return this.adapter.webView.getProgress();
        }
        return 0;
    }

    /**
     * Returns 0.0f once destroyed.
     */
    public float getScale() {
        if (!isDestroyed()) {
            return this.adapter.webView.getScale();
        }
        return 0.0f;
    }

    public WebSettings getSettings() {
        if (!isDestroyed()) {
            return this.adapter.getSettings();
        }
        return null;
    }

    public String getTitle() {
        if (!isDestroyed()) {
            return this.adapter.webView.getTitle();
        }
        return "";
    }

    public String getUrl() {
        if (!isDestroyed()) {
            return this.adapter.webView.getUrl();
        }
        return "";
    }

    /**
     * Returns the wrapper layout, whereas getWebView returns the inner web view.
     */
    public View getView() {
        return this;
    }

    public WebChromeClient2 getWebChromeClient() {
        if (!isDestroyed()) {
            return this.adapter.webChromeClient;
        }
        return null;
    }

    @Override // com.vivo.ic.webkit.AbsWebView
    public View getWebView() {
        if (!isDestroyed()) {
            return this.adapter.webView;
        }
        return null;
    }

    public WebViewClient2 getWebViewClient() {
        if (!isDestroyed()) {
            return this.adapter.webViewClient;
        }
        return null;
    }

    /**
     * Goes through the adapter's goBackOneStep, while goForward and canGoBack call the web view
     * directly.
     */
    public void goBack() {
        if (!isDestroyed()) {
            this.adapter.goBackOneStep();
        }
    }

    /**
     * The single lifecycle test used by every guarded method: a null adapter means destroyed.
     */
    public final boolean isDestroyed() {
        return this.adapter == null;
    }

    public void loadUrl(String url) {
        if (!isDestroyed()) {
            this.adapter.loadUrl(url);
        }
    }

    /**
     * When an interceptor is set it builds the connection. Otherwise this calls the inherited
     * implementation directly rather than going through the final override below.
     */
    public final InputConnection createInputConnection(EditorInfo editorInfo) {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            return eventInterceptor.onCreateInputConnection(editorInfo);
        }
        return super.onCreateInputConnection(editorInfo);
    }

    /**
     * Same routing as createInputConnection: the interceptor decides when present, otherwise the
     * inherited drag handling does.
     */
    public final boolean handleDragEvent(DragEvent dragEvent) {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            return eventInterceptor.onDragEvent(dragEvent);
        }
        return super.onDragEvent(dragEvent);
    }

    /**
     * Passes its four arguments unchanged and in order to the interceptor. Without one the
     * notification is dropped.
     */
    public void notifyOverScrolled(int top, int left, boolean offscrolled, boolean bottom) {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            eventInterceptor.onOverScrolled(top, left, offscrolled, bottom);
        }
    }

    /**
     * Forwards all four values in order, and does nothing when no interceptor is set.
     */
    public void notifyScrollChanged(int top, int left, int offp, int offl) {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            eventInterceptor.onScrollChanged(top, left, offp, offl);
        }
    }

    /**
     * Returns the interceptor's dispatchTouchEvent result, or false when none is set. Unlike the
     * input and drag paths, it has no inherited fallback.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            return eventInterceptor.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * This callback and the final overrides that follow only call super, so they fix the inherited
     * layout behaviour and leave the interceptor out of these paths.
     */
    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override // android.view.View
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return super.onCreateInputConnection(editorInfo);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final boolean onDragEvent(DragEvent dragEvent) {
        return super.onDragEvent(dragEvent);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override // android.view.View
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.view.View
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override // android.view.View
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override // android.view.View
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override // android.view.View
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Releases only the holder's next interceptor, and leaves the adapter and the holder reference
     * itself in place.
     */
    public void releaseInterceptor() {
        EventInterceptor eventInterceptor = this.interceptorHolder.next;
        if (eventInterceptor != null) {
            eventInterceptor.release();
        }
    }

    public void setCertificate(SslCertificate certificate) {
        if (!isDestroyed()) {
            this.adapter.setCertificate(certificate);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        if (!isDestroyed()) {
            this.adapter.setDownloadListener(listener);
        }
    }

    /**
     * Hands the interceptor straight to the adapter without touching interceptorHolder. It does
     * not check isDestroyed, so it requires a live adapter.
     */
    public void setEventInterceptor(EventInterceptor interceptor) {
        this.adapter.setEventInterceptor(interceptor);
    }

    public void setFindListener(FindListener2 listener) {
        if (!isDestroyed()) {
            this.adapter.setFindListener(listener);
        }
    }

    public void setHorizontalScrollbarOverlay(boolean overlay) {
        if (!isDestroyed()) {
            this.adapter.setHorizontalScrollbarOverlay(overlay);
        }
    }

    public void setInitialScale(int scale) {
        if (!isDestroyed()) {
            this.adapter.setInitialScale(scale);
        }
    }

    public void setNetworkAvailable(boolean available) {
        if (!isDestroyed()) {
            this.adapter.setNetworkAvailable(available);
        }
    }

    public void setPictureListener(PictureListener2 listener) {
        if (!isDestroyed()) {
            this.adapter.setPictureListener(listener);
        }
    }

    public void setVerticalScrollbarOverlay(boolean overlay) {
        if (!isDestroyed()) {
            this.adapter.setVerticalScrollbarOverlay(overlay);
        }
    }

    public void setWebChromeClient(WebChromeClient2 client) {
        if (!isDestroyed()) {
            this.adapter.setWebChromeClient(client);
        }
    }

    public void setWebViewClient(WebViewClient2 client) {
        if (!isDestroyed()) {
            this.adapter.setWebViewClient(client);
        }
    }

    /**
     * Fulfils AbsWebView by forwarding to the adapter. After destroy the script is dropped.
     */
    @Override // com.vivo.ic.webkit.AbsWebView
    public final void evaluateJavascript(String script) {
        if (!isDestroyed()) {
            this.adapter.evaluateJavascript(script);
        }
    }

    public final void goForward() {
        if (!isDestroyed()) {
            this.adapter.webView.goForward();
        }
    }

    /**
     * Returns false after destroy, as canGoBack does.
     */
    public final boolean canGoForward() {
        if (!isDestroyed()) {
            return this.adapter.webView.canGoForward();
        }
        return false;
    }

    public final boolean canGoBack() {
        if (!isDestroyed()) {
            return this.adapter.webView.canGoBack();
        }
        return false;
    }
}

/*
 * Wraps a WebViewQd behind the AbsWebView interface, so callers can drive it the same way as the
 * system engine; scroll offsets come from the engine's compat getters.
 */
package com.vivo.ic.multiwebview.multi.qd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.ic.webkit.AbsWebView;

public class WebViewQdAdapter implements AbsWebView {

    public final WebViewQd webView;

    public WebViewQdAdapter(Context context, AttributeSet attrs) {
        this.webView = new WebViewQd(context, attrs);
    }

    public WebViewQdAdapter(Context context, AttributeSet attrs, int defStyle) {
        this.webView = new WebViewQd(context, attrs, defStyle);
    }

    @Override
    public final void evaluateJavascript(String script) {
        // The null callback means the script's result is discarded.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public final int getScrollX() {
        return webView.getScrollXCompat();
    }

    @Override
    public final int getScrollY() {
        return webView.getScrollYCompat();
    }

    @Override
    public final View getWebView() {
        // Returns the view that the engine reports, not the WebViewQd wrapper itself.
        return webView.getWebView();
    }

}

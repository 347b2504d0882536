/*
 * Subclasses the v5 webkit WebView only so that the two-argument constructor passes the platform
 * webViewStyle attribute as the default style.
 */
package com.vivo.ic.multiwebview.multi.qd;

import android.content.Context;
import android.util.AttributeSet;

import com.vivo.v5.webkit.WebView;

/**
 * WebView based on com.vivo.v5.webkit
 */
public class WebViewQd extends WebView {

    public WebViewQd(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public WebViewQd(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

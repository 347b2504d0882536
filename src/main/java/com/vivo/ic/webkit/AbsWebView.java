/*
 * Contract for a web view that runs scripts, reports scroll position and exposes its view.
 */
package com.vivo.ic.webkit;

import android.view.View;

public interface AbsWebView {
    void evaluateJavascript(String script);

    int getScrollX();

    int getScrollY();

    View getWebView();
}

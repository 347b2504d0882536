package com.vivo.ic.webkit;

import android.view.View;

/**
 * Common view contract shared by BaseWebView and its adapter, exposed through getAbsWebView().
 */
public interface AbsWebView {
    void loadUrl(String url);

    int getScrollX();

    int getScrollY();

    View getWebView();
}

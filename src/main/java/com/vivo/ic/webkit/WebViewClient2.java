/*
 * Abstract client whose subclasses return a boolean for each URL string.
 */
package com.vivo.ic.webkit;

public abstract class WebViewClient2 {
    public abstract boolean shouldOverrideUrlLoading(String url);
}

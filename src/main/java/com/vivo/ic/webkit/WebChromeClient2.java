/*
 * Member-less client type stored and returned by BaseWebView's chrome-client methods.
 */
package com.vivo.ic.webkit;

public abstract class WebChromeClient2 {
}

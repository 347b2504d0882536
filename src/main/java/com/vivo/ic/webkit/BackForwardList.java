/*
 * Empty history type returned by BaseWebView.getBackForwardList.
 */
package com.vivo.ic.webkit;

public interface BackForwardList {
}

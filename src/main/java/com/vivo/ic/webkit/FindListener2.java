package com.vivo.ic.webkit;

/**
 * Interface with no methods, taken by BaseWebView.setFindListener().
 */
public interface FindListener2 {
}

package com.vivo.ic.webkit;

/**
 * Interface with no methods, returned by BaseWebView.getHitTestResult(); null after destroy.
 */
public interface HitTestResult2 {
}

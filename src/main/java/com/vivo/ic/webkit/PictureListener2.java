package com.vivo.ic.webkit;

/**
 * Interface with no methods, taken by BaseWebView.setPictureListener().
 */
public interface PictureListener2 {
}

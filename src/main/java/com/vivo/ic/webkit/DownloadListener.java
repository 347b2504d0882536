/*
 * Empty listener type that BaseWebView passes on to its adapter.
 */
package com.vivo.ic.webkit;

public interface DownloadListener {
}

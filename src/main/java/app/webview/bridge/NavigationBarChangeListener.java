package app.webview.bridge;

/**
 * Interface with no methods, taken by a CommonWebView setter that does not keep it.
 */
public interface NavigationBarChangeListener {
}

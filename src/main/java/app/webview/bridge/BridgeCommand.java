package app.webview.bridge;

/**
 * A native handler that page script calls by name through the JS bridge.
 */
public interface BridgeCommand {
    void dispatch(String content, String callbackId);
}

/*
 * Web view client that hands its context, bridge and web view to JsBridgeWebViewClient and answers
 * getVaid with an empty string.
 */
package app.webview.bridge;

import android.content.Context;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.JsBridgeWebViewClient;

public final class DefaultWebEngine extends JsBridgeWebViewClient {
    public DefaultWebEngine(Context context, WebBridge bridge, CommonWebView webView) {
        super(context, bridge, webView);
    }

    @Override
    public final String getVaid() {
        return "";
    }
}

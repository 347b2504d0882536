/*
 * Web view client for the JS bridge that supplies its own event handler and answers identifier
 * requests with the VAID read through IdentifierManager.
 */
package app.web;

import android.content.Context;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.JsBridgeWebViewClient;
import com.vivo.identifier.IdentifierManager;

import app.webview.bridge.WebBridge;

public final class VaidWebView extends JsBridgeWebViewClient {
    @Override
    public final WebEventHandler createHandler() {
        // Mode 0 makes the handler ignore webViewFull requests.
        return new WebEventHandler(0);
    }

    @Override
    public final String getVaid() {
        return IdentifierManager.getVAID(context);
    }

    public VaidWebView(Context context, WebBridge webBridge, CommonWebView view) {
        super(context, webBridge, view);
    }
}

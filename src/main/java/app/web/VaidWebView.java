package app.web;

import android.content.Context;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.a_2;
import com.vivo.identifier.IdentifierManager;

import app.webview.bridge.WebBridge;

public final class VaidWebView extends a_2 {
    @Override
    public final WebEventHandler b() {
        return new WebEventHandler(0);
    }

    @Override
    public final String d() {
        return IdentifierManager.getVAID(a);
    }

    public VaidWebView(Context context, WebBridge webBridge, CommonWebView view) {
        super(context, webBridge, view);
    }
}

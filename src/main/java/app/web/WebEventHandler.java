/*
 * Bridge handler whose mode, fixed at construction, decides which web requests reach the base
 * bridge. Login and share are dropped, exit passes through in every mode, and webViewFull passes
 * except in mode 0.
 */
package app.web;

import app.webview.bridge.WebBridgeBase;

import java.util.ArrayList;

public final class WebEventHandler extends WebBridgeBase {
    public final int mode;

    public WebEventHandler(int mode) {
        this.mode = mode;
        // Starts with an empty list so the inherited pending back-callback list exists before any
        // call.
        pendingBackCallbacks = new ArrayList<>();
    }

    @Override
    public final void exit(String name, String callback) {
        switch (mode) {
            default:
                super.exit(name, callback);
                break;
            case 1:
                super.exit(name, callback);
                break;
        }
    }

    @Override
    public final void login(String name, String callback) {
    }

    @Override
    public final void share(String name, String callback) {
    }

    @Override
    public final void webViewFull(String name, String callback) {
        switch (mode) {
            case 0:
                break;
            default:
                super.webViewFull(name, callback);
                break;
        }
    }
}

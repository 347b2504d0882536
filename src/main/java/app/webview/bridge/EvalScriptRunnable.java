/*
 * Holds a script and a CommonWebView and evaluates the script through WebViewScriptRunner when
 * run, so the work can be posted to run later.
 */
package app.webview.bridge;

import com.vivo.ic.multiwebview.CommonWebView;

import web.bridge.WebViewScriptRunner;

public final class EvalScriptRunnable implements Runnable {
    public final CommonWebView webView;
    public final String script;
    public final int mode;

    public EvalScriptRunnable(CommonWebView webView, String script, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CommonWebView webView = this.webView;
        String script = this.script;
        // Mode 0 and every other mode evaluate the script in the same way, so changing mode does
        // not change what runs.
        switch (mode) {
            case 0:
                WebViewScriptRunner.evaluateJs(webView, script);
                return;
            default:
                WebViewScriptRunner.evaluateJs(webView, script);
                return;
        }
    }
}

/*
 * Holds a platform WebChromeClient custom-view callback so it can travel as a WebEventListener.
 */
package app.webview2;

import android.webkit.WebChromeClient;

public final class CustomViewCallbackHolder  implements com.vivo.ic.webkit.WebEventListener {

    public final WebChromeClient.CustomViewCallback callback;

    public CustomViewCallbackHolder(WebChromeClient.CustomViewCallback callback) {
        this.callback = callback;
    }
}

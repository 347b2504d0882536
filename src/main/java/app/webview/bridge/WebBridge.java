package app.webview.bridge;

import android.content.Intent;

/**
 * The web view side of the JS bridge (CommonWebView); the host activity passes its results in.
 */
public interface WebBridge {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}

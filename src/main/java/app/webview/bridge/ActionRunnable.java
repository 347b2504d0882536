/*
 * Runs one of two UI actions for a WebBridgeBase once posted to its web view: mode 0 presses back
 * on the Activity, and any other mode hides the soft keyboard.
 */
package app.webview.bridge;

import android.app.Activity;
import android.content.Context;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final WebBridgeBase owner;

    public ActionRunnable(WebBridgeBase owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        WebBridgeBase owner = this.owner;
        switch (mode) {
            case 0:
                // A context that is not an Activity has no back press to trigger, so mode 0 does
                // nothing for it.
                if (owner.context instanceof Activity) {
                    ((Activity) owner.context).onBackPressed();
                    return;
                }
                return;
            default:
                // Relies on owner.inputMethodManager already being set, which hideSoftKeyBoard
                // does before posting mode 1.
                owner.inputMethodManager.hideSoftInputFromWindow(owner.webView.getWindowToken(), 0);
                return;
        }
    }
}

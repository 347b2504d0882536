/*
 * Passes a web view and a script to a UiTaskRunnable2 and runs it on the main thread. On the main
 * looper the task runs at once; on any other thread it is posted to a shared main-thread Handler.
 * A null web view is ignored.
 */
package web.bridge;

import android.os.Handler;
import android.os.Looper;

import app.base.UiTaskRunnable2;

import com.vivo.ic.multiwebview.CommonWebView;

public abstract class WebViewScriptRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void evaluateJs(CommonWebView wv, String jsCode) {
        if (wv == null) {
            return;
        }
        UiTaskRunnable2 runnable = new UiTaskRunnable2(9, wv, jsCode);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}

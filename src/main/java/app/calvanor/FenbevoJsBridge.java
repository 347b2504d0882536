/*
 * Lets a page running in a WebView talk to the hosting screen: it can read a stored key and report
 * three events, an export with Base64 data, an encryption error and a finished open. Every event
 * is logged first and then handed to `listener`; if `listener` is null, nothing further happens.
 * `@JavascriptInterface` methods are called on a WebView thread, not the main thread. So the
 * decoded export goes to the shared thread pool, and anything that touches views is posted to
 * `OfficeApplication.mainHandler`.
 */
package app.calvanor;

import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import alldocs.logging.AllDocsLog;
import app.base.UiTaskRunnable2;
import app.concurrent.PriorityRunnable;
import app.document.SharedConfig;
import app.progress.ProgressGenerator;
import app.report.EventReport;
import app.task.EncryptErrorTask;
import app.task.MultiTask;
import app.task.FenbevoDownloadCallback;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;

public final class FenbevoJsBridge {
    public FenbevoDownloadCallback listener;

    @JavascriptInterface
    public String getSecretKey() {
        // Returns the empty string when no key has been stored under this preference name.
        return SharedConfig.preferences.getString2("fenbevo_secret_key", "");
    }

    @JavascriptInterface
    public void onExported(String data) {
        AllDocsLog.debug("FenbevoJsBridge", "onOpened : data = " + data);
        // Flag 0 is `Base64.DEFAULT`. Decoding runs before the listener check, so malformed input
        // throws even when no listener is set.
        byte[] decodedBuffer = Base64.decode(data, 0);
        FenbevoDownloadCallback callback = this.listener;
        if (callback != null) {
            AllDocsLog.debug("FenbevoActivity", "onExported: ");
            FenbevoActivity activity = callback.activity;
            // A cancelled export and a missing destination URI are handled the same way: the
            // progress display stops and the decoded bytes are dropped.
            if (activity.cancelExport.get()) {
                AllDocsLog.error("FenbevoActivity", "onExported: cancel");
                ProgressGenerator progressGenerator = activity.progressGenerator;
                if (progressGenerator != null) {
                    progressGenerator.stop();
                    return;
                }
                return;
            }
            if (activity.exportUri == null) {
                AllDocsLog.error("FenbevoActivity", "onExported: mSaveAsPicUri null ");
                ProgressGenerator progressGenerator = activity.progressGenerator;
                if (progressGenerator != null) {
                    progressGenerator.stop();
                    return;
                }
                return;
            }
            // The bytes and the callback are wrapped in a `UiTaskRunnable2` and queued on the
            // shared pool at priority 1, so the bridge thread returns at once.
            OfficeApplication.threadPool.execute(new PriorityRunnable(1, new UiTaskRunnable2(7, callback, decodedBuffer)));
        }
    }

    @JavascriptInterface
    public void onOpenEncrypt(String json) {
        AllDocsLog.debug("FenbevoJsBridge", "onOpenEncrypt : json = " + json);
        FenbevoDownloadCallback callback = this.listener;
        if (callback != null) {
            AllDocsLog.debug("FenbevoActivity", "onOpenEncrypt: ");
            // The callback runs as an `EncryptErrorTask` on the main handler, not on the bridge
            // thread.
            OfficeApplication.mainHandler.post(new EncryptErrorTask(callback));
        }
    }

    @JavascriptInterface
    public void onOpened() {
        AllDocsLog.debug("FenbevoJsBridge", "onOpened : ");
        FenbevoDownloadCallback callback = this.listener;
        if (callback != null) {
            FenbevoActivity activity = callback.activity;
            // If the load timeout has already fired, a late open event is ignored so the page does
            // not appear after the failure path ran.
            if (activity.loadTimedOut.get()) {
                AllDocsLog.debug("FenbevoActivity", "onOpened: mOpenFailed");
                return;
            }
            Handler handler = OfficeApplication.mainHandler;
            // Removing the pending timeout first stops it from firing after this successful open.
            handler.removeCallbacks(activity.timeoutRunnable);
            handler.post(new MultiTask(0, callback));
            // Views change on the main thread only.
            handler.post(activity::hideLoading);
            EventReport.reportNoticeShown(false);
            handler.post(() -> activity.loadingView.setVisibility(View.GONE));
        }
    }
}

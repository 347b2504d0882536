/*
 * Plays several roles depending on how it is built, keeping its state in two untyped fields, slot
 * and payload. The int constructor with any type other than 3 or 4 builds two OkHttp clients and
 * registers a ClientStateListener. Type 4 makes slot an AtomicBoolean, which RequestCallback's
 * plugin failure branch resets, and type 3 makes payload a HashMap. As a DownloadListener2 it
 * expects payload to be a ConvertRunnable and slot to be a DownloadInfo.
 */
package app.convert2;

import com.vivo.alldocuments.request.RequestConstants$ANNEX_STATE;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import alldocs.logging.AllDocsLog;

public final class FileRequest implements DownloadListener2 {
    public Object slot;
    public Object payload;

    public FileRequest(int type) {
        if (type != 3) {
            if (type != 4) {
                TimeUnit unit = TimeUnit.SECONDS;
                // Both clients get the same 20, 20 and 30 second settings, with no proxy.
                this.slot = new okhttp3.OkHttpClient.Builder().proxy(null).connectTimeout(20L, unit)
                        .readTimeout(20L, unit).writeTimeout(30L, unit).build();
                this.payload = new okhttp3.OkHttpClient.Builder().proxy(null).connectTimeout(20L, unit)
                        .readTimeout(20L, unit).writeTimeout(30L, unit).build();
                ViewportHolder.helper.addListener(new ClientStateListener(0, this));
                return;
            }
            this.slot = new AtomicBoolean(false);
            return;
        }
        this.payload = new HashMap();
    }

    public FileRequest() {
    }

    public FileRequest(String slot, File payload) {
        this.slot = slot;
        this.payload = payload;
    }

    @Override
    public final void onProcess(int i) {
        ConvertRunnable convertRunnable = (ConvertRunnable) this.payload;
        if (convertRunnable.callback != null) {
            // progress is not passed on to the listener
        }
    }

    @Override
    public final void onFinished() {
        // Records the SUCCEED state before notifying anyone, and records it even when the runnable
        // has no callback.
        AppDeps.taskManager.setAnnexState(((ConvertRunnable) this.payload).name, ((ConvertRunnable) this.payload).outFile, RequestConstants$ANNEX_STATE.SUCCEED);
        FileRequestListener2 fileRequestListener2 = ((ConvertRunnable) this.payload).callback;
        if (fileRequestListener2 != null) {
            String taskId = ((ConvertRunnable) this.payload).taskId;
            File file = ((ConvertRunnable) this.payload).outFile;
            String url = ((DownloadInfo) this.slot).url;
            AllDocsLog.debug("FileRequest", "onConverted: taskId = " + taskId);
            // Reaches the AnnexRequest through the listener's owning request and its
            // resultListener, then reports the output file with an empty string and true.
            RequestCallback resultListener = fileRequestListener2.owner.resultListener;
            if (resultListener != null) {
                ConvertCallback convertCallback = ((AnnexRequest) resultListener.target).callback;
                if (convertCallback != null) {
                    convertCallback.onConverted(file, "", true);
                }
            }
        }
    }

    @Override
    public final void onMessage(String str) {
        ((ConvertRunnable) this.payload).canceled.set(true);
        if (((ConvertRunnable) this.payload).callback != null) {
            ((ConvertRunnable) this.payload).callback.onConvertFail(((ConvertRunnable) this.payload).outFile, ((ConvertRunnable) this.payload).taskId, str);
        }
    }
}

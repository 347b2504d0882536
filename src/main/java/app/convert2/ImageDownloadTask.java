package app.convert2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import alldocs.logging.AllDocsLog;
import app.file.BackgroundTask;
import com.vivo.alldocuments.application.OfficeApplication;

/**
 * Fetches one converted page image: request.slot is its URL and request.payload the cache file.
 * The transfer runs as BackgroundTask type 5 on the application pool; callback hears onStart when
 * the file is complete and onStop when the transfer failed.
 */
public final class ImageDownloadTask {
    public final FileRequest request;
    public final okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ClientHolder.instance.slot;
    public okhttp3.Call call;
    public FileRequestListener callback;
    public final AtomicBoolean cancelFlag = new AtomicBoolean(false);

    public ImageDownloadTask(FileRequest request) {
        this.request = request;
    }

    public final void start() {
        cancelFlag.set(false);
        // The page's cache folder (aiCache/<id>/ and the like) is made before the file is written.
        ((File) request.payload).getParentFile().mkdirs();
        OfficeApplication.threadPool.execute(new BackgroundTask(this, (String) request.slot, request.payload, 5));
    }

    /** Drops the partly written file so a later load fetches the page again. */
    public final void fail(String message) {
        AllDocsLog.error("SimpleFileDownload", "fail: " + message);
        File file = (File) request.payload;
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}

package androidx.constraintlayout.motion.widget;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.business.cache.CacheManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import alldocs.logging.AllDocsLog;
import app.listener.WebDocFileCallback;
import app.listener.WebDocHolder;
import app.task.UnzipCallback;
import app.toolbar.MultiTargetCallback;

/**
 * App lambda with two captured values, chosen by kind:
 * 1 stores a page-image list as the JSON that CacheManager.readImageList reads back;
 * 2 and 3 send a page script ("setSingle(i,'file://…')") to the WebDoc page;
 * 4 logs a finished plug-in download; 5 clears old cache files, then posts the callback.
 */
public final class TwoValueTask implements Runnable {
    /** 86400000 ms: cache files untouched for a day are removed before a document opens. */
    public static final long CACHE_MAX_AGE = 86400000L;

    public final int kind;
    public final Object first;
    public final Object second;

    public TwoValueTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                WebDocActivity activity = ((WebDocHolder) this.first).webDocActivity;
                String json = new Gson().toJson((List) this.second);
                try (FileOutputStream out = new FileOutputStream(activity.imageListCachePath)) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    AllDocsLog.errorWithThrowable("WebDocActivity", "saveImageList e ", e);
                }
                return;
            }
            case 2:
                evaluate(((WebDocFileCallback) this.first).webDocActivity, (String) this.second);
                return;
            case 3:
                evaluate((WebDocActivity) ((MultiTargetCallback) this.first).target, (String) this.second);
                return;
            case 4:
                AllDocsLog.debug("FenbevoActivity", "downLoadSuccess size:" + this.second + " startTime:"
                        + ((UnzipCallback) this.first).startTime);
                return;
            default: {
                CacheManager cacheManager = (CacheManager) this.first;
                CacheManager.deleteFilesOlderThan(cacheManager.cadDir, CACHE_MAX_AGE);
                CacheManager.deleteFilesOlderThan(cacheManager.webDocDir, CACHE_MAX_AGE);
                cacheManager.handler.post((Runnable) this.second);
                return;
            }
        }
    }

    private static void evaluate(WebDocActivity activity, String script) {
        WebView webView = activity.webView2;
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }
}

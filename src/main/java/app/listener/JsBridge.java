/*
 * Exposes methods that the document page's JavaScript calls through the WebView. Android runs such
 * methods off the UI thread, so UI work is posted to OfficeApplication.mainHandler and page
 * fetching goes to WorkExecutor.
 */
package app.listener;

import android.webkit.JavascriptInterface;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;

import java.util.concurrent.atomic.AtomicInteger;

import alldocs.logging.AllDocsLog;
import app.document.WorkExecutor;
import app.documents.DocumentIntentState;
import app.file.ActionRunnable;
import app.task.DeviceUtils;

public final class JsBridge {
    public final WebDocActivity activity;

    public JsBridge(WebDocActivity webDocActivity) {
        this.activity = webDocActivity;
    }

    /**
     * i is the page index reported by the script. Fetching starts only for documents of more than
     * two pages whose cache still lacks files. Each call gets its own counter starting at 0 and
     * posts ActionRunnable with action 4.
     */
    @JavascriptInterface
    public void getImageIndex(int i) {
        WebDocActivity webDocActivity = this.activity;
        if (!DeviceUtils.isCollectionEmpty(webDocActivity.imageList)) {
            if (webDocActivity.imageList.size() <= 2) {
                return;
            }
            if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != webDocActivity.imageList.size()) {
                AtomicInteger atomicInteger = new AtomicInteger(0);
                WorkExecutor instance = WorkExecutor.getInstance();
                ActionRunnable actionRunnable = new ActionRunnable(i, 4, webDocActivity, atomicInteger);
                instance.getClass();
                WorkExecutor.post(actionRunnable);
            }
        }
    }

    @JavascriptInterface
    public void isLastImageIndex(boolean z) {
        AllDocsLog.debug("WebDocActivity", "islast:" + z);
        if (!DeviceUtils.isCollectionEmpty(this.activity.imageList)) {
            OfficeApplication.mainHandler.post(new AutoLoadTask(this, z));
        }
    }

    @JavascriptInterface
    public void isShowLoading(boolean z) {
        // Only a false report made while no url load is in progress hides the loading view. The
        // pending jsObserver post is cancelled first so it does not run afterwards.
        if (!z && !this.activity.isLoadingUrl) {
            OfficeApplication.mainHandler.removeCallbacks(this.activity.jsObserver);
            OfficeApplication.mainHandler.post(new FooterUpdateTask(this, 0));
        }
    }
}

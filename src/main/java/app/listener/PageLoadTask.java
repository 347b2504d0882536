/*
 * Runs one of three activity steps posted as a Runnable. Action 0 fetches the page at index
 * pageMode into the image cache; if that file is already there, it advances pageMode and asks
 * imageLazyHandler for the next page. Action 1 hides pages in the web view once the activity is
 * ready, and any other action shows or hides the top guide from a stored preference.
 */
package app.listener;

import android.view.View;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.constant.Constants.DOCUMENT_TYPE;

import java.io.File;

import alldocs.logging.AllDocsLog;
import androidx.activity.result.StringLogHelpers;
import app.convert2.FileRequest;
import app.convert2.ImageDownloadTask;
import app.documents.DocumentIntentState;
import app.task.DeviceUtils;
import app.toolbar.MultiTargetCallback;

public final class PageLoadTask implements Runnable {
    public final int action;
    public final WebDocActivity activity;

    public PageLoadTask(WebDocActivity webDocActivity, int i) {
        this.action = i;
        this.activity = webDocActivity;
    }

    public final void run() {
        int action = this.action;
        WebDocActivity webDocActivity = this.activity;
        switch (action) {
            case 0:
                // pageMode is the index of the page to fetch and must be below imageList.size()
                // for get(i) below.
                int i = webDocActivity.pageMode;
                if (!DeviceUtils.isCollectionEmpty(webDocActivity.imageList)) {
                    String imageCachePath;
                    AllDocsLog.debug("WebDocActivity", "loadImageFromPage GlobalInfo.sDocumentType:" + DocumentIntentState.documentType);
                    // The cache directory follows the document type. Other types get an empty
                    // prefix, giving a path that starts with the separator.
                    if (DocumentIntentState.documentType == DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
                        imageCachePath = webDocActivity.aiCachePath;
                    } else if (DocumentIntentState.documentType == DOCUMENT_TYPE.VISIO) {
                        imageCachePath = webDocActivity.visioCachePath;
                    } else if (WebDocActivity.isIWorkDocument()) {
                        imageCachePath = webDocActivity.iworkCachePath;
                    } else {
                        imageCachePath = "";
                    }
                    AllDocsLog.debug("WebDocActivity", "loadImageFromPage imageCachePath:" + imageCachePath);
                    // Page i is stored as the cache path, a separator, then i + 1, a dot and
                    // pendingMessage. Index 0 therefore becomes file 1, and pendingMessage acts as
                    // the extension.
                    File file = new File(StringLogHelpers.builderOf(imageCachePath).append(File.separator).append(i + 1).append(".").append(webDocActivity.pendingMessage).toString());
                    FileRequest fileRequest = new FileRequest((String) webDocActivity.imageList.get(i), file);
                    // downloadHolder is replaced and given a MultiTargetCallback for page i before
                    // the existence check, so it changes even when no download is started.
                    webDocActivity.downloadHolder = new ImageDownloadTask(fileRequest);
                    webDocActivity.downloadHolder.callback = new MultiTargetCallback(i, webDocActivity);
                    if (file.exists()) {
                        // Page already cached: move on to the next one
                        webDocActivity.pageMode = webDocActivity.pageMode + 1;
                        // The chain stops after the last page or once the activity is destroyed;
                        // message 0 to imageLazyHandler requests the next page.
                        if (webDocActivity.pageMode < webDocActivity.imageList.size() && !webDocActivity.isDestroyed) {
                            webDocActivity.imageLazyHandler.sendEmptyMessage(0);
                            return;
                        }
                        return;
                    }
                    webDocActivity.downloadHolder.start();
                    return;
                }
                return;
            case 1:
                // hidePages() is called only once isReady is set and the second web view exists.
                if (webDocActivity.isReady && webDocActivity.webView2 != null) {
                    webDocActivity.webView2.loadUrl("javascript:hidePages()");
                    return;
                }
                return;
            default:
                // A missing key reads as 0 and hides the guide.
                if (webDocActivity.preferences.getInt(webDocActivity.overLimitKey, 0) == 1) {
                    webDocActivity.topGuideView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    webDocActivity.topGuideView.setVisibility(View.GONE);
                    return;
                }
        }
    }
}

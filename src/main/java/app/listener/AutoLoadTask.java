/*
 * Runs on the main thread after JsBridge.isLastImageIndex reports whether the page script has
 * reached the last image. It only acts while a document of more than two pages is not yet fully
 * cached. When the flag is set, the footer is hidden and getLastHeight() is not 0, it turns on the
 * bottom-bar padding and posts FooterUpdateTask action 1 after 100 ms. When the flag is clear, it
 * hides the footer and clears hasBottomBar.
 */
package app.listener;

import android.view.View;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;

import app.convert2.ViewportHolder;
import app.documents.DocumentIntentState;

public final class AutoLoadTask implements Runnable {
    public final JsBridge owner;
    public final boolean loadMore;

    public AutoLoadTask(JsBridge jsBridge, boolean z) {
        this.owner = jsBridge;
        this.loadMore = z;
    }

    public final void run() {
        JsBridge jsBridge = this.owner;
        WebDocActivity webDocActivity = jsBridge.activity;
        // Nothing changes once the cache count matches the list. For example, 6 images with 6
        // cached files skips everything, while 6 images with 4 files goes on.
        if (webDocActivity.imageList.size() > 2 && CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != webDocActivity.imageList.size()) {
            if (this.loadMore) {
                if (ViewportHolder.helper.getLastHeight() != 0 && !webDocActivity.loadMoreFooter.isFooterVisible()) {
                    webDocActivity.hasBottomBar = true;
                    WebDocActivity.updatePaddingBottom(webDocActivity);
                    OfficeApplication.mainHandler.postDelayed(new FooterUpdateTask(jsBridge, 1), 100);
                    return;
                }
                return;
            }
            if (webDocActivity.loadMoreFooter != null && webDocActivity.loadMoreFooter.isFooterVisible()) {
                webDocActivity.loadMoreFooter.resetViews();
                webDocActivity.loadMoreFooter.setVisibility(View.GONE);
            }
            webDocActivity.hasBottomBar = false;
        }
    }
}

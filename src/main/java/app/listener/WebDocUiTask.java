/*
 * Runs activity UI steps for ActivityStateCallback, whose activity is cast to WebDocActivity.
 * Actions 0 and 1 compare the cached file count for the current document with imageList.size() and
 * post work only when the two differ. Action 0 posts action 2 (loading view hidden, footer in
 * error state) at once and action 3 (hidePages) 300 ms later. Action 1 posts action 4 (showPages,
 * footer hidden) and restarts lazy page loading. Action 2, action 3 and any other value do the
 * view work themselves.
 */
package app.listener;

import android.view.View;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;

import alldocs.logging.AllDocsLog;
import app.documents.DocumentIntentState;

public final class WebDocUiTask implements Runnable {
    public final int action;
    public final ActivityStateCallback owner;

    public WebDocUiTask(ActivityStateCallback activityStateCallback, int i) {
        this.action = i;
        this.owner = activityStateCallback;
    }

    public final void run() {
        int action = this.action;
        ActivityStateCallback activityStateCallback = this.owner;
        int countCacheFiles;
        WebDocActivity webDocActivity;
        switch (action) {
            case 0:
                countCacheFiles = CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId);
                // Equal counts mean every page file is cached, so nothing is posted.
                if (countCacheFiles != ((WebDocActivity) activityStateCallback.activity).imageList.size()) {
                    OfficeApplication.mainHandler.post(new WebDocUiTask(activityStateCallback, 2));
                    // The 300 ms delay makes hidePages run after the footer update posted just
                    // before it.
                    OfficeApplication.mainHandler.postDelayed(new WebDocUiTask(activityStateCallback, 3), 300);
                    return;
                }
                return;
            case 1:
                countCacheFiles = CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId);
                webDocActivity = (WebDocActivity) activityStateCallback.activity;
                if (countCacheFiles != webDocActivity.imageList.size()) {
                    OfficeApplication.mainHandler.post(new WebDocUiTask(activityStateCallback, 4));
                    AllDocsLog.debug("WebDocActivity", "startAutoLoad");
                    if (webDocActivity.imageLazyHandler != null) {
                        // Removing queued message 0 first leaves a single pending request, so lazy
                        // loading is not started twice. Nothing restarts while imageLazyHandler is
                        // null.
                        webDocActivity.imageLazyHandler.removeMessages(0);
                        webDocActivity.imageLazyHandler.sendEmptyMessage(0);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                webDocActivity = (WebDocActivity) activityStateCallback.activity;
                if (webDocActivity.loadingView != null && webDocActivity.loadingView.isContentVisible()) {
                    webDocActivity.loadingView.setVisibility(View.GONE);
                }
                // The footer is made visible only if it is hidden, and is then always put in its
                // load-error state.
                if (!webDocActivity.loadMoreFooter.isFooterVisible()) {
                    webDocActivity.loadMoreFooter.setVisibility(View.VISIBLE);
                }
                webDocActivity.loadMoreFooter.showLoadError();
                return;
            case 3:
                // Unlike PageLoadTask action 1, this does not check isReady.
                if (((WebDocActivity) activityStateCallback.activity).webView2 != null) {
                    ((WebDocActivity) activityStateCallback.activity).webView2.loadUrl("javascript:hidePages()");
                    return;
                }
                return;
            default:
                webDocActivity = (WebDocActivity) activityStateCallback.activity;
                if (webDocActivity.webView2 != null) {
                    webDocActivity.webView2.loadUrl("javascript:showPages()");
                }
                // The footer is reset and hidden only while it is visible.
                if (webDocActivity.loadMoreFooter.isFooterVisible()) {
                    webDocActivity.loadMoreFooter.resetViews();
                    webDocActivity.loadMoreFooter.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}

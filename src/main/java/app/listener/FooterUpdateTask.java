/*
 * Runs one of two UI updates posted to the main handler by JsBridge and AutoLoadTask. Action 0
 * hides the loading view, and any other action puts the load-more footer into its loading state.
 */
package app.listener;

import android.view.View;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.view.refreshloadmore.BottomLoadMoreFooter;

public final class FooterUpdateTask implements Runnable {
    public final int action;
    public final JsBridge owner;

    public FooterUpdateTask(JsBridge jsBridge, int i) {
        this.action = i;
        this.owner = jsBridge;
    }

    public final void run() {
        int action = this.action;
        JsBridge jsBridge = this.owner;
        WebDocActivity webDocActivity;
        switch (action) {
            case 0:
                webDocActivity = jsBridge.activity;
                // The view is hidden only when it exists and its content is showing; otherwise
                // nothing changes.
                if (webDocActivity.loadingView != null && webDocActivity.loadingView.isContentVisible()) {
                    webDocActivity.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                webDocActivity = jsBridge.activity;
                webDocActivity.loadMoreFooter.setVisibility(View.VISIBLE);
                BottomLoadMoreFooter bottomLoadMoreFooter = webDocActivity.loadMoreFooter;
                // resetViews runs first, so the loading flag, visible progress and hidden no-more
                // text set after it are the state that remains.
                bottomLoadMoreFooter.resetViews();
                bottomLoadMoreFooter.loading = true;
                View view = bottomLoadMoreFooter.loadingProgress;
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
                bottomLoadMoreFooter.noMoreText.setVisibility(View.GONE);
                return;
        }
    }
}

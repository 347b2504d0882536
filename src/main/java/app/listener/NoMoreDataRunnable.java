/*
 * Runs the two steps that end load-more in a WebDocActivity reached through owner.target. Kind 0
 * marks the footer as having no more data, logs it and schedules kind 1 on the main handler one
 * second later. Kind 1, or any other kind, resets and hides the footer, clears hasBottomBar and
 * has the activity update its bottom padding.
 */
package app.listener;

import android.view.View;
import app.toolbar.MultiTargetCallback;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.view.refreshloadmore.BottomLoadMoreFooter;

import alldocs.logging.AllDocsLog;

public final class NoMoreDataRunnable implements Runnable {
    public final MultiTargetCallback owner;
    public final int kind;

    public NoMoreDataRunnable(MultiTargetCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((WebDocActivity) owner.target).loadMoreFooter.setNoMoreData(true);
                AllDocsLog.debug("WebDocActivity", "setNoMoreData");
                // The 1000 ms delay keeps the no-more-data footer on screen briefly. The delayed
                // step casts owner.target again, so it must still be a WebDocActivity when the
                // step runs.
                OfficeApplication.mainHandler.postDelayed(new NoMoreDataRunnable(owner, 1), 1000L);
                return;
            default:
                BottomLoadMoreFooter footer = ((WebDocActivity) owner.target).loadMoreFooter;
                footer.resetViews();
                // GONE: the hidden footer takes no layout space.
                footer.setVisibility(View.GONE);
                WebDocActivity webDocActivity = (WebDocActivity) owner.target;
                webDocActivity.hasBottomBar = false;
                WebDocActivity.updatePaddingBottom(webDocActivity);
                return;
        }
    }
}

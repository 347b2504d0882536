/*
 * Marks the activity as loading a URL, then posts a follow-up task to the main handler. The flag
 * is set before the post, so that task already sees it as true.
 */
package app.listener;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;

public final class WebDocLoadTask implements Runnable {
    public final WebDocActivity webDocActivity;

    public WebDocLoadTask(WebDocActivity webDocActivity) {
        this.webDocActivity = webDocActivity;
    }

    @Override
    public final void run() {
        webDocActivity.isLoadingUrl = true;
        OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(5, this));
    }
}

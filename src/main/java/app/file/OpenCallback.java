/*
 * Forwards scroll events to the owning OfficeActivity's main handler. onScrollChanged posts an
 * ActionRunnable after 500 ms, and onScrollEnded posts a ProgressUpdater at once, both with the
 * received value and this callback. The type given at construction picks the code passed on: 0
 * maps to 1, 1 to 2, and any other value to 3. Only the ActionRunnable also receives the uri.
 */
package app.file;

import android.net.Uri;

import app.file.io.ScrollListener;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.OfficeActivity;

public final class OpenCallback implements ScrollListener {
    public final OfficeActivity activity;
    public final int type;
    public final Uri uri;

    public OpenCallback(OfficeActivity officeActivity, Uri uri, int i) {
        this.type = i;
        this.activity = officeActivity;
        this.uri = uri;
    }

    @Override // app.file.io.ScrollListener
    public final void onScrollChanged(int i) {
        Uri uri = this.uri;
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                // Each change posts its own delayed runnable and none of the earlier ones are
                // removed, so rapid changes queue several.
                baseActivity.mainHandler.postDelayed(new ActionRunnable(i, 1, this, uri), 500L);
                return;
            case 1:
                baseActivity.mainHandler.postDelayed(new ActionRunnable(i, 2, this, uri), 500L);
                return;
            default:
                baseActivity.mainHandler.postDelayed(new ActionRunnable(i, 3, this, uri), 500L);
                return;
        }
    }

    @Override // app.file.io.ScrollListener
    public final void onScrollEnded(int i) {
        BaseActivity baseActivity = this.activity;
        switch (this.type) {
            case 0:
                // The ended event is not delayed, so it can run before ActionRunnables that are
                // still waiting out their 500 ms.
                baseActivity.mainHandler.post(new ProgressUpdater(this, i, 1));
                return;
            case 1:
                baseActivity.mainHandler.post(new ProgressUpdater(this, i, 2));
                return;
            default:
                baseActivity.mainHandler.post(new ProgressUpdater(this, i, 3));
                return;
        }
    }
}

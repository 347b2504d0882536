/*
 * Scroll listener that relays export progress to the activity's main thread. With kind above 1
 * each change posts a ProgressRunnable at once, handing n, kind, uri and count over as its mode,
 * total, uri and index; otherwise it posts ActionRunnable kind 0 with n as the result after 500
 * ms. onScrollEnded posts ProgressUpdater kind 0 only for kind 1.
 */
package app.file;

import android.net.Uri;

import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.OfficeActivity;

import app.file.io.ScrollListener;

public final class ProgressCallback implements ScrollListener {
    public final OfficeActivity activity;
    public final int kind;
    public final Uri uri;
    public final int count;

    public ProgressCallback(OfficeActivity officeActivity, int n, Uri uri, int n2) {
        this.activity = officeActivity;
        this.kind = n;
        this.uri = uri;
        this.count = n2;
    }

    @Override
    public final void onScrollChanged(int n) {
        BaseActivity baseActivity = this.activity;
        if (this.kind > 1) {
            baseActivity.mainHandler.post(new ProgressRunnable(this, n, this.kind, this.uri, this.count));
        } else {
            baseActivity.mainHandler.postDelayed((Runnable)(new ActionRunnable( n, 0, this, this.uri)), 500L);
        }

    }

    @Override
     public final void onScrollEnded(int n) {
        if (this.kind == 1) {
            this.activity.mainHandler.post(new ProgressUpdater(this, n, 0));
        }

    }
}

/*
 * Runnable that, when run, makes the activity's loading view visible and switches it to the
 * encryption-error load mode, reaching the activity through the download callback passed in.
 */
package app.task;

import android.view.View;

import com.vivo.alldocuments.widget.LoadingView;

public final class EncryptErrorTask implements Runnable {
    public EncryptErrorTask(FenbevoDownloadCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        FenbevoDownloadCallback component = this.holder;
        component.activity.loadingView.setVisibility(View.VISIBLE);
        component.activity.loadingView.setLoadMode(LoadingView.LoadMode.ENCRYPT_ERROR);
    }

    public final FenbevoDownloadCallback holder;
}

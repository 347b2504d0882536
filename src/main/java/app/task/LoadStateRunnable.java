/*
 * Main-thread runnable that UnzipCallback posts after a download ends. Mode 0 shows the
 * network-error state. Any other mode shows the loading state and then calls loadFenbevoUrl.
 */
package app.task;

import android.view.View;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.widget.LoadingView;

import alldocs.logging.AllDocsLog;

public final class LoadStateRunnable implements Runnable {

    private final int mode;

    private final UnzipCallback holder;

    public LoadStateRunnable(UnzipCallback unzipCallback, int i) {
        this.mode = i;
        this.holder = unzipCallback;
    }

    @Override
    public final void run() {
        int i = mode;
        UnzipCallback unzipCallback = holder;
        switch (i) {
            case 0:
                FenbevoLoadTask fenbevoLoadTask = unzipCallback.holder;
                View view = fenbevoLoadTask.activity.loadingView;
                // The failure path checks for a missing loading view, but the success path does
                // not.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    fenbevoLoadTask.activity.loadingView.setLoadMode(LoadingView.LoadMode.NETWORK_ERROR);
                    return;
                }
                return;
            default:
                FenbevoLoadTask fenbevoLoadTask2 = unzipCallback.holder;
                fenbevoLoadTask2.activity.loadingView.setVisibility(View.VISIBLE);
                FenbevoActivity fenbevoActivity = fenbevoLoadTask2.activity;
                fenbevoActivity.loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
                AllDocsLog.debug("FenbevoActivity", "downLoadSuccess: loadUrl");
                // The URL load starts only after extraction, because onSuccess posts this mode
                // once the archive has been unpacked.
                fenbevoActivity.loadFenbevoUrl();
                return;
        }
    }
}

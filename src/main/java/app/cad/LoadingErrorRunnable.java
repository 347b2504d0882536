/*
 * Posted by LoadingProgressCallback.onModeChanged to switch the loading view to its network-error
 * mode on the main handler. Mode only records whether the post was immediate (0) or delayed (1);
 * both have the same effect.
 */
package app.cad;

import com.vivo.alldocuments.widget.LoadingView;

public final class LoadingErrorRunnable implements Runnable {

    public final int mode;

    public final LoadingProgressCallback owner;

    public LoadingErrorRunnable(LoadingProgressCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.mode != 0) {
            this.owner.loadingActivity.loadingView.setLoadMode(LoadingView.LoadMode.NETWORK_ERROR);
        } else {
            this.owner.loadingActivity.loadingView.setLoadMode(LoadingView.LoadMode.NETWORK_ERROR);
        }

    }
}

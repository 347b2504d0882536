/*
 * Runnable that marks the load as timed out and switches the visible loading view to OUT_TIME, the
 * mode BackClickListener checks before sending the task to the background.
 */
package app.task;

import android.view.View;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.widget.LoadingView;

public final class TimeoutRunnable implements Runnable {

    private final FenbevoActivity activity;

    public TimeoutRunnable(FenbevoActivity fenbevoActivity) {
        this.activity = fenbevoActivity;
    }

    @Override
    public final void run() {
        FenbevoActivity fenbevoActivity = activity;
        // loadTimedOut is atomic, so the flag is visible to other threads once set.
        fenbevoActivity.loadTimedOut.set(true);
        fenbevoActivity.loadingView.setVisibility(View.VISIBLE);
        fenbevoActivity.loadingView.setLoadMode(LoadingView.LoadMode.OUT_TIME);
    }
}

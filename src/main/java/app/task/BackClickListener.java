/*
 * Click handler for the back control that picks between a normal back press and moving the whole
 * task to the background.
 */
package app.task;

import android.view.View;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.widget.LoadingView;

public final class BackClickListener implements View.OnClickListener {

    private final FenbevoActivity activity;

    public BackClickListener(FenbevoActivity fenbevoActivity) {
        this.activity = fenbevoActivity;
    }

    @Override
    public final void onClick(View view) {
        FenbevoActivity fenbevoActivity = activity;
        // Once TimeoutRunnable has switched the loading view to OUT_TIME, the task is sent to the
        // background instead of going through onBackPressed.
        if (fenbevoActivity.loadingView.getLoadMode() != LoadingView.LoadMode.OUT_TIME) {
            fenbevoActivity.onBackPressed();
        } else {
            fenbevoActivity.moveTaskToBack(true);
        }
    }
}

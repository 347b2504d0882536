/*
 * Completion callback that finishes the launch activity and, when options.export is true, replaces
 * the exit transition with the platform fade animations.
 */
package app.docopen;

import app.base.SavePathCallback;

import com.vivo.alldocuments.activity.launch.LaunchActivity;

public final class FinishWithFadeCallback implements LaunchCallback {
    public final LaunchActivity activity;
    public final SavePathCallback options;

    public FinishWithFadeCallback(LaunchActivity launchActivity, SavePathCallback callback) {
        this.activity = launchActivity;
        this.options = callback;
    }

    @Override
    public final void onDone() {
        this.activity.finish();
        if (this.options.export) {
            // Called right after finish() so that the override applies to this activity's exit.
            this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}

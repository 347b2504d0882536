/*
 * Completion and file-ready callbacks for the launch activity. onDone ends the activity: in mode 1
 * it also removes its task, and in other modes it logs the startup time first. The two
 * file-prepared handlers open a prepared local file through LaunchManagerHolder.manager. Each
 * chains a FinishActivityCallback, so the activity finishes when that launch reports done.
 */
package app.docopen;

import alldocs.logging.AllDocsLog;

import android.net.Uri;

import app.base.SavePathCallback;

import com.vivo.alldocuments.activity.launch.LaunchActivity;

import java.io.File;

public final class LaunchCallbacks implements LaunchCallback {
    public final LaunchActivity activity;
    public final int mode;

    public LaunchCallbacks(LaunchActivity launchActivity, int i) {
        this.mode = i;
        this.activity = launchActivity;
    }

    @Override
    public final void onDone() {
        switch (this.mode) {
            case 1:
                // Mode 1, the mode OpenFileTask uses, also removes the task from the recents list.
                this.activity.finishAndRemoveTask();
                return;
            default:
                LaunchActivity launchActivity = this.activity;
                // Elapsed time is measured from the activity's launchStartTime to now, in
                // milliseconds.
                AllDocsLog.debug("AllDocumentsLaunchActivity", "onComplete ==spendTime==:" + (System.currentTimeMillis() - launchActivity.launchStartTime));
                launchActivity.finish();
                return;
        }
    }

    public final void onFilePrepared(File file) {
        LaunchActivity launchActivity = this.activity;
        launchActivity.getIntent();
        // A null file is only logged; the activity stays open because no launch and no finishing
        // callback is started.
        if (file == null) {
            AllDocsLog.error("AllDocumentsLaunchActivity", "onFilePrepared: file = null");
            return;
        }
        SavePathCallback savePathCallback = new SavePathCallback();
        savePathCallback.format = 3;
        AllDocsLog.debug("AllDocumentsLaunchActivity", "onFilePrepared: file = " + file.getPath());
        // No path is passed, only the file uri; the new options object has format 3 and nothing
        // else set here.
        LaunchManagerHolder.manager.startDocActivity(launchActivity, Uri.fromFile(file), null, savePathCallback, new FinishActivityCallback(this, 0));
    }

    public final void onPrivateFilePrepared(File file) {
        AllDocsLog.debug("AllDocumentsLaunchActivity", "onPrivateFilePrepared: ");
        if (file == null) {
            AllDocsLog.error("AllDocumentsLaunchActivity", "onPrivateFilePrepared: file = null");
            return;
        }
        LaunchActivity launchActivity = this.activity;
        launchActivity.getIntent();
        SavePathCallback savePathCallback = new SavePathCallback();
        savePathCallback.format = 3;
        // Same as onFilePrepared except for the chained callback's mode, and
        // FinishActivityCallback finishes in both modes.
        LaunchManagerHolder.manager.startDocActivity(launchActivity, Uri.fromFile(file), null, savePathCallback, new FinishActivityCallback(this, 1));
    }
}

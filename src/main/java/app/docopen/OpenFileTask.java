/*
 * Runnable that opens a document uri through LaunchManagerHolder.manager; CopyFileTask posts it to
 * the main handler once its copy is done.
 */
package app.docopen;

import android.net.Uri;

import app.base.SavePathCallback;

import com.vivo.alldocuments.activity.launch.LaunchActivity;

public final class OpenFileTask implements Runnable {
    public final LaunchActivity activity;
    public final SavePathCallback callback;
    public final String path;
    public final Uri uri;

    public OpenFileTask(LaunchActivity launchActivity, Uri fileUri, String filePath, SavePathCallback pathCallback) {
        this.activity = launchActivity;
        this.uri = fileUri;
        this.path = filePath;
        this.callback = pathCallback;
    }

    @Override
    public final void run() {
        Uri uri = this.uri;
        int i = LaunchActivity.DEFAULT_FLAG;
        LaunchActivity launchActivity = this.activity;
        // LaunchCallbacks mode 1 means the activity finishes and removes its task when the
        // document launch completes.
        LaunchManagerHolder.manager.startDocActivity(launchActivity, uri, this.path, this.callback, new LaunchCallbacks(launchActivity, 1));
    }
}

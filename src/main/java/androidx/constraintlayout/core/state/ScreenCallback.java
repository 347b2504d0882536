package androidx.constraintlayout.core.state;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.launch.LaunchActivity;

import alldocs.logging.AllDocsLog;
import webdoc.WebDocView;

/**
 * App lambda holding one screen in its field screen: the launch screen's "cache ready" callback (run), the
 * viewers' save-as result callback (onActivityResult) and the top guide's click callback.
 */
public final class ScreenCallback implements Runnable, ActivityResultCallback<ActivityResult>, WebDocView {
    public final Object screen;

    public ScreenCallback(Object obj) {
        this.screen = obj;
    }

    /** Runs once the cache directories are set up: the launch intent is handled. */
    @Override
    public final void run() {
        LaunchActivity activity = (LaunchActivity) this.screen;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        LaunchActivity.handleLaunchIntent(activity);
    }

    /**
     * The folder picker's answer: "contentUri" is the target file and "purpose" says which save
     * runs (the original file, a PDF conversion or the page images).
     */
    @Override
    public final void onActivityResult(ActivityResult result) {
        OfficeActivity activity = (OfficeActivity) this.screen;
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            AllDocsLog.debug("OfficeActivity", "onActivityResult: canceled");
            return;
        }
        Uri saveUri = (Uri) data.getParcelableExtra("contentUri");
        String purpose = data.getStringExtra("purpose");
        AllDocsLog.debug("OfficeActivity", "onActivityResult purpose:" + purpose + " uri:" + saveUri);
        if (saveUri == null || purpose == null) {
            return;
        }
        switch (purpose) {
            case "save_as_origin":
                activity.startSaveTask(saveUri);
                return;
            case "save_as_pdf":
                activity.startConversionTask(saveUri);
                return;
            case "save_as_picture":
                activity.exportImages(saveUri);
                return;
            default:
                return;
        }
    }
}

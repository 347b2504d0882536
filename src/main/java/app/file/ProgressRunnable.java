/*
 * Main-thread step for one exported image: when mode is 1 it counts the image, updates the export
 * dialog's progress and scans the file; the run whose index equals total - 1 then closes the
 * dialog and shows the follow-up dialog with ConfirmListener kind 0.
 */
package app.file;

import android.net.Uri;

import com.vivo.alldocuments.activity.OfficeActivity;

import app.document.FileUtils2;
import app.download.DownloadDialogHolder;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;

public final class ProgressRunnable implements Runnable {
    public final int index;
    public final int total;
    public final ProgressCallback progressCallback;
    public final int mode;
    public final Uri uri;

    public ProgressRunnable(ProgressCallback progressCallback, int n, int n2, Uri uri, int n3) {
        this.progressCallback = progressCallback;
        this.mode = n;
        this.total = n2;
        this.uri = uri;
        this.index = n3;
    }

    @Override
    public final void run() {
        ProgressCallback progressCallback = this.progressCallback;
        if (this.mode != 1) return;
        OfficeActivity officeActivity = progressCallback.activity;
        // pendingImageCount lives on the activity and grows across all runnables of one export.
        int n = ++officeActivity.pendingImageCount;
        // Integer division runs first: with total 3 the steps are 33, 66 and 99, and with total
        // above 100 the value stays 0.
        int n2 = 100 / this.total * n;
        officeActivity.exportImageTask.updateProgress(n2);
        officeActivity.exportImageTask.setHolderProgress(n2);
        FileUtils2.scanFileUri(this.uri);
        if (this.index != this.total - 1) return;
        DownloadDialogHolder downloadDialogHolder = officeActivity.exportImageTask;
        downloadDialogHolder.dismissDialog();
        downloadDialogHolder.waiting = true;
        VivoUiUtils.showKeyDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new ConfirmListener(0, this.uri, progressCallback));
    }
}

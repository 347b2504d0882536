/*
 * Main-thread step chosen by kind: kinds 0 to 3 finish an export or save, where result 1 means
 * success and 0 failure; kind 4 starts image preloading around the index in result; any other kind
 * shows plugin loading progress. holder and extra are cast per kind, so a caller must pair the
 * kind with the matching objects or the cast throws. Kinds 0 to 3 each work on one
 * DownloadDialogHolder of the OfficeActivity and close its dialog whatever the result.
 */
package app.file;

import android.net.Uri;
import android.widget.Toast;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.constant.Constants.DOCUMENT_TYPE;
import com.vivo.alldocuments.widget.LoadingView;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import app.convert2.AnnexRequest;
import app.convert2.FileRequest;
import app.convert2.ImageDownloadTask;
import app.document.FileUtils2;
import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;
import app.download.DownloadDialogHolder;
import app.listener.WebDocFileCallback;
import app.task.UnzipCallback;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;

public final class ActionRunnable implements Runnable {
    public final Object holder;
    public final int kind;
    public final Object extra;
    /**
     * A status for kinds 0 to 3, the centre image index for kind 4, and the progress value for the
     * default kind.
     */
    public final int result;

    public ActionRunnable(int n, int n2, Object object, Object object2) {
        this.kind = n2;
        this.holder = object;
        this.result = n;
        this.extra = object2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 is posted by ProgressCallback.onScrollChanged, 500 ms after the callback,
                // with its scroll value as result.
                ProgressCallback progressCallback = (ProgressCallback) this.holder;
                Uri uri = (Uri) this.extra;
                OfficeActivity officeActivity = progressCallback.activity;
                DownloadDialogHolder downloadDialogHolder = officeActivity.exportImageTask;
                // waiting is set before finishWaiting; a result other than 0 or 1 skips both
                // branches but still dismisses the dialog.
                downloadDialogHolder.waiting = true;
                if (this.result == 1) {
                    downloadDialogHolder.finishWaiting(true);
                    FileUtils2.scanFileUri(uri);
                    // On success the follow-up dialog's ConfirmListener kind 1 opens the exported
                    // file on the positive button; on failure kind 2 below runs exportImages
                    // again.
                    VivoUiUtils.showKeyDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new ConfirmListener(1, uri, progressCallback));
                } else if (this.result == 0) {
                    downloadDialogHolder.finishWaiting(false);
                    VivoUiUtils.showPermissionDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new ConfirmListener(2, uri, progressCallback));
                }
                officeActivity.exportImageTask.dismissDialog();
                return;
            }
            case 1: {
                OpenCallback openCallback = (OpenCallback) this.holder;
                Uri uri = (Uri) this.extra;
                OfficeActivity officeActivity = openCallback.activity;
                DownloadDialogHolder downloadDialogHolder = officeActivity.saveTask;
                downloadDialogHolder.waiting = true;
                if (this.result == 1) {
                    FileUtils2.scanFileUri(uri);
                    officeActivity.saveTask.finishWaiting(true);
                    Toast.makeText(officeActivity, (CharSequence) officeActivity.getString(R.string.save_as_success), Toast.LENGTH_SHORT).show();
                } else if (this.result == 0) {
                    downloadDialogHolder.finishWaiting(false);
                    VivoUiUtils.showPermissionDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new DialogClickListener2(0, openCallback, uri));
                }
                officeActivity.saveTask.dismissDialog();
                AnnexRequest downloadApi = officeActivity.saveTask.downloader;
                if (downloadApi != null) {
                    downloadApi.release();
                }
                // Cleared last, after dismissDialog and release have read it; any later use of
                // saveTask must allow for null.
                officeActivity.saveTask = null;
                return;
            }
            case 2: {
                OpenCallback openCallback = (OpenCallback) this.holder;
                Uri uri = (Uri) this.extra;
                OfficeActivity officeActivity = openCallback.activity;
                DownloadDialogHolder downloadDialogHolder = officeActivity.exportPdfTask;
                downloadDialogHolder.waiting = true;
                if (this.result == 1) {
                    FileUtils2.scanFileUri(uri);
                    officeActivity.exportPdfTask.finishWaiting(true);
                    // Kinds 2 and 3 differ only in the listener class, UriDialogClickListener or
                    // UriDialogClickListenerAlt, given 0 for success and 1 for failure.
                    VivoUiUtils.showKeyDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new UriDialogClickListener(0, uri, openCallback));
                } else if (this.result == 0) {
                    downloadDialogHolder.finishWaiting(false);
                    VivoUiUtils.showPermissionDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new UriDialogClickListener(1, uri, openCallback));
                }
                officeActivity.exportPdfTask.dismissDialog();
                return;
            }
            case 3: {
                OpenCallback openCallback = (OpenCallback) this.holder;
                Uri uri = (Uri) this.extra;
                OfficeActivity officeActivity = openCallback.activity;
                DownloadDialogHolder downloadDialogHolder = officeActivity.exportPdfTask;
                downloadDialogHolder.waiting = true;
                if (this.result == 1) {
                    FileUtils2.scanFileUri(uri);
                    officeActivity.exportPdfTask.finishWaiting(true);
                    VivoUiUtils.showKeyDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new UriDialogClickListenerAlt(0, uri, openCallback));
                } else if (this.result == 0) {
                    downloadDialogHolder.finishWaiting(false);
                    VivoUiUtils.showPermissionDialog(ActivityStackHolder.activityStack.getCurrentActivity(), new UriDialogClickListenerAlt(1, uri, openCallback));
                }
                officeActivity.exportPdfTask.dismissDialog();
                return;
            }
            case 4: {
                WebDocActivity activity = (WebDocActivity) this.holder;
                AtomicInteger count = (AtomicInteger) this.extra;
                int initialFlag = WebDocActivity.DEFAULT_CODE;
                // preload the images around the current one
                int start = this.result - 2;
                int next;
                // Visits five indices, result - 2 to result + 2; for result 10 that is 8 through
                // 12.
                for (int index = start; index <= this.result + 2; index = next) {
                    next = index + 1;
                    // Cache names use index + 1; for example, image 0 is cached as "1." followed
                    // by pendingMessage.
                    // The page goes to its document type's folder, where the first pages went.
                    File file = new File((DocumentIntentState.documentType == DOCUMENT_TYPE.ADOBEILLUSTRAOTR ? activity.aiCachePath : DocumentIntentState.documentType == DOCUMENT_TYPE.VISIO ? activity.visioCachePath : activity.iworkCachePath) + File.separator + next + "." + activity.pendingMessage);
                    // An existing cache file is skipped without a range check, so a page cached
                    // earlier is not fetched again here.
                    if (!file.exists()) {
                        // An index out of range ends the whole run, not just this step: lists over
                        // 99 images are capped at index 98, others at size - 1. For result 1,
                        // start is -1, so unless the file named 0 exists the method returns before
                        // fetching any page; with 150 images and result 98, indices 96 to 98 are
                        // fetched and 99 returns.
                        if (index < 0 || (activity.imageList.size() > 99 ? index < start || index > 98
                                : index < start || index > activity.imageList.size() - 1)) {
                            return;
                        }
                        FileRequest fileRequest = new FileRequest((String) activity.imageList.get(index), file);
                        ImageDownloadTask downloadTask = new ImageDownloadTask(fileRequest);
                        // Each new task overwrites downloadHolder, so it keeps only the last one
                        // started; all tasks share the same count through WebDocFileCallback kind
                        // 2.
                        activity.downloadHolder = downloadTask;
                        downloadTask.callback = new WebDocFileCallback(2, activity, count);
                        downloadTask.start();
                    }
                }
                return;
            }
            default: {
                UnzipCallback unzipCallback = (UnzipCallback) this.holder;
                Long l = (Long) this.extra;
                // result is passed as the progress and the Long in extra is shown through
                // formatFileSize.
                unzipCallback.holder.activity.loadingView.applyLoadMode(LoadingView.LoadMode.PLUG_LOADING, this.result, FontAndNavBarUtils.formatFileSize(l.longValue()));
                return;
            }
        }
    }
}

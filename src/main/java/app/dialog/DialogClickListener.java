/*
 * Reacts to dialog button presses in one of three ways, chosen by the type given at construction,
 * and casts target to the matching class on every click. Type 0 shares the file behind an
 * activity's intent data whichever button was pressed. Type 1 shares on the positive button and
 * dismisses on the negative one. Any other type tears down a download dialog's waiting state. A
 * target of the wrong class fails with ClassCastException when the click happens, not at
 * construction.
 */
package app.dialog;

import app.base.CallbackDispatcher;
import app.convert2.AnnexRequest;
import app.convert2.ConvertNotificationHolder;
import app.document.FileUtils;
import app.download.DownloadDialogCallback;
import app.download.DownloadDialogHolder;
import app.task.MultiTask;
import app.task.FenbevoDownloadCallback;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;

/**
 * Handles clicks for several dialogs. type selects the behaviour and fixes what target must be: 0
 * a CallbackDispatcher wrapping a MarkDownActivity, 1 an FenbevoDownloadCallback, any other value a
 * MultiTask wrapping a DownloadDialogHolder.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // The activity's current intent is read at click time, so an intent set after the
                // dialog was built is the one shared.
                MarkDownActivity activity = (MarkDownActivity) ((CallbackDispatcher) this.target).target;
                FileUtils.shareFile(activity, activity.getIntent().getData());
                return;
            case 1:
                FenbevoDownloadCallback fenbevoDownloadCallback = (FenbevoDownloadCallback) this.target;
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the neutral
                // button and list item indexes fall through and do nothing.
                if (i == -1) {
                    FenbevoActivity fenbevoActivity = fenbevoDownloadCallback.activity;
                    FileUtils.shareFile(fenbevoActivity, fenbevoActivity.getIntent().getData());
                    return;
                } else if (i == -2) {
                    dialogInterface.dismiss();
                    return;
                } else {
                    return;
                }
            default:
                MultiTask multiTask = (MultiTask) this.target;
                multiTask.getClass();
                // The order is: dismiss, notify the listener, release the downloader, mark
                // waiting, cancel conversion, then reset mode to NONE. Each collaborator is
                // optional and skipped when null, so a holder with none of them still ends with
                // waiting true and mode NONE.
                dialogInterface.dismiss();
                DownloadDialogHolder downloadDialogHolder = (DownloadDialogHolder) multiTask.target;
                DownloadDialogCallback downloadDialogCallback = downloadDialogHolder.listener;
                if (downloadDialogCallback != null) {
                    downloadDialogCallback.onWaitingFinished();
                }
                AnnexRequest downloadHolder = downloadDialogHolder.downloader;
                if (downloadHolder != null) {
                    downloadHolder.release();
                }
                downloadDialogHolder.waiting = true;
                ConvertNotificationHolder controller = downloadDialogHolder.controller;
                if (controller != null) {
                    controller.cancelConvert();
                }
                downloadDialogHolder.mode = DownloadDialogHolder$DialogMode.NONE;
                return;
        }
    }
}

/*
 * Keeps the state of a download progress dialog: the dialog, its bound views, the current mode and
 * the last shown progress. Downloads go through an AnnexRequest that is created lazily on the
 * first download. setDialogMode restyles the bound views for normal or error transfer, and
 * updateProgress writes to them only in NORMAL mode. Notification updates go to a
 * ConvertNotificationHolder taken at construction, and canShowDialog gates them.
 */
package app.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.base.TaskHolder;
import app.convert2.AnnexRequest;
import app.convert2.ConvertNotificationHolder;
import app.convert2.DebugLog;
import app.dialog3.DialogBuilder;
import app.dialog3.TouchEventHandler;
import app.dialog3.VigourAlertDialogBuilder;
import app.documents.DocumentIntentState;
import app.file.OfficeCallbacks;
import app.task.MultiTask;

import alldocs.logging.AllDocsLog;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;
import com.vivo.alldocuments.constant.Constants;

import java.io.File;

public final class DownloadDialogHolder {
    public final ConvertNotificationHolder controller;
    public VigourAlertDialogBuilder binding;
    public TouchEventHandler dialog;
    /**
     * Starts as NORMAL; setDialogMode compares against it to skip restyling, and updateProgress
     * writes only in NORMAL.
     */
    public DownloadDialogHolder$DialogMode mode;
    public AnnexRequest downloader;
    public DownloadDialogCallback listener;
    public boolean waiting;
    /**
     * Last value written by updateProgress; it is never written outside NORMAL mode.
     */
    public int progress;
    public Uri uri;
    public final Context context;

    public DownloadDialogHolder(Context context) {
        mode = DownloadDialogHolder$DialogMode.NORMAL;
        // Captured once at construction and may be null, which setHolderProgress and finishWaiting
        // both check.
        controller = DebugLog.defaultHolder;
        waiting = true;
        this.context = context;
    }

    public final void dismissDialog() {
        TouchEventHandler currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    /**
     * With a null context or a non-BaseActivity context, the dialog decides. Example: a started
     * BaseActivity with a hidden dialog gives true, but with the dialog showing, or with no dialog
     * at all, it gives false.
     */
    public final boolean canShowDialog() {
        Context context = this.context;
        // A BaseActivity without the isStarted flag always allows it; otherwise the dialog must exist and not be showing.
        if (context == null || !(context instanceof BaseActivity) || ((BaseActivity) context).isStarted) {
            Dialog currentDialog = dialog;
            if (currentDialog == null || currentDialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A no-op when there is no dialog or it is already up, so repeated calls show it once.
     */
    public final void showDialog() {
        Dialog currentDialog = dialog;
        if (currentDialog == null || currentDialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    /**
     * Only the first call creates the AnnexRequest, and its TaskHolder keeps that call's callback
     * and fileName; later calls reuse the same request, even if they pass a different callback or
     * name.
     */
    public final void downloadFile(Uri sourceUri, File file, String fileName, OfficeCallbacks callback) {
        if (downloader == null) {
            AnnexRequest annexRequest = new AnnexRequest();
            downloader = annexRequest;
            annexRequest.callback = new TaskHolder(this, callback, fileName);
        }
        downloader.requestAnnex(sourceUri, file, fileName);
    }

    public final void scheduleShow() {
        // Posts a MultiTask built with code 2 onto the main thread after 50 ms rather than running
        // it now.
        OfficeApplication.mainHandler.postDelayed(new MultiTask(2, this), 50L);
    }

    /**
     * Nothing happens before the dialog exists, and mode is left unchanged in that case, so a mode
     * asked for too early is dropped. Once the dialog exists, binding must be set too, because its
     * views are read straight away.
     */
    public final void setDialogMode(DownloadDialogHolder$DialogMode newMode) {
        if (dialog == null) {
            return;
        }
        if (mode == newMode) {
            return;
        }
        mode = newMode;
        DialogBuilder builder = binding;
        TextView transportText = builder.transportText;
        // The loading indicator's value must be a VProgressBar, or the cast fails.
        VProgressBar progressBar = (VProgressBar) (View) builder.loadingIndicator.value;
        TextView descText = builder.descText;
        switch (newMode) {
            // Brings back the hint and the progress colors for normal transfer.
            case NORMAL:
                transportText.setText(R.string.saving_plz_wait);
                binding.percentText.setVisibility(View.VISIBLE);
                descText.setTextColor(binding.context.getColor(R.color.download_desc_text_color));
                applyProgressStyle(progressBar, R.color.progress_normal_color);
                // The positive button's label changes with the mode, so the same button means
                // waiting in the background here and retrying or continuing in the error modes.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(dialog.getContext().getString(R.string.waiting_background));
                return;
            // Both error modes hide the hint and share one color. Only the description
            // and the positive-button label differ.
            case NETWORK_ERROR:
                transportText.setText(R.string.save_exception);
                applyProgressStyle(progressBar, R.color.analysis_error_color);
                descText.setTextColor(binding.context.getColor(R.color.analysis_error_color));
                binding.percentText.setVisibility(View.GONE);
                descText.setText(R.string.plz_check_network);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(dialog.getContext().getString(R.string.try_again));
                return;
            case SWITCH_NETWORK:
                transportText.setText(R.string.save_exception);
                applyProgressStyle(progressBar, R.color.analysis_error_color);
                descText.setTextColor(binding.context.getColor(R.color.analysis_error_color));
                binding.percentText.setVisibility(View.GONE);
                descText.setText(R.string.save_exception_tip1);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(dialog.getContext().getString(R.string.doc_continue));
                return;
            // Other modes are stored in mode without any change to the views.
            default:
                return;
        }
    }

    /**
     * Calls are ignored while the dialog is absent or hidden, or the mode isn't NORMAL. Example:
     * updateProgress(40) in NORMAL sets the bar and the text to 40; a later updateProgress(60) in
     * NETWORK_ERROR leaves both unchanged, and progress stays 40.
     */
    public final void updateProgress(int i) {
        Dialog currentDialog = dialog;
        if (currentDialog == null || !currentDialog.isShowing()) return;
        if (mode == DownloadDialogHolder$DialogMode.NORMAL) {
            progress = i;
            DialogBuilder builder = binding;
            ProgressBar progressBar = (VProgressBar) (View) builder.loadingIndicator.value;
            TextView descText = builder.descText;
            progressBar.setProgress(i);
            // Only the bare number is written here; percentText is a separate view, and it is
            // hidden in the error modes.
            descText.setText(String.valueOf(i));
        }
    }

    /**
     * Progress reaches the notification only when a controller exists and canShowDialog allows it.
     */
    public final void setHolderProgress(int i) {
        ConvertNotificationHolder notificationHolder = controller;
        if (notificationHolder == null || !canShowDialog()) return;
        notificationHolder.updateProgress(i);
    }

    /**
     * The success or failure notice depends on canShowDialog, but endConvert runs whenever a
     * controller exists, so the conversion is always ended.
     */
    public final void finishWaiting(boolean succeeded) {
        ConvertNotificationHolder notificationHolder = controller;
        if (notificationHolder != null) {
            if (canShowDialog()) {
                if (succeeded) {
                    notificationHolder.updateConvertSucceed();
                } else {
                    notificationHolder.notifyFailed();
                }
            }
            notificationHolder.endConvert();
        }
    }

    /**
     * Sets customStyle once, so applyCustomStyle runs only on the first styling of a bar. The last two
     * colors both come from resource i.
     */
    public static void applyProgressStyle(VProgressBar progressBar, int i) {
        progressBar.prepareHorizontal();
        if (!progressBar.customStyle) {
            progressBar.customStyle = true;
            progressBar.applyCustomStyle();
        }
        // The track color is fixed, and only the progress colors follow the resource passed in.
        progressBar.setProgressColors(progressBar.getContext().getColor(R.color.progress_track_color), progressBar.getContext().getColor(i), progressBar.getContext().getColor(i));
    }

    public static void startBackgroundWaiting() {
        AllDocsLog.debug("DownloadDialogHolder", "startBackGroundWaiting");
        Uri documentUri = DocumentIntentState.documentUri;
        Constants.DOCUMENT_TYPE type = Constants.DOCUMENT_TYPE.DEFAULT;
    }
}

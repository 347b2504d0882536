/*
 * Menu choices branch on the item's order: 0 opens the plugin tip dialog, 1 shares the launch
 * file, 4 saves as picture, and any other order does nothing. In xspace mode, sharing and saving
 * first show a dialog whose DialogClickListener runs the same action. Each handled choice ends
 * with its own click report. Progress and dialog callbacks forward to the activity's
 * downloadHolder and its cancel flags.
 */
package app.task;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;

import alldocs.logging.AllDocsLog;
import app.documents.DocumentIntentState;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.download.DownloadDialogCallback;
import drateto.ui.LoadingCallback;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;
import app.progress.ActionListener;
import app.report.EventReport;
import app.util2.VivoUiUtils;

/**
 * Serves as the loading, menu, download-dialog and action callback for FenbevoActivity.
 * DialogClickListener, DismissListener and ExportDataCallback reach the activity through its
 * public field.
 */
public final class FenbevoDownloadCallback implements LoadingCallback, MenuItemListener, DownloadDialogCallback, ActionListener {

    /**
     * Public so the listeners created here can reach the activity.
     */
    public final FenbevoActivity activity;


    public FenbevoDownloadCallback(FenbevoActivity fenbevoActivity) {
        this.activity = fenbevoActivity;
    }

    @Override
    public final void onProgress(int i) {
        AllDocsLog.debug("FenbevoActivity", "onProgress: " + i);
        FenbevoActivity fenbevoActivity = activity;
        fenbevoActivity.downloadHolder.updateProgress(i);
        // Reaching 100 posts a follow-up runnable, built from this callback, to the activity's
        // main handler half a second later. Smaller values only update the holder.
        if (i >= 100) {
            fenbevoActivity.mainHandler.postDelayed(new androidx.appcompat.widget.a_2(9, this), 500L);
        }
    }

    @Override
    public final void onModeChanged(DownloadDialogHolder$DialogMode downloadDialogHolder$DialogMode) {
        // Switching back to NORMAL mode resets the holder's progress to 0.
        if (downloadDialogHolder$DialogMode == DownloadDialogHolder$DialogMode.NORMAL) {
            activity.downloadHolder.updateProgress(0);
        }
    }

    @Override
    public final void onCancel() {
        activity.handleCancel();
    }

    @Override
    public final void onWaitingFinished() {
        FenbevoActivity fenbevoActivity = activity;
        // cancelExport is an atomic flag, so setting it here is visible to whatever thread checks
        // it.
        fenbevoActivity.cancelExport.set(true);
        AllDocsLog.debug("FenbevoActivity", "onClickNegativeBtn: mCancelExport = " + fenbevoActivity.cancelExport.get());
    }

    @Override
    public final void onItemClick(MenuItem2 menuItem2) {
        int i = menuItem2.order;
        FenbevoActivity fenbevoActivity = activity;
        if (i != 0) {
            if (i != 1) {
                if (i == 4) {
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog(fenbevoActivity, R.string.export_prompt, R.string.xspack_picinpick_dialog_content, R.string.xspack_picinpick_dialog_btn, new DialogClickListener(this, 2));
                    } else {
                        FenbevoActivity.saveAsPicture(fenbevoActivity);
                    }
                    EventReport.reportClickText(String.valueOf(5));
                    return;
                }
                return;
            }
            // isRepeatedClick drops rapid repeat taps on share. Only this branch is guarded that
            // way.
            if (FontAndNavBarUtils.isRepeatedClick()) {
                return;
            }
            if (DocumentIntentState.xspace) {
                VivoUiUtils.showOfficeDialog(fenbevoActivity, R.string.fenbevo_share_pic_title, R.string.xspack_share_dialog_content, R.string.xspack_share_dialog_btn, new DialogClickListener(this, 1));
            } else {
                FileUtils.shareFile(fenbevoActivity, fenbevoActivity.getIntent().getData());
            }
            EventReport.reportClickText(String.valueOf(4));
            return;
        }
        // The plugin name is formatted into the exception text. The dialog is kept on the activity
        // so that DismissListener mode 0 can clear it when it closes.
        fenbevoActivity.pluginTipDialog = VivoUiUtils.showTextDialog(fenbevoActivity, String.format(fenbevoActivity.getString(R.string.fenbevo_target_plugin_exception), new Object[]{fenbevoActivity.getString(R.string.plugin_name)}), new DialogClickListener(this, 0));
        fenbevoActivity.pluginTipDialog.setOnDismissListener(new DismissListener(0, this));
        EventReport.reportClickText(String.valueOf(3));
    }

    @Override
    public final void onRetry() {
        // Retry here removes the task and exits the VM. No download is restarted in this process.
        activity.finishAndRemoveTask();
        System.exit(0);
    }
}

/*
 * Callbacks of one OfficeActivity for its export and save dialogs and for the finish broadcast.
 * kind picks the task: 0 the image export task, 3 the save task, and any other value the PDF
 * export task. In NORMAL dialog mode each kind runs the same steps, only with its own lead-dialog
 * listener kind and its own task to dismiss; onWaitingFinished does the same for every kind.
 */
package app.file;

import app.callback.ArrayCallback;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.download.DownloadDialogCallback;
import app.download.DownloadWaitCallback;
import app.file.io.ScrollThread;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;

import java.util.Arrays;

public final class OfficeCallbacks implements DownloadDialogCallback, DownloadWaitCallback, ArrayCallback {
    public final OfficeActivity activity;
    public final int kind;

    public OfficeCallbacks(OfficeActivity officeActivity, int n) {
        this.kind = n;
        this.activity = officeActivity;
    }

    @Override
    public final void onFinish(String[] stringArray) {
        OfficeActivity officeActivity = this.activity;
        AllDocsLog.debug("OfficeActivity", "FinishReceiver onFinish start:" + officeActivity.documentTypeName);
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("FinishReceiver retainActivities:"), Arrays.toString(stringArray),
                "OfficeActivity");
        for (String string : stringArray) {
            if (!officeActivity.documentTypeName.equals(string)) continue;
            return;
        }
        // The runnable receives this callback object, not the activity.
        officeActivity.mainHandler.post(new androidx.appcompat.widget.a_2(2, this));
    }

    @Override
    public final void onModeChanged(DownloadDialogHolder$DialogMode dialogMode) {
        OfficeActivity officeActivity = this.activity;
        switch (this.kind) {
            case 0: 
                if (dialogMode == DownloadDialogHolder$DialogMode.NORMAL) {
                    // checkNotificationPermission is called with request code 5003; when it
                    // returns false only a log line is written, and when it returns true the lead
                    // dialog is shown each time until a click on it through DialogClickListener
                    // stores has_show_lead_to_notification.
                    if (!officeActivity.checkNotificationPermission(5003)) {
                        AllDocsLog.debug("OfficeActivity", "onClick: no notification permission");
                    } else if (!SharedConfig.preferences.getBoolean("has_show_lead_to_notification", false)) {
                        VivoUiUtils.showLeadToNotificationDialog(officeActivity, new DialogClickListener(1));
                    }
                    // This check runs whatever the result above; when the permission dialog is
                    // shown the task dialog stays open, otherwise it is dismissed.
                    if (!officeActivity.shouldShowNotificationRationale() && OfficeActivity.isNotificationPromptExpired()) {
                        VivoUiUtils.showNotificationPermissionDialog(officeActivity, true);
                    } else {
                        officeActivity.exportImageTask.dismissDialog();
                    }
                }
                return;
            case 3: 
                if (dialogMode == DownloadDialogHolder$DialogMode.NORMAL) {
                    if (!officeActivity.checkNotificationPermission(5003)) {
                        AllDocsLog.debug("OfficeActivity", "onClick: no notification permission");
                    } else if (!SharedConfig.preferences.getBoolean("has_show_lead_to_notification", false)) {
                        VivoUiUtils.showLeadToNotificationDialog(officeActivity, new DialogClickListener(2));
                    }
                    if (!officeActivity.shouldShowNotificationRationale() && OfficeActivity.isNotificationPromptExpired()) {
                        VivoUiUtils.showNotificationPermissionDialog(officeActivity, true);
                    } else {
                        officeActivity.saveTask.dismissDialog();
                    }
                }
                return;
            default: 
                if (dialogMode == DownloadDialogHolder$DialogMode.NORMAL) {
                    if (!officeActivity.checkNotificationPermission(5003)) {
                        AllDocsLog.debug("OfficeActivity", "onClick: no notification permission");
                    } else if (!SharedConfig.preferences.getBoolean("has_show_lead_to_notification", false)) {
                        VivoUiUtils.showLeadToNotificationDialog(officeActivity, new DialogClickListener(3));
                    }
                    if (!officeActivity.shouldShowNotificationRationale() && OfficeActivity.isNotificationPromptExpired()) {
                        VivoUiUtils.showNotificationPermissionDialog(officeActivity, true);
                    } else {
                        officeActivity.exportPdfTask.dismissDialog();
                    }
                }
                return;
        }
    }

    @Override
    public final void onWaitingFinished() {
        // Kind 3 breaks out of the switch and then runs the same two statements, so every kind
        // sets saving and clears all callbacks and messages queued on ScrollThread.handler.
        switch (this.kind) {
            default: {
                FontAndNavBarUtils.saving = true;
                ScrollThread.handler.removeCallbacksAndMessages(null);
                return;
            }
            case 3: 
                break;
        }
        FontAndNavBarUtils.saving = true;
        ScrollThread.handler.removeCallbacksAndMessages(null);
    }
}

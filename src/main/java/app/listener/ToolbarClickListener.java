/*
 * Handles the viewer toolbar buttons. Action 0 is back, action 1 opens the more-options popup, and
 * any other action shows a cancel dialog handled by DialogChoiceListener with action 1.
 */
package app.listener;

import android.view.View;

import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;

import app.dialog2.DialogChoiceListener;
import app.report.EventReport;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final WebDocActivity activity;

    public ToolbarClickListener(WebDocActivity webDocActivity, int i) {
        this.action = i;
        this.activity = webDocActivity;
    }

    public final void onClick(View view) {
        int action = this.action;
        WebDocActivity webDocActivity = this.activity;
        switch (action) {
            case 0:
                EventReport.reportClickText(String.valueOf(1));
                // While an export task exists in NORMAL dialog mode, the task is moved to the
                // background instead of going back, so the activity is not finished. With no task,
                // or another mode, normal back handling runs.
                if (webDocActivity.exportPdfTask == null || webDocActivity.exportPdfTask.mode != DownloadDialogHolder$DialogMode.NORMAL) {
                    webDocActivity.onBackPressed();
                    return;
                } else {
                    webDocActivity.moveTaskToBack(true);
                    return;
                }
            case 1:
                VListPopupWindow createListPopup = DeviceUtils.createListPopup(webDocActivity, view, DeviceUtils.getDefaultLabels());
                createListPopup.placement = 0;
                // Items in this popup are dispatched by MenuItemClickListener action 1, which
                // matches the open-with, settings and save-as-original titles.
                createListPopup.setOnItemClickListener(new MenuItemClickListener(webDocActivity, createListPopup, 1));
                createListPopup.show();
                EventReport.reportClickText(String.valueOf(2));
                return;
            default:
                VivoUiUtils.showCancelDialog(webDocActivity, new DialogChoiceListener(1, webDocActivity));
                return;
        }
    }
}

/*
 * Handles a tap on an entry of a drop-down popup in the document viewer. Entries are identified by
 * comparing their title with string resources, so the labels and those resources must match in the
 * current locale. Action 0 maps titles to PDF, picture and original-format saving. Any other
 * action serves the more menu that ToolbarClickListener builds with action 1: open-with, settings
 * and save-as-original. The popup is closed before the chosen step runs.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import popup.list.DropDownListItem;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int action;
    public final WebDocActivity activity;
    public final VListPopupWindow popup;

    public MenuItemClickListener(WebDocActivity webDocActivity, VListPopupWindow vListPopupWindow, int i) {
        this.action = i;
        this.activity = webDocActivity;
        this.popup = vListPopupWindow;
    }

    /**
     * i is the tapped position; the view and the id j are not used.
     */
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent;
        int action = this.action;
        WebDocActivity webDocActivity = this.activity;
        VListPopupWindow vListPopupWindow = this.popup;
        switch (action) {
            case 0:
                // Closing first means the popup is gone even when the title matches nothing.
                if (vListPopupWindow.isShowing()) {
                    vListPopupWindow.closePopup();
                }
                // The adapter is expected to hold DropDownListItem entries, and the position i
                // indexes it directly.
                DropDownListItem dropDownListItem = (DropDownListItem) adapterView.getAdapter().getItem(i);
                if (DeviceUtils.isValidAndEqual(dropDownListItem.title, webDocActivity.getString(R.string.save_as_pdf))) {
                    webDocActivity.saveAsPdf();
                    return;
                } else if (DeviceUtils.isValidAndEqual(dropDownListItem.title, webDocActivity.getString(R.string.save_as_picture))) {
                    WebDocActivity.saveAsPicture(webDocActivity);
                    return;
                } else if (DeviceUtils.isValidAndEqual(dropDownListItem.title, webDocActivity.getString(R.string.save_as_origin_format))) {
                    WebDocActivity.saveAsOrigin(webDocActivity);
                    return;
                } else {
                    return;
                }
            default:
                // A repeated tap returns before anything runs, leaving the popup open.
                if (!FontAndNavBarUtils.isRepeatedClick()) {
                    if (vListPopupWindow.isShowing()) {
                        vListPopupWindow.closePopup();
                    }
                    DropDownListItem dropDownListItem2 = (DropDownListItem) adapterView.getAdapter().getItem(i);
                    if (DeviceUtils.isValidAndEqual(dropDownListItem2.title, webDocActivity.getString(R.string.open_with_other_app))) {
                        EventReport.reportClickLabel(String.valueOf(1));
                        // Under xspace, opening is handed to MenuDialogClickListener action 0. In
                        // both cases the click has already been reported.
                        if (DocumentIntentState.xspace) {
                            VivoUiUtils.showOfficeDialog(webDocActivity, R.string.xspace_title, R.string.xspace_third, R.string.open_xspace_file, new MenuDialogClickListener(this, 0));
                            return;
                        } else {
                            FileUtils.openWithOtherApps(webDocActivity, webDocActivity.getIntent().getData());
                            return;
                        }
                    } else if (DeviceUtils.isValidAndEqual(dropDownListItem2.title, webDocActivity.getString(R.string.setting))) {
                        EventReport.reportClickLabel(String.valueOf(2));
                        // The settings screen carries the current document URI, written into the
                        // intent by DocumentIntentState.writeIntent.
                        intent = new Intent(webDocActivity.getApplication(), OfficeSettingsActivity.class);
                        DocumentIntentState.writeIntent(intent, webDocActivity.getIntent().getData());
                        webDocActivity.startActivity(intent);
                        return;
                    } else if (DeviceUtils.isValidAndEqual(dropDownListItem2.title, webDocActivity.getString(R.string.save_as_origin_format))) {
                        // Under xspace, MenuDialogClickListener action 1 saves after the dialog.
                        // The label report is sent after the dialog is shown or the save runs.
                        if (DocumentIntentState.xspace) {
                            VivoUiUtils.showOfficeDialog(webDocActivity, R.string.save_as_xspace_file, R.string.xspace_save_as, R.string.save_as_origin_format, new MenuDialogClickListener(this, 1));
                        } else {
                            WebDocActivity.saveAsOrigin(webDocActivity);
                        }
                        EventReport.reportClickLabel(String.valueOf(3));
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}

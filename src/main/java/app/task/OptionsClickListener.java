/*
 * Click handler whose action is chosen by the mode fixed at construction: mode 0 does nothing,
 * mode 1 acts as back, and any other mode opens an options popup. Popup choices go to a
 * PopupItemClickListener built from the same activity and popup.
 */
package app.task;

import android.view.View;

import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;

import java.util.ArrayList;

import app.dialog3.PopupItemClickListener;
import app.report.EventReport;

public final class OptionsClickListener implements View.OnClickListener {

    private final int mode;

    private final FenbevoActivity activity;

    public OptionsClickListener(FenbevoActivity fenbevoActivity, int i) {
        this.mode = i;
        this.activity = fenbevoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        FenbevoActivity fenbevoActivity = activity;
        switch (i) {
            // Mode 0 performs no action and sends no click report.
            case 0:
                return;
            case 1:
                fenbevoActivity.onBackPressed();
                // Each handled mode reports its own click code: 1 for back and 2 for opening the
                // popup.
                EventReport.reportClickText(String.valueOf(1));
                return;
            default:
                // fenbevoDataList is filled by ExportDataCallback. Its size decides which label set
                // the popup shows.
                ArrayList arrayList = fenbevoActivity.fenbevoDataList;
                ArrayList labels;
                // More than one sheet: offer the full export menu
                if (!DeviceUtils.isCollectionEmpty(arrayList) && arrayList.size() > 1) {
                    labels = new ArrayList<>();
                    labels.add(DeviceUtils.getStringById(R.string.canvas));
                    labels.add(DeviceUtils.getStringById(R.string.save_as_origin_format));
                    labels.add(DeviceUtils.getStringById(R.string.open_with_other_app));
                    labels.add(DeviceUtils.getStringById(R.string.setting));
                } else {
                    // Zero or one entry falls back to DeviceUtils' default label list instead of
                    // the four labels above.
                    labels = DeviceUtils.getDefaultLabels();
                }
                VListPopupWindow createListPopup = DeviceUtils.createListPopup(fenbevoActivity, view, labels);
                // The item listener receives the activity and the popup it is attached to.
                createListPopup.setOnItemClickListener(new PopupItemClickListener(2, fenbevoActivity, createListPopup));
                createListPopup.show();
                EventReport.reportClickText(String.valueOf(2));
                return;
        }
    }
}

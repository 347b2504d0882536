/*
 * Handles clicks on the markdown screen's controls according to kind: 1 navigates back and then
 * reports click text "1", 0 does nothing, and any other value opens a list popup of the default
 * labels, anchored on the clicked view, and then reports "2".
 */
package app.dialog;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;

import app.task.DeviceUtils;

import app.dialog3.PopupItemClickListener;

import app.report.EventReport;

public final class MarkDownClickListener implements View.OnClickListener {
    public final int kind;
    public final MarkDownActivity activity;

    public MarkDownClickListener(MarkDownActivity markDownActivity, int i) {
        this.kind = i;
        this.activity = markDownActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ComponentActivity componentActivity = this.activity;
        switch (i) {
            case 1:
                componentActivity.onBackPressed();
                EventReport.reportClickText(String.valueOf(1));
                break;
            case 0:
                break;
            default:
                int i2 = MarkDownActivity.DEFAULT_VALUE;
                VListPopupWindow vListPopupWindowCreateListPopup = DeviceUtils.createListPopup(componentActivity, view, DeviceUtils.getDefaultLabels());
                // The item listener gets 1 together with this activity and the popup itself, the
                // same kind value that DialogClickHandler treats as a MarkDownActivity owner.
                vListPopupWindowCreateListPopup.setOnItemClickListener(new PopupItemClickListener(1, componentActivity, vListPopupWindowCreateListPopup));
                // The item listener is attached before show, so every item click that reaches the
                // popup has a handler.
                vListPopupWindowCreateListPopup.show();
                EventReport.reportClickText(String.valueOf(2));
                return;
        }
    }
}

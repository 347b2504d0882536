/*
 * Handles a dialog click by the code given at construction: 1 stores the clicked button, reports
 * it and closes the dialog, 2 only closes the dialog, and other codes ignore the click.
 */
package app.download;

import app.document.SharedConfig;
import app.report.EventReport;

import android.content.DialogInterface;

import java.util.HashMap;

public final class ThirdFileSaveClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public ThirdFileSaveClickListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 1:
                // Here which is the clicked-button parameter, not the field.
                SharedConfig.preferences.putInt(which, "open_third_file_save_setting");
                // The report shows the button value plus one, so a value of 2 is sent as "3".
                String clickedButton = String.valueOf(which + 1);
                HashMap params = EventReport.buildCommonParams();
                params.put("click_bt", clickedButton);
                EventReport.sendEvent("A822|10019", Long.toString(System.currentTimeMillis()), params);
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}

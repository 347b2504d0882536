/*
 * Shared click handler chosen by kind that ignores which button was pressed. Kinds 0 to 3 set the
 * has_show_lead_to_notification preference to true before dismissing, which OfficeCallbacks reads
 * so the lead-to-notification dialog is not shown again; kinds 7 to 11 only dismiss. Any other
 * kind, such as 4, returns without dismissing, leaving the dialog open.
 */
package app.file;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.OfficeActivity;

import app.document.SharedConfig;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int n) {
        this.kind = n;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // OfficeCallbacks creates kinds 1, 2 and 3 for its image, save and other tasks.
        switch (this.kind) {
            default: 
                return;
            case 0: 
                int buttonHeight = OfficeActivity.DEFAULT_TASK_BAR_HEIGHT;
                SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
                dialogInterface.dismiss();
                return;
            case 1: 
                SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
                dialogInterface.dismiss();
                return;
            case 2: 
                SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
                dialogInterface.dismiss();
                return;
            case 3: 
                SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
                dialogInterface.dismiss();
                return;
            case 7: 
                dialogInterface.dismiss();
                return;
            case 8: 
                dialogInterface.dismiss();
                return;
            case 9: 
                dialogInterface.dismiss();
                return;
            case 10: 
                dialogInterface.dismiss();
                return;
            case 11: 
                dialogInterface.dismiss();
        }
    }
}

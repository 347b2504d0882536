/*
 * Dialog button handler that opens the system Settings screen for action 0 and does nothing for
 * any other action; the pressed button index is ignored.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DocumentCallback owner;

    public SettingsDialogClickListener(DocumentCallback documentCallback, int i) {
        this.action = i;
        this.owner = documentCallback;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.action == 0) {
            this.owner.activity.startActivity(new Intent("android.settings.SETTINGS"));
        }
    }
}

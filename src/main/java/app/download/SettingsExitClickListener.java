/*
 * Handles a dialog button for a DocumentHelper whose owner must be an AnalysisLoadHolder. Action 0
 * opens the system settings screen, action 1 does nothing, and any other value finishes the task
 * and exits the process.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;

import app.config.DocumentHelper;

public final class SettingsExitClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DocumentHelper owner;

    public SettingsExitClickListener(DocumentHelper helper, int action) {
        this.action = action;
        this.owner = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        DocumentHelper helper = this.owner;
        switch (action) {
            case 0:
                // The settings screen starts from the holder's activity, which keeps running
                // underneath it.
                Intent intent = new Intent("android.settings.SETTINGS");
                ((AnalysisLoadHolder) helper.owner).activity.startActivity(intent);
                return;
            case 1:
                return;
            default:
                ((AnalysisLoadHolder) helper.owner).activity.finishAndRemoveTask();
                System.exit(0);
                return;
        }
    }
}

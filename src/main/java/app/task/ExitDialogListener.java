/*
 * Dialog button handler for the activity. Mode 1 confirms cancelling an export, and every other
 * mode ends the app by removing its task and exiting the VM.
 */
package app.task;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;

public final class ExitDialogListener implements DialogInterface.OnClickListener {

    private final int mode;

    private final FenbevoActivity activity;

    public ExitDialogListener(FenbevoActivity fenbevoActivity, int i) {
        this.mode = i;
        this.activity = fenbevoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        FenbevoActivity fenbevoActivity = activity;
        switch (mode) {
            case 0:
                fenbevoActivity.finishAndRemoveTask();
                System.exit(0);
                return;
            case 1:
                // The flag is set before handleCancel runs, so any check of it inside that call
                // already sees true.
                fenbevoActivity.cancelConfirmed = true;
                fenbevoActivity.handleCancel();
                return;
            default:
                fenbevoActivity.finishAndRemoveTask();
                System.exit(0);
                return;
        }
    }
}

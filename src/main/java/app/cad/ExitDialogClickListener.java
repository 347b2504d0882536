/*
 * Click handler for a dialog on the loading screen. Type 0 sets pluginLoaded and starts plugin
 * loading again. Any other type finishes and removes the task, kills its own process and calls
 * System.exit, so no code after it runs.
 */
package app.cad;

import android.content.DialogInterface;
import android.os.Process;

import com.vivo.alldocuments.zw.ZWLoadingActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final ZWLoadingActivity activity;

    public ExitDialogClickListener(ZWLoadingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.type != 0) {
            ZWLoadingActivity loadingActivity = this.activity;
            loadingActivity.finishAndRemoveTask();
            Process.killProcess(Process.myPid());
            System.exit(0);
        } else {
            this.activity.pluginLoaded = true;
            this.activity.startPluginLoading();
        }

    }
}

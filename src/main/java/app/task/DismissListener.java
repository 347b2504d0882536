/*
 * Dismiss handler whose mode, fixed at construction, chooses between clearing the activity's
 * stored plugin tip dialog and shutting the whole app process down.
 */
package app.task;

import android.content.DialogInterface;
import android.os.Process;

import app.cad.PluginLoadCallback;

/**
 * Mode 0 expects an FenbevoDownloadCallback target. Any other mode expects a PluginLoadCallback. A
 * mismatched target throws ClassCastException.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    private final int mode;

    private final Object target;

    public DismissListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            // Clearing pluginTipDialog drops the reference that onItemClick stored when it showed
            // the dialog.
            case 0:
                ((FenbevoDownloadCallback) target).activity.pluginTipDialog = null;
                return;
            default:
                PluginLoadCallback pluginLoadCallback = (PluginLoadCallback) target;
                // Removes the loading activity's task before the process is killed and the VM
                // exits, so no task is left behind.
                pluginLoadCallback.owner.loadingActivity.finishAndRemoveTask();
                Process.killProcess(Process.myPid());
                System.exit(0);
                return;
        }
    }
}

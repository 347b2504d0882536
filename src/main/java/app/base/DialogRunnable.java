package app.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shows a prepared dialog later, once its activity is still there: kind 6 is the self-open
 * dialog OfficeActivity builds (UiTaskRunnable 27).
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Dialog dialog;

    public DialogRunnable(int kind, Activity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing() || this.activity.isDestroyed() || this.dialog == null) {
            return;
        }
        this.dialog.show();
    }
}

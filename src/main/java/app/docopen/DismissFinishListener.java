/*
 * Dialog dismiss listener that finishes the stored activity once the dialog closes.
 */
package app.docopen;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public DismissFinishListener(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every branch, default included, calls finish() and returns, so the mode value does not
        // change behavior; any int gives the same result.
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}

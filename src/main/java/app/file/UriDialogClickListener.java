/*
 * Handles a dialog click for a uri held with its OpenCallback. On the positive button (-1), type 0
 * opens the uri through the callback's OfficeActivity, and any other type starts a conversion task
 * for it. The negative button (-2) dismisses the dialog, and any other button does nothing.
 */
package app.file;

import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.alldocuments.activity.OfficeActivity;

public final class UriDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final OpenCallback callback;
    public final Uri uri;

    public UriDialogClickListener(int type, Uri uri, OpenCallback callback) {
        this.type = type;
        this.callback = callback;
        this.uri = uri;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                if (i == -1) {
                    OfficeActivity officeActivity = this.callback.activity;
                    Uri uri = this.uri;
                    // The first openFile argument is false here; DialogClickListener2 instead sets
                    // it from its pic check.
                    officeActivity.openFile(false, uri);
                    return;
                } else if (i != -2) {
                    return;
                } else {
                    dialogInterface.dismiss();
                    return;
                }
            default:
                if (i == -1) {
                    OfficeActivity officeActivity2 = this.callback.activity;
                    Uri uri2 = this.uri;
                    // The uri comes from this listener, not from the OpenCallback, which may hold
                    // a different one.
                    officeActivity2.startConversionTask(uri2);
                    return;
                } else if (i != -2) {
                    return;
                } else {
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}

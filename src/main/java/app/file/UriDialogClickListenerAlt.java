/*
 * Handles a click exactly as UriDialogClickListener does, with the same constructor order of type,
 * uri and callback. On the positive button (-1), type 0 opens the uri with openFile(false, ...),
 * and other types start a conversion. The negative button (-2) dismisses the dialog, and any other
 * button is ignored.
 */
package app.file;

import android.content.DialogInterface;
import android.net.Uri;

import com.vivo.alldocuments.activity.OfficeActivity;

public final class UriDialogClickListenerAlt implements DialogInterface.OnClickListener {
    public final int type;
    public final OpenCallback callback;
    public final Uri uri;

    public UriDialogClickListenerAlt(int type, Uri uri, OpenCallback callback) {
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
                    // The false first argument opens the file the same way as
                    // UriDialogClickListener's type 0.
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
                    // The conversion is started for this listener's uri through the callback's
                    // activity; any result or error is left to startConversionTask.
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

/*
 * Handles the buttons of the dialogs shown after an image export, using the DialogInterface codes:
 * -1 is BUTTON_POSITIVE and -2 BUTTON_NEGATIVE. Kinds 0 and 1 open the file at uri on positive;
 * any other kind calls exportImages(uri) again, which ActionRunnable uses for its failure dialog
 * (kind 2). Negative dismisses the dialog; other buttons do nothing.
 */
package app.file;

import android.content.DialogInterface;
import android.net.Uri;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProgressCallback owner;
    public final Uri uri;

    public ConfirmListener(int n, Uri uri, ProgressCallback progressCallback) {
        this.kind = n;
        this.owner = progressCallback;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            default: {
                // Positive does not dismiss the dialog in this listener.
                if (n == -1) {
                    this.owner.activity.exportImages(this.uri);
                    return;
                }
                this.owner.getClass();
                if (n != -2) return;
                dialogInterface.dismiss();
                return;
            }
            case 0: {
                if (n == -1) {
                    this.owner.activity.openFile(true, this.uri);
                    return;
                }
                this.owner.getClass();
                if (n != -2) return;
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                if (n == -1) {
                    this.owner.activity.openFile(true, this.uri);
                    return;
                }
                this.owner.getClass();
                if (n != -2) return;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}

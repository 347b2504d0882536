package app.export;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

import java.io.File;

import app.document.FileUtils;

/**
 * Buttons of the "saved, open now?" prompt shown after a CAD export (kind 1): the open button
 * (BUTTON_POSITIVE as forwarded by VivoUiUtils.showKeyDialog) opens the exported file in another
 * app; the other button only closes the prompt.
 */
public final class ExportConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String path;
    public final String extension;
    public final int kind;

    public ExportConfirmListener(Activity activity, String path, String extension, int kind) {
        this.activity = activity;
        this.path = path;
        this.extension = extension;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && this.path != null) {
            FileUtils.openWithOtherApps(this.activity, Uri.fromFile(new File(this.path)));
            return;
        }
        dialog.dismiss();
    }
}

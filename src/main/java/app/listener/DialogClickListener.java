/*
 * Runs the share, save-as-PDF or save-as-picture step that DocumentCallback held back behind a
 * dialog while DocumentIntentState.xspace is set. The menu cases pass actions 0, 1 and 2 for
 * these.
 */
package app.listener;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import app.document.FileUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final DocumentCallback owner;

    public DialogClickListener(DocumentCallback documentCallback, int i) {
        this.action = i;
        this.owner = documentCallback;
    }

    /**
     * The pressed button index i is not read, so the action chosen at construction runs for
     * whichever button this listener is attached to.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                FileUtils.shareFile(this.owner.activity, this.owner.activity.getIntent().getData());
                return;
            case 1:
                this.owner.activity.saveAsPdf();
                return;
            default:
                WebDocActivity.saveAsPicture(this.owner.activity);
                return;
        }
    }
}

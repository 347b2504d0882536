/*
 * Dialog button handler whose fixed mode, set by FenbevoDownloadCallback.onItemClick, selects one
 * action, while the button index the dialog passes in is ignored. Each action reaches the activity
 * through the owner's public activity field.
 */
package app.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;

import app.document.FileUtils;

/**
 * Button handler for FenbevoDownloadCallback dialogs. Mode 0 opens the store search for the plugin,
 * mode 1 shares the opened file, and any other value starts export.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    private final int mode;

    private final FenbevoDownloadCallback owner;

    public DialogClickListener(FenbevoDownloadCallback fenbevoDownloadCallback, int i) {
        this.mode = i;
        this.owner = fenbevoDownloadCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        FenbevoDownloadCallback fenbevoDownloadCallback = owner;
        switch (mode) {
            case 0:
                FenbevoActivity fenbevoActivity = fenbevoDownloadCallback.activity;
                String string = fenbevoActivity.getString(R.string.plugin_name);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // The store search URI carries the plugin name as the search id and this app's
                // package name as th_name. FLAG_ACTIVITY_NEW_TASK lets the store open in its own
                // task.
                intent.setData(Uri.parse("vivomarket://search?id=" + string + "&th_name=" + OfficeApplication.instance.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fenbevoActivity.startActivity(intent);
                return;
            case 1:
                FenbevoActivity fenbevoActivity2 = fenbevoDownloadCallback.activity;
                // Shares the file URI the activity was launched with, the same call onItemClick
                // makes directly outside xspace.
                FileUtils.shareFile(fenbevoActivity2, fenbevoActivity2.getIntent().getData());
                return;
            default:
                // onItemClick passes mode 2 for the save-as-picture confirmation, so that value
                // lands here.
                FenbevoActivity.saveAsPicture(fenbevoDownloadCallback.activity);
                return;
        }
    }
}

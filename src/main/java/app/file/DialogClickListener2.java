/*
 * Handles a dialog click in one of four ways, chosen by type, with target and extra cast
 * differently in each case. Type 0 saves a uri through the OpenCallback's activity. Type 1 shows
 * the web document more menu anchored at a menu item's root view. Type 2 opens a downloaded file
 * in an OfficeActivity, and any other type opens the app store details page. Types 0 and 2 act on
 * the positive button (-1) and dismiss on the negative one (-2); type 1 and the default case
 * ignore which button was pressed.
 */
package app.file;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import app.base.TaskHolder;
import app.download.DownloadDialogHolder;
import app.listener.DocumentCallback;
import app.menu.MenuItem2;
import app.task.DeviceUtils;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public DialogClickListener2(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                OpenCallback openCallback = (OpenCallback) this.target;
                Uri uri = (Uri) this.extra;
                if (i == -1) {
                    OfficeActivity officeActivity = openCallback.activity;
                    officeActivity.startSaveTask(uri);
                    return;
                } else if (i != -2) {
                    return;
                } else {
                    dialogInterface.dismiss();
                    return;
                }
            case 1:
                DocumentCallback documentCallback = (DocumentCallback) this.target;
                MenuItem2 menuItem2 = (MenuItem2) this.extra;
                View view = menuItem2.itemRoot;
                // The menu is anchored at the menu item's root view, so it appears next to the
                // item that was tapped.
                WebDocActivity.showMoreMenu(documentCallback.activity, view);
                return;
            case 2:
                TaskHolder taskHolder = (TaskHolder) this.target;
                String str = (String) this.extra;
                if (i != -1) {
                    if (i != -2) {
                        return;
                    }
                    dialogInterface.dismiss();
                    return;
                }
                // The context and uri come from the DownloadDialogHolder held in the TaskHolder's
                // target, not from this listener.
                DownloadDialogHolder downloadDialogHolder = (DownloadDialogHolder) taskHolder.target;
                Context context = downloadDialogHolder.context;
                // Only an OfficeActivity context can open the file; any other context, or a null
                // uri, leaves the click without effect.
                if (!(context instanceof OfficeActivity)) {
                    return;
                }
                Uri uri2 = downloadDialogHolder.uri;
                if (uri2 != null) {
                    OfficeActivity officeActivity2 = (OfficeActivity) context;
                    // The first openFile argument is the result of comparing the extra string with
                    // pic.
                    officeActivity2.openFile(DeviceUtils.isValidAndEqual(str, "pic"), uri2);
                    return;
                }
                return;
            default:
                // Here extra is the context used to launch the store page; the target is not read.
                Context context2 = (Context) this.extra;
                DeviceUtils.openAppStoreDetail(context2);
                return;
        }
    }
}

/*
 * Button handler for the storage permission dialog that switches on action. Action 0 closes the
 * activity's task and reports click event 3. Any other value opens the all-files access settings
 * for this package and reports event 2.
 */
package app.document;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.report.EventReport;
import com.vivo.alldocuments.activity.BaseActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

	public final int action;
	public final BaseActivity activity;

	public PermissionDialogListener(BaseActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (this.action) {
			case 0:
				this.activity.finishAndRemoveTask();
				EventReport.reportClickEvent(3);
				return;
			default:
				Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
				// The package URI makes the settings screen open directly on this app's access
				// toggle.
				intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
				this.activity.startActivity(intent);
				this.activity.pendingStoragePermissionCheck = true;
				EventReport.reportClickEvent(2);
				return;
		}
	}
}

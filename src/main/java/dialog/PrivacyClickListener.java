/*
 * Handles PrivacyDialog's two buttons: PrivacyDialogBuilder wires mode 1 to the positive button
 * and mode 0 to the negative. Both act only when the host has settings. The negative path
 * dismisses the dialog and ends the activity's task. The positive path reports two agreement
 * events, stores "key_has_agree_statement_dialog" as true, dismisses the dialog and asks the
 * activity to show its storage-management dialog.
 */
package dialog;

import app.config.DocumentHelper;
import app.document.ReportAgreementUtil;
import app.util2.VivoUiUtils;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.BaseActivity;

public final class PrivacyClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final PrivacyDialog host;

  public PrivacyClickListener(PrivacyDialog host,int mode) {
    this.mode = mode;
    this.host = host;

  }

  public void onClick(DialogInterface dialog,int which) {
    switch (this.mode){
      case 0:
        // settings.value must be a BaseActivity, or the cast throws.
        if (this.host.settings != null) {
          VivoUiUtils.dialogFactory.dismiss();
          ((BaseActivity) host.settings.value).finishAndRemoveTask();
        }
        break;
      default:
        if (this.host.settings!= null) {
          ReportAgreementUtil.reportAgreement((BaseActivity) host.settings.value, 40201);
          ReportAgreementUtil.reportAgreement((BaseActivity) host.settings.value, 40200);
          ((DocumentHelper) this.host.settings.owner).putBoolean("key_has_agree_statement_dialog", true);
          VivoUiUtils.dialogFactory.dismiss();
          ((BaseActivity) host.settings.value).showManageStorageDialog();
        }
    }
  }
}

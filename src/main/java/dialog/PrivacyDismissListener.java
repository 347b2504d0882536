/*
 * Dismiss listener with three behaviors chosen by mode, each expecting a different target type.
 * Mode 0 takes a PrivacyDialog, and mode 1 takes the summary TextView passed in by
 * PrivacyCheckClickListener. Any other mode takes a SheetDialogHelper whose context must be an
 * Activity.
 */
package dialog;

import app.config.DocumentHelper;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import drateto.ui.SheetDialogHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import com.vivo.alldocuments.R;

public final class PrivacyDismissListener implements DialogInterface.OnDismissListener {

 public final Object target;
 public final int mode;

  public PrivacyDismissListener(int mode,Object target) {
    this.mode = mode;
    this.target = target;

  }

  public void onDismiss(DialogInterface dialog) {
    switch (this.mode){
      case 0:
        DocumentHelper settings = ((PrivacyDialog)this.target).settings;
        break;
      case 1:
        // Maps the stored setting to the label of the matching dialog row. Any value other than 0,
        // 1 or 2 leaves textId at 0, and setText(0) then throws Resources.NotFoundException.
        int textId = 0;
        int saveSetting = SharedConfig.preferences.getInt("open_third_file_save_setting", 0);
        if (saveSetting == 0) {
          textId = R.string.third_file_save_no_ask;
        } else if (saveSetting == 1) {
          textId = R.string.third_file_save_auto_ask_to;
        } else if (saveSetting == 2) {
          textId = R.string.third_file_save_ask;
        }
        ((TextView)this.target).setText(textId);
        break;
      default:
        // Reapplies the transparent navigation bar on the activity after the sheet closes.
        FontAndNavBarUtils.applyTransparentNavBar((Activity) ((SheetDialogHelper)this.target).context);
    }

  }
}

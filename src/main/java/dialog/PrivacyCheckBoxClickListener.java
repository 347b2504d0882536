/*
 * Click listener tied to a VPrivacyComplianceView and a CheckBox, whose behavior is set by the
 * constructor that built it. The overload taking the checkbox before the string sets mode 0, and
 * the other overload sets mode 1. In mode 0 a click flips the box, and mode 1 leaves it unchanged.
 */
package dialog;

import android.view.View;
import android.widget.CheckBox;

import com.torviria.widget.privacycompliance.VPrivacyComplianceView;

import java.lang.reflect.Method;

public final class PrivacyCheckBoxClickListener implements View.OnClickListener {

  public final CheckBox checkBox;
  public final int mode;
  public final VPrivacyComplianceView view;

  /**
   * The string argument is not stored; only the argument order selects mode 0.
   */
  public PrivacyCheckBoxClickListener(VPrivacyComplianceView view,CheckBox checkBox,String str) {
    this.mode=0;
    this.view = view;
    this.checkBox = checkBox;
  }

  /**
   * Reversed argument order selects mode 1; the string is again not stored.
   */
  public PrivacyCheckBoxClickListener(VPrivacyComplianceView view,String str,CheckBox checkBox) {
    this.mode=1;
    this.view = view;
    this.checkBox = checkBox;
  }

  public void onClick(View view) {
    switch (this.mode){
      case 0: {
        // Inverts the stored CheckBox on each mode 0 click, whichever view was clicked.
        this.checkBox.setChecked(!this.checkBox.isChecked());
        Method method = VPrivacyComplianceView.cachedSplitMethod;
        break;
      }
      default: {
        Method method = VPrivacyComplianceView.cachedSplitMethod;
      }
    }

  }
}

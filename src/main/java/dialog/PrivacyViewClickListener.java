/*
 * Click listener holding a VPrivacyComplianceView and a mode that selects one of two onClick
 * branches. Neither branch changes the listener's view or the clicked view.
 */
package dialog;

import android.view.View;

import com.torviria.widget.privacycompliance.VPrivacyComplianceView;

import java.lang.reflect.Method;

public final class PrivacyViewClickListener implements View.OnClickListener {

   public final int mode;
   public final VPrivacyComplianceView view;

  public PrivacyViewClickListener(VPrivacyComplianceView view,int mode) {
    this.mode=mode;
    this.view = view;
  }

  public void onClick(View view) {
   switch (mode){
     case  0: {
       Method method = VPrivacyComplianceView.cachedSplitMethod;
       break;
     }
     default: {
       Method method = VPrivacyComplianceView.cachedSplitMethod;
     }
   }
  }
}

/*
 * Returns false for every key, so the dialog's own key handling, including back-to-cancel, still
 * runs.
 */
package dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PrivacyKeyListener implements DialogInterface.OnKeyListener {

  public final PrivacyDialog host;

  public PrivacyKeyListener(PrivacyDialog host) {
    this.host = host;
  }

  public boolean onKey(DialogInterface dialog,int keyCode,KeyEvent event) {
    return false;
  }
}

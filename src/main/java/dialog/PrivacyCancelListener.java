/*
 * Keeps its PrivacyDialog host and takes no action when the wrapped dialog is cancelled.
 */
package dialog;

import android.content.DialogInterface;

public final class PrivacyCancelListener implements DialogInterface.OnCancelListener {

  public final PrivacyDialog host;

  public PrivacyCancelListener(PrivacyDialog host) {
      this.host = host;
  }

  public void onCancel(DialogInterface dialog) {
  }
}

/*
 * Show listener whose kind selects the owner's type. For kind 0 the owner is a DialogBuilder: its
 * show hook receives the dialog first, and then the builder's own showListener is told, if one is
 * set.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.DialogInterface;

import app.config.DocumentHelper;

import dialog.PrivacyDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
  public final int kind;
  public final Object owner;

  public DialogShowListener(final int kind, final Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onShow(final DialogInterface dialog) {
    switch (kind) {
      default -> {
        final DocumentHelper settings = ((PrivacyDialog) owner).settings;
      }
      case 0 -> {
        final DialogBuilder b = (DialogBuilder) owner;
        b.show((Dialog) dialog);
        if (b.showListener != null) b.showListener.onShow(dialog);
      }
    }
  }
}

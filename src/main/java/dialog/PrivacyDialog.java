/*
 * A Dialog subclass that acts as a front for a second Dialog held in the dialog field, which
 * PrivacyDialogBuilder creates. show and dismiss are passed on to that inner dialog and do nothing
 * while it is null, so these overrides never show the PrivacyDialog's own window. The other fields
 * hold views and settings that the builder fills in and the button listeners read back.
 */
package dialog;

import com.torviria.core.utils.TextWeightUtils;

import app.config.DocumentHelper;
import app.dialog3.TouchEventHandler;
import app.reflect.ReflectionUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public final class PrivacyDialog extends Dialog {

  public Dialog dialog;
  public ImageView appIconView;
  public TextView privacyStateView;
  public ScrollView scrollView;
  /**
   * Applied in show: as the positive button's stroke color for a TouchEventHandler, or as its text
   * color for an AlertDialog.
   */
  public int themeColor;
  public Object owner;
  public Context context;
  /**
   * Listeners cast settings.value to BaseActivity and settings.owner to DocumentHelper; while
   * settings is null the button actions are skipped.
   */
  public DocumentHelper settings;
  /**
   * Forces the newer layout whatever the ROM version; the builder sets it to false.
   */
  public boolean forceNewLayout;


  public PrivacyDialog(Context context,int themeResId) {
    super(context,themeResId);
  }

  /**
   * Example: a merged version of 12.5 gives false unless forceNewLayout is set, and 13.0 or above
   * gives true.
   */
  public boolean shouldUseRom14Layout() {
    return ReflectionUtils.getMergedRomVersion(this.context) >= 13.0f || this.forceNewLayout;

  }

  public void dismiss() {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }

  public void show() {
    if (this.dialog != null) {
      this.dialog.show();
      try {
        // Uses the platform's "popup_window_default_title" string as the window title.
        // getIdentifier returns 0 when the name is absent, and getString(0) then throws; that
        // exception, like any other here, is swallowed so show still completes.
        this.dialog.getWindow().setTitle(this.context.getString(this.context.getResources().getIdentifier("popup_window_default_title", "string", "android")));
      } catch (Exception e) {
      }
      if (this.dialog != null) {
        // The inner dialog's type decides the styling call: TouchEventHandler buttons take a
        // stroke color and AlertDialog buttons take a text color.
        if (this.dialog instanceof TouchEventHandler) {
          ((TouchEventHandler) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setStrokeColor(this.themeColor);
        } else if (this.dialog instanceof AlertDialog) {
          ((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.themeColor);
        }
      }
      if (this.dialog instanceof TouchEventHandler) {
        // The positive label gets weight 70, the negative gets medium weight, and the positive
        // button is then invalidated to redraw.
        TextWeightUtils.applyTextWeight(((TouchEventHandler) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).getButtonTextView(), 70);
        TextWeightUtils.setTextWeightMedium(((TouchEventHandler) this.dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getButtonTextView());
        ((TouchEventHandler) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE).invalidate();
      } else if (this.dialog instanceof AlertDialog) {
        // AlertDialog.getButton returns null until the dialog has been shown, which is why all
        // button styling follows show().
        TextWeightUtils.applyTextWeight(((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_POSITIVE), 70);
        TextWeightUtils.setTextWeightMedium(((AlertDialog) this.dialog).getButton(DialogInterface.BUTTON_NEGATIVE));
      }
    }
  }

}

/*
 * Collects text, icon, theme and settings, then assembles a PrivacyDialog in one pass. It inflates
 * a content layout chosen by whether an icon is present and by shouldUseRom14Layout, and styles
 * the statement text and scroller. It creates the inner dialog with one of two builders. It then
 * attaches the content view plus button, key, dismiss and cancel listeners, all pointing back at
 * the PrivacyDialog. The constructor sets only context; the other fields keep their defaults (null
 * or 0) unless they are set before buildDialog.
 */
package dialog;

import com.torviria.core.utils.TextWeightUtils;

import com.torviria.core.utils.TorviRiaLog;

import app.config.DocumentHelper;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogController;
import app.dialog3.DialogShowListener;
import app.dialog3.TouchEventHandler;
import app.dialog3.VigourAlertDialogBuilder;
import app.reflect.ReflectionUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.widget.privacycompliance.VPrivacyComplianceView;
import com.vivo.privacycompliance.R;

public final class PrivacyDialogBuilder {

  /**
   * Resource id of the app icon; a null value also selects the icon-less "b" layout.
   */
  public Integer appIcon;
  /**
   * Statement text for privacyState; when it is null or empty, that view keeps the visibility its
   * layout defines.
   */
  public CharSequence title;
  /**
   * The positive button runs PrivacyClickListener mode 1, which records agreement.
   */
  public CharSequence positiveText;
  /**
   * The negative button runs PrivacyClickListener mode 0, which closes the dialog and ends the
   * task.
   */
  public CharSequence negativeText;
  /**
   * Copied to PrivacyDialog.themeColor and used in show to color the positive button.
   */
  public int themeColor;
  public DocumentHelper settings;
  public Context context;
  /**
   * Passed both as the PrivacyDialog theme and as the inner builder's theme.
   */
  public int style;


  public PrivacyDialog buildDialog() {
    Integer appIcon = this.appIcon;
    CharSequence charSequence = this.title;
    CharSequence charSequence2 = this.positiveText;
    CharSequence charSequence3 = this.negativeText;
    DocumentHelper documentHelper = this.settings;
    Context context = this.context;
    int currentTheme = this.style;
    DialogBuilder builder;
    // The wrapper is created first so that its layout inflater and version check can drive the
    // rest of the build.
    PrivacyDialog dialog = new PrivacyDialog(this.context, this.style);
    // context and forceNewLayout must be set before the first shouldUseRom14Layout call below,
    // which reads both.
    dialog.context = context;
    dialog.themeColor = themeColor;
    dialog.settings = documentHelper;
    dialog.forceNewLayout = false;
    View inflate;
    // Example: on version 12 with an icon, the rom13 layout is inflated and appIconView is filled;
    // on version 13 or later the rom14 layout is used and appIconView stays null.
    if (appIcon != null) {
      TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "initDialog appIcon isOverRomVersion = "
            + dialog.shouldUseRom14Layout());
      if (dialog.shouldUseRom14Layout()) {
        inflate = dialog.getLayoutInflater().inflate(R.layout.torviria_dialog_a_privacycompliance_rom14, null);
      } else {
        inflate = dialog.getLayoutInflater().inflate(R.layout.torviria_dialog_a_privacycompliance_rom13, null);
      }
      dialog.privacyStateView = (TextView) inflate.findViewById(R.id.privacyState);
      LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.privacyStateContent);
      LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.checkboxArea);
      dialog.scrollView = (ScrollView) inflate.findViewById(R.id.scrollerContent);
      // On the new layout the icon goes into the dialog header through setIconRes, so no inline
      // icon view is filled.
      if (!dialog.shouldUseRom14Layout()) {
        dialog.appIconView = (ImageView) inflate.findViewById(R.id.appIcon);
        dialog.appIconView.setImageResource(appIcon.intValue());
      }
    } else {
      // Without an icon the rom14 "b" layout is used on any version, but the builder chosen below
      // still follows the version check.
      TorviRiaLog.debug("vprivacycompliance_4.1.0.5", "initDialog mOperationArea");
      inflate = dialog.getLayoutInflater().inflate(R.layout.torviria_dialog_b_privacycompliance_rom14, null);
      dialog.privacyStateView = (TextView) inflate.findViewById(R.id.privacyState);
      LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.privacyStateContent);
      LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.operationArea);
      LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.checkboxArea);
      dialog.scrollView = (ScrollView) inflate.findViewById(R.id.scrollerContent);
    }
    ReflectionUtils.setViewNightMode(0, dialog.privacyStateView);
    if (!TextUtils.isEmpty(charSequence)) {
      dialog.privacyStateView.setText(charSequence);
      dialog.privacyStateView.setVisibility(View.VISIBLE);
    }
    // LinkMovementMethod makes clickable spans in the statement text respond to taps.
    dialog.privacyStateView.setMovementMethod(LinkMovementMethod.getInstance());
    TextWeightUtils.setTextWeightMedium(dialog.privacyStateView);
    // Both static helpers are called by class and method name with the signature (Context,
    // ScrollView, boolean) and the value true. The first call passes an explicit argument array
    // and the second uses varargs.
    Class[] clsArr = new Class[3];
    clsArr[0] = Context.class;
    clsArr[1] = ScrollView.class;
    clsArr[2] = Boolean.TYPE;
    Class[] clsArr2 = new Class[3];
    clsArr2[0] = Context.class;
    clsArr2[1] = ScrollView.class;
    clsArr2[2] = Boolean.TYPE;
    Object[] objArr = new Object[3];
    objArr[0] = context;
    objArr[1] = dialog.scrollView;
    objArr[2] = Boolean.TRUE;
    VPrivacyComplianceView.invokeStaticMethod("com.vivo.springkit.nestedScroll.SpringEffectHelper", "setSpringEffect", clsArr2, objArr);
    VPrivacyComplianceView.invokeStaticMethod("com.vivo.springkit.nestedScroll.FlingEffectHelper", "setFlingEffect", clsArr, context, dialog.scrollView, Boolean.TRUE);
    // Overscroll feedback appears only when the content is long enough to scroll.
    dialog.scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    // The builder type follows the same check as the layout: VigourAlertDialogBuilder for the new
    // layout and AlertDialogBuilder otherwise.
    if (dialog.shouldUseRom14Layout()) {
      builder = new VigourAlertDialogBuilder(context, currentTheme);
    } else {
      builder = new AlertDialogBuilder(context,currentTheme);
    }
    DialogBuilder dialogBuilder;
    // Both button listeners hold the PrivacyDialog so they can reach its settings when clicked.
    DialogBuilder positiveButton = builder.setPositiveButton(charSequence2, new PrivacyClickListener(dialog, 1));
    dialogBuilder = positiveButton.setNegativeButton(charSequence3, new PrivacyClickListener(dialog, 0));
    dialogBuilder.showListener = new DialogShowListener(1,dialog);
    if (dialog.shouldUseRom14Layout()) {
      // Only the new layout places the icon in the dialog header.
      if (appIcon != null) {
        builder.setIconRes(appIcon.intValue());
      } else if (appIcon != null && (Object) appIcon instanceof Drawable) {
        builder.setIcon((Drawable) (Object) appIcon);
      }
    }
    if (!TextUtils.isEmpty(null)) {
      builder.setMessage(null);
    }
    // The inner dialog is stored here so that PrivacyDialog.show and dismiss have a target.
    dialog.dialog = builder.create();
    // Tapping outside cancels the dialog, which runs PrivacyCancelListener and then
    // PrivacyDismissListener mode 0 without either button listener.
    dialog.dialog.setCanceledOnTouchOutside(true);
    // A TouchEventHandler receives the content through its controller fields, with iconId reset
    // and hasIcon false; a platform AlertDialog receives it through setView.
    if (dialog.dialog instanceof TouchEventHandler) {
      DialogController dialogController = ((TouchEventHandler) dialog.dialog).controller;
      dialogController.customView = inflate;
      dialogController.iconId = 0;
      dialogController.hasIcon = false;
    } else if (dialog.dialog instanceof AlertDialog) {
      ((AlertDialog) dialog.dialog).setView(inflate);
    }
    Dialog dialog2 = dialog.dialog;
    // These listeners go on the inner dialog, since PrivacyDialog.show only shows that dialog.
    dialog2.setOnKeyListener(new PrivacyKeyListener(dialog));
    dialog2.setOnDismissListener(new PrivacyDismissListener(0,dialog));
    dialog.dialog.setOnCancelListener(new PrivacyCancelListener(dialog));
    // The icon view to adjust is the window's android.R.id.icon on the new layout and appIconView
    // on the old one; a null lookup skips the call.
    if ((dialog.shouldUseRom14Layout() ? (ImageView) dialog.dialog.getWindow().findViewById(android.R.id.icon) : dialog.appIconView) != null) {
      ReflectionUtils.setViewNightMode(0, dialog.shouldUseRom14Layout() ? (ImageView) dialog.dialog.getWindow().findViewById(android.R.id.icon) : dialog.appIconView);
    }
    return dialog;
  }

  public PrivacyDialogBuilder(Context context) {
    this.context = context;
  }



}

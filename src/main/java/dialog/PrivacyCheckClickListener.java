/*
 * Shared click handler whose mode picks one of three actions. Modes 0 and 1 treat host as a
 * PrivacyDialog and view as a CheckBox, and mode 0 also flips the box. Any other mode opens a
 * single-choice dialog for the "open_third_file_save_setting" preference. It reads the stored
 * choice, builds three DialogListItem rows with that one checked, and wires a DialogListAdapter
 * and a cancel button into the builder's AlertParams. It then shows the dialog and registers
 * PrivacyDismissListener mode 1, so the summary TextView is rewritten from the same preference
 * when the dialog closes.
 */
package dialog;

import android.content.DialogInterface;
import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.download.ThirdFileSaveClickListener;
import app.dialog3.AlertParams;
import app.dialog3.DialogListAdapter;
import app.dialog3.DialogListItem;
import app.dialog3.TouchEventHandler;
import app.dialog3.VigourAlertDialogBuilder;
import app.toolbar.MultiTargetCallback;
import app.report.EventReport;
import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.button.VButton;
import com.vivo.alldocuments.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PrivacyCheckClickListener implements View.OnClickListener {

  /**
   * 0 and 1 select the checkbox branches; any other value selects the save-setting dialog.
   */
  public final int mode;
  /**
   * Cast to PrivacyDialog in modes 0 and 1; the default branch does not read it.
   */
  public final Object host;
  /**
   * Read only in the default branch, where it must be the TextView that PrivacyDismissListener
   * later sets to the current setting's label.
   */
  public final Object summary;
  /**
   * Must be a CheckBox in modes 0 and 1 and a RelativeLayout in the default branch; any other type
   * throws ClassCastException on click.
   */
  public final View view;

  public PrivacyCheckClickListener(Object host,View view,Object summary,int mode) {
    this.mode = mode;
    this.host = host;
    this.view = view;
    this.summary = summary;
  }

  public void onClick(View view) {
    switch (this.mode) {
      case 0 :
        CheckBox checkBox=(CheckBox)this.view;
        checkBox.setChecked(!checkBox.isChecked());
        PrivacyDialog dialog=(PrivacyDialog)this.host;
        if (dialog.settings != null) {
         checkBox.isChecked(); }
        break;
      // Mode 1 reads the box's state without changing it.
      case 1 :
       PrivacyDialog dialog1=(PrivacyDialog)this.host;
       if (dialog1.settings != null) {
        ((CheckBox)this.view).isChecked(); }
        break;
      default:
        // Returns early on a repeated click, before the event report and before any dialog work.
        if (FontAndNavBarUtils.isRepeatedClick()) {
          return;
        }
        EventReport.reportClickTarget("1");
        View relativeLayout=(RelativeLayout)this.view;
        TextView textView=(TextView)this.summary;
        Context context = relativeLayout.getContext();
        VigourAlertDialogBuilder vigourAlertDialogBuilder = new VigourAlertDialogBuilder(context, -11);
        vigourAlertDialogBuilder.setTitleRes(R.string.third_file_save_setting_des);
        ArrayList arrayList = new ArrayList();
        // The stored value is also the index of the row to pre-check. 0 is no-ask, 1 is
        // auto-ask-to and 2 is ask, matching the add order below. A value outside 0..2 makes
        // get(i) throw IndexOutOfBoundsException.
        int i = SharedConfig.preferences.getInt("open_third_file_save_setting", 0);
        DialogListItem dialogListItem = new DialogListItem();
        dialogListItem.title = context.getString(R.string.third_file_save_no_ask);
        dialogListItem.subtitle = context.getString(R.string.third_file_save_no_ask_des);
        DialogListItem dialogListItem2 = new DialogListItem();
        dialogListItem2.title = context.getString(R.string.third_file_save_auto_ask_to);
        // The auto option's description has separate tablet wording, chosen by
        // DeviceInfoUtils.isTablet.
        dialogListItem2.subtitle = context
              .getString(DeviceInfoUtils.isTablet() ? R.string.third_file_save_auto_ask_to_des_pad : R.string.third_file_save_auto_ask_to_des);
        DialogListItem dialogListItem3 = new DialogListItem();
        dialogListItem3.title = context.getString(R.string.third_file_save_ask);
        dialogListItem3.subtitle = context.getString(R.string.third_file_save_ask_des);
        // The add order fixes the mapping, so positions 0, 1 and 2 must stay aligned with
        // preference values 0, 1 and 2.
        arrayList.add(dialogListItem);
        arrayList.add(dialogListItem2);
        arrayList.add(dialogListItem3);
        ((DialogListItem)arrayList.get(i)).checked = true;
        ThirdFileSaveClickListener itemClickListener = new ThirdFileSaveClickListener(1);
        // Mark the list items as set on the builder.
        vigourAlertDialogBuilder.flags |= 0x40000;
        // The adapter inflates and reads dimensions from the builder's context, not from the
        // clicked view's context.
        ContextWrapper builderContext = vigourAlertDialogBuilder.context;
        DialogListAdapter adapter = new DialogListAdapter();
        // selectedPosition starts at -1, and bottomPadding is set to 0 and then overwritten from
        // the dimension resource.
        adapter.selectedPosition = -1;
        adapter.bottomPadding = 0;
        // A WeakReference keeps the adapter from holding the context alive by itself.
        adapter.contextRef = new WeakReference<>(builderContext);
        adapter.inflater = LayoutInflater.from(builderContext);
        adapter.items = arrayList;
        adapter.itemClickListener = itemClickListener;
        adapter.bottomPadding = VivoUiUtils.getDimensionPixelSafe(builderContext, R.dimen.torviria_dialog_multi_type_main_item_padding_bottom);
        vigourAlertDialogBuilder.listAdapter = adapter;
        // params is read, its target AlertParams is changed in place, and the same holder is
        // written back. The adapter ends up on both the builder and the params, and
        // listItemListener is null, so the adapter's itemClickListener is the only item hook set
        // here.
        MultiTargetCallback listParamsHolder = vigourAlertDialogBuilder.params;
        AlertParams listParams = (AlertParams) listParamsHolder.target;
        listParams.adapter = adapter;
        listParams.listItemListener = null;
        vigourAlertDialogBuilder.params = listParamsHolder;
        // The cancel label comes from the app's resources, and the button is handled by
        // ThirdFileSaveClickListener mode 2.
        String cancelText=context.getResources().getString(R.string.cancel_btn);
        ThirdFileSaveClickListener cancelListener = new ThirdFileSaveClickListener(2);
        // Mark the negative button as set on the builder.
        vigourAlertDialogBuilder.flags |= 0x200000;
        MultiTargetCallback cancelParamsHolder = vigourAlertDialogBuilder.params;
        AlertParams cancelParams = (AlertParams) cancelParamsHolder.target;
        cancelParams.negativeText = cancelText;
        cancelParams.negativeListener = cancelListener;
        vigourAlertDialogBuilder.params = cancelParamsHolder;
        TouchEventHandler dialog2 = vigourAlertDialogBuilder.create();
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.show();
        // The button is looked up after show() and may be null.
        VButton button = dialog2.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
          // Gives the cancel button the style-two button color from resources.
          button.setTextColor(context.getColor(R.color.vigour_alert_dialog_btn_style_two_color));
        }
        // Set after show(); on close, mode 1 rereads the preference and writes the matching label
        // into textView.
        dialog2.setOnDismissListener(new PrivacyDismissListener(1,textView));
    }
  }
}

/*
 * Handles clicks for several unrelated dialogs and menus. The mode number given at construction
 * chooses the behaviour, and the two untyped payload objects are cast to whatever that mode
 * expects. Modes 0 to 2 close a confirm dialog and store its checkbox in the shared static
 * doNotRemind flag, then either report OK to the target fragment or save the drawing. Mode 3 saves
 * export options and runs a premium-gated task, and modes 5 and 6 open an overflow popup or select
 * a menu item. Any other mode treats the second payload as a click listener and forwards the
 * click.
 */
package app.dialog2;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import app.base.UiTaskRunnable;
import app.menu.MenuAdapter;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;
import app.menu.MenuViewHolder;
import app.util2.VivoUiUtils;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWConfirmDoSomethingFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWFileExitConfirmFragment;
import com.ElreVan.Api.Fragment.Dialog.ZWSaveConfirmFragment;
import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.torviria.widget.popup.R;
import com.torviria.widget.vlinearmenu.VLinearMenuView;


public final class ActionClickListener implements View.OnClickListener {

    /**
     * The real types of these payloads depend on mode; a pair that doesn't match its mode fails
     * with ClassCastException at click time, not at construction.
     */
    public final Object first;
    public final Object second;
    public final int mode;

    public ActionClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ZWConfirmDoSomethingFragment fragment = (ZWConfirmDoSomethingFragment) first;
                fragment.getDialog().dismiss();
                // A static field shared across confirm dialogs; FileExitClickListener reads it to
                // decide whether to prompt again before saving on a non-Wi-Fi network.
                ZWConfirmDoSomethingFragment.doNotRemind = ((CheckBox) second).isChecked();
                // Reports RESULT_OK with no data to the fragment that asked for the confirmation,
                // using its request code so that fragment can tell which prompt answered.
                fragment.getTargetFragment().onActivityResult(
                        fragment.getTargetRequestCode(),
                        Activity.RESULT_OK,
                        null
                );
                break;
            }
            case 1: {
                ZWFileExitConfirmFragment fragment = (ZWFileExitConfirmFragment) first;
                fragment.getDialog().dismiss();
                ZWConfirmDoSomethingFragment.doNotRemind = ((CheckBox) second).isChecked();
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity) fragment.getActivity();
                // Set before saveFile so the activity exits once saving finishes, whereas mode 2
                // saves and stays.
                activity.exitAfterSave = true;
                activity.saveFile();
                break;
            }
            case 2: {
                ZWSaveConfirmFragment fragment = (ZWSaveConfirmFragment) first;
                fragment.getDialog().dismiss();
                ZWConfirmDoSomethingFragment.doNotRemind = ((CheckBox) second).isChecked();
                ((ZWDwgViewerActivity) fragment.getActivity()).saveFile();
                break;
            }
            case 3: {
                ZWExportViewFragment fragment = (ZWExportViewFragment) first;
                // Options are persisted and saved before the premium check, so they are kept even
                // if the gated task never runs.
                fragment.exportOptions.persistOptions(fragment.getActivity());
                fragment.exportOptions.saveExportOptions();
                ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(
                        fragment.getActivity(), 
                        (String) second, 
                        new UiTaskRunnable(8, this)
                );
                break;
            }
            case 5: {
                MenuAdapter adapter = (MenuAdapter) first;
                VLinearMenuView menuView = adapter.menuView;
                // Nothing happens when the menu has no popup window.
                if (menuView.popupWindow != null) {
                    menuView.getLinearMenuType();
                    int[] offsets = {
                        R.dimen.torviria_vlistpopupwindow_default_dropdown_offsethor_vlinearmenuview_rom13_5,
                        R.dimen.torviria_vlistpopupwindow_default_dropdown_offsetver_vlinearmenuview_rom13_5
                    };
                    VLinearMenuView md = adapter.menuView;
                    int hOffset = md.popHorizontalOffset;
                    // A zero offset falls back to the pixel size of a dimension resource; for
                    // example, popHorizontalOffset 12 is applied as 12, while 0 uses the resource
                    // value.
                    if (hOffset == 0) {
                        boolean rtl = md.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                        md.getClass();
                        md.popupWindow.setHorizontalOffset(VivoUiUtils.getDimensionPixelSafe(md.context, offsets[0]));
                    } else {
                        md.popupWindow.setHorizontalOffset(hOffset);
                    }
                    int vOffset = md.popVerticalOffset;
                    if (vOffset == 0) {
                        md.popupWindow.setVerticalOffset(VivoUiUtils.getDimensionPixelSafe(md.context, offsets[1]));
                    } else {
                        md.popupWindow.setVerticalOffset(vOffset);
                    }
                    // Anchor, choice mode and overflow items are all set before show, so the popup
                    // opens already positioned and filled.
                    md.popupWindow.setAnchorView(((MenuViewHolder) second).anchorView);
                    md.popupWindow.choiceMode = md.menuChoiceMode;
                    md.setPopupMenuItems(md.overflowMenuItems);
                    md.popupWindow.show();
                }
                break;
            }
            case 6: {
                MenuAdapter adapter = (MenuAdapter) first;
                VLinearMenuView menuView = adapter.menuView;
                MenuItem2 item = (MenuItem2) second;
                // Selection is updated even when item is null; only the listener callback is
                // skipped, for a null item or a missing listener.
                VLinearMenuView.selectMenuItem(menuView, item);
                MenuItemListener listener = adapter.menuView.menuListener;
                if (listener != null && item != null) {
                    listener.onItemClick(item);
                }
                break;
            }
            // Covers mode 4 and any other value not listed above.
            default:
                // delegates to the wrapped listener
                ((View.OnClickListener) second).onClick(view);
                break;
        }
    }
}

/*
 * Routes list item clicks for several screens through one listener, choosing the handler by the
 * kind given at construction and casting target to match. Kind 0 records a choice in the titled
 * operation activity and may close it with a result. Kind 1 returns a chosen option from the
 * option popup. Kind 2 switches a layer or runs a layer visibility task behind the premium feature
 * check. Kind 3 opens an option picker for an export setting, and any other kind drives selection,
 * dot clearing and closing in a linear menu's drop-down list.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;

import app.config.PlotOptions;
import app.convert2.DebugLog;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;
import app.toolbar.LayerVisibilityRunnable;
import popup.list.DropDownListItem;
import popup.list.DropDownViewHolder;
import popup.list.PopupActionRunnable;

import com.ElreVan.Api.Activity.ZWDwgOperationWithTitleActivity;
import com.ElreVan.Api.Activity.ZWOptionPopupActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    // selects which kind of target this listener serves
    public final int kind;
    /**
     * Must match kind, because it is cast inside onItemClick: kind 3, for example, expects a
     * ZWExportViewFragment, and a mismatch fails with ClassCastException at click time.
     */
    public final Object target;

    public MenuItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (kind) {
            case 0:
                ZWDwgOperationWithTitleActivity activity = (ZWDwgOperationWithTitleActivity) target;
                activity.selectedIndex2 = i;
                ((BaseAdapter) adapterView.getAdapter()).notifyDataSetChanged();
                // Positions listed in dismissOptions close the activity at once with result code
                // 1, the selected index and, when exportType is zero or more, the export type. For
                // example, with dismissOptions holding 2, tapping row 2 finishes immediately.
                if (activity.dismissOptions != null
                        && activity.dismissOptions.contains(activity.selectedIndex2)) {
                    Intent intent = new Intent();
                    if (activity.exportType >= 0) {
                        intent.putExtra("ExportType", activity.exportType);
                    }
                    intent.putExtra("SelectedIndex", activity.selectedIndex2);
                    activity.setResult(1, intent);
                    activity.finish();
                    return;
                }
                // Any other position keeps the activity open unless dismissWhenSelect is set, in
                // which case the shared finishWithResult path closes it.
                if (activity.dismissWhenSelect) {
                    ZWDwgOperationWithTitleActivity.finishWithResult(activity);
                    return;
                }
                return;
            case 1:
                ZWOptionPopupActivity activity2 = (ZWOptionPopupActivity) target;
                // Tapping the already selected option does nothing. Any other option returns its
                // mapped index with RESULT_OK.
                if (i != activity2.selectedIndex) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("OptionIndex",
                            (Serializable) activity2.optionIndexes.get(i));
                    activity2.setResult(Activity.RESULT_OK, intent2);
                    activity2.finish();
                    return;
                }
                return;
            case 2:
                // Either condition sends the item id j through the premium feature check.
                // Otherwise the fragment switches the layer whose id is j cast to int.
                if (ZWDwgJni.canEditLayerList()
                        || ((ZWLayerListToolsbarFragment) target).dwfFile) {
                    ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(
                            ((ZWLayerListToolsbarFragment) target).getActivity(),
                            "LayerTools_hide_show", new LayerVisibilityRunnable(j));
                    return;
                } else {
                    ZWLayerListToolsbarFragment.switchLayer((ZWLayerListToolsbarFragment) target,
                            (int) j);
                    return;
                }
            case 3:
                ZWExportViewFragment fragment = (ZWExportViewFragment) target;
                // The current export options are saved before the picker opens.
                fragment.exportOptions.persistOptions(fragment.getActivity());
                Intent intent3 = new Intent(fragment.getActivity(),
                        ZWDwgOperationWithTitleActivity.class);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                // Rows are offset by one: row 0 edits option 1. getValueMapped turns that option
                // into the key and array index used below.
                int optionIndex = i + 1;
                int i2 = 0;
                // Builds parallel lists from the option's value strings. With three values, the
                // texts are those three strings and the indexes are 0, 1 and 2.
                while (true) {
                    HashMap map = (HashMap) fragment.exportOptions.optionValues;
                    PlotOptions exportOptions = fragment.exportOptions;
                    // The value array is looked up again on each pass, and its length bounds the
                    // loop.
                    if (i2 >= ((String[]) map.get(exportOptions.getValueMapped(optionIndex))).length) {
                        break;
                    }
                    HashMap map2 = (HashMap) fragment.exportOptions.optionValues;
                    PlotOptions exportOptions2 = fragment.exportOptions;
                    arrayList2.add(
                            ((String[]) map2.get(exportOptions2.getValueMapped(optionIndex)))
                            [i2]
                    );
                    arrayList.add(i2);
                    i2++;
                }
                intent3.putIntegerArrayListExtra("OptionIndexArray", arrayList);
                intent3.putStringArrayListExtra("OptionTextArray", arrayList2);
                // The current choice comes from the host int array at the mapped index, and the
                // title comes from pendingTarget at that same index.
                intent3.putExtra("SelectedIndex",
                        ((int[]) fragment.exportOptions.host)[
                                fragment.exportOptions.getValueMapped(optionIndex)
                        ]
                );
                intent3.putExtra("ExportParameterOption", optionIndex);
                intent3.putExtra("OptionTitle",
                        ((int[]) fragment.exportOptions.pendingTarget)[
                                fragment.exportOptions.getValueMapped(optionIndex)
                        ]
                );
                // The picker is started from the host activity with request code 1, so its result
                // is delivered to that activity.
                fragment.getActivity().startActivityForResult(intent3, 1);
                return;
            default:
                VLinearMenuView vLinearMenuView = (VLinearMenuView) target;
                VListPopupWindow vivoListPopupWindow = vLinearMenuView.popupWindow;
                // A null item skips selection handling, while the dot, menu and close steps below
                // still run.
                DropDownListItem dropDownListItem = (DropDownListItem)
                        DebugLog.getSafely(i, vivoListPopupWindow.itemInfoList);
                if (dropDownListItem != null) {
                    ListPopupWindow listPopupWindow = vivoListPopupWindow;
                    // Choice mode 0 leaves selection untouched. Modes 2 and 3 only mark the
                    // clicked item, and any other mode first clears every other item.
                    int i3 = vivoListPopupWindow.choiceMode;
                    if (i3 != 0) {
                        if (i3 != 2 && i3 != 3) {
                            // single choice: only the clicked item stays selected
                            for (int i4 = 0; i4 < DebugLog
                                    .sizeOf(vivoListPopupWindow.itemInfoList); i4++) {
                                DropDownListItem dropDownListItem2 =
                                        (DropDownListItem)
                                                DebugLog.getSafely(i4, vivoListPopupWindow.itemInfoList);
                                if (dropDownListItem2 != null) {
                                    // Items are matched by itemId rather than by position.
                                    if (dropDownListItem.itemId
                                            == dropDownListItem2.itemId) {
                                        if (!dropDownListItem2.itemSelected) {
                                            dropDownListItem2.itemSelected = true;
                                        }
                                    } else {
                                        dropDownListItem2.itemSelected = false;
                                    }
                                }
                            }
                        }
                        // The clicked item ends selected in every non-zero mode, so tapping it
                        // again never unselects it.
                        dropDownListItem.itemSelected = true;
                        if (listPopupWindow.getListView() != null) {
                            int i5 = dropDownListItem.itemId;
                            int i6 = -1;
                            // A copy of the list is searched for the last position whose id
                            // matches the clicked item; i6 stays -1 if none matches.
                            ArrayList itemListCopy =
                                    new ArrayList();
                            if (vivoListPopupWindow.itemInfoList != null) {
                                itemListCopy.addAll(vivoListPopupWindow.itemInfoList);
                            }
                            for (int i7 = 0; i7 < DebugLog.sizeOf(itemListCopy); i7++) {
                                DropDownListItem dropDownListItem3
                                        = (DropDownListItem)
                                        DebugLog.getSafely(i7, itemListCopy);
                                if (dropDownListItem3 != null
                                        && dropDownListItem3.itemId
                                        == i5) {
                                    i6 = i7;
                                }
                            }
                            listPopupWindow.getListView().setItemChecked(i6, dropDownListItem.itemSelected);
                            int firstVisiblePosition = listPopupWindow.getListView().getFirstVisiblePosition();
                            int lastVisiblePosition = listPopupWindow.getListView().getLastVisiblePosition();
                            // Visible rows are rebound only when that position is on screen. Child
                            // i8 maps to list position firstVisiblePosition + i8, so with first 4
                            // and last 7 the rows 4 to 7 are rebound.
                            if (i6 <= lastVisiblePosition
                                    && firstVisiblePosition <=
                                    i6) {
                                for (int i8 = 0; i8 <= lastVisiblePosition - firstVisiblePosition; i8++)
                                    {
                                    View childAt = listPopupWindow.getListView().getChildAt(i8);
                                    // Rows without a DropDownViewHolder tag are left as they are.
                                    if (childAt.getTag() instanceof DropDownViewHolder) {
                                        vivoListPopupWindow.bindItemView(
                                                (
                                                        DropDownViewHolder)
                                                        childAt.getTag()
                                                , (DropDownListItem) DebugLog
                                                        .getSafely(firstVisiblePosition + i8, vivoListPopupWindow.itemInfoList
                                                        ));
                                    }
                                }
                            }
                        }
                    }
                }
                // The clicked entry's dot is cleared whether or not its selection changed.
                DropDownListItem dropDownListItem4 = (DropDownListItem)
                        DebugLog.getSafely(i, vLinearMenuView.popupWindow.itemInfoList);
                if (dropDownListItem4 != null) {
                    dropDownListItem4.showDot = false;
                }
                // The overflow menu item at the same position is selected, and the listener is
                // called only when both it and the item are non-null.
                MenuItem2 menuItem = (MenuItem2) DebugLog.getSafely(i, vLinearMenuView.overflowMenuItems);
                VLinearMenuView.selectMenuItem(vLinearMenuView, menuItem);
                MenuItemListener menuItemListener =
                        vLinearMenuView.menuListener;
                if (menuItemListener != null && menuItem != null) {
                    menuItemListener.onItemClick(menuItem);
                }
                VListPopupWindow vivoListPopupWindow3 = vLinearMenuView.popupWindow;
                int i9 = vivoListPopupWindow3.choiceMode;
                View anchorView = ((ListPopupWindow) vivoListPopupWindow3).getAnchorView();
                // With no anchor view the popup closes at once. Otherwise a PopupActionRunnable is
                // posted on the anchor after 250 ms in choice modes 1 to 3, or after 60 ms in any
                // other mode.
                long j2 =
                        (i9 == 1 || i9 == 2 || i9 == 3) ? 250 : 60;
                if (anchorView == null) {
                    vivoListPopupWindow3.closePopup();
                    return;
                } else {
                    anchorView.postDelayed(new PopupActionRunnable(vivoListPopupWindow3, 1), j2);
                    return;
                }
        }
    }
}

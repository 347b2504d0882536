/*
 * Accessibility delegate for one popup list row that reports the item's selected state and offers
 * select, clear-selection, click and long-click actions only while both the row's group and the
 * item are enabled.
 */
package popup.list;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

public final class PopupAccessibilityDelegate extends View.AccessibilityDelegate {
    public final DropDownListItem item;
    public final ViewGroup itemGroup;
    public final PopupItemAdapter holder;

    public PopupAccessibilityDelegate(
            PopupItemAdapter holder,
            ViewGroup itemGroup,
            DropDownListItem item) {
        super();
        this.holder = holder;
        this.itemGroup = itemGroup;
        this.item = item;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // Defaults come first so the states and actions below add to them.
        super.onInitializeAccessibilityNodeInfo(host, info);

        ViewGroup group = this.itemGroup;
        DropDownListItem item = this.item;

        // Actions are only offered while both the row and the item are enabled.
        boolean itemEnabled = group.isEnabled() && item.itemEnabled;


        // Selected items offer clear-selection and others offer select; e.g. an enabled,
        // unselected item gets ACTION_SELECT.
        if (item.itemSelected) {
            info.setSelected(true);
            if (itemEnabled) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_SELECTION);
            }
        } else {
            if (itemEnabled) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
            }
        }
        // Click is reported only when neither the host nor a descendant is explicitly focusable.
        if (!host.hasExplicitFocusable()) {
            info.setClickable(itemEnabled);
            if (itemEnabled) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
        }
        // Long click follows the group's setting, not the host's.
        if (group.isLongClickable()) {
            info.setLongClickable(itemEnabled);
            if (itemEnabled) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK);
            }
        }
    }
}

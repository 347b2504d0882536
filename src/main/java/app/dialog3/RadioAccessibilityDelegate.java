/*
 * Describes one dialog list row to accessibility services as a radio button or a checkbox, a
 * choice fixed at construction by whether the role string is empty.
 * onInitializeAccessibilityNodeInfo reports the checked state, a localized state text and a
 * description combining title and subtitle. performAccessibilityAction announces the state a click
 * leads to and then lets the default handling run. The checked state is final, so a new delegate
 * has to be installed whenever the row's state changes, as RadioItemClickListener does after a
 * selection.
 */
package app.dialog3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.RadioButton;

import app.util2.VivoUiUtils;

public final class RadioAccessibilityDelegate extends View.AccessibilityDelegate {
    public final boolean isChecked;
    /**
     * Only its emptiness is used: non-empty selects radio semantics and empty selects checkbox
     * semantics.
     */
    public final CharSequence className;
    public final View itemView;
    public final String description;
    public final String title;
    
    public RadioAccessibilityDelegate(View view, String role, String subtitle, String title, boolean isChecked) {
        super();
        this.isChecked = isChecked;
        this.className = role;
        itemView = view;
        this.description = subtitle;
        this.title = title;
    }
    
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(isChecked);
        // In radio mode the collection item info is cleared, and the state texts come from
        // platform strings looked up by name. A result of -1 from getResourceIdSafe means a string
        // is missing, and that step is skipped.
        if (!TextUtils.isEmpty(className)) {
            info.setCollectionItemInfo(null);
            int selectedRes = VivoUiUtils.getResourceIdSafe(itemView.getContext(), "selected", "string", "android");
            int unselectedRes = VivoUiUtils.getResourceIdSafe(itemView.getContext(), "not_selected", "string", "android");
            if (selectedRes != -1 && unselectedRes != -1) {
                info.setStateDescription(info.isChecked() ? itemView.getContext().getString(selectedRes) : itemView.getContext().getString(unselectedRes));
            }
            int editSelectRes = VivoUiUtils.getResourceIdSafe(itemView.getContext(), "bbk_edit_selectText", "string", "vivo");
            if (editSelectRes != -1) {
                AccessibilityNodeInfo.AccessibilityAction clickAction = new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, VivoUiUtils.getStringSafe(itemView.getContext(), editSelectRes));
                info.addAction(clickAction);
            }
            info.setClassName(RadioButton.class.getName());
            // An enabled, checked radio row is reported as neither clickable nor checkable and
            // loses its select and click actions, so accessibility services offer no action on the
            // current choice.
            if (info.isEnabled() && info.isChecked()) {
                info.setClickable(false);
                info.setCheckable(false);
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
            // When a subtitle is present it is appended after the title with a comma, for example
            // "Large, 18 pt".
            if (description != null) {
                info.setContentDescription(title + ", " + description);
            } else {
                info.setContentDescription(title);
            }
        } else {
            info.setClassName(CheckBox.class.getName());
            int checkedRes = VivoUiUtils.getResourceIdSafe(itemView.getContext(), "checked", "string", "android");
            int uncheckedRes = VivoUiUtils.getResourceIdSafe(itemView.getContext(), "not_checked", "string", "android");
            if (checkedRes != -1 && uncheckedRes != -1) {
                info.setStateDescription(info.isChecked() ? itemView.getContext().getString(checkedRes) : itemView.getContext().getString(uncheckedRes));
            }
            if (description != null) {
                info.setContentDescription(title + ", " + description);
            } else {
                info.setContentDescription(title);
            }
        }
    }
    
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The announcement names the state after the click: an unchecked row announces selected or
        // checked, and a checked row announces not selected or not checked.
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            if (!TextUtils.isEmpty(className)) {
                // Radio Mode
                if (!isChecked) {
                    int selectedRes = VivoUiUtils.getResourceIdSafe(host.getContext(), "selected", "string", "android");
                    if (selectedRes != -1) {
                        host.announceForAccessibility(VivoUiUtils.getStringSafe(host.getContext(), selectedRes));
                    }
                } else {
                    int unselectedRes = VivoUiUtils.getResourceIdSafe(host.getContext(), "not_selected", "string", "android");
                    if (unselectedRes != -1) {
                        host.announceForAccessibility(VivoUiUtils.getStringSafe(host.getContext(), unselectedRes));
                    }
                }
            } else {
                // Checkbox mode
                if (!isChecked) {
                    int checkedRes = VivoUiUtils.getResourceIdSafe(host.getContext(), "checked", "string", "android");
                    if (checkedRes != -1) {
                        host.announceForAccessibility(VivoUiUtils.getStringSafe(host.getContext(), checkedRes));
                    }
                } else {
                    int uncheckedRes = VivoUiUtils.getResourceIdSafe(host.getContext(), "not_checked", "string", "android");
                    if (uncheckedRes != -1) {
                        host.announceForAccessibility(VivoUiUtils.getStringSafe(host.getContext(), uncheckedRes));
                    }
                }
            }
        }
        // The default handling runs for every action, including the click, after any announcement.
        return super.performAccessibilityAction(host, action, args);
    }
}

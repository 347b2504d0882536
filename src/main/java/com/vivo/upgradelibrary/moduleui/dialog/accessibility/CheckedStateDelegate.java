/*
 * Makes the controller's checkbox node read as a plain View whose click action label and state
 * text depend on whether the box is checked. The delegate remembers whether the last initialized
 * event was a click, so the next node-info build can pick different text for the unchecked state.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

final class CheckedStateDelegate extends View.AccessibilityDelegate {
    private boolean isClickEvent;
    final AccessibleDialogController controller;

    public CheckedStateDelegate(AccessibleDialogController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view,
                                                     AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Type 1 is AccessibilityEvent.TYPE_VIEW_CLICKED; the flag keeps its value until the next
        // event is initialized.
        isClickEvent = accessibilityEvent.getEventType() == 1;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,
                                                        AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.setClassName(View.class.getName());
        AccessibilityNodeInfo.AccessibilityAction accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK;
        int id = accessibilityAction.getId();
        String str;
        if (!controller.checkBox.isChecked()) {
            str = AccessibleDialogController.getText(80);
        } else {
            str = AccessibleDialogController.getText(81);
        }

        // Adding a labelled action with ACTION_CLICK's id keeps the click behaviour while changing
        // how the action is described.
        accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(id, str));
        str = AccessibleDialogController.getText(68);
        // A checked box always gets text 68; an unchecked box gets text 70 right after a click and
        // text 79 otherwise.
        if (isClickEvent) {
            if (controller.checkBox.isChecked()) {
                str = AccessibleDialogController.getText(68);
            } else {
                str = AccessibleDialogController.getText(70);
            }

        } else if (controller.checkBox.isChecked()) {
            str = AccessibleDialogController.getText(68);
        } else {
            str = AccessibleDialogController.getText(79);
        }

        accessibilityNodeInfo.setStateDescription(str);
    }
}

/*
 * Sets a role-description extra on the view's node info, choosing between one text and two texts
 * according to the controller's state holder.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

final class RoleDescriptionDelegate extends View.AccessibilityDelegate {
    final AccessibleDialogController controller;

    public RoleDescriptionDelegate(
            AccessibleDialogController accessibleDialogController) {
        super();
        controller = accessibleDialogController;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo
            accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        final String ROLE_DESCRIPTION = "AccessibilityNodeInfo.roleDescription";
        accessibilityNodeInfo.getExtras().putCharSequence(ROLE_DESCRIPTION, AccessibleDialogController.getText(65));
        // The second put replaces the first under the same key, so mode 1 gives text 65 and text
        // 78 joined by a comma, while a null holder or any other mode keeps text 65 alone.
        if (AccessibleDialogController.getStateHolder(controller) != null && AccessibleDialogController.getStateHolder(controller).getMode() == 1) {
            accessibilityNodeInfo.getExtras().putCharSequence(ROLE_DESCRIPTION, AccessibleDialogController.getText(65) + "," + AccessibleDialogController.getText(78));
        }
    }
}

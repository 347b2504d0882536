/*
 * Adjusts a view's accessibility node and actions according to a mode chosen at construction. Mode
 * 0 mirrors a button's checked state, mode 1 clears the selected flag, and mode 2 exposes and
 * handles dismissal of a cancelable sheet dialog. Other modes report the Button class name. The
 * dismiss action offered in onInitializeAccessibilityNodeInfo and the one honoured in
 * performAccessibilityAction test the same cancelable flag, so the two stay in step.
 */
package app.switches;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.widget.components.switches.VMoveBoolButton;

import sheet.BottomSheetDialog;

/**
 * Mode decides the type of target: VMoveBoolButton for 0 and BottomSheetDialog for 2. A mismatched
 * target throws ClassCastException.
 */
public final class MoveBoolAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;
    public final Object target;

    public MoveBoolAccessibilityDelegate(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int i2 = this.mode;
        Object obj = this.target;
        // Only mode 2 handles an action itself; every other mode, and every other action, gets the
        // default behaviour.
        switch (i2) {
            case 2:
                // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS; when the dialog is not
                // cancelable, the request falls through to default handling and is not consumed.
                if (i == 1048576) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) obj;
                    if (sheetDialog.cancelable) {
                        sheetDialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, i, bundle);
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // The checked state is read each time the node is built, so it reflects the button
                // at query time.
                accessibilityNodeInfoCompat.setChecked(((VMoveBoolButton) obj).isChecked());
                break;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // Mode 1 never reads target, so target may be any object or null.
                accessibilityNodeInfoCompat.setSelected(false);
                break;
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                if (((BottomSheetDialog) obj).cancelable) {
                    accessibilityNodeInfoCompat.addAction(1048576);
                    accessibilityNodeInfoCompat.setDismissable(true);
                } else {
                    accessibilityNodeInfoCompat.setDismissable(false);
                }
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setClassName(Button.class.getName());
                break;
        }
    }
}

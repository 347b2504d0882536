/*
 * Adjusts a view's accessibility node after the framework has filled it. A non-null description
 * overrides the default. Bit 2 of flags hides the view as clickable; without it, a non-null label
 * replaces the default click action with one that carries that label. Bit 1 blanks the announced
 * class name, independently of bit 2.
 */
package app.document;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ClickableAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String clickLabel;
    public final int flags;
    public final String contentDescription;

    public ClickableAccessibilityDelegate(String contentDescription, int flags, String clickLabel) {
        this.contentDescription = contentDescription;
        this.flags = flags;
        this.clickLabel = clickLabel;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // super runs first so the changes below override the framework's defaults rather than
        // being overwritten by them.
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (this.contentDescription != null) {
            info.setContentDescription(contentDescription);
        }
        int flags = this.flags;
        if ((flags & 2) == 2) {
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            info.setClickable(false);
        } else {
            String clickLabel = this.clickLabel;
            if (clickLabel != null) {
                AccessibilityNodeInfo.AccessibilityAction accessibilityAction =
                        new AccessibilityNodeInfo.AccessibilityAction(16, clickLabel);
                info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                info.addAction(accessibilityAction);
            }
        }
        if ((flags & 1) == 1) {
            info.setClassName("");
        }
    }
}

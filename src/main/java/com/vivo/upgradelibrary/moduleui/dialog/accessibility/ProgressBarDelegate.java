/*
 * Turns accessibility focus changes on the progress view into the controller's loading and
 * announcing flags, and reports the view's class as ProgressBar. The controller uses these flags
 * when deciding what to announce.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ProgressBar;

final class ProgressBarDelegate extends View.AccessibilityDelegate {
    final AccessibleDialogController controller;
    boolean wasLoading;

    public ProgressBarDelegate(AccessibleDialogController accessibledialogcontroller) {
        super();
        controller = accessibledialogcontroller;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view,
                                                     AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED and 65536 is
        // TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED. The announcing flag is raised only on the first
        // focus event since focus was last cleared, because wasLoading is already true on repeated
        // focus events.
        if (accessibilityEvent.getEventType() == 32768) {
            AccessibleDialogController.setLoading(controller, true);
            AccessibleDialogController.setAnnouncing(controller, !wasLoading);
            wasLoading = true;
        } else if (accessibilityEvent.getEventType() == 65536) {
            AccessibleDialogController.setLoading(controller, false);
            AccessibleDialogController.setAnnouncing(controller, false);
            wasLoading = false;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,
                                                        AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // The reported class name tells accessibility services to treat this view as a progress
        // bar.
        accessibilityNodeInfo.setClassName(ProgressBar.class.getName());
    }
}

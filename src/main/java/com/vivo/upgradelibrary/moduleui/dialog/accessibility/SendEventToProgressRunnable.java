/*
 * When run, sends an event of type 128 (TYPE_VIEW_HOVER_ENTER) from the controller's progress
 * view, which must be non-null by then.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

final class SendEventToProgressRunnable implements Runnable {
    final AccessibleDialogController controller;

    public SendEventToProgressRunnable(AccessibleDialogController accessibledialogcontroller) {
        controller = accessibledialogcontroller;
    }

    @Override
    public final void run() {
        controller.progressView.sendAccessibilityEvent(128);
    }
}

/*
 * When run, sends an event of type 128 (TYPE_VIEW_HOVER_ENTER) from the controller's content view,
 * which must be non-null by then.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

final class SendEventToContentRunnable implements Runnable {
    final AccessibleDialogController controller;

    public SendEventToContentRunnable(AccessibleDialogController accessibledialogcontroller) {
        controller = accessibledialogcontroller;
    }

    @Override
    public final void run() {
        controller.contentView.sendAccessibilityEvent(128);
    }
}

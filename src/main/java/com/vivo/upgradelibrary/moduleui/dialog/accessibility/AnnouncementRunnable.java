/*
 * Repeatedly announces the controller's content description while a download is running, reposting
 * itself to the host view after each pass. It shares timing, count and flag state with
 * AccessibleDialogController through that class's static accessors. Reposting stops once the count
 * reaches 100, the download stops, or the dialog is no longer showing.
 */
package com.vivo.upgradelibrary.moduleui.dialog.accessibility;

import android.os.SystemClock;

import com.vivo.upgradelibrary.common.upgrademode.download.DownloadStateManager;

final class AnnouncementRunnable implements Runnable {
    final AccessibleDialogController controller;

    public AnnouncementRunnable(
            AccessibleDialogController accessibledialogcontroller) {
        controller = accessibledialogcontroller;
    }

    @Override
    public final void run() {
        if (controller.contentView == null) {
            return;
        }
        // When shouldAnnounce is true, the last-announce time is reset to now and the announcing
        // flag is cleared, which delays the next periodic announcement by at least 2000 ms.
        if (AccessibleDialogController.shouldAnnounce(controller)) {
            AccessibleDialogController.setLastTime(controller, SystemClock.elapsedRealtime());
            AccessibleDialogController.setAnnouncing(controller, false);
        }
        // Speaks at most once every 2000 ms of elapsedRealtime; with a count of 0 only the timer
        // is updated and nothing is announced.
        if (AccessibleDialogController.getCount(controller) <= 100 && SystemClock.elapsedRealtime() - AccessibleDialogController.getLastTime(controller) >= 2000L) {
            if (AccessibleDialogController.getCount(controller) > 0 && AccessibleDialogController.isAnnounceEnabled(controller)) {
                controller.contentView.setContentDescription(AccessibleDialogController.getContentDescription(controller));
                controller.announce(controller.contentView, AccessibleDialogController.getContentDescription(controller));
            }
            AccessibleDialogController.setLastTime(controller, SystemClock.elapsedRealtime());
        }
        if (AccessibleDialogController.getCount(controller) >= 100) {
            return;
        }
        // keep polling only while a download is running and the dialog is visible
        if (DownloadStateManager.getInstance().isTaskActive() && DownloadStateManager.getInstance().isDownloading() && controller.dialog != null && controller.dialog.isShowing()) {
            AccessibleDialogController.getHostView(controller).post(this);
        }
    }
}

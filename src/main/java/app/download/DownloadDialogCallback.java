/*
 * Callback contract with two notifications: a change of download dialog mode, and the end of
 * waiting.
 */
package app.download;

import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;

public interface DownloadDialogCallback {
    void onModeChanged(DownloadDialogHolder$DialogMode mode);

    void onWaitingFinished();
}

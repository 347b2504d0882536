/*
 * Lists the four modes a download dialog holder can take.
 */
package com.vivo.alldocuments.business.load;

public enum DownloadDialogHolder$DialogMode {
    NORMAL,
    SWITCH_NETWORK,
    NETWORK_ERROR,
    NONE;
}

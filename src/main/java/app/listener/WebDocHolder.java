/*
 * Holds a WebDocActivity as a DownloadCallback; it declares no methods, so the interface's own
 * methods are used as they are.
 */
package app.listener;

import app.download.DownloadCallback;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

public final class WebDocHolder implements DownloadCallback {
    public final WebDocActivity webDocActivity;

    public WebDocHolder(WebDocActivity webDocActivity) {
        this.webDocActivity = webDocActivity;
    }
}

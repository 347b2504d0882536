package webadapter;

import com.vivo.ic.webkit.DownloadListener;

/**
 * Hands the platform's download callback to a webkit DownloadListener. That interface declares no
 * method, so a download start reaches nothing further.
 */
public final class DownloadListenerAdapter implements android.webkit.DownloadListener {
    public final DownloadListener listener;

    public DownloadListenerAdapter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                      long contentLength) {
    }
}

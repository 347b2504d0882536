/*
 * Starts image downloads for a document's pages into a cache directory. Each file is named
 * cachePath, a separator, the page number counted from 1, a dot and pendingMessage. Action 0
 * fetches only the first two pages, and any other action fetches every page. All tasks of one run
 * share the same AtomicInteger through a WebDocFileCallback created with the action's value.
 */
package app.listener;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.activity.result.StringLogHelpers;
import app.convert2.FileRequest;
import app.convert2.ImageDownloadTask;

public final class PreloadTask implements Runnable {
    public final int action;
    public final WebDocActivity activity;
    public final String cachePath;
    public final AtomicInteger counter;

    public PreloadTask(WebDocActivity webDocActivity, String str, AtomicInteger atomicInteger, int i) {
        this.action = i;
        this.activity = webDocActivity;
        this.cachePath = str;
        this.counter = atomicInteger;
    }

    public final void run() {
        int action = this.action;
        AtomicInteger atomicInteger = this.counter;
        String str = this.cachePath;
        WebDocActivity webDocActivity = this.activity;
        FileRequest fileRequest;
        ImageDownloadTask imageDownloadTask;
        switch (action) {
            case 0:
                // Download only the first two pages
                int i = 0;
                // imageList must hold at least two entries, or get throws
                // IndexOutOfBoundsException.
                while (i < 2) {
                    fileRequest = new FileRequest((String) webDocActivity.imageList.get(i), new File(StringLogHelpers.builderOf(str).append(File.separator).append(i + 1).append(".").append(webDocActivity.pendingMessage).toString()));
                    webDocActivity.downloadHolder = new ImageDownloadTask(fileRequest);
                    webDocActivity.downloadHolder.callback = new WebDocFileCallback(0, webDocActivity, atomicInteger);
                    // Each start replaces downloadHolder, so after the loop it refers to the last
                    // task started.
                    webDocActivity.downloadHolder.start();
                    i++;
                }
                return;
            default:
                int i2 = 0;
                // An empty list starts no download and leaves downloadHolder unchanged.
                while (i2 < webDocActivity.imageList.size()) {
                    fileRequest = new FileRequest((String) webDocActivity.imageList.get(i2), new File(StringLogHelpers.builderOf(str).append(File.separator).append(i2 + 1).append(".").append(webDocActivity.pendingMessage).toString()));
                    imageDownloadTask = new ImageDownloadTask(fileRequest);
                    webDocActivity.downloadHolder = imageDownloadTask;
                    // Callback action 1 marks downloads from the full run, against 0 for the
                    // two-page run.
                    webDocActivity.downloadHolder.callback = new WebDocFileCallback(1, webDocActivity, atomicInteger);
                    webDocActivity.downloadHolder.start();
                    i2++;
                }
                return;
        }
    }
}

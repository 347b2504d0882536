/*
 * Runs a deferred continueDownload on a DownloadTask2 from whatever thread executes it.
 */
package app.convert2;

import alldocs.logging.AllDocsLog;

public final class ContinueDownloadRunnable implements Runnable {

    public final int type;
    public final Object payload;
    public final DownloadTask2 task;

    public ContinueDownloadRunnable(Object payload, DownloadTask2 downloadTask, int aType) {
        this.type = aType;
        this.payload = payload;
        task = downloadTask;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                task.continueDownload();
                break;

            // Any type other than 0 takes this branch and logs the task before resuming it the
            // same way.
            default:
                AllDocsLog.debug("DownloadManager", "continueDownload: d = " + task);
                task.continueDownload();
                break;
        }
    }
}

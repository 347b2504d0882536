/*
 * Operations a resumable download or conversion task exposes to its managers.
 */
package app.convert2;

import java.io.File;

public interface DownloadTask2 extends DownloadTask {

    boolean isSucceed();

    boolean matchesName(String name);

    File getOutFile();

    void cancel();

    boolean setOutFile(File outFile);

    /**
     * ConvertRunnable resumes here only when it is unstarted or paused and neither succeeded nor
     * cancelled.
     */
    void continueDownload();

    void setListener(DownloadListener2 downloadListener);

    boolean isCanceled();
}

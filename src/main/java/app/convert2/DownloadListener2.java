package app.convert2;

/**
 * Receives messages, progress and completion from a download; ChunkDownloadRunnable calls
 * onProcess while holding the task's listenerLock.
 */
public interface DownloadListener2 {

    void onMessage(String str);

    void onProcess(int i);

    void onFinished();
}

package app.convert2;

/**
 * Marks an object that runs or carries a download; DownloadTask2 adds the control methods.
 */
public interface DownloadTask {
}

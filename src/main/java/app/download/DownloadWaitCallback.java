package app.download;

/**
 * Marks the callbacks of a screen that waits for a save-as download.
 */
public interface DownloadWaitCallback {
}

package app.download;

/**
 * Marks the screen object that owns an analysis load screen; AnalysisLoadHolder handles no click
 * until one is set.
 */
public interface DownloadCallback {
}

package app.progress;

/**
 * Told each step of a progress run, from ProgressGenerator's ticker or a download, with the
 * percentage reached (0 to 100).
 */
public interface ActionListener {
    void onProgress(int progress);
}

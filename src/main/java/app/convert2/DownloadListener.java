package app.convert2;

/**
 * Hears the end of a plain file download (the plug-in archive): the request's payload is the
 * downloaded file, and onSuccess gets the byte count.
 */
public interface DownloadListener {
    void onSuccess(FileRequest request, Long length);

    void onFailure(FileRequest request);
}

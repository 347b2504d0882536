/*
 * Receives the FileRequest concerned when its work starts and when it stops.
 */
package app.convert2;

public interface FileRequestListener {
    void onStart(FileRequest request);

    void onStop(FileRequest request);
}

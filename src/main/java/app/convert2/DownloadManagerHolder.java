/*
 * Holds one RequestCallback, created at class load and shared as the download manager.
 */
package app.convert2;

public abstract class DownloadManagerHolder {

    public static final RequestCallback manager = new RequestCallback(0);
}

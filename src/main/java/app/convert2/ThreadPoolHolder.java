/*
 * Keeps one static FileRequest, created with argument 3 at class load.
 */
package app.convert2;

public abstract class ThreadPoolHolder {

    public static final FileRequest pool = new FileRequest(3);
}

/*
 * Holds one shared FileRequest, built with argument 1 when this class is first initialized.
 */
package app.convert2;

public abstract class ClientHolder {
    public static final FileRequest instance = new FileRequest(1);
}

/*
 * Holds one DocumentHelper, shared app-wide and created at class load.
 */
package app.document;

import app.config.DocumentHelper;

public abstract class ShareFileHolder {

    public static final DocumentHelper documentHelper = new DocumentHelper(18);
}

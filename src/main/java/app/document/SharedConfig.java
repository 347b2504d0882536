package app.document;

import app.config.DocumentHelper;

/**
 * The app's preferences, read and written through its own content provider: the one
 * DocumentHelper(18) that ShareFileHolder holds.
 */
public abstract class SharedConfig {
    public static final DocumentHelper preferences = ShareFileHolder.documentHelper;
}

/*
 * Hands a prepared file to the helper's listener when run. ThirdDocOpenHelper posts it to the main
 * handler with type 0 for a reused cache file and type 1 for a newly recorded copy.
 */
package app.docopen;

import java.io.File;

public final class CacheCallbackTask implements Runnable {
    public final int type;
    public final ThirdDocOpenHelper helper;
    public final File file;

    public CacheCallbackTask(ThirdDocOpenHelper helper, File file, int type) {
        this.type = type;
        this.helper = helper;
        this.file = file;
    }

    @Override
    public final void run() {
        int type = this.type;
        File file = this.file;
        ThirdDocOpenHelper helper = this.helper;
        // Both task types hand the file to the listener in the same way.
        switch (type) {
            case 0:
                {
                    LaunchCallbacks listener = helper.listener;
                    // With no listener set, the file is dropped and nothing else happens.
                    if (listener != null) {
                        listener.onPrivateFilePrepared(file);
                    }
                    return;
                }
            default:
                {
                    LaunchCallbacks listener = helper.listener;
                    if (listener != null) {
                        listener.onPrivateFilePrepared(file);
                    }
                    return;
                }
        }
    }
}

/*
 * Delivers a prepared file to the helper's listener on whatever thread runs it. The two
 * constructors take the same three values in different orders, and that order alone sets the mode.
 * Mode 0 passes the file at the bean's docPath, but only if it exists on disk; mode 1 passes the
 * file given at construction. The listener is read from the helper at run time, so there is no
 * callback if it is null at that point.
 */
package app.docopen;

import com.vivo.alldocuments.business.database.bean.ThirdDocOpenBean;

import java.io.File;

public final class ThirdDocSaveTask implements Runnable {
    public final int mode;
    public final ThirdDocOpenBean docBean;
    public final ThirdDocOpenHelper helper;
    public final File file;

    public ThirdDocSaveTask(ThirdDocOpenHelper helper, ThirdDocOpenBean docBean, File file) {
        this.mode = 0;
        this.helper = helper;
        this.docBean = docBean;
        this.file = file;
    }

    public ThirdDocSaveTask(ThirdDocOpenHelper helper, File file, ThirdDocOpenBean docBean) {
        this.mode = 1;
        this.helper = helper;
        this.file = file;
        this.docBean = docBean;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        File file = this.file;
        ThirdDocOpenBean docBean = this.docBean;
        ThirdDocOpenHelper helper = this.helper;
        switch (mode) {
            case 0:
                // A missing docPath file ends the task silently.
                if (helper.listener != null) {
                    File docFile = new File(docBean.docPath);
                    if (docFile.exists()) {
                        LaunchCallbacks cacheDirectory = helper.listener;
                        file.getPath();
                        cacheDirectory.onFilePrepared(docFile);
                    }
                }
                return;
            default:
                LaunchCallbacks cacheDirectory = helper.listener;
                if (cacheDirectory != null) {
                    String originDocPath = docBean.originDocPath;
                    cacheDirectory.onFilePrepared(file);
                }
                return;
        }
    }
}

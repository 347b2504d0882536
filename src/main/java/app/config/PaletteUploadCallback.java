/*
 * Finishes a palette upload. It posts a UI task to the host, and on success moves the uploaded
 * source file onto the palette's path, deleting any old file there first. It then records the
 * returned info in the shared PaletteManager map and saves the map. The listener, if set, gets the
 * same success flag in both cases.
 */
package app.config;

import app.base.TaskHolder;
import app.base.UiTaskRunnable;

import com.ElreVan.Api.Utilities.ZcPaletteManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;

import java.io.File;
import java.util.Date;

public final class PaletteUploadCallback implements ElreVan_Api_PaletteManager.UploadCompleteCallback {
    public final TaskHolder host;
    public final String sourcePath;
    public final PaletteCompleteListener callback;

    public PaletteUploadCallback(final TaskHolder host, final String sourcePath, final PaletteCompleteListener callback) {
        this.host = host;
        this.sourcePath = sourcePath;
        this.callback = callback;
    }

    @Override
    public final void onCompelete(final boolean b, final String s, final String s2, final Date date) {
        host.runOnUiThread2(new UiTaskRunnable(9, this));
        if (b) {
            final String paletteFilePath = ElreVan_Api_FileManager.getPaletteFilePath(s);
            if (ElreVan_Api_FileManager.fileExistAtPath(paletteFilePath)) {
                ElreVan_Api_FileManager.deleteFileAtPath(paletteFilePath);
            }
            ElreVan_Api_FileManager.moveItemAtPath(sourcePath, paletteFilePath);
            if (s2 != null && date != null) {
                final Date lastModified = new Date(new File(paletteFilePath).lastModified());
                final PaletteManager paletteManager = PaletteManager.getInstance();
                synchronized (paletteManager) {
                    paletteManager.fileInfoMap.put(s, new ZcPaletteManager.FileInfo(s2, date, lastModified));
                    paletteManager.saveFileInfo();
                }
            }
        }
        if (callback != null) {
            callback.onCompelete(b);
        }
    }
}

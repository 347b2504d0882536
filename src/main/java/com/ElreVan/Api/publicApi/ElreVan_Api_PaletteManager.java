package com.ElreVan.Api.publicApi;

import java.util.Date;

/**
 * Cloud palettes. Plain stand-in for the palette cloud, which is not rebuilt: uploads and
 * deletes report failure, a sync ends at once with nothing fetched. The application context may
 * hand in its own manager through getPaletteMangerInstance.
 */
public class ElreVan_Api_PaletteManager {
    public static ElreVan_Api_PaletteManager sSharedInstance;

    public interface UploadCompleteCallback {
        void onCompelete(boolean success, String paletteName, String fileId, Date lastModified);
    }

    public interface SyncCompleteCallback {
        void onCompelete();
    }

    public interface DeleteCompleteCallback {
        void onCompelete(boolean success);
    }

    public static ElreVan_Api_PaletteManager shareInstance() {
        synchronized (ElreVan_Api_PaletteManager.class) {
            if (sSharedInstance == null && ElreVan_Api_ApplicationContext.getInstance() != null) {
                sSharedInstance = ElreVan_Api_ApplicationContext.getInstance().getPaletteMangerInstance();
            }
            if (sSharedInstance == null) sSharedInstance = new ElreVan_Api_PaletteManager();
        }
        return sSharedInstance;
    }

    public boolean isSyncing() {
        return false;
    }

    public void uploadPalette(String paletteName, String filePath, UploadCompleteCallback callback) {
        callback.onCompelete(false, paletteName, null, null);
    }

    public void startSyncPaletteFiles(SyncCompleteCallback callback) {
        callback.onCompelete();
    }

    public void deletePalette(String paletteName, DeleteCompleteCallback callback) {
        callback.onCompelete(false);
    }
}

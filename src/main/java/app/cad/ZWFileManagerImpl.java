/*
 * Gives the SDK its directory layout. The document root is a folder under the app's external files
 * dir, with Private, Fonts and PlotStyle beneath it; resources sits under the base directory, and
 * a cache folder is created when first needed. One lazily created shared instance also holds the
 * activity that DwgViewerBridgeImpl stores before it opens the file explorer.
 */
package app.cad;

import android.app.Activity;

import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

public final class ZWFileManagerImpl extends ElreVan_Api_FileManager {

    public static ZWFileManagerImpl instance;

    @Override
    public String documentDircetory() {
        // getExternalFilesDir returns null when shared storage is unavailable, and getAbsolutePath
        // then throws NullPointerException.
        return ElreVan_Api_FileManager.sContext.getExternalFilesDir("ZWCAD").getAbsolutePath();
    }

    @Override
    public String baseDirectory() {
        return ZWString.stringByAppendPathComponent(this.documentDircetory(), "/Private");
    }

    @Override
    public String fontDirectory() {
        return ZWString.stringByAppendPathComponent(this.documentDircetory(), "/Fonts");
    }

    @Override
    public String plotStyleDirectory() {
        return ZWString.stringByAppendPathComponent(this.documentDircetory(), "/PlotStyle");
    }

    @Override
    public String publicCacheDirectory() {
        StringBuilder sb = new StringBuilder();
        sb.append("plugins_v3_data/");
        sb.append("vasCadProject");
        sb.append("/cache/");
        sb.append("zwCache");
        String relativePath = sb.toString();
        String publicDir = ElreVan_Api_FileManager.sContext.getExternalFilesDir(relativePath).getAbsolutePath();
        // The cache folder is created only when missing, so repeated calls return the same
        // existing path.
        if (!ElreVan_Api_FileManager.fileExistAtPath(publicDir)) {
            ElreVan_Api_FileManager.createDirectoryAtPath(publicDir);
        }
        return publicDir;
    }

    @Override
    public String resourcesDirectory() {
        // The path is built from the static getBaseDirectory, not from this.baseDirectory().
        return ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getBaseDirectory(), "/resources");
    }

    public static synchronized ZWFileManagerImpl getInstance() {
        ZWFileManagerImpl zWFileManagerImpl;
        // The first call creates the instance under the class lock, so concurrent first calls
        // still share one object.
        synchronized (ZWFileManagerImpl.class) {
            if (instance == null) {
                instance = new ZWFileManagerImpl();
            }
            zWFileManagerImpl = instance;
        }
        return zWFileManagerImpl;
    }

    /**
     * Set by DwgViewerBridgeImpl.selectSavePath just before it starts the explorer; null until
     * then.
     */
    public Activity activity;
}

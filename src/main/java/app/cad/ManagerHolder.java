/*
 * Holds the single shared CadSoManager, created with empty credentials and URL and all flags
 * cleared; downloadSo relies on it.
 */
package app.cad;

public abstract class ManagerHolder {
    public static final CadSoManager shared;

    static {
        CadSoManager manager = new CadSoManager();
        manager.sdkReady = false;
        manager.cancelled = false;
        manager.licenseKey = "";
        manager.unlockCode = "";
        manager.downloadUrl = "";
        manager.soLoaded = false;
        manager.lastProgressTime = 0L;
        shared = manager;
    }
}

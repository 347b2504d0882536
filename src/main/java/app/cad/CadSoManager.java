/*
 * Manages a native CAD library and its license: it checks for, or downloads and loads, the library
 * file in the app's private libs directory, then initializes the SDK with a license key and unlock
 * code. Those credentials come from preferences or from a background fetch. initLicense chooses
 * between stored credentials and that fetch, and initSdk consumes the licenseKey and unlockCode
 * fields it fills. downloadSo hands the work to SoDownloadCallback instances, which share this
 * object's cancelled, loading and lastProgressTime fields across the download and unzip threads.
 * Results go back through CadLoadCallback.
 */
package app.cad;

import alldocs.logging.AllDocsLog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;

import app.config.DocumentHelper;
import app.document.SharedConfig;
import app.document.WorkExecutor;
import app.documents.DocumentIntentState;
import app.file.BackgroundTask;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_SoManager;
import com.vivo.alldocuments.application.OfficeApplication;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class CadSoManager {
    /**
     * Polled by the download loop on each chunk; reset to false when a download starts and when a
     * cancellation has been carried out.
     */
    public boolean cancelled = false;
    public CadLoadCallback callback;
    public String downloadUrl;
    public String licenseKey;
    /**
     * Cleared by the download and unzip code when it finishes, fails or is cancelled.
     */
    public boolean loading;
    /**
     * Timestamp of the last progress post, shared by download (100 ms) and unzip (50 ms)
     * throttling so the main thread gets at most one update per interval.
     */
    public long lastProgressTime = 0;
    /**
     * Becomes true only after initOnce returns 0; initSdk then skips any further initialization.
     */
    public boolean sdkReady = false;
    /**
     * Guards System.load in checkAndLoadSo so the library is loaded at most once per manager.
     */
    public boolean soLoaded;
    public String unlockCode;

    /**
     * Returns true only when the library file exists with exactly the expected byte length. A file
     * of any other length is deleted and false is returned, so a partial or stale copy is never
     * loaded and the caller can download again.
     */
    public final boolean checkAndLoadSo() {
        File file = new File(OfficeApplication.instance.getDir("libs", 0), "libZWDwgJni.so");
        boolean exists = file.exists();
        boolean loaded = true;
        if (exists) {
            AllDocsLog.debug("ZWManager", "loadSo destFile.length:" + file.length());
            if (file.length() != 85100568) {
                file.delete();
                return false;
            } else if (!this.soLoaded) {
                AllDocsLog.debug("ZWManager", "checkHasSo start");
                AllDocsLog.debug("ZWManager", "checkHasSo version:" + ElreVan_Api_SoManager.getSoVersion());
                System.load(file.getAbsolutePath());
                AllDocsLog.debug("ZWManager", "checkHasSo loaded complete");
                this.soLoaded = true;
            }
        } else {
            loaded = false;
        }
        return loaded;
    }

    /**
     * Starts an asynchronous download of the library zip from downloadUrl; does nothing when the
     * callback is null or the URL is empty. Two SoDownloadCallback objects are built: one for
     * unzipping, aimed at the data directory and the final library file, and one for OkHttp, which
     * writes the response to dataDir/cad2.zip and then invokes the first.
     */
    public final void downloadSo(CadLoadCallback reflectionUtils) {
        if (reflectionUtils != null && !TextUtils.isEmpty(this.downloadUrl)) {
            this.callback = reflectionUtils;
            Context context = OfficeApplication.instance;
            File dataDir = context.getDataDir();
            Context libsContext = OfficeApplication.instance;
            File dir = libsContext.getDir("libs", 0);
            File file = new File(dir, "libZWDwgJni.so");
            if (!dir.exists()) {
                dir.mkdir();
            }
            CadSoManager cadSoManager = ManagerHolder.shared;
            String url = this.downloadUrl;
            String absolutePath = dataDir.getAbsolutePath();
            SoDownloadCallback unzipCallback = new SoDownloadCallback(this, dataDir, "cad2.zip", file);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            File zipFile = new File(absolutePath, "cad2.zip");
            // Removes a leftover zip, for example one kept after a failed unzip, before the new
            // one is written.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            // Clears any earlier cancellation on the shared manager, which is the object the
            // download loop polls.
            cadSoManager.cancelled = false;
            client.newCall(request).enqueue(new SoDownloadCallback(cadSoManager, unzipCallback, absolutePath, "cad2.zip"));
        }
    }

    /**
     * Chooses between stored and fresh credentials. Stored two hours ago with a network present,
     * they are reused. Stored two days ago with Wi-Fi present, control goes to the background
     * fetch. Offline with nothing stored, -10 is reported.
     */
    public final void initLicense(CadLoadCallback reflectionUtils) {
        ConnectivityManager connectivityManager = (ConnectivityManager) OfficeApplication.instance.getSystemService("connectivity");
        Network activeNetwork = connectivityManager.getActiveNetwork();
        boolean networkAvailable;
        if (activeNetwork == null) {
            networkAvailable = false;
        } else {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            // Any of these four transports counts as a network; null capabilities count as none.
            networkAvailable = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        }
        DocumentHelper documentHelper = SharedConfig.preferences;
        // the stored license is used for a day, or whenever there is no network
        if (System.currentTimeMillis() - documentHelper.getLong("get_cad_license_time", 0L) < 86400000L || !networkAvailable) {
            this.licenseKey = documentHelper.getString2("cad_license_key", "");
            this.unlockCode = documentHelper.getString2("cad_unlock_code_key", "");
            // Both values must be present; otherwise control falls through to the online fetch or
            // the -10 report.
            if (!(TextUtils.isEmpty(this.licenseKey) || TextUtils.isEmpty(this.unlockCode))) {
                int initSdk = initSdk();
                AllDocsLog.debug("ZWManager", "init offline ret:" + initSdk);
                if (initSdk == 0) {
                    reflectionUtils.onFinish();
                } else {
                    reflectionUtils.onModeChanged(initSdk);
                    // A rejected license is wiped and its timestamp zeroed, so the next call with
                    // a network fetches new credentials instead of reusing them.
                    documentHelper.putLong("get_cad_license_time", 0L);
                    documentHelper.putString("cad_license_key", "");
                    documentHelper.putString("cad_unlock_code_key", "");
                }
                return;
            }
        }
        if (!networkAvailable) {
            reflectionUtils.onModeChanged(-10);
        } else {
            // The request start time goes to CadInitResultCallback together with the caller's
            // callback; the work runs on WorkExecutor rather than on the calling thread.
            HashMap map = new HashMap<>();
            map.put("type", "mac_trans");
            long currentTimeMillis = System.currentTimeMillis();
            CadInitResultCallback licenseCallback = new CadInitResultCallback(this, currentTimeMillis, reflectionUtils);
            WorkExecutor instance = WorkExecutor.getInstance();
            BackgroundTask backgroundTask = new BackgroundTask(map, licenseCallback);
            instance.post(backgroundTask);
        }
    }

    /**
     * Copies the current document intent state into preferences under cad_ keys. The origin URI is
     * written only when str is non-empty, so otherwise the previously stored value stays. Note
     * that putInt here takes the value before the key.
     */
    public static void saveCadParam(String str) {
        StringBuilder sb = new StringBuilder("saveCadParam sDocId:");
        sb.append(DocumentIntentState.documentId);
        AllDocsLog.debug("ZWManager", sb.toString());
        DocumentHelper documentHelper = SharedConfig.preferences;
        documentHelper.putString("cad_doc_id", DocumentIntentState.documentId);
        documentHelper.putInt(DocumentIntentState.documentType.ordinal(), "cad_doc_type");
        documentHelper.putBoolean("cad_xspace", DocumentIntentState.xspace);
        documentHelper.putInt(DocumentIntentState.operationType, "cad_operation_type");
        documentHelper.putString("cad_FROM", DocumentIntentState.fromSource);
        if (!TextUtils.isEmpty(str)) {
            documentHelper.putString("cad_origin_uri", Uri.parse(str).toString());
        }
    }

    /**
     * Returns 0 at once after a successful earlier call. Otherwise a fresh CadApplicationContext
     * is installed as the global instance, given licenseKey and unlockCode, and initialized. A
     * non-zero result leaves sdkReady false so the next call tries again. Both fields must be set
     * before calling, as initLicense does.
     */
    public final int initSdk() {
        int result;
        if (!this.sdkReady) {
            AllDocsLog.debug("ZWManager", "initSdk");
            CadApplicationContext applicationContext = new CadApplicationContext();
            ElreVan_Api_ApplicationContext.setInstance(applicationContext);
            String licenseKey = this.licenseKey;
            String unlockCode = this.unlockCode;
            applicationContext.appKey = licenseKey;
            applicationContext.appSecret = unlockCode;
            result = applicationContext.initOnce(OfficeApplication.instance);
            if (result == 0) {
                this.sdkReady = true;
            }
        } else {
            result = 0;
        }
        return result;
    }
}

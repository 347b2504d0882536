/*
 * Handles the reply to the request made before the native library is downloaded. It reads the key,
 * unlock code and download URL from JSON into the shared manager from ManagerHolder, then starts
 * downloadSo with the given callback. It writes the license data and time to preferences only if
 * downloadSo returns without throwing. On a failed request it clears the manager's loading flag
 * and the stored license data, then reports -10.
 */
package app.cad;

import android.app.Activity;

import alldocs.logging.AllDocsLog;
import app.config.DocumentHelper;
import app.convert2.ResultCallback;
import app.document.SharedConfig;

import org.json.JSONObject;

public final class CadLoadResultCallback implements ResultCallback {

    public final CadSoManager owner;

    public final long startTime;

    public final CadLoadCallback callback;

    /**
     * The owner is always the shared manager, not a caller's instance; the activity argument is
     * accepted but not kept.
     */
    public CadLoadResultCallback(long startTime, Activity activity, LoadingProgressCallback callback) {
        this.owner = ManagerHolder.shared;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onFailed() {
        CadSoManager manager = this.owner;
        // The flag is reset before the callback runs, so listeners already see loading as false.
        manager.loading = false;
        DocumentHelper preferences = SharedConfig.preferences;
        preferences.putLong("get_cad_license_time", 0L);
        preferences.putString("cad_license_key", "");
        preferences.putString("cad_unlock_code_key", "");
        this.callback.onModeChanged(-10);
    }

    @Override
    public void onResult(String result) {
        String tag = "ZWManager";
        CadSoManager manager = this.owner;
        AllDocsLog.debug(tag, "loadCadSo onResult spend time:" + (System.currentTimeMillis() - this.startTime));
        AllDocsLog.debug(tag, "loadCadSo onResult result:" + result);

        try {
            JSONObject json = new JSONObject(result);
            manager.licenseKey = json.getString("cad_lisence_id");
            manager.unlockCode = json.getString("cad_code");
            manager.downloadUrl = json.getString("cad_plug2");
            manager.downloadSo(this.callback);
            DocumentHelper preferences = SharedConfig.preferences;
            preferences.putLong("get_cad_license_time", System.currentTimeMillis());
            preferences.putString("cad_license_key", manager.licenseKey);
            preferences.putString("cad_unlock_code_key", manager.unlockCode);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable(tag, "init onResult e", e);
        }
    }

}

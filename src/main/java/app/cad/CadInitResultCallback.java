/*
 * Handles the reply to a license request. It reads the license key and unlock code from a JSON
 * string, stores them on the owning manager, runs initSdk, and reports the return code to a
 * CadLoadCallback. When the code is 0 it saves both values and the current time in shared
 * preferences; for any other code it clears them. A failed request is reported as mode -10 and
 * leaves preferences untouched.
 */
package app.cad;

import alldocs.logging.AllDocsLog;
import app.config.DocumentHelper;
import app.convert2.ResultCallback;
import app.document.SharedConfig;

import org.json.JSONObject;

public final class CadInitResultCallback implements ResultCallback {

    public final CadSoManager owner;

    public final long startTime;

    public final CadLoadCallback callback;

    public CadInitResultCallback(CadSoManager owner, long startTime, CadLoadCallback callback) {
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onFailed() {
        // -10 is the same failure code that CadLoadResultCallback and ZWLoadRunnable report, so a
        // listener handles all these failures alike.
        this.callback.onModeChanged(-10);
    }

    @Override
    public void onResult(String result) {
        String tag = "ZWManager";
        CadSoManager manager = this.owner;
        AllDocsLog.debug(tag, "init onResult spend time:" + (System.currentTimeMillis() - this.startTime));
        AllDocsLog.debug(tag, "init onResult result:" + result);
        int ret;
        try {
            JSONObject json = new JSONObject(result);
            manager.licenseKey = json.getString("cad_lisence_id");
            manager.unlockCode = json.getString("cad_code");
            ret = manager.initSdk();
            AllDocsLog.debug(tag, "init ret:" + ret);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable(tag, "init onResult e", e);
            return;
        }
        CadLoadCallback callback = this.callback;
        try {
            // 0 is success. Any other code, for example 2, goes unchanged to onModeChanged;
            // PluginLoadCallback acts only on 2.
            if (ret == 0) {
                callback.onFinish();
                DocumentHelper preferences = SharedConfig.preferences;
                preferences.putLong("get_cad_license_time", System.currentTimeMillis());
                preferences.putString("cad_license_key", manager.licenseKey);
                preferences.putString("cad_unlock_code_key", manager.unlockCode);
                return;
            }
            callback.onModeChanged(ret);
            DocumentHelper preferences = SharedConfig.preferences;
            preferences.putLong("get_cad_license_time", 0L);
            preferences.putString("cad_license_key", "");
            preferences.putString("cad_unlock_code_key", "");
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable(tag, "init onResult e", e);
        }

    }
}

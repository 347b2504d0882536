/*
 * Receives the events of a conversion request: network prompts, readiness, progress, completion,
 * converted files, plugin info, retries and error codes.
 */
package app.convert2;

import java.io.File;

import org.json.JSONObject;

public interface ConvertCallback {
    void onConverted(File file, String str, boolean b);

    void onError(int i);

    void onFileReady(File file);

    void onFinished2();

    void onNetworkCheck(int i, ControllerClickListener controllerClickListener);

    void onNoNetwork();

    void onPluginInfo(int i, JSONObject jSONObject);

    void onProcess(int i);

    void onRetry(boolean z);
}

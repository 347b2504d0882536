/*
 * Declares the twenty-three commands that page script calls by name through the bridge, each
 * taking the raw payload string and the callback id that an answer is sent back under. Ten of them
 * declare JSONException (copy, download, both openApp calls, both back registrations,
 * requestedOrientation, savePictureData, setFontInterceptionParametersAndPaths and toast), so that
 * exception reaches whatever dispatches the command.
 */
package app.webview.bridge;

import org.json.JSONException;

/**
 * The commands that page script calls by name ("javacommon" bridge URLs). Each takes the JSON
 * payload and the page's callback id.
 */
public interface CheckedChangeWrapper {
    /**
     * The checked JSONException passes out of this method, so the code that dispatches it must
     * catch it or declare it in turn; the other thirteen commands give their callers no such
     * exception.
     */
    void copy(String payload, String callbackId) throws JSONException;

    void download(String payload, String callbackId) throws JSONException;

    void enableSoftInputHiden(String payload, String callbackId);

    void exit(String payload, String callbackId);

    void getFontMultiple(String payload, String callbackId);

    void getNetType(String payload, String callbackId);

    void hideSoftKeyBoard(String payload, String callbackId);

    void isPackageInstall(String payload, String callbackId);

    void login(String payload, String callbackId);

    void openAppByDeepLink(String payload, String callbackId) throws JSONException;

    void openAppByPackage(String payload, String callbackId) throws JSONException;

    void registerBack(String payload, String callbackId) throws JSONException;

    void requestAllowScreenCapture(String payload, String callbackId);

    void requestShieldScreenCapture(String payload, String callbackId);

    void requestedOrientation(String payload, String callbackId) throws JSONException;

    void savePictureData(String payload, String callbackId) throws JSONException;

    void setFontInterceptionParametersAndPaths(String payload, String callbackId) throws JSONException;

    void setFontMultiple(String payload, String callbackId);

    void share(String payload, String callbackId);

    void toast(String payload, String callbackId) throws JSONException;

    void unregisterBack(String payload, String callbackId) throws JSONException;

    void webBackPress(String payload, String callbackId);

    void webViewFull(String payload, String callbackId);
}

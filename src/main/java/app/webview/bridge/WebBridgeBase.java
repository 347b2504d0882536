/*
 * Handles named calls that page scripts make through the JS bridge. Each handler takes a JSON
 * string payload and a callback id, reads keys with org.json, and acts on Android services, the
 * Activity or the web view. Many handlers reply through dispatchResponse on bridgeTarget, and
 * several throw JSONException when a required key is missing. The handlers share context, webView
 * and bridgeTarget, which must be set first, and also pendingBackCallbacks, which registerBack
 * fills, unregisterBack shrinks and webBackPress reads. Keyboard hiding and the native back press
 * are posted to the web view as ActionRunnable tasks. Subclasses supply login and share.
 */
package app.webview.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.multiwebview.JsBridgeWebViewClient;
import com.vivo.ic.webkit.BaseWebView;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.result.StringLogHelpers;
import media.ImageEntry;
import web.bridge.VivoDomainChecker;
import web.bridge.WebViewScriptRunner;

public abstract class WebBridgeBase implements CheckedChangeWrapper {
    /**
     * Handlers that need an Activity check for one before casting, except webViewFull, which
     * catches and logs a failed cast.
     */
    public Context context;
    /**
     * Always cast to CommonWebView, both to send replies and to find Java call handlers.
     */
    public WebBridge bridgeTarget;
    /**
     * Created lazily by hideSoftKeyBoard and read by ActionRunnable mode 1.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Names of page functions to call on back press. It must be created before registerBack or
     * webBackPress runs.
     */
    public ArrayList pendingBackCallbacks;
    public CommonWebView webView;

    /**
     * Rejects null and the empty string with a RuntimeException. Any other non-null object passes,
     * including a blank string such as " ".
     */
    public static void checkNotEmpty(Object obj) {
        if (obj == null || ((obj instanceof String) && TextUtils.isEmpty((String) obj))) {
            throw new RuntimeException("object can't be null");
        }
    }

    public final void respond(String errorMsg, String callbackId, boolean result) {
        // Replies as {"result":bool,"value":msg}. For example, respond("", "cb1", false) sends
        // {"result":false,"value":""} to callback cb1. A null msg makes org.json's put drop the
        // key, so the reply then carries only "result".
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", result);
            obj.put("value", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((CommonWebView) this.bridgeTarget).dispatchResponse(callbackId, obj.toString());
    }

    @Override
    public final void copy(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        // A missing "text" key throws JSONException to the caller, and no reply is sent in any
        // case.
        String text = new JSONObject(payload).getString("text");
        ClipboardManager cm = (ClipboardManager) this.context.getSystemService("clipboard");
        ClipData clip = ClipData.newPlainText("LIB_CLIP_KEY_MAIN", text);
        // A null clipboard service skips the copy without any error.
        if (cm != null) {
            cm.setPrimaryClip(clip);
        }
    }

    @Override
    public final void download(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        String url = new JSONObject(payload).getString("url");
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // First tries one named browser package, then a second on ActivityNotFoundException.
            // If that also fails, the outer catch sends the same URL with no package so the system
            // picks a handler, and a missing handler there is ignored.
            try {
                intent.setData(Uri.parse(url));
                intent.setPackage("com.vivo.browser");
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                intent.setPackage("com.android.browser");
                this.context.startActivity(intent);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e3) {
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void enableImmStatusBar(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm)) {
            try {
                // getString coerces values, so both {"enable":"true"} and {"enable":true} turn
                // immersive mode on. Any other value turns it off, and parse errors are only
                // logged.
                if ("true".equals(new JSONObject(imm).getString("enable"))) {
                    this.webView.setImmersive(true);
                } else {
                    this.webView.setImmersive(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void enableSoftInputHiden(String payload, String callbackId) {
        checkNotEmpty(payload);
        if (!TextUtils.isEmpty(payload)) {
            try {
                // Matches "enable" the same way as enableImmStatusBar, sets keyboardAutoHide on
                // the web view, and sends nothing back.
                if ("true".equals(new JSONObject(payload).getString("enable"))) {
                    this.webView.keyboardAutoHide = true;
                } else {
                    this.webView.keyboardAutoHide = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void exit(String payload, String callbackId) {
        checkNotEmpty(payload);
        if (!TextUtils.isEmpty(payload)) {
            try {
                // A payload of {"funName":...,"param":{...}} first runs the Java call handler
                // registered under funName. The handler gets param serialised back to a string,
                // plus the same callbackId.
                JSONObject obj = new JSONObject(payload);
                String funName = obj.getString("funName");
                BridgeCommand cmd = (BridgeCommand) ((CommonWebView) this.bridgeTarget).javaCallHandlers.get(funName);
                if (cmd != null) {
                    if (cmd instanceof NoOpBarCommand) {
                        obj.getJSONObject("param").toString();
                    }
                    cmd.dispatch(obj.getJSONObject("param").toString(), callbackId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Activity finishes after the handler step, whether the handler ran, failed or was not
        // found.
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public final void getFontMultiple(String payload, String callbackId) {
        // Always answers {"code":"-1","msg":"fail"}, with code as a string, in the code/msg shape
        // rather than the result/value shape that respond uses.
        HashMap result = new HashMap();
        result.put("code", "-1");
        result.put("msg", "fail");
        ((CommonWebView) this.bridgeTarget).dispatchResponse(callbackId, new JSONObject(result).toString());
    }

    @Override
    public final void getNetType(String payload, String callbackId) {
        String netType = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService("connectivity");
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null && netinfo.getState() == NetworkInfo.State.CONNECTED) {
                // Type 1 is ConnectivityManager.TYPE_WIFI and yields the type name. Type 0 is
                // TYPE_MOBILE and joins extra info and subtype, so "internet" and "LTE" give
                // "internet_LTE". Any other type, or no connected network, leaves netType null.
                if (netinfo.getType() == 1) {
                    netType = netinfo.getTypeName();
                } else if (netinfo.getType() == 0) {
                    netType = netinfo.getExtraInfo() + "_" + netinfo.getSubtypeName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is true even when netType is null; in that case the reply has no "value" key.
        respond(netType, callbackId, true);
    }

    @JavascriptInterface
    public void getVersionInfo(String payload, String callbackId) {
        JSONObject obj = new JSONObject();
        try {
            // The value field holds this object as a JSON string, so the page has to parse it a
            // second time.
            obj.put("versionCode", 41305);
            obj.put("versionName", "4.1.3.5");
            respond(obj.toString(), callbackId, true);
        } catch (JSONException e) {
            e.printStackTrace();
            respond("", callbackId, false);
        }
    }

    @Override
    public final void hideSoftKeyBoard(String payload, String callbackId) {
        if (this.inputMethodManager == null) {
            // The manager must exist before the posted mode 1 runnable runs, because that runnable
            // uses it without checking.
            this.inputMethodManager = (InputMethodManager) this.context.getSystemService("input_method");
        }
        // Posting moves the hide onto the web view's UI thread instead of the thread that made the
        // bridge call.
        this.webView.post(new ActionRunnable(this, 1));
    }

    @JavascriptInterface
    public void isImmStatusBarEnabled(String payload, String callbackId) {
        // Reports the current immersive flag in "result", with an empty value.
        respond("", callbackId, this.webView.immersive);
    }

    @Override
    public final void isPackageInstall(String payload, String callbackId) {
        checkNotEmpty(payload);
        PackageInfo pkg = null;
        try {
            String pkgName = new JSONObject(payload).getString("packageName");
            pkg = this.context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pkg != null) {
            // The value is versionCode and versionName joined by an underscore, so 12 and "1.2"
            // give "12_1.2". An unknown package or a bad payload answers false with an empty
            // value.
            respond(pkg.versionCode + "_" + pkg.versionName, callbackId, true);
        } else {
            respond("", callbackId, false);
        }
    }

    /**
     * Left to subclasses, like share.
     */
    @Override
    @JavascriptInterface
    public abstract void login(String payload, String callbackId);

    @Override
    public final void openAppByDeepLink(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        JSONObject obj = new JSONObject(payload);
        String deeplink = obj.getString("deepLink");
        String packageName = obj.optString("packageName");
        CommonWebView webView = this.webView;
        if (webView != null) {
            JsBridgeWebViewClient webViewClient = webView.webViewClient;
            if (webViewClient != null) {
                BaseWebView baseWebView = webViewClient.webView;
                // Acts only when the URL loaded in the client's own web view passes the domain
                // check. If the check fails, or any link in this chain is null, nothing happens
                // and no reply is sent.
                if (baseWebView != null && baseWebView.getUrl() != null && VivoDomainChecker.isVivoDomain(baseWebView.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(deeplink));
                    // An optional packageName pins the intent to that app; without it, the system
                    // picks a handler for the link.
                    if (!TextUtils.isEmpty(packageName)) {
                        intent.setPackage(packageName);
                    }
                    try {
                        this.context.startActivity(intent);
                        // Success echoes the original payload; a failed launch answers false with
                        // the exception message.
                        respond(payload, callbackId, true);
                    } catch (Exception e) {
                        respond(e.getMessage(), callbackId, false);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void openAppByPackage(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        JSONObject obj = new JSONObject(payload);
        // mainClass is optional. packageName is required, and a missing one throws JSONException.
        String mainClass = obj.optString("mainClass");
        String packageName = obj.getString("packageName");
        CommonWebView webView = this.webView;
        if (webView != null) {
            JsBridgeWebViewClient webViewClient = webView.webViewClient;
            if (webViewClient != null) {
                BaseWebView baseWebView = webViewClient.webView;
                // Uses the same domain check as openAppByDeepLink, with no reply when the check
                // fails.
                if (baseWebView != null && baseWebView.getUrl() != null && VivoDomainChecker.isVivoDomain(baseWebView.getUrl())) {
                    // With mainClass, the class name is built from packageName, "." and mainClass,
                    // and the app launches only if that resolves to an activity. Without
                    // mainClass, the package's launch intent is used. Either path answers "app not
                    // found" when nothing matches.
                    if (!TextUtils.isEmpty(mainClass)) {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(packageName, StringLogHelpers.concatWithSeparator(packageName, ".", mainClass)));
                        if (intent.resolveActivity(this.context.getPackageManager()) != null) {
                            this.context.startActivity(intent);
                            respond(payload, callbackId, true);
                            return;
                        }
                        respond("app not found", callbackId, false);
                        return;
                    }
                    Intent launchIntent = this.context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launchIntent != null) {
                        this.context.startActivity(launchIntent);
                        respond(payload, callbackId, true);
                        return;
                    }
                    respond("app not found", callbackId, false);
                }
            }
        }
    }

    @Override
    public final void registerBack(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        String callbackName = new JSONObject(payload).getString("backPressCallback");
        // Duplicates are skipped, so webBackPress calls each function once per press.
        if (!this.pendingBackCallbacks.contains(callbackName)) {
            this.pendingBackCallbacks.add(callbackName);
        }
    }

    @Override
    public final void requestAllowScreenCapture(String payload, String callbackId) {
        // Clearing FLAG_SECURE allows screenshots and screen recording of the window again. A
        // context that is not an Activity, or a missing window, answers false.
        if (!(this.context instanceof Activity)) {
            respond("allow screen capture fail", callbackId, false);
        } else if (((Activity) this.context).getWindow() != null) {
            ((Activity) this.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            respond("allow screen capture success", callbackId, true);
        } else {
            respond("allow screen capture fail", callbackId, false);
        }
    }

    @Override
    public final void requestShieldScreenCapture(String payload, String callbackId) {
        // Mirrors requestAllowScreenCapture, but adds FLAG_SECURE so the window cannot be
        // captured.
        if (!(this.context instanceof Activity)) {
            respond("shield screen capture fail", callbackId, false);
        } else if (((Activity) this.context).getWindow() != null) {
            ((Activity) this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            respond("shield screen capture success", callbackId, true);
        } else {
            respond("shield screen capture fail", callbackId, false);
        }
    }

    @Override
    public final void requestedOrientation(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        String type = new JSONObject(payload).getString("orientation");
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            try {
                int orientation = Integer.parseInt(type);
                // Only 0 and 1, ActivityInfo's landscape and portrait values, are applied. For
                // example, "2" is ignored and "abc" is only logged, and no reply is sent either
                // way.
                if (orientation >= 0 && orientation <= 1) {
                    activity.setRequestedOrientation(orientation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void savePictureData(String payload, String callbackId) throws JSONException {
        // Expects {"data":{"fileName":...,"content":...}}; a missing key throws JSONException
        // before any reply.
        JSONObject obj = (JSONObject) new JSONObject(payload).get("data");
        String fileName = obj.getString("fileName");
        String fileData = obj.getString("content");
        String msg = "fail";
        if (TextUtils.isEmpty(fileName)) {
            long time = System.currentTimeMillis();
            // An empty name gets a default built from a fixed prefix and the current time in
            // yyyyMMdd-HHmmss form.
            fileName = StringLogHelpers.concat("vivo", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(time)));
        }
        if (TextUtils.isEmpty(fileData)) {
            // Empty content returns early, and no reply is sent.
            return;
        }
        Context context = this.context;
        try {
            // The content may arrive URL-encoded, so it is decoded first; if decoding fails, the
            // raw text is kept.
            fileData = URLDecoder.decode(fileData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String type = "URL_ERROR";
        try {
            // The lookarounds capture the text between "image/" and ";base64,", so
            // "data:image/png;base64,XYZ" gives "png". With no match, group() throws and the
            // sentinel stays, so nothing is saved and code stays -1.
            Matcher matcher = Pattern.compile("(?<=image/).*(?=;base64,)").matcher(fileData);
            matcher.find();
            type = matcher.group();
        } catch (Exception unused) {
        }
        String base64data = "URL_ERROR";
        try {
            // Keeps everything after the first comma, giving "XYZ" in the example above. With no
            // comma, indexOf returns -1 and the whole string is kept.
            base64data = fileData.substring(fileData.indexOf(",") + 1);
        } catch (Exception unused2) {
        }
        // 1: picture already exists, 0: saved, -1: failed
        int code = -1;
        if (type != "URL_ERROR" && base64data != "URL_ERROR") {
            boolean isFileExist = false;
            if (fileName != null) {
                ArrayList<ImageEntry> images = new ArrayList<>();
                // Lists every image in external storage to look for a name clash.
                Cursor cursor_images = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                while (cursor_images.moveToNext()) {
                    String name = cursor_images.getString(cursor_images.getColumnIndex("_display_name"));
                    byte[] data = cursor_images.getBlob(cursor_images.getColumnIndex("_data"));
                    String description = cursor_images.getString(cursor_images.getColumnIndex("description"));
                    ImageEntry entry = new ImageEntry();
                    entry.displayName = name;
                    entry.description = description;
                    // Builds the path from the _data blob minus its final byte.
                    entry.path = new String(data, 0, data.length - 1);
                    images.add(entry);
                }
                if (images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        String tempDisplayName = images.get(i).displayName;
                        if (tempDisplayName != null && tempDisplayName.length() > 0) {
                            // 46 is '.', so the extension after the last dot is cut off:
                            // "photo.jpg" becomes "photo" and matches a fileName of "photo".
                            int index = tempDisplayName.lastIndexOf(46);
                            if (index > -1 && index < tempDisplayName.length()) {
                                tempDisplayName = tempDisplayName.substring(0, index);
                            }
                        }
                        if (fileName.equals(tempDisplayName)) {
                            isFileExist = true;
                        }
                    }
                }
            }
            if (isFileExist) {
                msg = "added";
                code = 1;
            } else {
                Bitmap bmp = null;
                try {
                    // Flag 0 is Base64.DEFAULT. Data that cannot be decoded leaves bmp null, which
                    // skips saving and keeps code -1.
                    byte[] arr = Base64.decode(base64data, 0);
                    bmp = BitmapFactory.decodeByteArray(arr, 0, arr.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bmp != null && fileName != null) {
                    boolean isSuccess = true;
                    // Names of 256 characters or more are refused.
                    if (fileName.length() < 256) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("_display_name", fileName);
                            // Inserted under DCIM/ with a MIME type such as "image/PNG", taken
                            // from the uppercased captured type. The bytes, though, are always
                            // written as PNG at quality 100.
                            values.put("relative_path", "DCIM/");
                            values.put("mime_type", "image/" + type.toUpperCase());
                            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            if (uri != null) {
                                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                                if (outputStream != null) {
                                    bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            isSuccess = false;
                        }
                    } else {
                        isSuccess = false;
                    }
                    if (isSuccess) {
                        code = 0;
                    }
                    if (isSuccess) {
                        msg = "success";
                    }
                }
            }
        }
        // Unlike respond's replies, code here is a number, and msg is "added", "success" or "fail"
        // to match it.
        HashMap result = new HashMap();
        result.put("code", code);
        result.put("msg", msg);
        ((CommonWebView) this.bridgeTarget).dispatchResponse(callbackId, new JSONObject(result).toString());
    }

    @Override
    public final void setFontInterceptionParametersAndPaths(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        JSONObject obj = new JSONObject(payload);
        String osFontParam = obj.getString("osFontParam");
        String osFontValue = obj.optString("osFontValue");
        JsBridgeWebViewClient webViewClient = this.webView.webViewClient;
        // Stores the keyword and path on the web view client, which must be non-null. osFontValue
        // may be empty, and nothing is sent back.
        webViewClient.fontUrlKeyword = osFontParam;
        webViewClient.fontFilePath = osFontValue;
    }

    @Override
    public final void setFontMultiple(String payload, String callbackId) {
        // Sends the same fixed failure reply as getFontMultiple.
        HashMap result = new HashMap();
        result.put("code", "-1");
        result.put("msg", "fail");
        ((CommonWebView) this.bridgeTarget).dispatchResponse(callbackId, new JSONObject(result).toString());
    }

    @JavascriptInterface
    public void setImmAlpha(String imm, String callbackId) {
        // This and the other immersive setters act only while immersive mode is on; otherwise the
        // call is dropped without a reply.
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                double d = new JSONObject(imm).getDouble("alpha");
                // The double alpha is narrowed to float and passed on with no range clamp here.
                this.webView.getImmNavigationView().setImmAlpha((float) d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmAlphaOffset(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                // getInt accepts decimals and truncates them, so 12.7 becomes 12.
                int dx = new JSONObject(imm).getInt("offset");
                this.webView.getImmNavigationView().setImmAlphaOffset(dx);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmBackIconAlpha(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                double d = new JSONObject(imm).getDouble("alpha");
                this.webView.getImmNavigationView().setImmBackIconAlpha((float) d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmBackIconColor(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                String iconColor = new JSONObject(imm).getString("color");
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". An invalid
                // string throws IllegalArgumentException, which is logged.
                this.webView.getImmNavigationView().setImmBackIconColor(Color.parseColor(iconColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmColor(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                String color = new JSONObject(imm).getString("color");
                // An invalid color string is logged the same way, and the bar keeps its color.
                this.webView.getImmNavigationView().setImmColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmTitleAlpha(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                double d = new JSONObject(imm).getDouble("alpha");
                this.webView.getImmNavigationView().setImmTitleAlpha((float) d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmTitleColor(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                String titleColor = new JSONObject(imm).getString("color");
                this.webView.getImmNavigationView().setImmTitleColor(Color.parseColor(titleColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void setImmTitleText(String imm, String callbackId) {
        if (!TextUtils.isEmpty(imm) && this.webView.immersive) {
            try {
                String title = new JSONObject(imm).getString("title");
                // Any string is accepted as the title, including an empty one.
                this.webView.getImmNavigationView().setImmTitleText(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @JavascriptInterface
    public abstract void share(String payload, String callbackId);

    @Override
    public final void toast(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        JSONObject obj = new JSONObject(payload);
        String tips = obj.getString("tips");
        // tips is required. sec is optional and is passed straight through as the Toast duration,
        // so "1" means LENGTH_LONG and an empty value means LENGTH_SHORT.
        String sec = obj.optString("sec");
        if (TextUtils.isEmpty(sec)) {
            Toast.makeText(this.context, tips, Toast.LENGTH_SHORT).show();
        } else {
            // A non-numeric sec throws NumberFormatException out of this method.
            int val = Integer.valueOf(sec).intValue();
            Toast.makeText(this.context, tips, val).show();
        }
    }

    @Override
    public final void unregisterBack(String payload, String callbackId) throws JSONException {
        checkNotEmpty(payload);
        String callbackName = new JSONObject(payload).getString("backPressCallback");
        // Removes the first equal name. Since registerBack keeps names unique, one call removes
        // the name fully, and an unknown name is ignored.
        this.pendingBackCallbacks.remove(callbackName);
    }

    @Override
    public final void webBackPress(String payload, String callbackId) {
        if (this.pendingBackCallbacks.size() <= 0) {
            // With no page callbacks, the posted mode 0 ActionRunnable performs the Activity's
            // back press.
            this.webView.post(new ActionRunnable(this, 0));
            return;
        }
        for (int i = 0; i < this.pendingBackCallbacks.size(); i++) {
            // Otherwise each registered function is called through a javascript: URL wrapped
            // around its name and "()", and the native back press is skipped. The callbacks stay
            // registered for later presses.
            String formatUrl = StringLogHelpers.concatAround("javascript:", (String) this.pendingBackCallbacks.get(i), "()");
            WebViewScriptRunner.evaluateJs(this.webView, formatUrl);
        }
    }

    @Override
    public void webViewFull(String payload, String callbackId) {
        checkNotEmpty(payload);
        if (!TextUtils.isEmpty(payload)) {
            try {
                // The context cast sits inside the try, so a context that is not an Activity is
                // only logged. "full" must equal "true" to enter full screen.
                if ("true".equals(new JSONObject(payload).getString("full"))) {
                    WebViewOverlay.setFullScreen((Activity) this.context, true, null);
                } else {
                    WebViewOverlay.setFullScreen((Activity) this.context, false, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

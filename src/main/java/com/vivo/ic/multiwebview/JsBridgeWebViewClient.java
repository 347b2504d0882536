/*
 * Handles URL loads for a WebView. URLs starting with "jsbridge" are split into a function name, a
 * callback and a data payload, then sent to a registered handler or, for the common type, to a
 * same-named method on the bridge handler found by reflection. After that the page is told to
 * resume sending its queued messages. Other URLs first get cookies written for their
 * scheme-and-host origin if the domain check passes, and are then parsed as intents and launched
 * outside the WebView unless they use a web scheme. Lookups for cookie values are cached, some in
 * static fields of BrowserUiUtils and SystemProps and some on this instance. sendThemeMode pushes
 * a value to the page through the same script bridge.
 */
package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import app.web.WebEventHandler;

import com.vivo.alldocuments.activity.settings.help.HelpAndFeedbackActivity;
import com.vivo.ic.webkit.CookieSyncHelper;
import com.vivo.ic.webkit.WebViewClient2;

import app.webview.bridge.ALLOWED_KEYS;
import app.webview.bridge.BridgeCommand;
import app.webview.bridge.EvalScriptRunnable;
import app.webview.bridge.NoOpBarCommand;
import app.webview.bridge.WebBridge;
import app.webview.bridge.WebBridgeBase;

import jsmessage.JavascriptCommand;

import app.task.NavigationBarHelper;

import app.reflect.ReflectionUtils;

import web.bridge.BrowserUiUtils;
import web.bridge.VivoDomainChecker;
import web.bridge.SystemProps;
import web.bridge.WebViewScriptRunner;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Subclasses must supply the vaid cookie value and may override createHandler; the constructor
 * connects the handler it returns to the context, web view and bridge.
 */
public abstract class JsBridgeWebViewClient extends WebViewClient2 {
    // scheme -> package of the app that must open it; no scheme is mapped
    public static final HashMap schemeMap = new HashMap();
    public static final Pattern webSchemePattern = Pattern
            .compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):)(.*)");
    public final Context context;
    public final WebBridge bridge;
    public final WebBridgeBase bridgeHandler;
    public final CommonWebView webView;
    // 操作系统版本
    public String osVersion;
    public String fontFilePath = null;
    public String fontUrlKeyword = null;
    /**
     * Loaded lazily by injectCookies; it stays null after a failed lookup, so the next call
     * retries.
     */
    public PackageInfo packageInfo;

    public JsBridgeWebViewClient(Context context, WebBridge bridge, CommonWebView webView) {
        super();
        this.context = context;
        this.bridge = bridge;
        // createHandler runs inside this constructor, before any subclass constructor body, so an
        // override cannot rely on fields that the subclass initializes.
        this.bridgeHandler = this.createHandler();
        this.bridgeHandler.context = context;
        this.bridgeHandler.webView = webView;
        this.bridgeHandler.bridgeTarget = bridge;
        this.webView = webView;
    }

    /**
     * Written raw, without urlEncode, into the vvc_vaid cookie on every injectCookies call.
     */
    public abstract String getVaid();

    public WebEventHandler createHandler() {
        return new WebEventHandler(1);
    }

    /**
     * Null or empty input gives ""; otherwise form-encodes as UTF-8, so "a b&c" becomes "a+b%26c";
     * if encoding throws, the input is returned unchanged.
     */
    public static String urlEncode(String content) {
        String encodeContext = "";
        if (TextUtils.isEmpty(content)) {
            return encodeContext;
        }
        try {
            encodeContext = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encodeContext = content;
        }
        return encodeContext;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(String url) {
        final WebBridge onJsInvoker = bridge;
        if(onJsInvoker != null){
            // The bridge path runs only with a non-null bridge and a URL starting with "jsbridge";
            // everything else, including a jsbridge URL that fails to decode, falls through to
            // cookie writing and intent handling.
            if (!TextUtils.isEmpty(url) && url.startsWith("jsbridge")) {
                String decodeUrl = url;
                try {
                    // An IllegalArgumentException keeps the raw URL and carries on, while other
                    // decode failures null it out so the bridge branch is skipped.
                    decodeUrl = URLDecoder.decode(url, "utf-8");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    decodeUrl = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    decodeUrl = null;
                }
                if (!TextUtils.isEmpty(decodeUrl)) {
                    final CommonWebView webView = (CommonWebView) onJsInvoker;
                    String path = Uri.parse(decodeUrl).getPath();
                    String function = path.replace("/", "");
                    String callback = Uri.parse(decodeUrl).getQueryParameter("callback");
                    String paramData = "";
                    // The match is greedy, so it runs from "data=" plus the first { or [ to the
                    // last } or ] in the URL; "...&data={"a":1}" yields {"a":1}, and with no match
                    // paramData stays "".
                    Matcher matcher = Pattern.compile("data=((\\{|\\[).+(\\}|\\]))").matcher(
                            decodeUrl);
                    if ((null != matcher) && matcher.find()) {
                        paramData = matcher.group(1);
                        if (!TextUtils.isEmpty(paramData)) {
                            try {
                                // A second decode unwraps payloads that were encoded twice; if it
                                // fails, the once-decoded text is kept.
                                paramData = URLDecoder.decode(paramData, "utf-8");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            paramData = "";
                        }
                    }
                    final int TYPE_JAVACALL = 1;
                    final int TYPE_JAVARESPONSE = 2;
                    final int TYPE_JAVACOMMON = 3;
                    int type = 0;
                    if (decodeUrl.contains("javacall")) {
                        type = TYPE_JAVACALL;
                    } else if (decodeUrl.contains("javaresponse")) {
                        type = TYPE_JAVARESPONSE;
                    } else if (decodeUrl.contains("javacommon")) {
                        type = TYPE_JAVACOMMON;
                    }
                    final int finalType = type;
                    BridgeCommand callbackContainer = null;
                    if (TYPE_JAVACALL == finalType) {
                        // Handlers are looked up by function name in the web view's maps; an
                        // unknown name gives null and nothing is dispatched.
                        callbackContainer = (BridgeCommand) webView.javaCallHandlers.get(function);
                    } else if (TYPE_JAVARESPONSE == finalType) {
                        callbackContainer = (BridgeCommand) webView.javaResponseHandlers.get(function);
                    } else if (TYPE_JAVACOMMON == finalType) {
                        WebBridgeBase webBridgeBase = webView.webViewClient.bridgeHandler;
                        // The FAQ page comes from the docs.faq.url host, which stands for the maker's help site.
                        if(webBridgeBase != null && (VivoDomainChecker.isVivoDomain(webView.getUrl()) || String.valueOf(webView.getUrl()).startsWith(HelpAndFeedbackActivity.FAQ_HOST + "/"))){
                            try {
                                // Only this branch turns a null or empty callback into "", so the
                                // reflected method never receives null here.
                                if (!TextUtils.isEmpty(callback)) {

                                } else {
                                    callback = "";
                                }
                                // getMethod only finds a public method, inherited ones included,
                                // that takes two Strings. A missing method, a wrong signature or
                                // an exception thrown by the target are all reported back through
                                // respond with the exception message and false.
                                webBridgeBase.getClass()
                                        .getMethod(function, new Class[]{String.class, String.class})
                                        .invoke(webBridgeBase, paramData, callback);
                            } catch (Exception e) {
                                e.printStackTrace();
                                webBridgeBase.respond(e.getMessage(), null, false);
                            }
                        }
                    }
                    // For the call and response types the callback passed on may be null, because
                    // only the common branch normalizes it.
                    if (callbackContainer != null) {
                        NoOpBarCommand command = null;
                        if (NoOpBarCommand.class.isInstance(callbackContainer)) {
                            command = (NoOpBarCommand) callbackContainer;
                        }
                        callbackContainer.dispatch(paramData, callback);
                    }
                    // Runs for every decoded jsbridge URL, whether or not a handler was found, so
                    // the page resumes sending queued messages; the typeof guards make it a no-op
                    // on pages without the bridge object.
                    WebViewScriptRunner.evaluateJs(webView,
                            "javascript:if(typeof(window.WeiwoJSBridge) === 'object' && typeof(window.WeiwoJSBridge._continueSendMsg) === 'function'){window.WeiwoJSBridge._continueSendMsg();}");

                    return true;
                }
            }
        }
        // Cookies are written before the scheme checks, so an http or https URL that returns false
        // below still has its origin's cookies set first.
        injectCookies(url);
        Intent intent;
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so "intent:" URLs are parsed into their embedded
            // action, data and extras. Adding the browsable category and clearing the component
            // and selector means the intent can only resolve through browsable filters, not
            // through a named target. A parse failure lets the WebView try the URL.
            intent = Intent.parseUri(url, 1);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        } catch (Exception e) {
            return false;
        }
        if (webSchemePattern.matcher(url).matches()) {
            return false;
        }
        Context context = this.context;
        if (context == null) {
            return false;
        }
        // If no activity matches, the URL is consumed with true, so it is neither loaded nor
        // launched.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return true;
        }
        String scheme;
        try {
            scheme = Uri.parse(url).getScheme();
            // A mapped scheme pins the intent to that package via setPackage; an unmapped scheme
            // or a parse error leaves scheme null, and the resolved package decides the flags
            // instead.
            if (schemeMap.containsKey(scheme)) {
                scheme = (String) schemeMap.get(scheme);
            } else {
                scheme = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            scheme = null;
        }
        try {
            // NEW_TASK is added whenever the target package differs from this app's own package,
            // whether it comes from the scheme map or from the resolved activity.
            if (!TextUtils.isEmpty(scheme)) {
                if (!scheme.equals(context.getPackageName())) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setPackage(scheme);
            } else if (!context.getPackageName().equals(info.resolvePackageName)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Activity activity = null;
            if(webView != null){
                activity = webView.getActivity();
            }
            // The intent is only started when the web view has an activity, yet true is still
            // returned without one, so the URL is swallowed; any exception while starting returns
            // false instead.
            if(activity != null)activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing unless the web view exists, the URL passes the domain check, the web view is
     * enabled, the context is set and an origin can be derived; then it writes one cookie per map
     * entry to that origin and flushes once at the end.
     */
    public final void injectCookies(String url) {
        if (webView == null) {
            return;
        }
        if (!VivoDomainChecker.isVivoDomain(url)) {
            return;
        }

        if (!webView.enabled) {
            return;
        }
        Context context = this.context;
        if (context == null) {
            return;
        }
        // Prepare params for Cookie initialization
        String siteUrl = null;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                String hostWithScheme = scheme + "://" + Uri.parse(url).getHost();
                siteUrl = hostWithScheme;
            }
        } catch (Exception e) {
            siteUrl = null;
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(siteUrl)) {
            return;
        }
        // Cookie sync is initialized before any cookie is written below.
        CookieSyncHelper.initCookieSync(context);
        HashMap<String, String> cookies = new HashMap<String, String>();
        // model, cached after the first lookup
        String model;
        // The model is cached in a static field. Otherwise the first system property is used when
        // it is non-empty and not "unknown", then the second property under the same rule, and
        // finally Build.MODEL. An accepted property gets an "acme " prefix unless it already
        // contains that word in any case: "X90" becomes "acme X90", while "ACME X90" stays. Each
        // assignment inside a condition overwrites the cache even when the value is then rejected.
        if (!TextUtils.isEmpty(BrowserUiUtils.modelName)) {
            model = BrowserUiUtils.modelName;
        } else if (!TextUtils.isEmpty(BrowserUiUtils.modelName = BrowserUiUtils.getSystemProperty("ro.vivo.internet.name"))
                && !"unknown".equals(BrowserUiUtils.modelName)) {
            if (!BrowserUiUtils.modelName.toLowerCase().contains("acme")) {
                BrowserUiUtils.modelName = "acme " + BrowserUiUtils.modelName;
            }
            model = BrowserUiUtils.modelName;
        } else {
            if (!"unknown".equals(BrowserUiUtils.modelName = BrowserUiUtils.getSystemProperty("ro.vivo.market.name"))
                    && !TextUtils.isEmpty(BrowserUiUtils.modelName)) {
                if (!BrowserUiUtils.modelName.toLowerCase().contains("acme")) {
                    BrowserUiUtils.modelName = "acme " + BrowserUiUtils.modelName;
                }
            } else {
                BrowserUiUtils.modelName = Build.MODEL;
            }
            model = BrowserUiUtils.modelName;
        }
        PackageInfo pkg = null;
        // Package info is fetched once per instance, using this app's own package name.
        if (this.packageInfo == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                this.packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                this.packageInfo = null;
                e.printStackTrace();
            }
        }
        pkg = this.packageInfo;
        String cachedValue = "";
        if (TextUtils.isEmpty(cachedValue)) {
            // elapsed time
            cachedValue = String.valueOf(SystemClock.elapsedRealtime());
        }
        // Only values passed through urlEncode are form-encoded; the vaid, fixed "0" counters,
        // version codes and API level are written as they are.
        cookies.put("vvc_model", urlEncode(model));
        cookies.put("vvc_elapsedtime", urlEncode(cachedValue));
        cookies.put("vvc_imei", urlEncode(""));
        cookies.put("vvc_u", "");
        cookies.put("vvc_openid", urlEncode(""));
        String platform = "";
        cookies.put("vvc_r", urlEncode(platform));
        int osApi = Build.VERSION.SDK_INT;
        cookies.put("vvc_oaid", "");
        cookies.put("vvc_aaid", "");
        String vaid_cookie = getVaid();
        cookies.put("vvc_vaid", vaid_cookie);
        cookies.put("vvc_s", "");
        // Both vvc_app_version and vvc_ac carry versionCode; with no package info they are "".
        cookies.put("vvc_app_version", pkg == null ? "" : String.valueOf(pkg.versionCode));
        cookies.put("vvc_pn", urlEncode(context.getPackageName()));
        cookies.put("vvc_an", urlEncode(Build.VERSION.RELEASE));
        cookies.put("vvc_ac", pkg == null ? "" : String.valueOf(pkg.versionCode));
        // String.valueOf takes the Object overload here, so a null versionName is written as the
        // text "null".
        cookies.put("vvc_app_name", pkg == null ? "" : String.valueOf(pkg.versionName));
        // vvc_av gets the numeric API level, while vvc_an above gets the release string from
        // Build.VERSION.RELEASE.
        cookies.put("vvc_av", String.valueOf(osApi));
        cookies.put("vvc_p", urlEncode(""));
        cookies.put("vvc_status", String.valueOf(0));
        cookies.put("vvc_cc", urlEncode(""));
        cookies.put("vvc_has", String.valueOf(0));
        cookies.put("vvc_q", urlEncode(""));
        cookies.put("vvc_n", urlEncode(""));
        cookies.put("vvc_encode", "");
        cookies.put("vvc_locale", "");
        // os version, cached after the first lookup
        String osVersionValue;
        // If the property class or its getter is missing, or invoking it throws, the value becomes
        // ""; that is written as the cookie and retried on the next call.
        if (!TextUtils.isEmpty(osVersion)) {
            osVersionValue = osVersion;
        } else {
            osVersionValue = "";
            if (SystemProps.systemPropertiesClass != null) {
                Method getPropertyMethod = SystemProps.getPropertyMethod;
                if (getPropertyMethod != null) {
                    try {
                        osVersionValue = (String) getPropertyMethod.invoke(null, "ro.vivo.os.version");
                    } catch (Throwable t) {
                        osVersionValue = "";
                    }
                }
            }
            osVersion = osVersionValue;
        }
        cookies.put("vvc_os_version", osVersionValue);
        // space system version, 1 when the feature is missing
        int blurMaterial;
        // The version is cached in a static field. The support flag is set to FALSE before
        // probing, so if the feature class is missing it stays unsupported for the process.
        // Unsupported gives 1, which is cached. Supported reads the "version" attribute with
        // default "1", so "2" gives 2 and is cached, while a null result or a parse failure gives
        // 1 without caching, so the probe repeats.
        if (SystemProps.spaceSystemVersion != null) {
            blurMaterial = SystemProps.spaceSystemVersion;
        } else {
            boolean spaceSystemSupported;
            if (SystemProps.spaceSystemSupported != null) {
                spaceSystemSupported = SystemProps.spaceSystemSupported;
            } else {
                SystemProps.spaceSystemSupported = Boolean.FALSE;
                try {
                    Class<?> featureClass = Class.forName("android.util.FtFeature");
                    Object supported = featureClass.getDeclaredMethod("isFeatureSupport", String.class)
                            .invoke(featureClass, "vivo.software.spacesystem");
                    if (supported != null) {
                        SystemProps.spaceSystemSupported = (Boolean) supported;
                    }
                } catch (Throwable t) {
                    // feature class not available, treated as unsupported
                }
                spaceSystemSupported = SystemProps.spaceSystemSupported;
            }
            if (!spaceSystemSupported) {
                SystemProps.spaceSystemVersion = 1;
                blurMaterial = 1;
            } else {
                try {
                    Class<?> featureClass = Class.forName("android.util.FtFeature");
                    Object version = featureClass.getDeclaredMethod("getFeatureAttribute", String.class, String.class,
                            String.class).invoke(featureClass, "vivo.software.spacesystem", "version", "1");
                    if (version != null) {
                        blurMaterial = Integer.parseInt((String) version);
                        SystemProps.spaceSystemVersion = Integer.valueOf(blurMaterial);
                    } else {
                        blurMaterial = 1;
                    }
                } catch (Throwable t) {
                    blurMaterial = 1;
                }
            }
        }
        cookies.put("vvc_blur_material", String.valueOf(blurMaterial));
        // Reads the system setting and falls back to 1 when it is absent.
        int blurManagerState = Settings.System
                .getInt(context.getContentResolver(), "realtime_blur_state", 1);
        cookies.put("vvc_blur_realtimestate", String.valueOf(blurManagerState));
        // OS style JSON
        if (BrowserUiUtils.isHighOsVersion()) {
            String osStyleJson = "";
            try {
                JSONObject osStyle = new JSONObject();
                int colorMode = -1;
                Object colorModeManager = BrowserUiUtils.getThemeIconManager();
                if (colorModeManager != null) {
                    try {
                        if (BrowserUiUtils.getSystemColorModeMethod == null) {
                            (BrowserUiUtils.getSystemColorModeMethod = Class.forName("com.vivo.framework.themeicon.ThemeIconManager")
                                    .getDeclaredMethod("getSystemColorMode")).setAccessible(true);
                        }
                        Method colorModeMethod = BrowserUiUtils.getSystemColorModeMethod;
                        if (colorModeMethod != null) {
                            Object result = colorModeMethod.invoke(colorModeManager);
                            if (result != null) {
                                colorMode = (Integer) result;
                            }
                        }
                    } catch (Exception e) {
                        colorMode = -1;
                    }
                }
                // A color mode of -1 (no manager, no method, null result or failure) or 0 leaves
                // out the color key entirely.
                if (colorMode >= 1) {
                    JSONObject colorObj = new JSONObject();
                    if (BrowserUiUtils.isHighOsVersion()) {
                        int[] schemes = null;
                        Object colorWheelManager = BrowserUiUtils.getThemeIconManager();
                        if (colorWheelManager != null) {
                            try {
                                if (BrowserUiUtils.getSystemColorWheelMethod == null) {
                                    (BrowserUiUtils.getSystemColorWheelMethod = Class.forName("com.vivo.framework.themeicon.ThemeIconManager")
                                            .getDeclaredMethod("getSystemColorWheelIntArray")).setAccessible(true);
                                }
                                Method colorWheelMethod = BrowserUiUtils.getSystemColorWheelMethod;
                                if (colorWheelMethod != null) {
                                    Object result = colorWheelMethod.invoke(colorWheelManager);
                                    if (result != null) {
                                        schemes = (int[]) result;
                                    } else {
                                        schemes = null;
                                    }
                                } else {
                                    schemes = null;
                                }
                            } catch (Exception e) {
                                schemes = null;
                            }
                        }
                        // Only when the array has at least 15 entries are entries 1 and 2 taken as
                        // dark and light; a 10-entry array still puts an empty color object.
                        if (null != schemes) {
                            // Color wheel array length should be >= 15
                            final int colord = 15;
                            if (schemes.length >= colord && schemes.length > 3) {
                                // Dark scheme style color
                                int darkColor = schemes[1];
                                colorObj.put("dark",
                                        BrowserUiUtils.colorToJson(darkColor));
                                int lightColor = schemes[2];
                                colorObj.put("light", BrowserUiUtils
                                        .colorToJson(lightColor));
                            }
                        }
                    } else {
                        // In this branch only a light color is sent, and -1 means the primary
                        // color could not be read.
                        int color = -1;
                        Object primaryColorManager = BrowserUiUtils.getThemeIconManager();
                        if (primaryColorManager != null) {
                            try {
                                if (BrowserUiUtils.getSystemPrimaryColorMethod == null) {
                                    (BrowserUiUtils.getSystemPrimaryColorMethod = Class.forName("com.vivo.framework.themeicon.ThemeIconManager")
                                            .getDeclaredMethod("getSystemPrimaryColor")).setAccessible(true);
                                }
                                Method primaryColorMethod = BrowserUiUtils.getSystemPrimaryColorMethod;
                                if (primaryColorMethod != null) {
                                    Object result = primaryColorMethod.invoke(primaryColorManager);
                                    if (result != null) {
                                        color = (Integer) result;
                                    } else {
                                        color = -1;
                                    }
                                } else {
                                    color = -1;
                                }
                            } catch (Exception e) {
                                color = -1;
                            }
                        }
                        if (color != -1) {
                            colorObj.put("light", BrowserUiUtils.colorToJson(color));
                        }
                    }
                    osStyle.put("color", colorObj);
                }
                // The corner level is always put, as -1 when the manager or method is missing,
                // returns null or fails.
                int styleLevel = -1;
                Object filletManager = BrowserUiUtils.getThemeIconManager();
                if (filletManager != null) {
                    try {
                        if (BrowserUiUtils.getSystemFilletLevelMethod == null) {
                            (BrowserUiUtils.getSystemFilletLevelMethod = Class.forName("com.vivo.framework.themeicon.ThemeIconManager")
                                    .getDeclaredMethod("getSystemFilletLevel")).setAccessible(true);
                        }
                        Method filletLevelMethod = BrowserUiUtils.getSystemFilletLevelMethod;
                        if (filletLevelMethod != null) {
                            Object result = filletLevelMethod.invoke(filletManager);
                            if (result != null) {
                                styleLevel = (Integer) result;
                            } else {
                                styleLevel = -1;
                            }
                        } else {
                            styleLevel = -1;
                        }
                    } catch (Exception e) {
                        styleLevel = -1;
                    }
                }
                osStyle.put("cornerlevel", styleLevel);
                osStyleJson = osStyle.toString();
            } catch (Exception e) {
                osStyleJson = "";
            }
            cookies.put("vvc_os_style", osStyleJson);
        }
        // Navigation bar height and gesture state are sent only when immersive mode is supported.
        if (NavigationBarHelper.isImmersiveSupported()){
            cookies.put("vvc_navigation_bar_height",
                        String.valueOf(NavigationBarHelper.getNavigationBarHeight(context)));
            cookies.put("vvc_navigation_bar_type",
                        String.valueOf(NavigationBarHelper.getGestureNavigationState(context)));
        }
        cookies.putAll(Collections.<String, String>emptyMap());
        // Each cookie is built from key, "=" and value. Keys listed in ALLOWED_KEYS get
        // ";httponly", which keeps them out of document.cookie in page script. Every cookie is set
        // on the same origin, and a single flush follows the loop.
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            StringBuilder builder = new StringBuilder(androidx.activity.result.StringLogHelpers.concatWithSeparator(key, "=", value));
            if (ALLOWED_KEYS.ALLOWED_KEYS.contains(key)) {
                builder.append(";httponly");
            }
            ReflectionUtils.setCookie2(siteUrl, builder.toString());
        }
        ReflectionUtils.flushCookies();
    }

    /**
     * Notify web page theme mode.
     */
    public final void sendThemeMode(int modes) {
        BridgeCommand command = new NoOpBarCommand();
        String mode = androidx.activity.result.StringLogHelpers.concatInt("", modes);
        CommonWebView webView = this.webView;
        final String name = "themeMode";
        JavascriptCommand amRet = new JavascriptCommand();
        amRet.handlerName = name;
        amRet.data = mode;
        amRet.type = "request";
        // Putting under the same name replaces any handler from an earlier call, so only one
        // themeMode handler exists at a time.
        webView.javaResponseHandlers.put(name, command);
        amRet.callbackId = name;
        // Escape backslashes and quotes before embedding the message in the script
        String script = androidx.activity.result.StringLogHelpers.concatAround("javascript:if(typeof(window.WeiwoJSBridge) === 'object' && typeof(window.WeiwoJSBridge._handleMessageFromNative) === 'function'){window.WeiwoJSBridge._handleMessageFromNative('",
                amRet.toJson().toString().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                .replaceAll("(?<=[^\\\\])(\")", "\\\\\""), "');}");
        // The script is posted to the web view's handler rather than run inline, so it executes on
        // that handler's thread after the current work finishes.
        webView.handler.post(new EvalScriptRunnable(webView, script, 1));
    }
}

/*
 * Routes WebView callbacks to one of four hosts chosen by an integer type. Type 0 is a
 * MarkDownActivity, 1 a WebDocActivity, 2 a FenbevoActivity and 3 a wrapped WebViewClient2. For
 * types 0 and 2, shouldInterceptRequest maps URLs under a fixed prefix to files on disk or in the
 * app assets, picking the MIME type from the extension. onPageFinished then pushes theme, padding
 * and document data into the page through javascript: URLs. For type 3, nearly every callback
 * first checks that the host is non-null and that the WebView's parent is an AbsWebView, and uses
 * the default WebViewClient behaviour when either check fails.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.constant.Constants;
import com.vivo.ic.multiwebview.JsBridgeWebViewClient;
import com.vivo.ic.webkit.AbsWebView;
import com.vivo.ic.webkit.WebResourceResponse2;
import com.vivo.ic.webkit.WebViewClient2;

import app.task.MultiTask;
import app.document.FontAndNavBarUtils;
import app.report.EventReport;
import app.documents.DocumentIntentState;
import web.bridge.BridgeConstants;
import web.bridge.Reflector;
import web.bridge.SafeReflector;
import alldocs.logging.AllDocsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The class and every override are final, so behaviour can only change here, not in a subclass;
 * both fields are set once in a constructor and never reassigned.
 */
public final class DocWebViewClient extends WebViewClient {
    /**
     * Picks the branch every override takes: 0, 1 and 2 make callbacks cast host to
     * MarkDownActivity, WebDocActivity and FenbevoActivity, and 3 casts it to WebViewClient2.
     * onPageFinished treats every value other than 0, 1 and 2 as the WebViewClient2 case.
     */
    public final int type;
    /**
     * Stored as Object because its class depends on type, and it is cast on each use, so type and
     * host must always be paired correctly or the first cast throws ClassCastException.
     */
    public final Object host;

    /**
     * No check ties type to the activity's real class; the caller must pass 0 for a
     * MarkDownActivity, 1 for a WebDocActivity or 2 for a FenbevoActivity.
     */
    public DocWebViewClient(OfficeActivity officeActivity, int type) {
        this.type = type;
        this.host = officeActivity;
    }

    /**
     * Fixes type to 3. A null client is accepted, and then every type-3 callback falls back to the
     * default WebViewClient behaviour.
     */
    public DocWebViewClient(WebViewClient2 webViewClient2) {
        this.type = 3;
        this.host = webViewClient2;
    }

    /**
     * Type 1 only logs the error description. Type 3 with host and container returns without
     * calling the default handler, for main-frame and sub-resource errors alike. Every other case
     * runs the default handler.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.type) {
            case 1:
                AllDocsLog.debug("WebDocActivity", "onReceivedError==" + error.getDescription());
                return;
            case 3:
                if (((WebViewClient2) this.host) != null && findContainer(view) != null) {
                    WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                    webViewClient2.getClass();
                    if (request != null && request.isForMainFrame()) {
                        if (error != null) {
                            error.getErrorCode();
                        }
                        (error != null ? error.getDescription() : "").toString();
                        request.getUrl().toString();
                        return;
                    }
                    return;
                }
                super.onReceivedError(view, request, error);
                return;
            default:
                super.onReceivedError(view, request, error);
                return;
        }
    }

    /**
     * Older error callback: only type 3 with both host and container present skips the default
     * handler; all other cases delegate to it.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) != null && findContainer(view) != null) {
                    WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                    webViewClient2.getClass();
                    return;
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    /**
     * Without host or container this returns false, so WebView loads the URL itself. Otherwise the
     * wrapped client's shouldOverrideUrlLoading(String) decides, and true stops WebView from
     * loading it.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (this.type) {
            case 3:
                return (((WebViewClient2) this.host) == null || findContainer(webView) == null) ? false : ((WebViewClient2) this.host).shouldOverrideUrlLoading(url);
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Every branch of this older overload ends in the default implementation, so it never supplies
     * its own response.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    return super.shouldInterceptRequest(view, url);
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return super.shouldInterceptRequest(view, url);
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Returns a locally built response for types 0, 2 and 3; a null return makes WebView fetch the
     * request itself. Types 0 and 2 work the same way: strip the prefix and query string, choose a
     * MIME type from the extension, then read the path from the file system if it starts with a
     * slash, or from the app assets otherwise.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        int i = this.type;
        // str stays empty unless the URL starts with the host's prefix, and an empty str sends the
        // request to the default handler.
        String str = "";
        switch (i) {
            case 0:
                AllDocsLog.debug("MarkDownActivity", "shouldInterceptRequest: request = " + request.getUrl());
                WebResourceResponse webResourceResponse = null;
                // A null request or URL goes straight to the default handler.
                Uri url = request != null ? request.getUrl() : null;
                if (url != null) {
                    String uri = url.toString();
                    OfficeActivity activity = (MarkDownActivity) this.host;
                    int i2 = MarkDownActivity.DEFAULT_VALUE;
                    activity.getClass();
                    // URLs outside the markdown prefix leave str empty. Example: the prefix
                    // followed by js/main.js?v=3 loses the prefix, is URL-decoded, and is cut at
                    // the first question mark to js/main.js.
                    if (uri.startsWith("https://com.vivo.alldocument.markdown/")) {
                        String decode = Uri.decode(uri.replace("https://com.vivo.alldocument.markdown/", ""));
                        int indexOf = decode.indexOf("?");
                        str = indexOf >= 0 ? decode.substring(0, indexOf) : decode;
                    }
                    AllDocsLog.debug("MarkDownActivity", "shouldInterceptRequest: newPath = " + str);
                    if (!TextUtils.isEmpty(str)) {
                        String str2 = "text/plain";
                        // The extension is the text after the last dot in the whole path, so
                        // js/main.js gives js and application/javascript. A path with no dot, or
                        // an unlisted extension such as png, keeps text/plain.
                        int lastIndexOf = str.lastIndexOf(".");
                        if (lastIndexOf >= 0) {
                            String substring = str.substring(lastIndexOf + 1);
                            substring.getClass();
                            switch (substring) {
                                case "js":
                                    str2 = "application/javascript";
                                    break;
                                case "css":
                                    str2 = "text/css";
                                    break;
                                case "ttf":
                                    str2 = "font/ttf";
                                    break;
                                case "html":
                                    AllDocsLog.debug("MarkDownActivity", "shouldInterceptRequest: 2 = ");
                                    str2 = "text/html";
                                    break;
                                default:
                                    str2 = "text/plain";
                                    break;
                            }
                        }
                        // A leading slash marks an absolute file path. A missing file is logged
                        // and leaves the response null, and so does a path outside the allowed
                        // folder.
                        if (str.startsWith("/")) {
                            try {
                                // Only files in the opened document's folder are served.
                                if (LaunchActivity.isInsideDirectory(new File(activity.documentUri.getPath()).getParentFile(), new File(str))) {
                                    webResourceResponse = new WebResourceResponse(str2, "UTF-8", new FileInputStream(str));
                                }
                            } catch (FileNotFoundException e) {
                                AllDocsLog.error("MarkDownActivity", "shouldInterceptRequest:   e = " + e);
                            }
                        } else {
                            try {
                                // Relative paths are read from the markdown folder of the APK
                                // assets, so js/main.js opens markdown/js/main.js; an IOException
                                // is logged and leaves the response null.
                                webResourceResponse = new WebResourceResponse(str2, "UTF-8", ((MarkDownActivity) this.host).getAssets().open("markdown/".concat(str)));
                            } catch (IOException e2) {
                                AllDocsLog.error("MarkDownActivity", "shouldInterceptRequest: e = " + e2);
                            }
                        }
                    } else {
                        // An empty decoded path, which includes every URL outside the prefix, gets
                        // default handling.
                        webResourceResponse = super.shouldInterceptRequest(view, request);
                    }
                } else {
                    webResourceResponse = super.shouldInterceptRequest(view, request);
                }
                // May be null, either from a failed or disallowed open or from the default
                // handler.
                return webResourceResponse;
            case 2:
                AllDocsLog.debug("FenbevoActivity", "shouldInterceptRequest: request = " + request.getUrl());
                WebResourceResponse webResourceResponse2 = null;
                Uri url2 = request != null ? request.getUrl() : null;
                if (url2 != null) {
                    String uri2 = url2.toString();
                    FenbevoActivity activity2 = (FenbevoActivity) this.host;
                    int i3 = FenbevoActivity.DEFAULT_FLAG;
                    activity2.getClass();
                    // The longer sub-prefix must be tested first because it also starts with the
                    // shorter prefix. Testing the shorter one first would treat plug-in paths as
                    // asset or plain absolute paths.
                    if (uri2.startsWith("https://com.vivo.alldocument.fenbevo/vivo/")) {
                        String decode2 = Uri.decode(uri2.replace("https://com.vivo.alldocument.fenbevo/vivo/", ""));
                        int indexOf2 = decode2.indexOf("?");
                        if (indexOf2 >= 0) {
                            decode2 = decode2.substring(0, indexOf2);
                        }
                        // Sub-prefix paths are rooted at pluginCachePath: str is formed by
                        // appendTextToString from that path, a slash and the decoded remainder.
                        // When pluginCachePath is absolute, the result starts with a slash and is
                        // read from disk below.
                        StringBuilder sb = new StringBuilder(activity2.pluginCachePath);
                        str = androidx.activity.result.StringLogHelpers.appendTextToString(sb, "/", decode2);
                    } else if (uri2.startsWith("https://com.vivo.alldocument.fenbevo/")) {
                        String decode3 = Uri.decode(uri2.replace("https://com.vivo.alldocument.fenbevo/", ""));
                        int indexOf3 = decode3.indexOf("?");
                        str = indexOf3 >= 0 ? decode3.substring(0, indexOf3) : decode3;
                    }
                    AllDocsLog.debug("FenbevoActivity", "shouldInterceptRequest: newPath = " + str);
                    // The MIME choice below matches the markdown branch, so both branches need the
                    // same change when a new extension is added.
                    if (!TextUtils.isEmpty(str)) {
                        String str3 = "text/plain";
                        int lastIndexOf2 = str.lastIndexOf(".");
                        if (lastIndexOf2 >= 0) {
                            String substring2 = str.substring(lastIndexOf2 + 1);
                            substring2.getClass();
                            switch (substring2) {
                                case "js":
                                    str3 = "application/javascript";
                                    break;
                                case "css":
                                    str3 = "text/css";
                                    break;
                                case "ttf":
                                    str3 = "font/ttf";
                                    break;
                                case "html":
                                    AllDocsLog.debug("FenbevoActivity", "shouldInterceptRequest: 2 = ");
                                    str3 = "text/html";
                                    break;
                                default:
                                    str3 = "text/plain";
                                    break;
                            }
                        }
                        // FileNotFoundException is logged and leaves the response null, as does a
                        // path that fails both folder checks.
                        if (str.startsWith("/")) {
                            try {
                                AllDocsLog.debug("FenbevoActivity", "shouldInterceptRequest: mimeType = ".concat(str3));
                                // Only files in the plug-in's folder or the opened book's folder are served.
                                if (LaunchActivity.isInsideDirectory(new File(activity2.pluginCachePath), new File(str)) || LaunchActivity.isInsideDirectory(new File(activity2.intentUri.getPath()).getParentFile(), new File(str))) {
                                    webResourceResponse2 = new WebResourceResponse(str3, "UTF-8", new FileInputStream(str));
                                }
                            } catch (FileNotFoundException e3) {
                                AllDocsLog.error("FenbevoActivity", "shouldInterceptRequest:   e = " + e3);
                            }
                        } else {
                            try {
                                // Relative paths resolve inside the fenbevo folder of the APK
                                // assets; an IOException leaves the response null.
                                webResourceResponse2 = new WebResourceResponse(str3, "UTF-8", ((FenbevoActivity) this.host).getAssets().open("fenbevo/".concat(str)));
                            } catch (IOException e4) {
                                AllDocsLog.error("FenbevoActivity", "shouldInterceptRequest: e = " + e4);
                            }
                        }
                    } else {
                        webResourceResponse2 = super.shouldInterceptRequest(view, request);
                    }
                } else {
                    webResourceResponse2 = super.shouldInterceptRequest(view, request);
                }
                return webResourceResponse2;
            // Type 3 intercepts only font requests. Every other request, and every request when
            // host or container is missing, gets the default handling.
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    return super.shouldInterceptRequest(view, request);
                }
                JsBridgeWebViewClient jsBridgeWebViewClient = (JsBridgeWebViewClient) ((WebViewClient2) this.host);
                jsBridgeWebViewClient.getClass();
                // Serve the configured font file for requests that match the font keyword.
                WebResourceResponse2 fontResponse = null;
                // Uri.EMPTY replaces a null request's URL, so the checks below never call getUrl
                // on null.
                if ((request != null ? request.getUrl() : Uri.EMPTY) != null) {
                    (request != null ? request.getUrl() : Uri.EMPTY).toString();
                    if (request != null) {
                        request.getMethod();
                    }
                    if (request != null) {
                        request.getRequestHeaders();
                    } else {
                        new HashMap<>();
                    }
                    // Matches only when both fontUrlKeyword and fontFilePath are set and either
                    // the URL contains the keyword or the keyword is the literal os_font_param. In
                    // that second case every request matches, whatever its URL.
                    if (jsBridgeWebViewClient.fontUrlKeyword != null && jsBridgeWebViewClient.fontFilePath != null
                            && ((request != null ? request.getUrl() : Uri.EMPTY).toString().contains(jsBridgeWebViewClient.fontUrlKeyword)
                            || jsBridgeWebViewClient.fontUrlKeyword.equals("os_font_param"))) {
                        String fontFilePath = jsBridgeWebViewClient.fontFilePath;
                        int mode = BridgeConstants.mode;
                        boolean fontExists;
                        try {
                            // An exception from the existence check counts as a missing file, so
                            // the request falls through to default handling.
                            fontExists = new File(fontFilePath).exists();
                        } catch (Exception e) {
                            fontExists = false;
                        }
                        if (fontExists) {
                            try {
                                File fontFile = new File(jsBridgeWebViewClient.fontFilePath);
                                try {
                                    // The stream is opened before the task is posted, so if
                                    // opening throws, nothing is posted and fontResponse stays
                                    // null.
                                    FileInputStream fontStream = new FileInputStream(fontFile);
                                    // post runs MultiTask later on the WebView's UI thread,
                                    // because shouldInterceptRequest itself is called off that
                                    // thread.
                                    jsBridgeWebViewClient.webView.post(new MultiTask(6, jsBridgeWebViewClient));
                                    fontResponse = new WebResourceResponse2(fontStream);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Without a font response, the request gets default handling.
                if (fontResponse == null) {
                    (request != null ? request.getUrl() : Uri.EMPTY).toString();
                    return super.shouldInterceptRequest(view, request);
                }
                // The font stream is wrapped in a platform response typed application/octet-stream
                // with encoding UTF8.
                WebResourceResponse webResourceResponse3 = new WebResourceResponse("application/octet-stream", "UTF8", fontResponse.stream);
                // Each of the three private fields is cleared in its own try block, so a field
                // absent on a given platform build is skipped without stopping the others. The
                // response is returned whether or not any reset succeeded.
                Class<?> cls = webResourceResponse3.getClass();
                try {
                    Field declaredField = cls.getDeclaredField("mReasonPhrase");
                    declaredField.setAccessible(true);
                    declaredField.set(webResourceResponse3, null);
                } catch (Exception e5) {
                }
                try {
                    Field declaredField2 = cls.getDeclaredField("mStatusCode");
                    declaredField2.setAccessible(true);
                    declaredField2.set(webResourceResponse3, 0);
                } catch (Exception e6) {
                }
                try {
                    Field declaredField3 = cls.getDeclaredField("mResponseHeaders");
                    declaredField3.setAccessible(true);
                    declaredField3.set(webResourceResponse3, null);
                    return webResourceResponse3;
                } catch (Exception e7) {
                    return webResourceResponse3;
                }
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Request-based overload: with host and container present, the wrapped client decides from the
     * URL string, and a null request gives the string of Uri.EMPTY. Otherwise the default
     * implementation decides.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.type) {
            case 3:
                return (((WebViewClient2) this.host) == null || findContainer(view) == null) ? super.shouldOverrideUrlLoading(view, request) : ((WebViewClient2) this.host).shouldOverrideUrlLoading((request != null ? request.getUrl() : Uri.EMPTY).toString());
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * With host and container present, the callback is absorbed and the default implementation is
     * skipped.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onLoadResource(view, url);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.onLoadResource(view, url);
                return;
        }
    }

    /**
     * Like the other type-3 callbacks, history updates reach the default handler only when host or
     * container is missing.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.doUpdateVisitedHistory(view, url, isReload);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.doUpdateVisitedHistory(view, url, isReload);
                return;
        }
    }

    /**
     * Scale changes in the container case are absorbed; the default handler runs only without host
     * or container.
     */
    @Override
    public final void onScaleChanged(WebView view, float f, float f2) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onScaleChanged(view, f, f2);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.onScaleChanged(view, f, f2);
                return;
        }
    }

    /**
     * Returning false in the container case leaves every key event for WebView to handle itself.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    return super.shouldOverrideKeyEvent(view, event);
                }
                ((WebViewClient2) this.host).getClass();
                return false;
            default:
                return super.shouldOverrideKeyEvent(view, event);
        }
    }

    /**
     * In the container case the key goes to the view root of the AbsWebView container, not of the
     * inner WebView, and the default handler is skipped.
     */
    @Override
    public final void onUnhandledKeyEvent(WebView webView, KeyEvent event) {
        AbsWebView findContainer;
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) != null && (findContainer = findContainer(webView)) != null) {
                    ((WebViewClient2) this.host).getClass();
                    // Hand the key event to the container's ViewRootImpl through reflection.
                    SafeReflector safeReflector = SafeReflector.create(View.class, null);
                    safeReflector.tryResolve("getViewRootImpl");
                    Object viewRootImpl = safeReflector.invoke(findContainer);
                    // A null view root skips dispatch, and the method still returns without
                    // calling the default handler.
                    if (viewRootImpl != null) {
                        ClassLoader classLoader = Reflector.class.getClassLoader();
                        Class<?> cls = null;
                        SafeReflector rootReflector;
                        try {
                            // ViewRootImpl is loaded through Reflector's class loader; a null
                            // loader is turned into ClassNotFoundException so the catch below
                            // handles both failures the same way.
                            if (classLoader == null) {
                                throw new ClassNotFoundException("android.view.ViewRootImpl classloader is null");
                            }
                            cls = Class.forName("android.view.ViewRootImpl", true, classLoader);
                            rootReflector = SafeReflector.create(cls, null);
                        } catch (ClassNotFoundException e) {
                            // On failure the reflector is built from a null class and the
                            // exception instead of letting the exception leave the callback.
                            rootReflector = SafeReflector.create(cls, e);
                        }
                        rootReflector.tryResolve("dispatchUnhandledInputEvent", InputEvent.class);
                        rootReflector.invoke(viewRootImpl, event);
                    }
                    return;
                }
                super.onUnhandledKeyEvent(webView, event);
                return;
            default:
                super.onUnhandledKeyEvent(webView, event);
                return;
        }
    }

    /**
     * The container case cancels every HTTP authentication challenge, so no credentials are ever
     * offered to a page.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                if (handler != null) {
                    handler.cancel();
                    return;
                }
                return;
            default:
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
        }
    }

    /**
     * Types 0 and 1 skip the default handler, and type 0 only logs the URL. Type 3 skips it when
     * host and container are present.
     */
    @Override
    public final void onPageStarted(WebView view, String str, Bitmap favicon) {
        switch (this.type) {
            case 0:
                AllDocsLog.debug("MarkDownActivity", "onPageStarted: url = " + str);
                return;
            case 1:
                return;
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onPageStarted(view, str, favicon);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.onPageStarted(view, str, favicon);
                return;
        }
    }

    /**
     * Each host type finishes its page setup here by running JavaScript through loadUrl with
     * javascript: URLs. The page must define the functions named in these scripts for the calls to
     * take effect.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.type) {
            case 0:
                // The loading view is hidden first, so it goes away even when the webView field is
                // null.
                View view2 = ((MarkDownActivity) this.host).loadingView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                AllDocsLog.debug("MarkDownActivity", "onPageFinished: url = " + url);
                // Builds setTheme('dark') or setTheme('light') from isDarkMode, so the page
                // follows the activity's theme once loaded.
                String str = androidx.activity.result.StringLogHelpers.concatAround("setTheme('", ((MarkDownActivity) this.host).isDarkMode ? "dark" : "light", "')");
                WebView webView2 = ((MarkDownActivity) this.host).webView;
                if (webView2 != null) {
                    webView2.loadUrl("javascript:" + str);
                }
                EventReport.reportNoticeShown(false);
                EventReport.reportPageState(false);
                OfficeActivity activity = (MarkDownActivity) this.host;
                activity.getClass();
                // Bottom padding is 78 when isNavBarUpSide returns true and 60 otherwise, sent as
                // a quoted string, for example setPaddingBottom('60').
                int i = FontAndNavBarUtils.isNavBarUpSide() ? 78 : 60;
                WebView webView3 = activity.webView;
                if (webView3 != null) {
                    webView3.loadUrl("javascript:setPaddingBottom('" + i + "')");
                    return;
                }
                return;
            case 1:
                // Top and bottom padding are sent only when more than one image is listed. The
                // title height is converted from pixels by dividing by density and truncating: 150
                // px at 3.0 gives 50, and 130 px at 3.0 gives 43.
                if (((WebDocActivity) this.host).imageList.size() > 1) {
                    WebDocActivity activity2 = (WebDocActivity) this.host;
                    int height = (int) (activity2.titleView.getHeight() / OfficeApplication.instance.getResources().getDisplayMetrics().density);
                    if (activity2.webView2 != null) {
                        activity2.webView2.loadUrl("javascript:setPaddingTop('" + height + "')");
                    }
                    WebDocActivity.updatePaddingBottom((WebDocActivity) this.host);
                }
                AllDocsLog.debug("WebDocActivity", "onPageFinished sDocumentType:" + DocumentIntentState.documentType);
                // The branch is chosen from the static documentType in DocumentIntentState, not
                // from the host, so that value must be set before the page finishes loading.
                if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("file://");
                    CacheManager config = CacheDirectories.config;
                    String str2 = ((WebDocActivity) this.host).psdCachePath;
                    config.getClass();
                    File file = new File(str2);
                    sb.append(file.isFile() ? file.getAbsolutePath() : "");
                    String sb2 = sb.toString();
                    AllDocsLog.debug("WebDocActivity", "filePath_psd==" + sb2);
                    if (((WebDocActivity) this.host).webView2 != null) {
                        ((WebDocActivity) this.host).webView2.loadUrl("javascript:setSize(1)");
                    }
                    // The page first gets setSize(1), then setSingle with 0 and the quoted file
                    // URL, and finally the one-page top and bottom paddings are updated from the
                    // activity.
                    String singleScript = androidx.activity.result.StringLogHelpers.concatAround("setSingle(0,'", sb2, "')");
                    if (((WebDocActivity) this.host).webView2 != null) {
                        ((WebDocActivity) this.host).webView2.loadUrl("javascript:" + singleScript);
                    }
                    ((WebDocActivity) this.host).updateOnePageTopPadding();
                    ((WebDocActivity) this.host).updateOnePageBottomPadding();
                } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
                    // The ADOBEILLUSTRAOTR and VISIO types, and documents for which
                    // isIWorkDocument is true, each load images from their own cache path. Any
                    // other type loads nothing here but still reaches onDocumentLoaded.
                    WebDocActivity.loadImageList((WebDocActivity) this.host, ((WebDocActivity) this.host).aiCachePath);
                } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
                    WebDocActivity.loadImageList((WebDocActivity) this.host, ((WebDocActivity) this.host).visioCachePath);
                } else {
                    ((WebDocActivity) this.host).getClass();
                    if (WebDocActivity.isIWorkDocument()) {
                        WebDocActivity.loadImageList((WebDocActivity) this.host, ((WebDocActivity) this.host).iworkCachePath);
                    }
                }
                ((WebDocActivity) this.host).onDocumentLoaded();
                EventReport.reportNoticeShown(false);
                return;
            // Type 2 only logs the URL and skips the default handler.
            case 2:
                AllDocsLog.debug("FenbevoActivity", "onPageFinished: url = " + url);
                return;
            default:
                // Every other type value is handled as the wrapped-client case: with host and
                // container present, the page is told the current night mode through
                // sendThemeMode.
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onPageFinished(view, url);
                    return;
                }
                JsBridgeWebViewClient jsBridgeWebViewClient = (JsBridgeWebViewClient) ((WebViewClient2) this.host);
                int i2 = jsBridgeWebViewClient.webView.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // The night bits of uiMode select 0 for day mode and 1 for night mode, while
                // UI_MODE_NIGHT_UNDEFINED sends nothing.
                if (i2 != Configuration.UI_MODE_NIGHT_NO) {
                    if (i2 != Configuration.UI_MODE_NIGHT_YES) {
                        return;
                    }
                    jsBridgeWebViewClient.sendThemeMode(1);
                    return;
                }
                jsBridgeWebViewClient.sendThemeMode(0);
                return;
        }
    }

    /**
     * Commit-visible events in the container case are absorbed without the default handler.
     */
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onPageCommitVisible(view, url);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.onPageCommitVisible(view, url);
                return;
        }
    }

    /**
     * In the container case, if the error response's data is a StringBufferInputStream or a
     * subclass of it, IllegalArgumentException is thrown out of the callback. Otherwise the error
     * is absorbed without the default handler.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) != null && findContainer(view) != null) {
                    if (errorResponse != null) {
                        errorResponse.getMimeType();
                        errorResponse.getEncoding();
                        errorResponse.getStatusCode();
                        errorResponse.getReasonPhrase();
                        errorResponse.getResponseHeaders();
                        InputStream data = errorResponse.getData();
                        if (data != null && StringBufferInputStream.class.isAssignableFrom(data.getClass())) {
                            throw new IllegalArgumentException("StringBufferInputStream is deprecated and must not be passed to a WebResourceResponse");
                        }
                    }
                    ((WebViewClient2) this.host).getClass();
                    return;
                }
                super.onReceivedHttpError(view, request, errorResponse);
                return;
            default:
                super.onReceivedHttpError(view, request, errorResponse);
                return;
        }
    }

    /**
     * The container case cancels every client certificate request, so no certificate is ever
     * supplied.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onReceivedClientCertRequest(view, request);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                if (request != null) {
                    request.cancel();
                    return;
                }
                return;
            default:
                super.onReceivedClientCertRequest(view, request);
                return;
        }
    }

    /**
     * Auto-login requests in the container case are absorbed; the default handler runs only
     * without host or container.
     */
    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onReceivedLoginRequest(view, realm, account, args);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                return;
            default:
                super.onReceivedLoginRequest(view, realm, account, args);
                return;
        }
    }

    /**
     * The container case always cancels on SSL errors, so a page with a certificate problem is
     * never loaded past the error.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onReceivedSslError(view, handler, error);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                if (handler != null) {
                    handler.cancel();
                    return;
                }
                return;
            default:
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    /**
     * In the container case, returning false tells WebView that the renderer crash was not
     * handled, which the platform answers by ending the app process.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(webView) == null) {
                    return super.onRenderProcessGone(webView, detail);
                }
                ((WebViewClient2) this.host).getClass();
                return false;
            default:
                return super.onRenderProcessGone(webView, detail);
        }
    }

    /**
     * Shared by every type-3 branch. Only the direct parent is checked: a WebView nested deeper
     * inside an AbsWebView, or one with no parent, gives null. The view itself must be non-null.
     */
    public static AbsWebView findContainer(WebView view) {
        ViewParent parent = view.getParent();
        if (parent instanceof AbsWebView) {
            return (AbsWebView) parent;
        }
        return null;
    }

    /**
     * The container case sends cancelMsg, which stops the redirect chain. Unlike most callbacks
     * here, the default handler is then called on every path.
     */
    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message resendMsg) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) != null && findContainer(view) != null) {
                    WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                    webViewClient2.getClass();
                    cancelMsg.sendToTarget();
                }
                super.onTooManyRedirects(view, cancelMsg, resendMsg);
                return;
            default:
                super.onTooManyRedirects(view, cancelMsg, resendMsg);
                return;
        }
    }

    /**
     * The container case sends dontResend, so a form is never posted again, and the default
     * handler is skipped.
     */
    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onFormResubmission(view, dontResend, resend);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                dontResend.sendToTarget();
                return;
            default:
                super.onFormResubmission(view, dontResend, resend);
                return;
        }
    }

    /**
     * The container case always shows the platform's Safe Browsing warning page, and passing true
     * also lets the user report the URL.
     */
    @Override
    @SuppressLint({"NewApi"})
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        switch (this.type) {
            case 3:
                if (((WebViewClient2) this.host) == null || findContainer(view) == null) {
                    super.onSafeBrowsingHit(view, request, threatType, callback);
                    return;
                }
                WebViewClient2 webViewClient2 = (WebViewClient2) this.host;
                webViewClient2.getClass();
                if (callback != null) {
                    callback.showInterstitial(true);
                    return;
                }
                return;
            default:
                super.onSafeBrowsingHit(view, request, threatType, callback);
                return;
        }
    }
}

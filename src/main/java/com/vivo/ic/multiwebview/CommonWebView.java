/*
 * A web view wrapper that configures its settings, user agent and cookies at construction, then
 * registers named JavaScript commands that drive the system navigation bar and an immersive title
 * bar. Scroll callbacks fade the lazily built immersive bar in or out while immersive mode is on.
 * Touch handling can hide the soft keyboard on drag. File-chooser results from onActivityResult
 * are routed back through the chrome client's PlotOptions. dispatchResponse sends replies to page
 * script as escaped JSON through the WeiwoJSBridge object, posted on the handler created at
 * construction.
 */
package com.vivo.ic.multiwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import app.webview.bridge.ActionModeCallbackWrapper;
import app.webview.bridge.DefaultWebEngine;
import app.webview.bridge.EvalScriptRunnable;
import app.webview.bridge.KeyboardStateListener;
import app.webview.bridge.NavigationBarChangeListener;
import app.webview.bridge.NavigationBarCommand;
import app.webview.bridge.NotCompatibleHandler;
import app.webview.bridge.WebBridge;
import app.webview.bridge.WebCallBack;
import app.webview.bridge.WebViewOverlay;

import web.bridge.BrowserUiUtils;

import com.vivo.ic.multiwebview.immersive.ImmNavigationBarView;
import com.vivo.ic.webkit.BackForwardList;
import com.vivo.ic.webkit.BaseWebView;
import com.vivo.ic.webkit.Labeled;
import com.vivo.ic.webkit.WebChromeClient2;
import com.vivo.ic.webkit.WebSettings;
import com.vivo.ic.webkit.WebViewClient2;

import app.config.DocumentHelper;
import app.config.PlotOptions;

import web.bridge.BridgeConstants;

import jsmessage.JavascriptCommand;

import app.cad.LoadTimeoutHandler;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;

import app.task.NavigationBarHelper;

import navigation.ImmClickListener;
import navigation.ImmCloseButton;
import navigation.ImmNavigationView;

import org.json.JSONObject;

import app.reflect.ReflectionUtils;

import app.toolbar.MultiTargetCallback;

public class CommonWebView extends BaseWebView implements WebBridge {
    public Activity activity;
    public final Context context;
    public ImmNavigationBarView immNavigationView;
    public final boolean enabled;
    public WebViewOverlay chromeClient;
    public JsBridgeWebViewClient webViewClient;
    public MultiTargetCallback webInterface;
    public boolean customMenuEnabled;
    public final Scroller scroller;
    public static final int DEFAULT_FLAG = 0;
    /**
     * When true, handleTouchEvent hides the soft keyboard on drag; it starts false.
     */
    public boolean keyboardAutoHide;
    /**
     * Drag distance in pixels before a move counts as a drag: six times the display density, e.g.
     * 18 px at density 3.0, or 12 px if the metrics can't be read.
     */
    public float touchSlop;
    public float downY;
    /**
     * The decor view's system UI flags saved on entering immersive mode; -1 means nothing is
     * saved, so only the first entry records them.
     */
    public int savedSystemUiVisibility;
    public boolean immersive;
    public float downX;
    public InputMethodManager inputMethodManager;
    /**
     * True once a drag in the current gesture has hidden the keyboard; from then until the next
     * down, up or cancel, touch events are consumed here.
     */
    public boolean keyboardHidden;
    /**
     * Maps a JavaScript command name to its NavigationBarCommand; a repeated name replaces the
     * earlier entry.
     */
    public final HashMap javaCallHandlers;
    public final HashMap javaResponseHandlers;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view,
     * normally the UI thread.
     */
    public final Handler handler;

    public CommonWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.touchSlop = 0.0f;
        this.keyboardHidden = false;
        this.javaCallHandlers = new HashMap();
        this.javaResponseHandlers = new HashMap();
        this.handler = new Handler();
        this.enabled = true;
        this.customMenuEnabled = true;
        this.keyboardAutoHide = false;
        this.savedSystemUiVisibility = -1;
        this.context = context;
        Resources resources = context.getResources();
        try {
            touchSlop = resources.getDisplayMetrics().density * 6.0f;
        } catch (Exception e) {
            touchSlop = 12.0f;
        }
        // Links the chrome client and its PlotOptions both ways, so onActivityResult can later
        // read the host context and the pending callbacks from this.chromeClient.callback.
        setDownloadListener(new LoadTimeoutHandler(context));
        WebViewOverlay chromeClient = new WebViewOverlay();
        PlotOptions callback = new PlotOptions();
        String customUA = null;
        callback.pendingTarget = null;
        callback.host = this.context;
        callback.kind = chromeClient;
        chromeClient.callback = callback;
        chromeClient.context = this.context;
        // Goes through the overridden setWebChromeClient, which is what stores chromeClient in the
        // field.
        setWebChromeClient(chromeClient);
        setWebViewClient(new DefaultWebEngine(this.context, getBridge(), this));
        this.scroller = new Scroller(context);
        WebSettings webSettings = getSettings();
        webSettings.enableDomStorage();
        webSettings.disableBuiltInZoomControls();
        webSettings.enableOverviewMode();
        webSettings.enableJavaScript();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.enableWideViewport();
        webSettings.enableDatabase();
        webSettings.useDefaultCacheMode();
        webSettings.enableGeolocation();
        webSettings.disableSavePassword();
        // customUA is always null at this point, so it becomes empty and the user agent ends up as
        // a space, the default agent, and an optional device suffix, e.g. " <default UA>
        // DeviceType/tablet".
        if (TextUtils.isEmpty(customUA)) {
            customUA = "";
        }
        if (TextUtils.equals("tablet", BrowserUiUtils.getDeviceType())) {
            StringBuilder sb = new StringBuilder(customUA);
            sb.append(" ");
            sb.append(webSettings.getUserAgentString());
            sb.append(" DeviceType/tablet");
            webSettings.setUserAgentString(sb.toString());
        } else if (TextUtils.equals("foldable", BrowserUiUtils.getDeviceType())) {
            StringBuilder sb = new StringBuilder(customUA);
            sb.append(" ");
            sb.append(webSettings.getUserAgentString());
            sb.append(" DeviceType/foldable");
            webSettings.setUserAgentString(sb.toString());
        } else {
            StringBuilder sb = new StringBuilder(customUA);
            sb.append(" ");
            sb.append(webSettings.getUserAgentString());
            webSettings.setUserAgentString(sb.toString());
        }
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Looks the method up by reflection on the settings class; if that class lacks it, the
        // exception is swallowed and mixed content stays at its default.
        try {
            Method m = webSettings.getClass().getMethod("setMixedContentMode", int.class);
            m.invoke(webSettings, android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        } catch (Exception e) {
            // Ignore
        }
        int unusedValue = BridgeConstants.mode;
        CookieManager.getInstance();
        CookieManager.allowFileSchemeCookies();
        ReflectionUtils.acceptFileSchemeCookies();
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Each command name maps to a NavigationBarCommand that holds this view and a distinct
        // integer from 0 to 7, which tells the actions apart.
        addJsHandler("clearNavigationBarImmersive", new NavigationBarCommand(this, 0));
        addJsHandler("setNavigationBarImmersiveMode", new NavigationBarCommand(this, 1));
        addJsHandler("setNavigationBarBackground", new NavigationBarCommand(this, 2));
        addJsHandler("setNightMode", new NavigationBarCommand(this, 3));
        addJsHandler("registerWindowListener", new NavigationBarCommand(this, 4));
        addJsHandler("adapterNavigationBarChange", new NavigationBarCommand(this, 5));
        addJsHandler("setNavigationBarIndicatorColor", new NavigationBarCommand(this, 6));
        addJsHandler("applyPermissions", new NavigationBarCommand(this, 7));
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        // With customMenuEnabled (true by default) the callback is wrapped in
        // ActionModeCallbackWrapper. The other three overloads make the same choice.
        if (this.customMenuEnabled) {
            ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(this, callback);
            return super.startActionMode(wrapper);
        }
        return super.startActionMode(callback);
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (this.customMenuEnabled) {
            ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(this, callback);
            return super.startActionMode(wrapper, type);
        }
        return super.startActionMode(callback, type);
    }

    @Override
    public final ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback) {
        if (this.customMenuEnabled) {
            ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(this, callback);
            return super.startActionModeForChild(originalView, wrapper);
        }
        return super.startActionModeForChild(originalView, callback);
    }

    @Override
    public final ActionMode startActionModeForChild(View originalView, ActionMode.Callback callback, int type) {
        if (this.customMenuEnabled) {
            ActionModeCallbackWrapper wrapper = new ActionModeCallbackWrapper(this, callback);
            return super.startActionModeForChild(originalView, wrapper, type);
        }
        return super.startActionModeForChild(originalView, callback, type);
    }

    /**
     * Resolves the activity once and caches it. If the context isn't an Activity, the view is
     * searched with findActivity. A null result is not cached, so the lookup is retried on the
     * next call.
     */
    public Activity getActivity() {
        if (this.activity == null) {
            if (!(this.context instanceof Activity)) {
                this.activity = BrowserUiUtils.findActivity(this);
            } else {
                this.activity = (Activity) this.context;
            }
        }
        return this.activity;
    }

    public WebBridge getBridge() {
        return this;
    }

    /**
     * Builds the immersive bar once and caches it. Colors and alphas start at -1. The bar stacks a
     * background view, a close button 39 dp wide, and a centered single-line title padded 55 dp on
     * each side. Top paddings add the status bar height so the content sits below the status bar.
     * A click on the bar sends code 0 to ImmClickListener, and a click on the close button sends
     * code 1.
     */
    public ImmNavigationView getImmNavigationView() {
        if (this.immNavigationView == null) {
            ImmNavigationBarView immNavigationBarView = new ImmNavigationBarView(getContext());
            immNavigationBarView.backIconAlpha = -1.0f;
            immNavigationBarView.backIconColor = -1;
            immNavigationBarView.titleAlpha = -1.0f;
            immNavigationBarView.titleColor = -1;
            immNavigationBarView.immColor = -1;
            immNavigationBarView.darkMode = false;
            immNavigationBarView.alphaOffset = 0;
            immNavigationBarView.commonWebView = this;
            Activity currentActivity = getActivity();
            // Dark mode unless the window uses a light status bar
            immNavigationBarView.darkMode = currentActivity != null && (currentActivity.getWindow().getDecorView().getSystemUiVisibility() & 0x2000) != 8192;
            int statusBarHeight = BrowserUiUtils.getStatusBarHeight(immNavigationBarView.getContext());
            immNavigationBarView.backgroundView = new View(getContext());
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(immNavigationBarView.getImmWidth(), immNavigationBarView.getImmHeight());
            immNavigationBarView.addView(immNavigationBarView.backgroundView, mLayoutParams);
            ImmCloseButton immCloseButton = new ImmCloseButton(getContext());
            Paint mPaint = new Paint();
            immCloseButton.paint = mPaint;
            mPaint.setStrokeWidth(BrowserUiUtils.dpToPx(immCloseButton.getContext(), 2.0f));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setAntiAlias(true);
            immNavigationBarView.backIconView = immCloseButton;
            int iconSize = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 39.0f);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(iconSize, immNavigationBarView.getImmHeight());
            int padLeft = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 22.0f);
            int padTop = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 16.0f) + statusBarHeight;
            int padRight = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 7.0f);
            int padBottom = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 16.0f);
            immCloseButton.setPadding(padLeft, padTop, padRight, padBottom);
            immNavigationBarView.addView(immCloseButton, lp);
            TextView textView = new TextView(getContext());
            immNavigationBarView.titleView = textView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            int titleSidePadding = BrowserUiUtils.dpToPx(immNavigationBarView.getContext(), 55.0f);
            textView.setPadding(titleSidePadding, statusBarHeight, titleSidePadding, 0);
            FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(immNavigationBarView.getImmWidth(), immNavigationBarView.getImmHeight());
            immNavigationBarView.addView(immNavigationBarView.titleView, titleLayoutParams);
            immNavigationBarView.resetImmersive();
            immNavigationBarView.setOnClickListener(new ImmClickListener(immNavigationBarView, 0));
            immCloseButton.setOnClickListener(new ImmClickListener(immNavigationBarView, 1));
            immNavigationBarView.alphaInterpolator = new DecelerateInterpolator(1.6f);
            this.immNavigationView = immNavigationBarView;
        }
        return this.immNavigationView;
    }

    /**
     * Reads the scroll position from the inner web view returned by getAbsWebView, giving 0 when
     * there is none.
     */
    public int getScrollXCompat() {
        if (getAbsWebView() != null) {
            return getAbsWebView().getScrollX();
        }
        return 0;
    }

    public int getScrollYCompat() {
        if (getAbsWebView() != null) {
            return getAbsWebView().getScrollY();
        }
        return 0;
    }

    /**
     * After stepping back, refreshIfHtml may call goBack again. That repeats while the current
     * history item's label contains "text/html" and back navigation is possible.
     */
    @Override
    public final void goBack() {
        super.goBack();
        refreshIfHtml();
    }

    /**
     * Pausing can also navigate backwards through refreshIfHtml.
     */
    @Override
    public final void onPause() {
        super.onPause();
        refreshIfHtml();
    }

    /**
     * Before the load, third-party cookies are enabled when a chrome client is set. Cookies for
     * the URL are injected only if the view client is a JsBridgeWebViewClient.
     */
    @Override
    public final void loadUrl(String scriptSrc) {
        if (this.chromeClient != null) {
            ReflectionUtils.acceptThirdPartyCookies(this);
        }
        if (this.webViewClient != null) {
            this.webViewClient.injectCookies(scriptSrc);
        }
        super.loadUrl(scriptSrc);
    }

    @Override
    public final void notifyOverScrolled(int a, int b, boolean z, boolean z2) {
        super.notifyOverScrolled(a, b, z, z2);
    }

    /**
     * Only in immersive mode: the bar stays transparent until scrollY passes the alpha offset,
     * then fades in across one bar height.
     */
    @Override
    public final void notifyScrollChanged(int brokenScrollX, int scrollY, int fixedScrollX, int fixedScrollY) {
        super.notifyScrollChanged(brokenScrollX, scrollY, fixedScrollX, fixedScrollY);
        if (this.immersive) {
            ImmNavigationView immView = getImmNavigationView();
            if (immView != null) {
                int currentScrollOffset = immView.getImmAlphaOffset();
                if (scrollY > currentScrollOffset) {
                    // E.g. offset 0 and bar height 200: scrollY 100 gives alpha 0.5, and scrollY
                    // 300 gives 1.5, clamped to 1.
                    float targetAlpha = (float) (scrollY - immView.getImmAlphaOffset()) / getImmNavigationView().getImmHeight();
                    if (targetAlpha < 0.0f) {
                        targetAlpha = 0.0f;
                    }
                    if (targetAlpha > 1.0f) {
                        targetAlpha = 1.0f;
                    }
                    getImmNavigationView().setImmAlpha(targetAlpha);
                    return;
                }
                getImmNavigationView().setImmAlpha(0.0f);
            }
        }
    }

    /**
     * Only when keyboardAutoHide is on. A move past touchSlop in either axis hides the keyboard
     * once per gesture. If hiding succeeds, the remaining events of that gesture return true
     * without reaching the web view.
     */
    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        if (!this.keyboardAutoHide) {
            return super.handleTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.keyboardHidden = false;
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel clear the flag before the check below, so the gesture's final
                // event still reaches the web view.
                this.keyboardHidden = false;
                break;
            case MotionEvent.ACTION_MOVE /* 2 */:
                float offsetX = Math.abs(event.getX() - this.downX);
                float offsetY = Math.abs(event.getY() - this.downY);
                if (offsetX >= this.touchSlop || offsetY >= this.touchSlop) {
                    if (this.inputMethodManager == null) {
                        this.inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
                    }
                    if (!this.keyboardHidden) {
                        // hideSoftInputFromWindow returns false when no keyboard was shown, so the
                        // gesture keeps reaching the web view.
                        this.keyboardHidden = this.inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.keyboardHidden = false;
                break;
        }
        if (!this.keyboardHidden) {
            return super.handleTouchEvent(event);
        }
        return true;
    }

    /**
     * While the Scroller is still animating, the inner web view is moved to its current Y and
     * redrawn before the base release runs.
     */
    @Override
    public final void releaseInterceptor() {
        if (this.scroller.computeScrollOffset()) {
            getWebView().scrollTo(0, this.scroller.getCurrY());
            postInvalidate();
        }
        super.releaseInterceptor();
    }

    /**
     * Answers the pending file-chooser callback stored in PlotOptions. Request codes 241 and 243
     * read the intent's data URI. Code 242 uses the pendingTarget file if it exists, and
     * broadcasts a media scan when the host is an Activity. Code 244 reads the
     * MESSAGE_CHOOSED_FILE_URI extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.chromeClient != null) {
            PlotOptions fb = this.chromeClient.callback;
            Uri mUri = null;
            // Only Activity.RESULT_OK yields a URI. Any other result answers the pending
            // callback with an empty Uri.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 241:
                    case 243:
                        mUri = intent == null ? null : intent.getData();
                        break;
                    case 242:
                        if (fb.pendingTarget != null && ((File) fb.pendingTarget).exists()) {
                            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            mUri = Uri.fromFile((File) fb.pendingTarget);
                            scanIntent.setData(mUri);
                            Context context = (Context) fb.host;
                            if (context != null && (context instanceof Activity)) {
                                ((Activity) context).sendBroadcast(scanIntent);
                            }
                        }
                        break;
                    case 244:
                        if (intent != null && intent.getExtras() != null) {
                            mUri = (Uri) intent.getExtras().getParcelable("MESSAGE_CHOOSED_FILE_URI");
                        }
                        break;
                }
            }

            // The URI is opened and its descriptor's /proc/self/fd link is read to find the real
            // file. If the host is null, the open fails, or the path is rejected, the method
            // returns and the pending callback is neither answered nor cleared. If the link can't
            // be read, the URI is accepted.
            if (mUri != null) {
                Context mContext = (Context) fb.host;
                if (mContext == null) {
                    return;
                }
                Path path = null;
                try {
                    int n = mContext.getContentResolver().openFileDescriptor(mUri, "r").getFd();
                    path = Paths.get("/proc/self/fd/" + n);
                } catch (Throwable th) {
                    return;
                }
                // Reject files that resolve into the app's private data directory
                try {
                    path = Files.readSymbolicLink(path);
                    if (path.startsWith(Paths.get(mContext.getApplicationInfo().dataDir))) {
                        return;
                    }
                } catch (Throwable th) {
                }
            }
            // At most one callback is answered: optionValues gets a single Uri, otherwise valueMap
            // gets a one-element array. Clearing it afterwards means a repeated result does
            // nothing.
            if (fb.optionValues != null) {
                ValueCallback vcb = (ValueCallback) fb.optionValues;
                if (mUri == null) {
                    mUri = Uri.parse("");
                }
                vcb.onReceiveValue(mUri);
                fb.optionValues = null;
            } else if (fb.valueMap != null) {
                ValueCallback vcb = (ValueCallback) fb.valueMap;
                Uri[] uris = new Uri[1];
                uris[0] = mUri == null ? Uri.parse("") : mUri;
                vcb.onReceiveValue(uris);
                fb.valueMap = null;
            }
        }
    }

    /**
     * Scrolls are forwarded to the inner web view, and are ignored while getWebView returns null.
     */
    @Override
    public final void scrollBy(int x, int y) {
        if (getWebView() != null) {
            getWebView().scrollBy(x, y);
        }
    }

    @Override
    public final void scrollTo(int x, int y) {
        if (getWebView() != null) {
            getWebView().scrollTo(x, y);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChromeClient(WebViewOverlay webChromeClient) {
        this.chromeClient = webChromeClient;
    }

    public void setEnableCustomMenu(boolean enableCustomMenu) {
        this.customMenuEnabled = enableCustomMenu;
    }

    public void setKeyboardStateListener(KeyboardStateListener keyboardStateListener) {
    }

    /**
     * Does nothing below API 35 or without an activity. Otherwise it turns off contrast
     * enforcement, clears bit 512 of the decor flags (-513 is ~512) and sets the top bit of the
     * window flags, even when no color is given.
     */
    public void setNavigationBarBackground(String colorJson) {
        Window window;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 35) {
            return;
        }
        try {
            window = activity.getWindow();
            window.setNavigationBarContrastEnforced(false);
            int flags = window.getDecorView().getSystemUiVisibility();
            flags &= -513;
            window.getDecorView().setSystemUiVisibility(flags);
            window.getAttributes().flags |= Integer.MIN_VALUE;
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(colorJson)) {
            return;
        }
        // Expects e.g. {"color":"#FF0000"}. A missing key or a color Color.parseColor can't read
        // throws, and that leaves the bar color unchanged.
        try {
            JSONObject json = new JSONObject(colorJson);
            String colorHex = json.getString("color");
            if (TextUtils.isEmpty(colorHex)) {
                return;
            }
            activity.getWindow().setNavigationBarColor(Color.parseColor(colorHex));
        } catch (Throwable th) {
        }
    }

    public void setNavigationBarChangeListener(NavigationBarChangeListener navigationBarChangeListener) {
    }

    /**
     * Relies on getActivity returning an activity, and passes its window to NavigationBarHelper.
     */
    public void setNavigationBarIndicatorColor(boolean show) {
        Window window = getActivity().getWindow();
        NavigationBarHelper.setHomeIndicatorVisible(window, show);
    }

    /**
     * Stores the flag in the downloading field of BrowserUiUtils.nightModeHelper.
     */
    public void setNightMode(boolean nightMode) {
        BrowserUiUtils.nightModeHelper.downloading = nightMode;
    }

    public void setNotCompatiblityHandler(NotCompatibleHandler notCompatibleHandler) {
    }

    public void setWebCallBack(WebCallBack callBack) {
        this.webViewClient.getClass();
        this.chromeClient.getClass();
    }

    /**
     * Keeps the client in chromeClient only when it is a WebViewOverlay; any client is still
     * passed to the base class.
     */
    @Override
    public void setWebChromeClient(WebChromeClient2 client) {
        if (client instanceof WebViewOverlay) {
            this.chromeClient = (WebViewOverlay) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient2 client) {
        // Keeps the client in webViewClient only when it is a JsBridgeWebViewClient, so the field
        // may stay null. loadUrl then skips cookie injection.
        if (client instanceof JsBridgeWebViewClient) {
            this.webViewClient = (JsBridgeWebViewClient) client;
        }
        super.setWebViewClient(client);
    }

    public final void addJsHandler(String name, NavigationBarCommand handler) {
        this.javaCallHandlers.put(name, handler);
    }

    /**
     * Wraps the result as a "response" message for the callback ID and escapes its JSON so it
     * survives a single-quoted JavaScript string. The script runs only if the page defines
     * WeiwoJSBridge._handleMessageFromNative.
     */
    public final void dispatchResponse(String callbackId, String result) {
        JavascriptCommand dispatchMessage = new JavascriptCommand();
        dispatchMessage.callbackId = callbackId;
        dispatchMessage.data = result;
        dispatchMessage.type = "response";
        // The first pattern turns a backslash not followed by u, t, r or n into three backslashes,
        // so the text x\"y becomes x\\\"y. The second pattern prefixes a backslash to any quote
        // not already preceded by one. JavaScript's unescaping then restores the JSON the page
        // receives.
        String jsonString = dispatchMessage.toJson().toString().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2").replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String script = "javascript:if(typeof(window.WeiwoJSBridge) === 'object' && typeof(window.WeiwoJSBridge._handleMessageFromNative) === 'function'){window.WeiwoJSBridge._handleMessageFromNative('" + jsonString + "');}";

        // Posting lets callers on any thread send a response; the script is evaluated on the
        // handler's thread.
        handler.post(new EvalScriptRunnable(this, script, 0));
    }

    /**
     * Looks only at the label of the current history item. A label containing "text/html" triggers
     * goBack, which calls back here, so consecutive such entries are all skipped.
     */
    public final void refreshIfHtml() {
        BackForwardList webHistory = getBackForwardList();
        if (webHistory != null) {
            Labeled currentItem = ((DocumentHelper) webHistory).getCurrentItem();
            if (currentItem != null) {
                String url = currentItem.getLabel();
                if (url != null && url.contains("text/html") && canGoBack()) {
                    goBack();
                }
            }
        }
    }

    /**
     * Setting the current value again is a no-op. The flag changes even when there is no activity
     * or the bar isn't a View; the window is then left untouched and alpha updates follow the flag
     * alone.
     */
    public final void setImmersive(boolean immersive) {
        if (this.immersive == immersive) {
            return;
        }
        this.immersive = immersive;
        Activity activity = getActivity();
        ImmNavigationView immView = getImmNavigationView();
        if (activity != null && immView != null && (immView instanceof View)) {
            if (immersive) {
                // Saves the original flags only once, so repeated entries without an exit can't
                // overwrite them with already-altered flags.
                if (this.savedSystemUiVisibility == -1) {
                    this.savedSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                }
                View immView2 = (View) immView;
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int contrastEnforcedFlags = window.getDecorView().getSystemUiVisibility();
                // Adds bits 1280 to the decor flags, draws system bar backgrounds and makes the
                // status bar transparent. The bar is then added to the decor view at full width,
                // over the page.
                contrastEnforcedFlags |= 1280;
                window.getDecorView().setSystemUiVisibility(contrastEnforcedFlags);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
                ((ViewGroup) window.getDecorView()).addView(immView2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }
            // Restores only if flags were saved. The bar is removed and reset, so
            // getImmNavigationView can reuse the same instance next time.
            if (this.savedSystemUiVisibility != -1) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView((View) immView);
                ((ImmNavigationBarView) immView).resetImmersive();
                activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
                this.savedSystemUiVisibility = -1;
            }
        }
    }
}

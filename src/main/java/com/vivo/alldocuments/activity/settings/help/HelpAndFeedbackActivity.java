/*
 * Shows the help and feedback pages in a web view loaded from FAQ_HOST. onCreate detects night
 * mode and clears the web view's cookies. It then sets identifier, app-version, OS-level and
 * app-code cookies on FAQ_HOST and loads the FAQ index with the same values, plus an optional
 * night skin, as query parameters. Window flags, cutout mode and, on special models, a side margin
 * around the camera hole are reapplied on resume and on every configuration change. The back key
 * goes first to callbacks the page registered through the bridge, then to the web view's history,
 * and only then to the activity.
 */
package com.vivo.alldocuments.activity.settings.help;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.FtFeature;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.BaseSettingsActivity;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.identifier.IdentifierManager;

import app.webview.bridge.WebBridgeBase;
import app.webview.bridge.NavigationBarCommand;

import java.util.ArrayList;
import java.util.HashMap;

import alldocs.logging.AllDocsLog;

import app.web.VaidWebView;

import web.bridge.WebViewScriptRunner;

/**
 * 帮助与反馈页面
 */
public class HelpAndFeedbackActivity extends BaseSettingsActivity {
    /**
     * Where the FAQ pages come from: the vendor's FAQ site is not reachable here, so a setting
     * points at a local stand-in server on this machine.
     */
    public static final String FAQ_HOST = System.getProperty("docs.faq.url", "http://127.0.0.1:8765");

    /**
     * Set once in onCreate from the resources' uiMode; only UI_MODE_NIGHT_YES makes it true, and
     * it decides the skin parameter and the final light-status-bar flag.
     */
    public boolean isNightMode;
    /**
     * Looked up in onCreate; adaptMargin, onKeyDown, onActivityResult and onDestroy all read it,
     * so none of them may run before setContentView.
     */
    public CommonWebView webView;

    /**
     * 更新状态栏
     */
    public final void updateStatusBar() {
        // Night mode gets an opaque black status bar and day mode a transparent one, so in day
        // mode the page shows through under the dark status icons.
        int statusColor = FontAndNavBarUtils.isNightMode() ? Color.BLACK : Color.TRANSPARENT;
        getWindow().setStatusBarColor(statusColor);

        int systemUi = getWindow().getDecorView().getSystemUiVisibility();
        if (FontAndNavBarUtils.isNightMode()) {
            systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUi);
    }

    /**
     * 调整边距
     */
    public final void adaptMargin() {
        // Only special models get hole-aware margins; on any other device the web view keeps its
        // layout margins.
        if (!DeviceInfoUtils.isSpecialModel()) {
            return;
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int mCurrentOrientation = wm.getDefaultDisplay().getRotation();
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) webView.getLayoutParams();
        // hole_y and hole_radius are read as strings with "0" as the default; if parsing fails, a
        // value parsed before the failure is kept and the other stays 0.
        if (FtFeature.isFeatureSupport("vivo.hardware.holescreen")) {
            int holeY = 0;
            int holeR = 0;
            try {
                holeY =
                        Integer.parseInt(
                                FtFeature.getFeatureAttribute(
                                        "vivo.hardware.holescreen", "hole_y", "0"));
                holeR =
                        Integer.parseInt(
                                FtFeature.getFeatureAttribute(
                                        "vivo.hardware.holescreen", "hole_radius", "0"));
            } catch (Exception e) {
                AllDocsLog.error("HelpAndFeedbackActivity",  "======adaptMargin=====" + e.getMessage());
            }
            // The margin covers the hole's offset plus its diameter; for example, hole_y 40 and
            // radius 20 give 40 + 2 × 20 = 80 px.
            int holePosition = holeY + (holeR * 2);
            AllDocsLog.debug("HelpAndFeedbackActivity", "======mCurrentOrientation=====" + mCurrentOrientation);
            // Rotation 90 puts the hole at the start edge and 270 at the end edge, so only that
            // side gets the margin, while rotation 0 clears both. Rotation 180 matches no branch
            // and leaves the previous margins in place.
            if (mCurrentOrientation == Surface.ROTATION_0) {
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
                webView.setLayoutParams(lp);
            } else if (mCurrentOrientation == Surface.ROTATION_90) {
                lp.setMarginStart(holePosition);
                lp.setMarginEnd(0);
                webView.setLayoutParams(lp);
            } else if (mCurrentOrientation == Surface.ROTATION_270) {
                lp.setMarginStart(0);
                lp.setMarginEnd(holePosition);
                webView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the activity's own handling, the result is passed on to the web view as well.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = this.getResources().getConfiguration().orientation;
        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowManagerParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        } else {
            windowManagerParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(windowManagerParams);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        // Status-bar flags are re-applied after the flag reset above, then the margin is
        // recomputed for the new rotation.
        updateStatusBar();
        adaptMargin();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        setContentView(R.layout.activity_help_and_feedback);

        //判断夜间模式
        Configuration configuration = this.getResources().getConfiguration();

        // Only the night bit of uiMode is tested; undefined and any other value count as day.
        switch (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                // 夜间模式
                isNightMode = true;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                // 日间模式
                isNightMode = false;
                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                // 未知模式
                isNightMode = false;
                break;

            default:
                // 默认日间模式
                isNightMode = false;
                break;
        }

        findViewById(R.id.help_and_feedback_title);
        webView = this.findViewById(R.id.wv_help_center);
        // The client is built with the view's own bridge before any URL is loaded.
        webView.setWebViewClient(new VaidWebView(this, webView.getBridge(), webView));

        int deviceVersion = Build.VERSION.SDK_INT;

        // Pending cookie writes are flushed before the store is wiped, then session and persistent
        // cookies are removed so that only the values set below reach the FAQ host.
        CookieManager existCookieManager = CookieManager.getInstance();
        existCookieManager.flush();
        String value = "";
        //cookieManager指webview中的对象
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 清除已有Cookie
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            // If the package lookup fails, value stays empty and the version cookie carries an
            // empty value.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            value = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cookies are set and flushed before loadUrl further down, so the first page request
        // already carries them.
        cookieManager.setCookie(FAQ_HOST, "vvc_vaid=" + IdentifierManager.getVAID(this));
        cookieManager.setCookie(FAQ_HOST, "vvc_app_version=" + value);
        cookieManager.setCookie(FAQ_HOST, "vvc_av=" + Integer.toString(deviceVersion));
        cookieManager.setCookie(FAQ_HOST, "appCode=smartofficephone");
        cookieManager.flush();

        this.webView.addJsHandler("test", new NavigationBarCommand(this, 8));

        CommonWebView webView = this.webView;

        // The identifier, version and OS level are also passed as query parameters, together with
        // appCode and, in night mode only, skin=night.
        String versionName = "";
        PackageManager pm2 = this.getPackageManager();
        PackageInfo packageInfo2;
        try {
            packageInfo2 = pm2.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo2.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String uuid = IdentifierManager.getVAID(this);
        int deviceVersion2 = Build.VERSION.SDK_INT;
        HashMap<String, String> params = new HashMap<>();
        params.put("vvc_vaid", uuid);
        params.put("vvc_app_version", versionName);
        params.put("vvc_av", Integer.toString(deviceVersion2));
        params.put("appCode", "alldocuments");
        if (isNightMode) {
            params.put("skin", "night");
        }

        // The first key is prefixed with ? and later keys with the separator in the loop; their
        // order follows HashMap iteration, not the order of the put calls.
        String finalUrl = FAQ_HOST + "/faqstatic/index.html";
        String params2 = "";
        int i = 0;
        for (String key : params.keySet()) {
            if (i == 0) {
                params2 = params2 + "?" + key + "=" + params.get(key);
            } else {
                params2 = params2 + "&&" + key + "=" + params.get(key);
            }
            i++;
        }
        finalUrl += params2;

        webView.loadUrl(finalUrl);

        //状态栏相关
        updateStatusBar();
        // This replaces the flags updateStatusBar just set: stable full-screen layout, with the
        // light-status-bar bit added only in day mode, now decided by isNightMode.
        int systemUi = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!isNightMode) {
            systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUi);
        // Overrides the toolbar colour that the base onCreate gave the navigation bar.
        getWindow().setNavigationBarColor(getColor(R.color.help_nav_bar_bg));
    }

    @Override
    public final void onDestroy() {
        // The web view is torn down before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // 先通知页面中注册的返回回调
            String funcName="";
            // Callbacks registered by the page take precedence: each name is run as
            // javascript:name() and the key is consumed without any navigation.
            WebBridgeBase bridgeHandler = webView.webViewClient.bridgeHandler;
            if (bridgeHandler != null) {
                ArrayList<String> callBackNameList = bridgeHandler.pendingBackCallbacks;
                if(callBackNameList.size()>0) {
                    for (int i = 0; i < callBackNameList.size(); i++) {
                        funcName = callBackNameList.get(i);
                        StringBuilder callBackBuilder=new StringBuilder();
                        callBackBuilder.append("javascript:");
                        callBackBuilder.append(funcName);
                        callBackBuilder.append("(");
                        callBackBuilder.append(")");
                        WebViewScriptRunner.evaluateJs(bridgeHandler.webView,callBackBuilder.toString());
                    }
                    return true;
                }
            }
            // With no callbacks, back moves through the web history; only when there is neither
            // back nor forward history does the activity handle the key itself.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (webView.canGoForward()) {
                webView.goForward();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cutout mode and margins are recomputed on each resume, since the rotation may have
        // changed while the activity was paused; landscape uses the default cutout mode and
        // portrait uses short edges.
        int orientation = this.getResources().getConfiguration().orientation;

        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            windowManagerParams.layoutInDisplayCutoutMode = WindowManager
                    .LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        } else {
            windowManagerParams.layoutInDisplayCutoutMode = WindowManager
                    .LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(windowManagerParams);
        adaptMargin();
    }
}

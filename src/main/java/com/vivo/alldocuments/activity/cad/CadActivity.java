/*
 * Hosts a CAD document viewer whose content is a bundled HTML page in a WebView, with a title bar,
 * bottom menu and popup around it. onCreate sets up the views, derives the cache name and asks for
 * permission. Once permission is granted, the cached file is loaded through CacheManager. The page
 * itself is only loaded by loadDemoPage, which needs both a WebView and a non-empty secretKey;
 * fetchSecretKey fills that key from preferences or a network request. The main-thread handler
 * runs CadTask steps between these stages, and lifecycle callbacks bind and unbind a shared
 * service and tidy up transient UI.
 */
package com.vivo.alldocuments.activity.cad;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.z_2;
import androidx.emoji2.text.j_2;

import popup.PopupHelper;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.widget.BottomMenuView;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.LoadingView;

import java.util.HashMap;

import app.ContextHolder;

import cad.CadCallback;
import cad.CadClickListener;
import cad.CadExitListener;
import cad.CadGestureListener;
import cad.CadJsInterface;
import cad.CadTask;
import cad.CadWebViewClient;

import common.BinderConnection;
import common.CommonUtils;
import common.NetworkStateManager;
import common.ServiceBinder;

import dialog.LoadingDialog;

import file.FileInfo;

import logging.LogUtils;

import notification.NotificationHelper;

import utils.DesktopUtils;
import utils.PreferenceUtils;
import utils.RequestManager;
import utils.ViewUtils;

/**
 * DEFAULT_MODE (0) is passed as the mode argument to the click, exit and web-client helpers and is
 * stored in DesktopUtils.state.
 */
public class CadActivity extends OfficeActivity {
    public static final int DEFAULT_MODE = 0;
    public CommonTitleView titleView;
    public BottomMenuView bottomMenuView;
    public PopupHelper popupHelper;
    public boolean isLoaded;
    public LoadingView loadingView;

    /**
     * Both cache fields are set in onCreate; cacheFileName is passed to CacheManager when
     * permission is granted.
     */
    public String cacheFileName = "";
    public String cacheOcfPath = "";
    public long startTime = 0;
    /**
     * Bound to the main looper, so every CadTask posted here runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays empty until fetchSecretKey assigns it; while it is empty, loadDemoPage does nothing.
     */
    public String secretKey = "";
    public LoadingDialog loadingDialog = null;
    public Dialog dialog = null;

    /**
     * Chooses between a stored key and a network request, and each path hands off to a different
     * follow-up.
     */
    public final void fetchSecretKey() {
        z_2 sp = PreferenceUtils.prefs;
        // 86400000 ms is 24 hours. Because of short-circuit evaluation, secretKey is only
        // overwritten from preferences when that much time has passed since the stored timestamp;
        // if the stored key is empty, control falls through to the checks below.
        if (System.currentTimeMillis() - sp.s("get_cad_secret_time", 0L) > 86400000L
                && !TextUtils.isEmpty(secretKey = sp.u("cad_secret_key", ""))) {
            handler.post(new CadTask(this, 1));
            return;
        }

        // A network type of 0 takes the offline path: the stored key is used as is, even if it is
        // empty, and no request is made.
        if (NetworkStateManager.INSTANCE.getNetworkType() == 0) {
            secretKey = sp.u("cad_secret_key", "");
            handler.post(new CadTask(this, 2));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "mac_trans");
        // The config request is sent with type "mac_trans", and its response is handled by
        // CadCallback.
        CadCallback l = new CadCallback(this);
        RequestManager.getInstance().enqueue(new j_2("config", params, l, 5));
    }

    /**
     * When no save-as task exists, or the last one has finished, a file picker is opened.
     * Otherwise the pending task is resumed, so two save-as flows never start at once.
     */
    public final void saveAsOrigin() {
        if (saveAsTask == null || saveAsTask.finished) {
            Intent intent = new Intent(getApplication(), FileExplorerActivity.class);
            intent.putExtra("purpose", "save_as_origin");
            intent.putExtra("contentUri", contentUri);
            intent.putExtra("documentType", "DEFAULT");
            FileInfo.putSourceUri(intent, getIntent().getData());
            saveAsLauncher.launch(intent);
        } else {
            saveAsTask.proceed();
        }
    }

    public final void loadDemoPage() {
        if (webView == null) {
            return;
        }
        if (TextUtils.isEmpty(secretKey)) {
            return;
        }
        // The JavaScript bridge is registered as "mjs" before loadUrl, because a WebView only
        // exposes an added interface to pages loaded after the call.
        webView.addJavascriptInterface(new CadJsInterface(this), "mjs");
        webView.setWebViewClient(new CadWebViewClient(this, DEFAULT_MODE));
        // This task is queued on the handler before the page load starts, so it runs on a later
        // main-loop turn.
        handler.post(new CadTask(this, 3));
        webView.loadUrl("file:///android_asset/cad/demo.html");
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
    }

    @Override
    public final void onPermissionAllowed() {
        // startTime is set in onCreate, so this logs how long the permission step took.
        LogUtils.d("CadActivity", "onPermissionAllowed ==spendTime==:" + (System.currentTimeMillis() - startTime));
        Intent intent = getIntent();
        contentUri = intent.getData();
        // Without a data URI there is no source file, and nothing is loaded.
        if (contentUri == null) {
            return;
        }
        String srcFilePath = contentUri.getPath();
        CacheManager.INSTANCE.loadCache(FileInfo.getContext(), cacheFileName, srcFilePath, FileInfo.type, new CadCallback(this));
    }

    @Override
    public final void onCustomResult(int code) {
        super.onCustomResult(code);
        // Only result code 5002 refreshes the popup, and only while one exists.
        if (code == 5002 && popupHelper != null) {
            popupHelper.refresh();
        }
    }

    @Override
    public final void onBackPressed() {
        // The exit confirmation is shown only when the popup is visible and reports edits;
        // otherwise back behaves normally.
        if (popupHelper != null && popupHelper.isShowing() && popupHelper.hasEdited()) {
            CommonUtils.showConfirmDialog(this, new CadExitListener(DEFAULT_MODE, this));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Background colours are set again from the resource because a configuration change can
        // resolve the same colour resource to a different value.
        if (contentView != null) {
            contentView.setBackgroundColor(getColor(R.color.vivo_capsule_background_color));
        }
        if (webView != null) {
            webView.setBackgroundColor(getColor(R.color.vivo_capsule_background_color));
        }
        // Popups and loading indicators are dismissed rather than kept across the change.
        if (popupHelper != null && popupHelper.isShowing()) {
            popupHelper.dismiss();
        }
        if (loadingView.isShowing()) {
            loadingView.hide();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (titleView != null) {
            titleView.setBackgroundColor(getColor(R.color.vivo_capsule_background_color));
        }
        if (bottomMenuView != null) {
            bottomMenuView.setBackgroundColor(getColor(R.color.vivo_capsule_background_color));
        }
        ViewUtils.updateTitleStyle(this, titleView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cad);
        // bind service
        CommonUtils.serviceBinder.bind(this);
        contentView = findViewById(R.id.activity_content_view);

        startTime = System.currentTimeMillis();
        // The cache name adds ".ocf" to the document name; for example, "plan.dwg" becomes
        // "plan.dwg.ocf", and the path is looked up by that name and the file type.
        cacheFileName = FileInfo.name + ".ocf";
        cacheOcfPath = CacheManager.INSTANCE.getCachePath(cacheFileName, FileInfo.type);
        LogUtils.d("CadActivity", "onCreate mCacheFileName:" + cacheFileName
                + " mCacheOcfPath:" + cacheOcfPath);

        NetworkStateManager networkManager = NetworkStateManager.INSTANCE;
        networkManager.register(this);

        titleView = findViewById(R.id.tv_activity_common_title);
        bottomMenuView = findViewById(R.id.bottom_view);
        loadingView = findViewById(R.id.loading_view);
        if (titleView != null) {
            titleView.setTitle(documentTitle);
            ViewUtils.updateTitleStyle(this, titleView);
            titleView.initStyle();
            titleView.setLeftIconClickListener(new CadClickListener(this, DEFAULT_MODE));
            titleView.setIconFlags(3861, 65521, 65535);
            titleView.setPopUpViewIconClickListener(new CadClickListener(this, 1));
        }
        if (bottomMenuView != null) {
            // Read-only files and files from another app get only the fixed item. Every other file
            // also gets the optional item, which is added first.
            int booleanVal = FileInfo.isReadOnly || FileInfo.isFromOtherApp ? 1 : 0;
            bottomMenuView.reset();
            if (booleanVal == 0) {
                bottomMenuView.addItem(bottomMenuView.optionalItem);
            }
            bottomMenuView.addItem(bottomMenuView.fixedItem);
            bottomMenuView.setItemLayoutUIMode(3);
            bottomMenuView.setLinearMenuType(1);
            bottomMenuView.build();
            // The same CadCallback type that handles network and cache results also receives the
            // bottom-menu clicks.
            bottomMenuView.onItemClickListener = new CadCallback(this);
        }
        if (webView != null) {
            // File access is only enabled if a WebView already exists at this point.
            webView.getSettings().setAllowFileAccess(true);
        }
        // Permission is requested last, after the views and cache fields it relies on are ready,
        // because onPermissionAllowed reads them.
        checkPermission();
        DesktopUtils.state = DEFAULT_MODE;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The connection is unbound only if one exists, and the field is then cleared so a later
        // call does not unbind it again.
        ServiceBinder binder = CommonUtils.serviceBinder;
        BinderConnection connection = binder.connection;
        if (connection != null) {
            unbindService(connection);
            binder.connection = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents flagged as coming from a notification are handled. If popupHelper is null,
        // neither helper is called.
        if (!intent.getBooleanExtra("from_notification", false)) {
            return;
        }
        if (popupHelper != null && popupHelper.isShowing()) {
            NotificationHelper.onNotificationWithPopup(true);
        }
        if (popupHelper != null && !popupHelper.isShowing()) {
            NotificationHelper.onNotificationWithoutPopup(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The task is delayed by 1000 ms on the main handler, so it runs after the pause has
        // finished.
        handler.postDelayed(new CadTask(this, 0), 1000);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CommonUtils.serviceBinder.onActivityStart();
    }

    @Override
    public final void onStop() {
        LogUtils.d("CadActivity", "onStop: ");
        super.onStop();
    }

    @Override
    public final void initWebView() {
        webViewContainer = findViewById(R.id.webview_container);
        if (webViewContainer == null) {
            return;
        }
        FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built from the context supplied by ContextHolder rather than from this
        // activity, and it fills its container.
        webView = new WebView(ContextHolder.getContext());
        webView.setLayoutParams(webParams);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setBackgroundColor(getColor(R.color.vivo_capsule_background_color));
        webViewContainer.addView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        waitingView = findViewById(R.id.desktop_output_waiting_ll);
        // The waiting view is shown only in desktop mode.
        waitingView.setVisibility(DesktopUtils.isDesktopMode(this) ? View.VISIBLE : View.GONE);
        LinearLayout mBottomLinearLayout = (LinearLayout) findViewById(R.id.desktop_bottom_view);
        // Touches on the WebView go to a gesture detector, which is also given the desktop bottom
        // bar.
        GestureDetector detector = new GestureDetector(this, new CadGestureListener(this, mBottomLinearLayout, 0));
        webView.setOnTouchListener(new com.google.android.material.textfield.j_2(1, this, detector));
    }

    @Override
    public final void releaseWebView(FrameLayout layout) {
        // The field is cleared after release so later null checks on webView, such as in
        // loadDemoPage and onConfigurationChanged, skip the released view.
        super.releaseWebView(webViewContainer);
        webView = null;
    }

}

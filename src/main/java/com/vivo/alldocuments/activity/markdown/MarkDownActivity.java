/*
 * Shows a document inside a WebView by loading a fixed HTML page and passing the file path in its
 * query string. initViews creates the WebView inside snackbarParent. onCreate wires the title bar,
 * bottom menu and loading view, and it configures the WebView only if one already exists, so
 * initViews has to run before that point for the settings and clients to apply. startLoadUrl then
 * reads the intent data into documentUri and loads the page. On a configuration change the page
 * theme is switched through a javascript: URL and the bars are recoloured. adaptMargin moves the
 * content away from a screen hole on special models.
 */
package com.vivo.alldocuments.activity.markdown;

import app.dialog.GestureTouchListener;
import app.dialog.MarkDownClickListener;
import app.dialog.OfficeScrollListener;
import app.dialog.DocChromeClient;
import app.dialog.DocWebViewClient;
import app.dialog.ToolbarTapListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.FtFeature;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.CallbackDispatcher;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.util.SafeIntent;
import com.vivo.alldocuments.widget.BottomMenuView;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.LoadingView;

import alldocs.logging.AllDocsLog;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;

import app.report.EventReport;

import app.documents.DocumentIntentState;

import app.util2.VivoUiUtils;

public class MarkDownActivity extends OfficeActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * These three views are looked up in onCreate, and each of them can be null if the layout
     * lacks it.
     */
    public CommonTitleView titleView;
    public BottomMenuView bottomMenuView;
    public LoadingView loadingView;

    @Override
    public final void startLoadUrl() {
        // documentUri is read again from the launching intent on every call, and getMarkDownUrl
        // depends on it being set here first.
        Intent intent = getIntent();
        SafeIntent safeIntent = SafeIntent.wrap(intent);
        documentUri = safeIntent.getData();
        AllDocsLog.debug("MarkDownActivity", "startLoadUrl");

        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
        }

        // With no WebView, the loading view stays visible and nothing is loaded.
        if (webView == null) {
            return;
        }

        String url = getMarkDownUrl();
        webView.loadUrl(url);
    }

    /**
     * The whole file URL is percent-encoded so it stays one query value. Example: path "/a b.md"
     * gives path=https%3A%2F%2Fcom.vivo.alldocument.markdown%2F%2Fa%20b.md.
     */
    private String getMarkDownUrl() {
        String path = Uri.encode("https://com.vivo.alldocument.markdown/" + documentUri.getPath());
        AllDocsLog.debug("MarkDownActivity", "getMarkDownUrl: path = " + documentUri.getPath());
        String url = "https://com.vivo.alldocument.markdown/index.html?path=" + path;
        AllDocsLog.debug("MarkDownActivity", "getMarkDownUrl: url = " + url);
        return url;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (titleView != null) {
            titleView.setBackgroundColor(this.getColor(R.color.office_background_color));
        }


        //设置主题
        String themeText = "setTheme('" + (isDarkMode ? "dark" : "light") + "')";
        // Calls the page's setTheme function with "dark" or "light" depending on isDarkMode. This
        // needs JavaScript, which onCreate enables, and it has no effect unless the loaded page
        // defines setTheme.
        if (webView != null) {
            webView.loadUrl("javascript:" + themeText);
        }
        //修改标题
        if (loadingView.isContentVisible()){
            loadingView.refreshTitle();
        }
        if (bottomMenuView != null) {
            bottomMenuView.setBackgroundColor(this.getColor(R.color.office_background_color));
        }
        VivoUiUtils.setStatusBarPadding(this, titleView);
        // Night mode, or any non-full-screen state, gets the light background resource. Only a
        // full-screen, non-night state gets the office background.
        if (FontAndNavBarUtils.isNightMode() || !isFullScreen) {
            contentLayout.setBackgroundColor(this.getColor(R.color.md_theme_light_background));
        } else {
            contentLayout.setBackgroundColor(this.getColor(R.color.office_background_color));
        }
        // Margins are worked out again because a configuration change can change the display
        // rotation.
        adaptMargin();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markdown);
        contentLayout = findViewById(R.id.root_layout);
        titleView = (CommonTitleView) findViewById(R.id.title_bar);
        bottomMenuView = (BottomMenuView) findViewById(R.id.bottom_menu_view);

        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // One listener class serves three views here, and the second argument (0, 1 or 2) tells
        // the handlers apart.
        loadingView.setOnClickListener(new MarkDownClickListener(this, 0));

        if (null != titleView) {
            titleView.setTitle(documentName);
            VivoUiUtils.setStatusBarPadding(this, titleView);
            titleView.initNavigation();
            titleView.setLeftIconClickListener(new MarkDownClickListener(this, 1));
            titleView.setMenuFlags(3861, 65521, 65535);
            titleView.setPopUpViewIconClickListener(new MarkDownClickListener(this, 2));
        }

        if (null != bottomMenuView) {
            // The menu is rebuilt from empty so only the default item is left. refreshMenuItems is
            // called after the layout mode and type are set so they take effect.
            bottomMenuView.clearMenus();
            bottomMenuView.addMenuItem(bottomMenuView.defaultMenuItem);
            bottomMenuView.setItemLayoutUIMode(3);
            bottomMenuView.setLinearMenuType(1);
            bottomMenuView.refreshMenuItems();
            bottomMenuView.menuListener = new CallbackDispatcher(26, this);
        }

        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript is needed for the setTheme calls. Zoom is allowed, but the on-screen
            // controls are hidden. The wide viewport with overview mode fits the page to the
            // width, starting at 100 percent scale.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webView.setInitialScale(100);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setOnScrollChangeListener(new OfficeScrollListener(this, 0));
            webView.setWebChromeClient(new DocChromeClient(this, 0));
            webView.setWebViewClient(new DocWebViewClient(this, 0));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The agreement dialog is shown on a resume where pendingRestore is false, and the flag is
        // then set so later resumes skip it.
        if (!pendingRestore) {
            showAgreementDialog();
            pendingRestore = true;
        }
        // Margins are also adapted on every resume, not only on configuration changes.
        adaptMargin();
    }

    @Override
    public final void initViews() {
        snackbarParent = findViewById(R.id.snackbar_parent);
        // Without the container, no WebView is created and webView keeps its previous value.
        if(snackbarParent == null){
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The WebView is built from VivoUiUtils.getGlobalContext() rather than from this activity,
        // and it fills snackbarParent.
        webView = new WebView(VivoUiUtils.getGlobalContext());
        webView.setLayoutParams(params);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setBackgroundColor(this.getColor(R.color.office_background_color));

        snackbarParent.addView(webView);
        // Brought to the front so it draws above the container's other children. The scrollbar is
        // drawn inside the content, 10 pixels wide, and never fades.
        webView.bringToFront();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarFadeDuration(0);
        webView.setScrollBarSize(10);

        rootView = findViewById(R.id.view_shadow);
        // The shadow view shows only when the navigation bar needs padding.
        rootView.setVisibility(FontAndNavBarUtils.shouldPadNavBar(this) ? View.VISIBLE : View.GONE);

        LinearLayout titleGroup = findViewById(R.id.title_group);
        // Touches on the WebView go to a gesture detector whose tap listener acts on the title
        // group.
        GestureDetector sGestureDetector = new GestureDetector(this,
                new ToolbarTapListener(this, titleGroup, 0));
        webView.setOnTouchListener(new GestureTouchListener(sGestureDetector, 0));
    }

    @Override
    public final void releaseWebView(FrameLayout layout) {
        // The layout argument is ignored and snackbarParent is always released. webView is then
        // cleared so the null checks elsewhere skip it.
        super.releaseWebView(snackbarParent);
        webView = null;
    }

    @Override
    public final void initTitle() {
        if (titleView != null) {
            titleView.setTitle(documentName);
        }
    }

    public final void adaptMargin() {
        // Only special models are adjusted; all other devices keep their layout margins unchanged.
        if (!DeviceInfoUtils.isSpecialModel()) {
            return;
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int mCurrentOrientation = display.getRotation();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) snackbarParent.getLayoutParams();
        if (FtFeature.isFeatureSupport("vivo.hardware.holescreen")) {
            int holeScreenX = 0;
            int holeScreenWidth = 0;
            try {
                // The hole_y and hole_radius attributes default to "0". If parsing fails, the
                // error is logged and the value stays 0.
                holeScreenX = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.hardware.holescreen", "hole_y", "0"));
                holeScreenWidth = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.hardware.holescreen", "hole_radius", "0"));
            } catch (Exception e) {
                AllDocsLog.error("MarkDownActivity", "======adaptMargin=====" + e.getMessage());
            }
            // Example: hole_y 40 and hole_radius 20 give a width of 80. With dpToPx(24) equal to
            // 72, the margin is 8 pixels.
            int width = holeScreenX + holeScreenWidth * 2;
            AllDocsLog.debug("MarkDownActivity", "======mCurrentOrientation=====" + mCurrentOrientation);
            // At rotation 0 both margins are cleared. At 90 the margin goes on the start side, and
            // at 270 on the end side. At 180 nothing is changed, so the previous margins stay.
            if (mCurrentOrientation == Surface.ROTATION_0) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                snackbarParent.setLayoutParams(layoutParams);
            } else if (mCurrentOrientation == Surface.ROTATION_90) {
                layoutParams.setMarginStart(width - FontAndNavBarUtils.dpToPx(24.0F));
                layoutParams.setMarginEnd(0);
                snackbarParent.setLayoutParams(layoutParams);
            } else if (mCurrentOrientation == Surface.ROTATION_270) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(width - FontAndNavBarUtils.dpToPx(24.0F));
                snackbarParent.setLayoutParams(layoutParams);
            }
        }
    }

    public static void saveAsOrigin(MarkDownActivity activity) {
        // While a save task is waiting, its dialog is shown again instead of starting a second
        // save.
        if (activity.saveTask != null && activity.saveTask.waiting) {
            activity.saveTask.showDialog();
        } else {
            EventReport.reportClickOption(String.valueOf(6));
            // The file explorer is opened for a "save_as_origin" pick, carrying the document URI,
            // the document type and the intent state. Because it goes through
            // activityResultLauncher, the result comes back to this activity.
            Intent intent = new Intent(activity.getApplication(), FileExplorerActivity.class);
            intent.putExtra("purpose", "save_as_origin");
            intent.putExtra("contentUri", activity.documentUri);
            intent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
            DocumentIntentState.writeIntent(intent, activity.getIntent().getData());
            activity.activityResultLauncher.launch(intent);
        }
    }
}

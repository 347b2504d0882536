/*
 * Shows PSD, Illustrator, Visio and Pages/Keynote/Numbers documents by having a bound conversion
 * service turn them into page images or HTML, then showing the result in a WebView that loads
 * bundled HTML pages and is driven through "javascript:" calls. onCreate binds the service picked
 * by the launcher subclass, wires the title bar, WebView settings, the JavaScript bridge named
 * "android" and a background thread for lazy image loading. onStorageGranted derives every cache
 * path from the static DocumentIntentState id and type and asks the cache whether an earlier
 * conversion can be reused; startConvert runs a new conversion behind an AnalysisLoadHolder
 * screen. The page count in imageList then picks the HTML page, the preload variant and the
 * padding rules, and loadImageList feeds the page images to the page. onDestroy quits the image
 * thread and unbinds and clears the service connection kept in DebugLog.notificationHolder.
 */
package com.vivo.alldocuments.activity.webdoc;

import android.os.Process;
import android.view.ViewGroup;
import app.dialog.DocChromeClient;
import app.dialog.DocWebViewClient;
import app.dialog.GestureTouchListener;
import app.dialog.OfficeScrollListener;
import app.dialog.ToolbarTapListener;

import app.dialog2.DialogChoiceListener;

import app.document.DeviceInfoUtils;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.document.WorkExecutor;

import app.base.MessageDispatchHandler;

import app.config.DocumentHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.convert2.AnnexRequest;
import app.convert2.ConvertNotificationHolder;
import app.convert2.ConvertServiceConnection;
import app.convert2.DebugLog;
import app.convert2.ImageDownloadTask;
import app.convert2.ViewportHelper;
import app.convert2.ViewportHolder;

import app.documents.DocumentIntentState;

import app.download.AnalysisLoadClickListener;
import app.download.AnalysisLoadHolder;
import app.download.ExitDialogClickListener;

import app.listener.ActivityStateCallback;
import app.listener.DocumentCallback;
import app.listener.JsBridge;
import app.listener.MenuItemClickListener;
import app.listener.PageLoadTask;
import app.listener.PreloadTask;
import app.listener.ToolbarClickListener;
import app.listener.WebDocHolder;
import app.listener.WebDocLoadTask;

import app.report.EventReport;

import app.task.DeviceUtils;

import app.util2.VivoUiUtils;

import sheet.ActionRunnable;

import alldocs.logging.AllDocsLog;

import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc1;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc2;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc3;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc4;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc5;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc6;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc7;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;
import com.vivo.alldocuments.business.load.OfficeAnalysisLoadHolder$Analysis;
import com.vivo.alldocuments.constant.Constants;
import com.vivo.alldocuments.service.WebDocService0;
import com.vivo.alldocuments.service.WebDocService1;
import com.vivo.alldocuments.service.WebDocService2;
import com.vivo.alldocuments.service.WebDocService3;
import com.vivo.alldocuments.service.WebDocService4;
import com.vivo.alldocuments.service.WebDocService5;
import com.vivo.alldocuments.service.WebDocService6;
import com.vivo.alldocuments.service.WebDocService7;
import com.vivo.alldocuments.util.SafeIntent;
import com.vivo.alldocuments.view.refreshloadmore.BottomLoadMoreFooter;
import com.vivo.alldocuments.view.topguide.TopGuideView;
import com.vivo.alldocuments.widget.BottomMenuView;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.FiveImage;
import com.vivo.alldocuments.widget.LoadingView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Most state is held in public fields because helper objects built with this activity
 * (DocumentCallback, ToolbarClickListener, PageLoadTask, PreloadTask and others) read and write it
 * directly; the static helpers below take the activity as a parameter for the same reason.
 */
public class WebDocActivity extends OfficeActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Created in initViews inside snackbar_parent; stays null when that view is missing and is set
     * back to null by releaseWebView, so every script call below checks it first and quietly does
     * nothing when it is null.
     */
    public WebView webView2;
    public WebSettings webSettings;
    /**
     * These base names and cache paths stay empty until onStorageGranted fills them in; for a
     * document id "abc", pdfFileName becomes "abc.pdf", pngFileName "abc.png" and txtFileName the
     * document type followed by "abc.txt".
     */
    public String iworkBaseName = "";
    public String visioBaseName = "";
    public String aiBaseName = "";
    public String psdCachePath = "";
    public String visioCachePath = "";
    public String aiCachePath = "";
    public String pdfCachePath = "";
    public String iworkCachePath = "";
    public String txtFileName = "";
    public String imageListCachePath = "";
    /**
     * Built in onStorageGranted as "isOverLimit" followed by the document id, so each document has
     * its own key.
     */
    public String overLimitKey;
    /** Set once the page reports the document shown; the load time-out then does nothing. */
    public boolean loadFinished = false;
    /** Posted for two minutes once the conversion is done: an unfinished load shows the time-out. */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The null check lets the time-out fire harmlessly if the loading view was never found
            // in the layout.
            if (!loadFinished && loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoadMode(LoadingView.LoadMode.OUT_TIME);
            }
        }
    };
    public int pendingCount;
    public CommonTitleView titleView;
    public BottomMenuView bottomMenu;
    public BottomLoadMoreFooter loadMoreFooter;
    public TopGuideView topGuideView;
    public LoadingView loadingView;
    public AnalysisLoadHolder analysisHolder;
    public ImageDownloadTask downloadHolder;
    public String pdfFileName = "";
    public String pngFileName = "";

    /**
     * Page list whose size drives much of the class: more than 1 loads web.html instead of
     * web_one_page.html, more than 2 picks the first preload variant and allows automatic lazy
     * loading, and for Illustrator and Visio its size must equal the cached file count before
     * pictures can be saved.
     */
    public List imageList = new ArrayList();
    /**
     * When true, startLoadUrl shows the loading view in LOADING mode before the page starts to
     * load.
     */
    public boolean showLoading = false;
    public boolean isReady = false;
    /**
     * Number of cached files for this document, recounted in loadImageList and compared with the
     * page count to decide whether more pages still have to be fetched.
     */
    public int localDataSize = 0;
    public boolean isLoadingUrl = false;
    public String pendingMessage = "";
    /**
     * Chosen between 124 and 78 as the script bottom padding in updatePaddingBottom when the
     * navigation bar is on the upper side.
     */
    public boolean hasBottomBar = false;
    public final WebDocLoadTask jsObserver = new WebDocLoadTask(this);
    public int pageMode = 2;
    public final HashMap pendingTasks = new HashMap();
    public boolean isDestroyed = false;
    public final Object lock = new Object();
    /**
     * Started in onCreate and quit in onDestroy; imageLazyHandler runs on its looper, and message
     * 0 on that handler starts the automatic image load.
     */
    public HandlerThread imageLoadThread;
    public MessageDispatchHandler imageLazyHandler;
    public AtomicInteger taskCounter;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The thread exists only after onCreate has run, hence the null check before quitting it.
        if (this.imageLoadThread != null) {
            this.imageLoadThread.quit();
        }
        // The connection lives in a shared holder, not in this activity, so clearing connection,
        // service and serviceReady lets the next onCreate build a new ConvertServiceConnection
        // instead of reusing one that has already been unbound.
        ConvertNotificationHolder notificationHolder = DebugLog.notificationHolder;
        ConvertServiceConnection connection = notificationHolder.connection;
        if (connection != null) {
            unbindService(connection);
            notificationHolder.connection = null;
            notificationHolder.service = null;
            notificationHolder.serviceReady = false;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only relaunches from the conversion notification are reported; the two checks read the
        // same holder, so a non-null holder gives exactly one report, "from" when the tips screen
        // is visible and "shown" otherwise, and a null holder gives none.
        if (intent.getBooleanExtra("from_notification", false)) {
            AnalysisLoadHolder analysisLoadHolder = this.analysisHolder;
            if (analysisLoadHolder != null && analysisLoadHolder.isTipsVisible()) {
                EventReport.reportNoticeFrom(true);
            }
            AnalysisLoadHolder analysisLoadHolder2 = this.analysisHolder;
            if (analysisLoadHolder2 != null && !analysisLoadHolder2.isTipsVisible()) {
                EventReport.reportNoticeShown(true);
            }
        }
    }

    @Override
    public final void initViews() {
        this.snackbarParent = (FrameLayout) findViewById(R.id.snackbar_parent);
        // If snackbar_parent is missing from the layout, no WebView is made and onCreate skips all
        // WebView setup.
        if (this.snackbarParent != null) {
            // The WebView fills snackbar_parent and is brought in front of its siblings.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.webView2 = new WebView(VivoUiUtils.getGlobalContext());
            this.webView2.setLayoutParams(params);
            this.webView2.setFocusable(true);
            this.webView2.setFocusableInTouchMode(true);
            this.webView2.setBackgroundColor(getColor(R.color.x_window_background_color));
            this.snackbarParent.addView(this.webView2);
            this.webView2.bringToFront();
            // Style 0 is View.SCROLLBARS_INSIDE_OVERLAY; together with a fade duration of 0 and a
            // size of 10 pixels, the vertical scrollbar overlays the content and does not fade
            // out.
            this.webView2.setScrollBarStyle(0);
            this.webView2.setVerticalScrollBarEnabled(true);
            this.webView2.setScrollBarFadeDuration(0);
            this.webView2.setScrollBarSize(10);
            this.rootView = findViewById(R.id.navigation);
            // The navigation area shows only when the navigation bar needs padding.
            this.rootView.setVisibility(FontAndNavBarUtils.shouldPadNavBar(this) ? View.VISIBLE : View.GONE);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.navigation_tips);
            // Touches on the WebView go through this GestureDetector, so taps can act on the
            // navigation_tips layout while the page still scrolls and zooms.
            GestureDetector detector = new GestureDetector(this, new ToolbarTapListener(this, linearLayout, 1));
            this.webView2.setOnTouchListener(new GestureTouchListener(detector, 1));
        }
    }

    @Override
    public final void initTitle() {
        CommonTitleView commonTitleView = this.titleView;
        if (commonTitleView != null) {
            commonTitleView.setTitle(documentName);
        }
    }

    @Override
    public final void releaseWebView(FrameLayout webView) {
        // The argument is ignored: the base class always releases snackbarParent, and the field is
        // cleared so later script calls become no-ops.
        super.releaseWebView(this.snackbarParent);
        this.webView2 = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, because every view lookup in
        // this method reads from it.
        setContentView(R.layout.activity_web_doc);
        ConvertNotificationHolder notificationHolder = DebugLog.notificationHolder;
        // Each launcher variant binds its own conversion service
        Class activityClass = getClass();
        Class serviceClass;
        if (activityClass == WebDoc0.class) {
            serviceClass = WebDocService0.class;
        } else if (activityClass == WebDoc1.class) {
            serviceClass = WebDocService1.class;
        } else if (activityClass == WebDoc2.class) {
            serviceClass = WebDocService2.class;
        } else if (activityClass == WebDoc3.class) {
            serviceClass = WebDocService3.class;
        } else if (activityClass == WebDoc4.class) {
            serviceClass = WebDocService4.class;
        } else if (activityClass == WebDoc5.class) {
            serviceClass = WebDocService5.class;
        } else if (activityClass == WebDoc6.class) {
            serviceClass = WebDocService6.class;
        } else if (activityClass == WebDoc7.class) {
            serviceClass = WebDocService7.class;
        } else {
            serviceClass = null;
        }
        if (serviceClass == null) {
            AllDocsLog.error("ConvertNotificationHolder", "bindService: serviceClass null ");
        } else {
            AllDocsLog.debug("ConvertNotificationHolder", "bindService: serviceClass = " + serviceClass);
            Intent serviceIntent = new Intent(this, serviceClass);
            // An existing connection in the shared holder is reused; onDestroy sets it to null
            // after unbinding.
            if (notificationHolder.connection == null) {
                notificationHolder.connection = new ConvertServiceConnection(this);
            }
            // Flag 1 is Context.BIND_AUTO_CREATE, so binding also starts the service if it is not
            // already running.
            bindService(serviceIntent, notificationHolder.connection, 1);
        }
        this.titleView = (CommonTitleView) findViewById(R.id.webDocTitleView);
        this.bottomMenu = (BottomMenuView) findViewById(R.id.webDocMenuView);
        this.loadMoreFooter = (BottomLoadMoreFooter) findViewById(R.id.footer);
        this.topGuideView = (TopGuideView) findViewById(R.id.top_guide_view);
        this.loadingView = (LoadingView) findViewById(R.id.loading_layout);
        CommonTitleView commonTitleView = this.titleView;
        if (commonTitleView != null) {
            commonTitleView.setTitle(this.documentName);
            VivoUiUtils.setStatusBarPadding(this, this.titleView);
            this.titleView.initNavigation();
            this.titleView.setLeftIconClickListener(new ToolbarClickListener(this, 0));
            this.titleView.setMenuFlags(3861, 65521, 65535);
            this.titleView.setPopUpViewIconClickListener(new ToolbarClickListener(this, 1));
        }
        // Runs only if initViews has already created the WebView; otherwise the page cannot load
        // and all later script calls are skipped.
        WebView webView = this.webView2;
        if (webView != null) {
            this.webSettings = webView.getSettings();
            // JavaScript must be enabled both for the "javascript:" URLs sent from this class and
            // for calls from the page into the JsBridge object added below.
            this.webSettings.setJavaScriptEnabled(true);
            this.webSettings.setSupportZoom(true);
            // Starts at 100 percent scale; with wide viewport and overview mode the page fits the
            // screen width, and pinch zoom works while the on-screen zoom buttons stay hidden.
            this.webView2.setInitialScale(100);
            this.webSettings.setBuiltInZoomControls(true);
            this.webSettings.setDisplayZoomControls(false);
            this.webSettings.setUseWideViewPort(true);
            this.webSettings.setLoadWithOverviewMode(true);
            this.webSettings.setAllowFileAccess(true);
            this.webSettings.setAllowContentAccess(true);
            this.webView2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.webView2.setOnScrollChangeListener(new OfficeScrollListener(this, 1));
            this.webView2.setWebChromeClient(new DocChromeClient(this, 1));
            this.webView2.addJavascriptInterface(new JsBridge(this), "android");
            this.webView2.setWebViewClient(new DocWebViewClient(this, 1));
        }
        CommonTitleView loadingTitleView = this.loadingView.titleView;
        if (loadingTitleView != null) {
            loadingTitleView.setLeftIconClickListener(new ToolbarClickListener(this, 2));
        }
        BottomLoadMoreFooter bottomLoadMoreFooter = this.loadMoreFooter;
        if (bottomLoadMoreFooter != null) {
            AllDocsLog.debug("BottomLoadMoreFooter", "onPrepare");
            // Resets the footer to its idle state (no progress, error or no-more text, not
            // loading) before attaching the load-more callback.
            bottomLoadMoreFooter.loadingProgress.setVisibility(View.GONE);
            bottomLoadMoreFooter.errorText.setVisibility(View.GONE);
            bottomLoadMoreFooter.errorText.setText("");
            bottomLoadMoreFooter.noMoreText.setVisibility(View.GONE);
            bottomLoadMoreFooter.noMoreText.setText("");
            bottomLoadMoreFooter.loading = false;
            this.loadMoreFooter.setLoadMoreCallback(new DocumentCallback(this, 1));
        }
        this.topGuideView.setTopGuideClickCallback(new androidx.constraintlayout.core.state.ScreenCallback(this));
        // The lazy-image handler's messages run on this thread, not the main thread.
        this.imageLoadThread = new HandlerThread("image lazy load", Process.THREAD_PRIORITY_FOREGROUND);
        this.imageLoadThread.start();
        this.imageLazyHandler = new MessageDispatchHandler(this, this.imageLoadThread.getLooper(), 8);
        this.taskCounter = new AtomicInteger(0);
        // Registers this activity for network changes with the shared ViewportHelper, whose
        // getLastHeight value loadImageList later checks before starting an automatic load.
        ViewportHolder.helper.registerNetworkCallback(this);
    }

    @Override
    public final void onStop() {
        AllDocsLog.debug("WebDocActivity", "onStop: ");
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops the conversion notification once the activity is visible again.
        DebugLog.notificationHolder.stopNotification();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The agreement dialog is shown only on the first resume of this instance; pendingRestore
        // stays true afterwards, so later resumes skip it.
        if (!this.pendingRestore) {
            AllDocsLog.debug("WebDocActivity", "web onResume showStatement");
            showAgreementDialog();
            this.pendingRestore = true;
        }
    }

    @Override
    public final void onNotificationPermissionGranted(int requestCode) {
        super.onNotificationPermissionGranted(requestCode);
        // Acts only for request code 5002, and only while the conversion tips screen is visible.
        if (requestCode == 5002 && this.analysisHolder != null && this.analysisHolder.isTipsVisible()) {
            this.analysisHolder.showLeadToNotificationOrMoveToBack();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the conversion screen is visible and the state is not five-analyzing or one of the
        // three error states, Back opens a cancel-confirmation dialog instead of leaving; in those
        // four states it falls through to the checks below.
        if (this.analysisHolder != null && this.analysisHolder.isTipsVisible() && !(this.analysisHolder.analysisState == OfficeAnalysisLoadHolder$Analysis.FIVE_ANALYZING || this.analysisHolder.analysisState == OfficeAnalysisLoadHolder$Analysis.DOC_LARGE_ERROR || this.analysisHolder.analysisState == OfficeAnalysisLoadHolder$Analysis.DOC_ENCRYPT_ERROR || this.analysisHolder.analysisState == OfficeAnalysisLoadHolder$Analysis.ANALYSIS_LIMIT_ERROR)) {
            VivoUiUtils.showCancelDialog(this, new DialogChoiceListener(1, this));
        } else if (this.exportPdfTask == null || this.exportPdfTask.mode != DownloadDialogHolder$DialogMode.NORMAL) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colors are read again from resources after a configuration change, so views set up in
        // code pick up the current theme's values.
        if (this.contentLayout != null) {
            this.contentLayout.setBackgroundColor(getColor(R.color.x_window_background_color));
        }
        if (this.webView2 != null) {
            this.webView2.setBackgroundColor(getColor(R.color.x_window_background_color));
        }
        if (this.analysisHolder != null && this.analysisHolder.isTipsVisible()) {
            AnalysisLoadHolder holder = this.analysisHolder;
            View loadingLayout = holder.loadingLayout;
            Context context = holder.activity;
            loadingLayout.setBackgroundColor(context.getColor(R.color.x_window_background_color));
            holder.fileNameText.setTextColor(context.getColor(R.color.loading_title_color));
            holder.subtitleText.setTextColor(context.getColor(R.color.loading_subtitle_color));
            // The progress text uses the subtitle color while in ANALYZING and the status color in
            // every other state.
            int statusColor = holder.analysisState == OfficeAnalysisLoadHolder$Analysis.ANALYZING ? context.getColor(R.color.loading_subtitle_color)
                    : context.getColor(R.color.loading_status_color);
            holder.progressText.setTextColor(statusColor);
            holder.cancelButton.setTextColor(context.getColor(R.color.cancel_button_text_color));
            holder.cancelButton.setFillColor(context.getColor(R.color.cancel_button_fill_color));
            holder.hideButton.setStrokeColor(context.getColor(R.color.button_stroke_color));
            holder.retryButton.setStrokeColor(context.getColor(R.color.button_stroke_color));
            holder.continueButton.setStrokeColor(context.getColor(R.color.button_stroke_color));
            holder.exitButton.setStrokeColor(context.getColor(R.color.button_stroke_color));
            holder.tipsText.setTextColor(context.getColor(R.color.loading_hint_color));
            holder.fiveTaskText.setTextColor(context.getColor(R.color.loading_subtitle_color));
            // The lead dialog and tips popup are dismissed rather than restyled, and the layout is
            // adjusted again for the new configuration.
            Dialog dialog = holder.leadDialog;
            if (dialog != null && dialog.isShowing()) {
                holder.leadDialog.dismiss();
            }
            holder.adjustLayout();
            VivoUiUtils.setStatusBarPadding(context, holder.titleView);
            PopupWindow popupWindow = holder.tipsPopup;
            if (popupWindow != null && popupWindow.isShowing()) {
                holder.tipsPopup.dismiss();
            }
        }
        if (this.loadingView.isContentVisible()) {
            this.loadingView.refreshTitle();
        }
        if (this.titleView != null) {
            this.titleView.setBackgroundColor(getColor(R.color.x_window_background_color));
        }
        if (this.bottomMenu != null) {
            this.bottomMenu.setBackgroundColor(getColor(R.color.x_window_background_color));
        }
        VivoUiUtils.setStatusBarPadding(this, this.titleView);
        // Only documents with zero or one page use the one-page HTML, so only they need the
        // one-page paddings sent again.
        if (this.imageList.size() <= 1) {
            updateOnePageTopPadding();
            updateOnePageBottomPadding();
        }
    }

    @Override
    public final void showManageStorageDialog() {
        super.showManageStorageDialog();
    }

    @Override
    public final void onStorageGranted() {
        if (this.bottomMenu != null) {
            boolean hasImages = false;
            // PSD, Illustrator and Visio get a "picture" menu item next to PDF; every other type
            // gets an "origin format" item instead.
            if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
                hasImages = true;
            }
            BottomMenuView bottomMenuView = this.bottomMenu;
            bottomMenuView.clearMenus();
            bottomMenuView.addMenuItem(bottomMenuView.pdfItem);
            if (hasImages) {
                bottomMenuView.addMenuItem(bottomMenuView.pictureItem);
            } else {
                bottomMenuView.addMenuItem(bottomMenuView.originItem);
            }
            // 3 and 1 are passed to the menu view unexplained; the menu is rebuilt with
            // refreshMenuItems after its item list changes.
            this.bottomMenu.setItemLayoutUIMode(3);
            this.bottomMenu.setLinearMenuType(1);
            this.bottomMenu.refreshMenuItems();
            this.bottomMenu.menuListener = new DocumentCallback(this, 0);
        }
        this.overLimitKey = "isOverLimit" + DocumentIntentState.documentId;
        this.contentLayout = (ConstraintLayout) findViewById(R.id.pdf_layout);
        this.pdfFileName = DocumentIntentState.documentId + ".pdf";
        // Each path is the type-specific cache directory plus a file name derived from the
        // document id; PSD stores a single .png, PDF a .pdf, and Visio, Illustrator and iWork a
        // folder or base name equal to the id.
        CacheManager cacheHolder = CacheDirectories.config;
        this.pdfCachePath = cacheHolder.getCachePath("pdfCache", DocumentIntentState.documentType) + File.separator + this.pdfFileName;
        this.visioBaseName = DocumentIntentState.documentId;
        this.visioCachePath = cacheHolder.getCachePath("visioCache", DocumentIntentState.documentType) + File.separator + this.visioBaseName;
        this.aiBaseName = DocumentIntentState.documentId;
        this.aiCachePath = cacheHolder.getCachePath("aiCache", DocumentIntentState.documentType) + File.separator + this.aiBaseName;
        this.iworkBaseName = DocumentIntentState.documentId;
        this.iworkCachePath = cacheHolder.getCachePath("iworkCache", DocumentIntentState.documentType) + File.separator + this.iworkBaseName;
        this.pngFileName = DocumentIntentState.documentId + ".png";
        this.psdCachePath = cacheHolder.getCachePath("psdCache", DocumentIntentState.documentType) + File.separator + this.pngFileName;
        this.txtFileName = DocumentIntentState.documentType + DocumentIntentState.documentId + ".txt";
        // The image-list cache directory is created if missing, because later writes assume it
        // exists.
        File file = new File(cacheHolder.getCachePath("webImageListCache", DocumentIntentState.documentType));
        if (!file.exists()) {
            file.mkdirs();
        }
        this.imageListCachePath = cacheHolder.getCachePath("webImageListCache", DocumentIntentState.documentType) + File.separator + this.txtFileName;
        ViewportHolder.helper.addListener(new ActivityStateCallback(this, 0));
        this.documentUri = SafeIntent.wrap(getIntent()).getData();
        Uri docUri = getIntent().getData();
        // Falls back to an empty string when the intent carries no data URI, so the cache check
        // always gets a non-null path.
        String dataPath = docUri != null ? docUri.getPath() : "";
        this.isLoadingUrl = false;
        AllDocsLog.debug("WebDocActivity", "initData GlobalInfo.sDocumentType:" + DocumentIntentState.documentType);
        // Only PSD, Illustrator, Visio and the three iWork types start a cache check, each with
        // its own DocumentCallback variant 2 to 5; for any other type nothing is loaded here.
        if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
            cacheHolder.canUseCache(DocumentIntentState.getDocumentPath(), this.pngFileName, dataPath, DocumentIntentState.documentType, new DocumentCallback(this, 2));
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
            cacheHolder.canUseCache(DocumentIntentState.getDocumentPath(), this.aiBaseName, dataPath, DocumentIntentState.documentType, new DocumentCallback(this, 3));
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
            cacheHolder.canUseCache(DocumentIntentState.getDocumentPath(), this.visioBaseName, dataPath, DocumentIntentState.documentType, new DocumentCallback(this, 4));
        } else if (isIWorkDocument()) {
            cacheHolder.canUseCache(DocumentIntentState.getDocumentPath(), this.iworkBaseName, dataPath, DocumentIntentState.documentType, new DocumentCallback(this, 5));
        }
    }

    /** The page finished loading the document's pages: the load time-out is called off. */
    public final void onDocumentLoaded() {
        loadFinished = true;
        OfficeApplication.mainHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * True only for Pages, Keynote and Numbers; these types convert to HTML plus PDF and are
     * skipped by applyTheme.
     */
    public static boolean isIWorkDocument() {
        return DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PAGES || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.KEYNOTE || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.NUMBERS;
    }

    public final void saveAsPdf() {
        // Repeated taps are ignored; otherwise, with no export task or a waiting one, the file
        // explorer opens with purpose "save_as_pdf", and a task that is already running just shows
        // its dialog again in its current mode.
        if (!FontAndNavBarUtils.isRepeatedClick()) {
            if (this.exportPdfTask == null || this.exportPdfTask.waiting) {
                EventReport.reportClickOption(String.valueOf(1));
                Intent exportIntent = new Intent(getApplication(), FileExplorerActivity.class);
                exportIntent.putExtra("purpose", "save_as_pdf");
                exportIntent.putExtra("contentUri", this.documentUri);
                exportIntent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
                DocumentIntentState.writeIntent(exportIntent, getIntent().getData());
                this.activityResultLauncher.launch(exportIntent);
                return;
            }
            this.exportPdfTask.showDialog();
            this.exportPdfTask.setDialogMode(this.exportPdfTask.mode);
        }
    }

    public static void saveAsPicture(WebDocActivity activity) {
        if (!FontAndNavBarUtils.isRepeatedClick()) {
            // Illustrator and Visio pictures can only be saved once every page is cached: with 5
            // pages in imageList and 3 cached files, the count check fails and a "not finished
            // loading" toast is shown. PSD skips this check.
            if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
                AllDocsLog.debug("WebDocActivity", "getImageCacheSize:" + CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) + "mImageList.size:" + activity.imageList.size());
                if (CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId) != activity.imageList.size()) {
                    Toast.makeText(activity, R.string.the_file_has_not_finished_loading, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (activity.exportImageTask == null || activity.exportImageTask.waiting) {
                EventReport.reportClickOption(String.valueOf(2));
                Intent imageIntent = new Intent(activity.getApplication(), FileExplorerActivity.class);
                int size = 0;
                // picNumber is sent only when the page list is non-empty; with an empty list the
                // explorer gets no count.
                if (activity.imageList != null && !DeviceUtils.isCollectionEmpty(activity.imageList)) {
                    size = activity.imageList.size();
                }
                if (size > 0) {
                    imageIntent.putExtra("picNumber", activity.imageList.size());
                }
                imageIntent.putExtra("purpose", "save_as_picture");
                imageIntent.putExtra("contentUri", activity.documentUri);
                imageIntent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
                DocumentIntentState.writeIntent(imageIntent, activity.getIntent().getData());
                activity.activityResultLauncher.launch(imageIntent);
                return;
            }
            activity.exportImageTask.showDialog();
            activity.exportImageTask.setDialogMode(activity.exportImageTask.mode);
        }
    }

    public static void saveAsOrigin(WebDocActivity activity) {
        // Like saveAsPdf, a missing or waiting save task opens the file explorer with purpose
        // "save_as_origin"; an active one just shows its dialog again.
        if (activity.saveTask == null || activity.saveTask.waiting) {
            EventReport.reportClickOption(String.valueOf(6));
            Intent saveIntent = new Intent(activity.getApplication(), FileExplorerActivity.class);
            saveIntent.putExtra("purpose", "save_as_origin");
            saveIntent.putExtra("contentUri", activity.documentUri);
            saveIntent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
            DocumentIntentState.writeIntent(saveIntent, activity.getIntent().getData());
            activity.activityResultLauncher.launch(saveIntent);
            return;
        }
        activity.saveTask.showDialog();
    }

    public static void showMoreMenu(WebDocActivity activity, View view) {
        ArrayList<String> menuList;
        // All three iWork types offer save-as-PDF and original format; any other type offers
        // save-as-picture and original format, and MenuItemClickListener handles the choice by its
        // position in this list.
        if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PAGES) {
            menuList = new ArrayList<>();
            menuList.add(DeviceUtils.getStringById(R.string.save_as_pdf));
            menuList.add(DeviceUtils.getStringById(R.string.save_as_origin_format));
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.KEYNOTE) {
            menuList = new ArrayList<>();
            menuList.add(DeviceUtils.getStringById(R.string.save_as_pdf));
            menuList.add(DeviceUtils.getStringById(R.string.save_as_origin_format));
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.NUMBERS) {
            menuList = new ArrayList<>();
            menuList.add(DeviceUtils.getStringById(R.string.save_as_pdf));
            menuList.add(DeviceUtils.getStringById(R.string.save_as_origin_format));
        } else {
            menuList = new ArrayList<>();
            menuList.add(DeviceUtils.getStringById(R.string.save_as_picture));
            menuList.add(DeviceUtils.getStringById(R.string.save_as_origin_format));
        }
        VListPopupWindow popupMenu = DeviceUtils.createListPopup(activity, view, menuList);
        popupMenu.placement = 3;
        ((ListPopupWindow) popupMenu).setOnItemClickListener(new MenuItemClickListener(activity, popupMenu, 0));
        popupMenu.show();
    }

    public static void startLoadUrl(WebDocActivity activity) {
        AllDocsLog.debug("WebDocActivity", "startLoadUrl GlobalInfo.sDocumentType:" + DocumentIntentState.documentType);
        // The loading view is shown only when showLoading was set beforehand; the page load itself
        // goes ahead either way.
        if (activity.showLoading && activity.loadingView != null) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
        }
        if (activity.webView2 != null) {
            // More than one page loads the multi-page HTML; zero or one page loads the one-page
            // HTML.
            if (activity.imageList.size() > 1) {
                activity.webView2.loadUrl("file:///android_asset/web/web.html");
            } else {
                activity.webView2.loadUrl("file:///android_asset/web/web_one_page.html");
            }
        }
    }

    public static void startConvert(WebDocActivity webDocActivity) {
        AllDocsLog.debug("WebDocActivity", "startConvert: ");
        // A ViewStub can be inflated only once and afterwards can no longer be found by id, so it
        // is inflated only while no holder exists; the holder is set further down in this method.
        if (webDocActivity.analysisHolder == null) {
            ((ViewStub) webDocActivity.findViewById(R.id.page_loading_stub)).inflate();
        }
        AllDocsLog.debug("WebDocActivity", "startConvert GlobalInfo.sDocumentType:" + DocumentIntentState.documentType);
        // Clears the stored loaded flag so this conversion starts as not yet loaded.
        SharedConfig.preferences.putBoolean(webDocActivity.pdfLoadedKey, false);
        Uri uri = webDocActivity.getIntent().getData();
        // A new holder is built on every call and set up fully, with views, listeners and an
        // ANALYZING state at progress 0, before it is stored on the activity and the conversion
        // starts.
        final AnalysisLoadHolder holder = new AnalysisLoadHolder();
        holder.analysisState = OfficeAnalysisLoadHolder$Analysis.ANALYZING;
        holder.exitDialogClickListener = new ExitDialogClickListener(holder, 1);
        holder.activity = webDocActivity;
        holder.loadingLayout = (RelativeLayout) webDocActivity.findViewById(R.id.loading_container);
        holder.titleView = (CommonTitleView) webDocActivity.findViewById(R.id.title_view);
        holder.titleView.initNavigation();
        holder.titleView.setLeftIconClickListener(new AnalysisLoadClickListener(0, holder));
        VivoUiUtils.setStatusBarPadding(webDocActivity, holder.titleView);
        holder.iconView = (ImageView) webDocActivity.findViewById(R.id.public_loading_icon);
        holder.iconView.setImageDrawable(webDocActivity.getDrawable(FontAndNavBarUtils.getDocumentIconRes(DocumentIntentState.documentType)));
        holder.buttonLayout = (LinearLayout) webDocActivity.findViewById(R.id.button_layout);
        holder.fiveTaskLayout = (LinearLayout) webDocActivity.findViewById(R.id.converting_layout);
        holder.fiveImage = (FiveImage) webDocActivity.findViewById(R.id.converting_image);
        holder.fiveTaskText = (FontTextView) webDocActivity.findViewById(R.id.file_count);
        holder.contentLayout = (RelativeLayout) webDocActivity.findViewById(R.id.loading_content_layout);
        holder.progressLayout = (LinearLayout) webDocActivity.findViewById(R.id.loading_icon_layout);
        holder.fileNameText = (FontTextView) webDocActivity.findViewById(R.id.loading_title_text);
        holder.subtitleText = (FontTextView) webDocActivity.findViewById(R.id.loading_subtitle_text);
        holder.progressBar = (VProgressBar) webDocActivity.findViewById(androidx.appcompat.R.id.progress_horizontal);
        holder.progressText = (FontTextView) webDocActivity.findViewById(R.id.status_text);
        holder.errorText = (FontTextView) webDocActivity.findViewById(R.id.error_text);
        holder.errorText.setVisibility(View.GONE);
        holder.hideButton = (VButton) webDocActivity.findViewById(R.id.primary_button);
        holder.cancelButton = (VButton) webDocActivity.findViewById(R.id.cancel_button);
        holder.retryButton = (VButton) webDocActivity.findViewById(R.id.retry_button);
        holder.continueButton = (VButton) webDocActivity.findViewById(R.id.action_button);
        holder.exitButton = (VButton) webDocActivity.findViewById(R.id.bottom_button);
        holder.bottomContainer = (RelativeLayout) webDocActivity.findViewById(R.id.bottom_button_container);
        holder.bottomContainer.setVisibility(View.GONE);
        holder.tipsText = (FontTextView) webDocActivity.findViewById(R.id.hint_text);
        holder.tipsIconView = (ImageView) webDocActivity.findViewById(R.id.tip_iv);
        holder.hideButton.setOnClickListener(holder);
        holder.cancelButton.setOnClickListener(holder);
        holder.retryButton.setOnClickListener(holder);
        holder.continueButton.setOnClickListener(holder);
        holder.exitButton.setOnClickListener(holder);
        holder.tipsIconView.setOnClickListener(holder);
        holder.scrollView = (NestedScrollView) webDocActivity.findViewById(R.id.content_scroll_view);
        holder.adjustLayout();
        holder.updateViews(OfficeAnalysisLoadHolder$Analysis.ANALYZING, 0, 0);
        holder.converter = new AnnexRequest();
        holder.converter.callback = new DocumentHelper(holder, webDocActivity, 16);
        if (uri != null) {
            String sourcePath;
            String fileName = uri.getPath();
            HashMap hashMap = FileUtils.extensionTypeMap;
            // The display name is the path cut at ";", then after the last "/", then after the
            // last ":"; for "/tree/primary:plan.vsd;x" this gives "/tree/primary:plan.vsd", then
            // "primary:plan.vsd", then "plan.vsd".
            int index = fileName.indexOf(";");
            if (index >= 0) {
                fileName = fileName.substring(0, index);
            }
            if (fileName.contains("/")) {
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            }
            if (fileName.contains(":")) {
                fileName = fileName.substring(fileName.lastIndexOf(":") + 1);
            }
            sourcePath = FileUtils2.getFileUriPath(uri);
            // The size stays 0 when the URI has no file path or the file is missing, so the
            // subtitle then shows the formatted size of 0.
            long fileLength = 0L;
            if (!TextUtils.isEmpty(sourcePath)) {
                File sourceFile = new File(sourcePath);
                if (sourceFile.exists()) {
                    fileLength = sourceFile.length();
                }
            }
            String fileSize = FontAndNavBarUtils.formatFileSize(fileLength);
            holder.fileNameText.setText(fileName);
            holder.subtitleText.setText(String.format(webDocActivity.getString(R.string.doc_size), fileSize + ""));
        }
        // Stored before the conversion starts so callbacks from it find the holder through the
        // activity.
        webDocActivity.analysisHolder = holder;
        holder.callback = new WebDocHolder(webDocActivity);
        // PSD converts to one "pic" file at psdCachePath; Illustrator and Visio convert to "html"
        // with a null output file; iWork converts to "html" and also writes a PDF to pdfCachePath.
        // PSD and iWork start only if the cache file could be created, and other types start
        // nothing.
        if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
            if (FileUtils2.makeFile(new File(webDocActivity.psdCachePath))) {
                AnalysisLoadHolder loadHolder = webDocActivity.analysisHolder;
                Uri dataUri = webDocActivity.getIntent().getData();
                File[] fileArr = new File[1];
                fileArr[0] = new File(webDocActivity.psdCachePath);
                loadHolder.startConvert(dataUri, fileArr, new String[]{"pic"}, "pic");
            }
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
            holder.startConvert(webDocActivity.getIntent().getData(), new File[]{null}, new String[]{"html"}, "html");
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
            holder.startConvert(webDocActivity.getIntent().getData(), new File[]{null}, new String[]{"html"}, "html");
        } else if (isIWorkDocument() && FileUtils2.makeFile(new File(webDocActivity.pdfCachePath))) {
            AnalysisLoadHolder loadHolder = webDocActivity.analysisHolder;
            Uri dataUri = webDocActivity.getIntent().getData();
            File[] fileArr = new File[]{null, new File(webDocActivity.pdfCachePath)};
            loadHolder.startConvert(dataUri, fileArr, new String[]{"html", "pdf"}, "html");
        }
    }

    public static void runImageTask(WebDocActivity activity, String cachePath) {
        // Documents with more than 2 pages use preload variant 0 and others variant 1, each with a
        // fresh counter, posted to the shared WorkExecutor rather than run on the calling thread.
        if (activity.imageList.size() > 2) {
            AtomicInteger counter = new AtomicInteger(0);
            WorkExecutor.getInstance().post(new PreloadTask(activity, cachePath, counter, 0));
            return;
        }
        AtomicInteger counter2 = new AtomicInteger(0);
        WorkExecutor.getInstance().post(new PreloadTask(activity, cachePath, counter2, 1));
    }

    public static void updatePaddingBottom(WebDocActivity activity) {
        int bottom;
        // With the navigation bar on the upper side the padding is 124 when there is a bottom bar
        // and 78 when there is not; otherwise it is 60, sent as for example
        // "javascript:setPaddingBottom('124')".
        if (FontAndNavBarUtils.isNavBarUpSide()) {
            if (activity.hasBottomBar) {
                bottom = 124;
            } else {
                bottom = 78;
            }
        } else {
            bottom = 60;
        }
        AllDocsLog.debug("WebDocActivity", "bottom:" + bottom);
        String js = "setPaddingBottom('" + bottom + "')";
        if (activity.webView2 != null) {
            activity.webView2.loadUrl("javascript:" + js);
        }
    }

    public static void loadImageList(WebDocActivity activity, String responseText) {
        if (activity.webView2 != null) {
            // The page is told the total page count before any single page image is sent.
            activity.webView2.loadUrl("javascript:setSize(" + activity.imageList.size() + ")");
        }
        List<String> fileList = new ArrayList<>();
        // responseText is read as a directory path; only regular files in it become pages, as file
        // URIs, and subfolders are skipped.
        File directory = new File(responseText);
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile()) {
                        fileList.add(Uri.fromFile(child).toString());
                    }
                }
            }
        }
        AllDocsLog.debug("WebDocActivity", "filepathListSize:" + fileList.size());
        for (int i = 0; i < fileList.size(); i++) {
            String filePath = fileList.get(i);
            // Page images are named by their 1-based page number
            String docId = filePath.substring(filePath.lastIndexOf(47) + 1, filePath.lastIndexOf(46));
            int pageNum = Integer.parseInt(docId) - 1;
            if (activity.webView2 != null) {
                // Each image is placed by its parsed index, so the order in which listFiles
                // returns the files does not matter.
                activity.webView2.loadUrl("javascript:setSingle(" + pageNum + ",'" + filePath + "')");
            }
            if (activity.imageList.size() == 1) {
                activity.updateOnePageTopPadding();
                activity.updateOnePageBottomPadding();
            }
        }
        // Page-load variant 1 runs 300 ms later on the main handler; iWork documents also post
        // variant 2 straight away.
        OfficeApplication.mainHandler.postDelayed(new PageLoadTask(activity, 1), 300L);
        if (isIWorkDocument()) {
            OfficeApplication.mainHandler.post(new PageLoadTask(activity, 2));
        }
        activity.localDataSize = CacheDirectories.config.countCacheFiles(DocumentIntentState.documentId);
        AllDocsLog.debug("WebDocActivity", "mLocalDataSize:" + activity.localDataSize);
        ViewportHelper viewportHelper = ViewportHolder.helper;
        AllDocsLog.debug("WebDocActivity", "mIsConnected:" + viewportHelper.getLastHeight());
        // Automatic lazy loading starts only when the viewport helper's last height is nonzero,
        // there are more than 2 pages and fewer files are cached than pages; removing message 0
        // before sending it keeps at most one such request queued.
        if (viewportHelper.getLastHeight() != 0 && activity.imageList.size() > 2 && activity.localDataSize != activity.imageList.size()) {
            AllDocsLog.debug("WebDocActivity", "startAutoLoad");
            if (activity.imageLazyHandler != null) {
                activity.imageLazyHandler.removeMessages(0);
                activity.imageLazyHandler.sendEmptyMessage(0);
            }
        }
    }

    public final void updateOnePageBottomPadding() {
        int bottom = 0;
        // Bottom padding is nonzero only on a compact foldable or in a landscape window: 78 with
        // the navigation bar on the upper side, otherwise 60; in every other case 0 is sent.
        if (DeviceInfoUtils.isCompactFoldable() || DeviceInfoUtils.isLandscapeWindow()) {
            if (FontAndNavBarUtils.isNavBarUpSide()) {
                bottom = 78;
            } else {
                bottom = 60;
            }
        }
        String js = "addWebViewPaddingBottomForOnePage('" + bottom + "')";
        if (this.webView2 != null) {
            this.webView2.loadUrl("javascript:" + js);
        }
    }

    public final void updateOnePageTopPadding() {
        int height = 0;
        if (DeviceInfoUtils.isCompactFoldable() || DeviceInfoUtils.isLandscapeWindow()) {
            // The title height in pixels is divided by the display density and truncated to whole
            // dp; a 168 px title at density 3.0 gives a top padding of 56. Outside compact
            // foldables and landscape windows it stays 0.
            height = (int) (((int) (this.titleView.getHeight() / OfficeApplication.instance.getResources().getDisplayMetrics().density)) * 1.0f);
        }
        String js = "setPaddingTopForOnePage('" + height + "')";
        if (this.webView2 != null) {
            this.webView2.loadUrl("javascript:" + js);
        }
    }

    public final void applyTheme(boolean isDark) {
        // iWork documents never get a theme call. Dark mode is applied 100 ms later through
        // ActionRunnable; light mode is sent at once as "setTheme(false)".
        if (!isIWorkDocument()) {
            if (isDark) {
                OfficeApplication.mainHandler.postDelayed(new ActionRunnable(this, isDark, 2), 100L);
                return;
            }
            String isDarkMode = "setTheme(" + isDark + ")";
            if (this.webView2 != null) {
                this.webView2.loadUrl("javascript:" + isDarkMode);
            }
        }
    }
}

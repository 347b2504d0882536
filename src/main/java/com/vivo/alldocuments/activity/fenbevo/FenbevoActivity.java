/*
 * Shows a document in a WebView through a viewer page that comes from a separately installed
 * plug-in, and exports the selected image. onCreate builds the plug-in paths from the cache base
 * directory and wires the views and callbacks. onStorageGranted stores the intent URI and calls
 * initFenbevoPlugin, which checks the VERSION file, the cached files and a stored key. It then
 * either loads the viewer URL under a two-minute timeout or starts the plug-in download.
 * exportImages shows a progress dialog and asks the page for the image of the first flagged entry
 * in the list that the sheet helper also holds.
 */
package com.vivo.alldocuments.activity.fenbevo;

import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.document.WorkExecutor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.UiTaskRunnable;
import app.convert2.FileRequest;
import app.convert2.ViewportHelper;
import app.convert2.ViewportHolder;
import app.dialog.DocWebViewClient;
import app.dialog.GestureTouchListener;
import app.dialog.ToolbarTapListener;
import app.documents.DocumentIntentState;
import app.download.DownloadDialogHolder;
import app.listener.ActivityStateCallback;
import app.progress.ProgressGenerator;
import app.report.EventReport;
import app.task.BackClickListener;
import app.task.DeviceUtils;
import app.task.ExitDialogListener;
import app.task.NavigationBarHelper;
import app.task.OptionsClickListener;
import app.task.TimeoutRunnable;
import app.task.FenbevoDownloadCallback;
import app.task.FenbevoLoadTask;
import app.util2.VivoUiUtils;
import app.fenbevo.FenbevoData;
import app.calvanor.FenbevoJsBridge;

import alldocs.logging.AllDocsLog;

import drateto.ui.SheetDialogHelper;

import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;
import com.vivo.alldocuments.widget.BottomMenuView;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.LoadingView;

import sheet.BottomSheetDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FenbevoActivity is a WebView-based activity for displaying Fenbevo documents.
 * It handles loading the Fenbevo plugin, managing the UI (toolbar, bottom menu, dialogs),
 * and providing export functionality for images.
 */
public class FenbevoActivity extends OfficeActivity {
    public static final int DEFAULT_FLAG = 0x00000000;

    static {
        // The path is discarded. getExternalFilesDir creates the "plugin-fenbevo" directory when it
        // does not exist.
        OfficeApplication.instance.getExternalFilesDir("plugin-fenbevo").getPath();
    }

    /**
     * The same list object is handed to the sheet helper in onCreate, so both see the same
     * entries. exportImages casts each element to FenbevoData and takes the id of the first one
     * whose flag is set.
     */
    public final ArrayList<Object> fenbevoDataList = new ArrayList<>();
    /**
     * Joined to baseDir with no separator added, so baseDir must end with one for pluginZipPath to
     * name a file inside it.
     */
    public final String fenbevoZipName = "fenbevoPlugin.zip";
    /**
     * Empty until onCreate fills it from the cache configuration for the current document type.
     */
    public String baseDir = "";
    public String pluginZipPath = "";
    public final String pluginDirName = "vivo";
    /**
     * baseDir plus "vivo"; initFenbevoPlugin reads the VERSION file from this directory and checks
     * it for cached files.
     */
    public String pluginCachePath = "";
    /**
     * Recomputed on every initFenbevoPlugin call from the shared viewport helper's last height,
     * where zero counts as no network.
     */
    public boolean networkAvailable = false;
    /**
     * When set, and dialogShown is still false, initFenbevoPlugin shows a dialog and returns
     * instead of starting the download.
     */
    public boolean offlineFlag = false;
    public boolean dialogShown = false;
    /**
     * Replaced with a new request on each download attempt in initFenbevoPlugin.
     */
    public FileRequest fileRequest;
    /**
     * Set in onStorageGranted; loadFenbevoUrl dereferences it, so it must be set before the URL is
     * loaded.
     */
    public Uri intentUri;
    /**
     * Recreated by each exportImages call; saveAsPicture shows it again while it is still waiting.
     */
    public DownloadDialogHolder downloadHolder;
    public SheetDialogHelper sheetHelper;
    public final AtomicBoolean initInProgress = new AtomicBoolean();
    public boolean pluginReady = false;
    public LoadingView loadingView;
    /**
     * Dismissed on a configuration change if it is showing.
     */
    public Dialog exitDialog = null;
    /**
     * Created on the first export and reused afterwards, with its progress reset to 0 each time.
     */
    public ProgressGenerator progressGenerator;
    public int pendingCount;
    /**
     * Starts true; exportImages sets it false when a picture export begins.
     */
    public final AtomicBoolean exportIdle = new AtomicBoolean(true);
    public Uri exportUri;
    public BottomMenuView bottomMenu;
    public CommonTitleView titleView;
    /** Set when the user cancels a running picture export; the page's answer is then dropped. */
    public final AtomicBoolean cancelExport = new AtomicBoolean();
    /** Set by the two-minute timeout; a late "opened" report from the page is then ignored. */
    public final AtomicBoolean loadTimedOut = new AtomicBoolean();
    public boolean loadFailed;
    public int loadDurationSeconds;
    public boolean pluginEnabled;
    /** The plug-in load result is reported once. */
    public boolean pendingReport = true;
    /** The user agreed to download the plug-in on a metered network. */
    public boolean cancelConfirmed;
    public Dialog pluginTipDialog;

    /**
     * Posted when the document URL is loaded; runs after two minutes.
     */
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
    /**
     * Removed and reposted 800 ms after each configuration change, so only the latest one stays
     * pending.
     */
    public final UiTaskRunnable hideScrollBarTask = new UiTaskRunnable(29, this);

    /**
     * Launches file explorer for "save as image" operation,
     * or reopens the pending picture dialog if one is still active.
     */
    public static void saveAsPicture(FenbevoActivity activity) {
        // Rapid repeated taps return without action.
        if (!FontAndNavBarUtils.isRepeatedClick()) {
            DownloadDialogHolder holder = activity.downloadHolder;
            // A previous export whose dialog is still waiting is brought back with its last mode,
            // instead of a new save target being chosen.
            if (holder != null && holder.waiting) {
                holder.showDialog();
                DownloadDialogHolder current = activity.downloadHolder;
                current.setDialogMode(current.mode);
            } else {
                EventReport.reportClickOption(String.valueOf(2));
                Intent intent = new Intent(activity.getApplication(), FileExplorerActivity.class);
                intent.putExtra("purpose", "save_as_picture");
                // The chosen target comes back through activityResultLauncher; for pictures it
                // leads to exportImages.
                intent.putExtra("contentUri", activity.documentUri);
                intent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
                DocumentIntentState.writeIntent(intent, activity.getIntent().getData());
                activity.activityResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Launches file explorer for "save as origin" operation,
     * or reopens the pending origin dialog if one is still active.
     */
    public static void saveAsOrigin(FenbevoActivity activity) {
        // Uses the inherited saveTask holder, with the same reopen-or-launch choice as
        // saveAsPicture but without the repeated-click guard.
        DownloadDialogHolder holder = activity.saveTask;
        if (holder != null && holder.waiting) {
            holder.showDialog();
        } else {
            EventReport.reportClickOption(String.valueOf(6));
            Intent intent = new Intent(activity.getApplication(), FileExplorerActivity.class);
            intent.putExtra("purpose", "save_as_origin");
            intent.putExtra("contentUri", activity.documentUri);
            intent.putExtra("documentType", String.valueOf(DocumentIntentState.documentType));
            DocumentIntentState.writeIntent(intent, activity.getIntent().getData());
            activity.activityResultLauncher.launch(intent);
        }
    }

    @Override
    public final void showManageStorageDialog() {
        super.showManageStorageDialog();
    }

    @Override
    public final void onStorageGranted() {
        // intentUri and documentUri both take the intent data before init, because loadFenbevoUrl
        // builds its URL from intentUri.
        intentUri = getIntent().getData();
        documentUri = intentUri;
        initFenbevoPlugin();
    }

    /**
     * Initializes the Fenbevo plugin.
     * Loads the Fenbevo URL in the WebView if the cached plugin is current,
     * otherwise starts the plugin download when the network allows it.
     */
    public final void initFenbevoPlugin() {
        NavigationBarHelper loadHelper = DeviceUtils.navigationBarHelper;
        boolean downloading;
        // The download flag is read under the shared helper's lock. While a download is running, a
        // second init returns at once instead of starting another.
        synchronized (loadHelper) {
            downloading = loadHelper.downloading;
        }
        if (downloading) {
            AllDocsLog.error("FenbevoActivity", "initFenbevoPlugin: is loading");
            return;
        }

        networkAvailable = ViewportHolder.helper.getLastHeight() != 0;

        // Taken before any download starts; its negation goes to the page-state report, so the
        // report tells a first install apart from a cached one.
        boolean cacheExists = CacheDirectories.config.hasCacheFiles(pluginCachePath);
        String secrectKey = SharedConfig.preferences.getString2("fenbevo_secret_key", "");
        File pluginDir = new File(pluginCachePath);
        File versionFile = new File(pluginDir, "VERSION");
        // A missing VERSION file forces an update without reading anything.
        boolean needUpdate = !versionFile.exists();
        if (!needUpdate) {
            // Reads the first line of the VERSION file
            String version = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(versionFile.getPath()));
                version = reader.readLine();
            } catch (IOException e) {
                AllDocsLog.debug("FileUtils", "readSmallFile: e = " + e.getMessage());
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        AllDocsLog.debug("FileUtils", "readSmallFile: close e = " + e.getMessage());
                    }
                }
            }
            AllDocsLog.debug("FenbevoActivity", "initFenbevoPlugin: ver = " + version);
            // readLine returns null for an empty file, and an IOException leaves the value "", so
            // both cases count as outdated here.
            if (TextUtils.isEmpty(version)) {
                needUpdate = true;
            } else {
                try {
                    // Versions below 10 need an update. For example, "9" gives true, "10" gives
                    // false, and "abc" throws NumberFormatException, which is caught and gives
                    // true.
                    int verCode = Integer.parseInt(version);
                    needUpdate = verCode < 10;
                } catch (Exception e) {
                    AllDocsLog.error("FenbevoActivity", "initFenbevoPlugin: e = " + e.getMessage());
                    needUpdate = true;
                }
            }
        }
        AllDocsLog.debug("FenbevoActivity",
            "initFenbevoPlugin: needUpdate = " + needUpdate + "mFenbevoPluginCachePath = " + pluginCachePath);
        // The cache check runs again here instead of reusing cacheExists. If no "fenbevo_secret_key"
        // is stored, the download path is also taken even when the files are current.
        if (needUpdate || !CacheDirectories.config.hasCacheFiles(pluginCachePath)
                || TextUtils.isEmpty(secrectKey)) {
            // Without network the loading view switches to its network-error mode and nothing is
            // downloaded.
            if (!networkAvailable) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoadMode(LoadingView.LoadMode.NETWORK_ERROR);
                return;
            }
            // Only the first pass shows the dialog; handleCancel sets dialogShown, so calling this
            // method again skips this branch.
            if (offlineFlag && !dialogShown) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
                VivoUiUtils.showDeleteDialog(this,
                        new ExitDialogListener(this, 1),
                        new ExitDialogListener(this, 2));
                return;
            }
            // A new request with a FenbevoLoadTask payload stamped with the current time; the task
            // posted next runs on the WorkExecutor.
            fileRequest = new FileRequest(4);
            long time = System.currentTimeMillis();
            fileRequest.payload = new FenbevoLoadTask(this, time);
            WorkExecutor.getInstance().post(new androidx.appcompat.widget.a_2(8, this));
            EventReport.reportPageState(!cacheExists);
        } else {
            // The plug-in is current, cached and keyed, so the loading view stays up in its
            // loading mode while the viewer page opens.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
            AllDocsLog.debug("FenbevoActivity", "initFenbevoPlugin: loadUrl");
            loadFenbevoUrl();
            EventReport.reportPageState(!cacheExists);
        }
    }

    /**
     * The loading view's cancel, or the metered-network prompt: once the user agreed
     * (cancelConfirmed) the plug-in download goes on without asking again; otherwise the screen
     * closes.
     */
    public final void handleCancel() {
        if (cancelConfirmed) {
            // Marks the prompt as answered so that the next initFenbevoPlugin call goes straight
            // to the download.
            dialogShown = true;
            initFenbevoPlugin();
        } else {
            finishAndRemoveTask();
        }
    }

    /** The page reported the book open: the loading view goes away. */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Loads the Fenbevo file URL in the WebView.
     * Builds the viewer URL from the document path and opens the document.
     * Uses a 2-minute timeout to handle slow loading.
     */
    public final void loadFenbevoUrl() {
        // Posted before the load starts, so the timeout runs 120000 ms (two minutes) later.
        OfficeApplication.mainHandler.postDelayed(timeoutRunnable, 120000L);
        WebView webView = this.webView;
        AllDocsLog.debug("FenbevoActivity", "getFenbevoUrl: path = " + this.intentUri.getPath());

        // The inner URL is passed through Uri.encode, so its colon and slashes do not break the
        // outer query. For example, path "/doc/a.x" gives
        // path=https%3A%2F%2Fcom.vivo.alldocument.fenbevo%2F%2Fdoc%2Fa.x, with a doubled slash
        // because the path already starts with one.
        String url = "https://com.vivo.alldocument.fenbevo/vivo/index.html?path="
                + Uri.encode("https://com.vivo.alldocument.fenbevo/" + this.intentUri.getPath());
        AllDocsLog.debug("FenbevoActivity", "getFenbevoUrl: url = " + url);
        webView.loadUrl(url);
    }

    /**
     * {@inheritDoc}
     * Checks if loading is in progress and shows cancel confirmation dialog.
     */
    @Override
    public final void onBackPressed() {
        // While the loading view shows content in any mode other than OUT_TIME, back asks for
        // confirmation first; otherwise the normal back handling runs.
        if (loadingView != null && loadingView.isContentVisible()
                && loadingView.getLoadMode() != LoadingView.LoadMode.OUT_TIME) {
            VivoUiUtils.showCancelDialog(this,
                    new ExitDialogListener(this, 0));
            return;
        }
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     * Updates background colors, refreshes UI components and open dialogs,
     * and hides the WebView scroll bar for a short time.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConstraintLayout view = this.contentLayout;
        if (view != null) {
            view.setBackgroundColor(this.getColor(R.color.display_background));
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.setBackgroundColor(this.getColor(R.color.display_background));
        }
        if (loadingView.isContentVisible()) {
            loadingView.refreshTitle();
        }

        // An open exit dialog is closed rather than recoloured.
        Dialog dialog = this.exitDialog;
        if (dialog != null && dialog.isShowing()) {
            this.exitDialog.dismiss();
        }

        SheetDialogHelper sheetDialogHelper = this.sheetHelper;
        if (sheetDialogHelper != null) {
            Dialog sheetDialog = sheetDialogHelper.dialog;
            if (sheetDialog != null && sheetDialog.isShowing()) {
                // An open bottom sheet gets its system bars and state helper updated for the new
                // configuration.
                sheetDialogHelper.updateSystemBars();

                BottomSheetDialog bottomSheetDialog = sheetDialogHelper.dialog;
                bottomSheetDialog.stateHelper.onConfigurationChanged(newConfig);
                int i = newConfig.uiMode;
                // Colours and blur are reapplied only when dimming is enabled and the UI mode
                // actually changed; the new mode is stored so the same change is not applied
                // twice.
                if (bottomSheetDialog.dimEnabled && bottomSheetDialog.uiMode != i) {
                    bottomSheetDialog.uiMode = i;
                    Context sheetContext = bottomSheetDialog.themedContext;
                    Resources resources = sheetContext.getResources();
                    VCustomRoundRectLayout sheetLayout = bottomSheetDialog.sheetLayout;
                    if (sheetLayout != null) {
                        sheetLayout.updateSystemColor();
                        boolean blurEnabled = bottomSheetDialog.blurEnabled;
                        if (blurEnabled) {
                            sheetLayout.setBlurWindow(true);
                            sheetLayout.setBlurType(0);
                            sheetLayout.setBlurEnable(blurEnabled);
                        }
                    }
                    bottomSheetDialog.applyColors(resources);
                    if (!bottomSheetDialog.dimFixed) {
                        Drawable drawable = bottomSheetDialog.scrimDrawable;
                        if (drawable != null) {
                            boolean themeFlag = ThemeIconUtils.dayNightSupported;
                            // The scrim alpha comes from a fraction of 256, truncated: dark mode
                            // gives 0.6 × 256 = 153, light mode gives 0.3 × 256 = 76.
                            bottomSheetDialog.dimAlpha =
                                    (int) ((VivoUiUtils.isDarkMode(sheetContext) ? 0.6f : 0.3f) * 256.0f);
                            drawable.setAlpha(bottomSheetDialog.dimAlpha);
                        }
                    }
                }
                VCustomRoundRectLayout sheetLayout = bottomSheetDialog.sheetLayout;
                if (sheetLayout != null) {
                    // The blur radius follows the behavior's current corner radius on every
                    // configuration change, not only on a mode change.
                    sheetLayout.setBlurRadius(bottomSheetDialog.behavior.getCornerRadius());
                }
            }
        }

        View view8 = this.titleView;
        if (view8 != null) {
            view8.setBackgroundColor(this.getColor(R.color.display_background));
        }
        View view5 = this.bottomMenu;
        if (view5 != null) {
            view5.setBackgroundColor(this.getColor(R.color.display_background));
        }
        Handler handler = this.mainHandler;
        // The pending hide task is removed first, the page's hideScrollBar() runs now, and the
        // task is posted again for 800 ms later.
        handler.removeCallbacks(this.hideScrollBarTask);
        AllDocsLog.debug("FenbevoActivity", "hideScrollBar: ");
        this.webView.evaluateJavascript("hideScrollBar()", null);
        handler.postDelayed(this.hideScrollBarTask, 800L);
        // Status bar padding is applied again, since the title view's insets can differ after the
        // change.
        VivoUiUtils.setStatusBarPadding(this, this.titleView);
    }

    /**
     * {@inheritDoc}
     * Initializes the activity. Sets up the view hierarchy, plugin cache paths,
     * views, and click listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        // The base directory depends on the document type, so both plug-in paths below follow from
        // it.
        baseDir = CacheDirectories.config.getBaseDir(DocumentIntentState.documentType);
        contentLayout = findViewById(R.id.cont_root);
        pluginZipPath = this.baseDir + this.fenbevoZipName;
        pluginCachePath = this.baseDir + this.pluginDirName;
        ViewportHelper helper = ViewportHolder.helper;
        // Registers a state listener and a network callback with the shared viewport helper, whose
        // last height init later reads as network availability.
        helper.addListener(new ActivityStateCallback(this, 1));
        helper.registerNetworkCallback(this);
        // The sheet helper gets this activity, the shared data list and a download callback before
        // it is used.
        SheetDialogHelper sheetDialogHelper = new SheetDialogHelper();
        sheetDialogHelper.context = this;
        sheetDialogHelper.filesInfo = fenbevoDataList;
        sheetHelper = sheetDialogHelper;
        sheetDialogHelper.webBridge = new FenbevoDownloadCallback(this);
        loadingView = findViewById(R.id.loading_view);
        // The loading view is visible in loading mode from the start, until the page reports that
        // the book is open or an error mode replaces it.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
        titleView = findViewById(R.id.title_view);
        bottomMenu = findViewById(R.id.bottom_menu_view);
        loadingView.setOnClickListener(new OptionsClickListener(this, 0));

        VToolbar toolbar = titleView;
        if (toolbar != null) {
            toolbar.setTitle(documentName);
            VivoUiUtils.setStatusBarPadding(this, titleView);
            titleView.initNavigation();
            titleView.setLeftIconClickListener(new OptionsClickListener(this, 1));
            titleView.setMenuFlags(3861, 65521, 65535);
            titleView.setPopUpViewIconClickListener(new OptionsClickListener(this, 2));
        }

        if (bottomMenu != null) {
            // In xspace or multi-user mode the primary item is left out, so the menu has two items
            // instead of three.
            int activityType = (DocumentIntentState.xspace || DocumentIntentState.xspaceMultiUser) ? 1 : 0;
            bottomMenu.clearMenus();
            if (activityType == 0) {
                bottomMenu.addMenuItem(bottomMenu.primaryMenuItem);
            }
            bottomMenu.addMenuItem(bottomMenu.secondaryMenuItem);
            bottomMenu.addMenuItem(bottomMenu.tertiaryMenuItem);
            bottomMenu.setItemLayoutUIMode(3);
            bottomMenu.setLinearMenuType(1);
            bottomMenu.refreshMenuItems();
            // The bottom menu, the loading view, the download dialog, the progress generator and
            // the JS bridge each get their own FenbevoDownloadCallback bound to this activity.
            bottomMenu.menuListener = new FenbevoDownloadCallback(this);
        }

        CommonTitleView commonTitleView = loadingView.titleView;
        if (commonTitleView != null) {
            commonTitleView.setLeftIconClickListener(new BackClickListener(this));
        }

        loadingView.setCallback(new FenbevoDownloadCallback(this));
        WebView fenbevoWebView = this.webView;
        // JavaScript and DOM storage are turned on because the viewer page runs scripts and the
        // activity calls hideScrollBar and downloadImage in it.
        if (fenbevoWebView != null) {
            fenbevoWebView.setHorizontalScrollBarEnabled(false);
            fenbevoWebView.setVerticalScrollBarEnabled(false);
            WebSettings settings = fenbevoWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            fenbevoWebView.setWebViewClient(new DocWebViewClient(this, 2));
        }
    }

    /**
     * {@inheritDoc}
     * Shows the agreement dialog on first resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // pendingRestore makes the agreement dialog appear only on the first resume of this
        // instance.
        if (!pendingRestore) {
            showAgreementDialog();
            pendingRestore = true;
        }
    }

    /**
     * {@inheritDoc}
     * Initializes WebView and sets up touch gesture handling.
     */
    @Override
    public final void initViews() {
        FrameLayout frameLayout = findViewById(R.id.bw_parent);
        this.snackbarParent = frameLayout;
        // Without the parent container no WebView is created, and the null checks elsewhere in
        // this class cover that case.
        if (frameLayout == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built from the context returned by VivoUiUtils.getGlobalContext() and
        // fills its parent container.
        this.webView = new WebView(VivoUiUtils.getGlobalContext());
        webView.setLayoutParams(layoutParams);
        webView.setFocusable(true);

        FenbevoJsBridge fenbevoJsBridge = new FenbevoJsBridge();
        fenbevoJsBridge.listener = new FenbevoDownloadCallback(this);

        // The bridge is exposed to page scripts as "Android", and its calls go to a
        // FenbevoDownloadCallback.
        webView.addJavascriptInterface(fenbevoJsBridge, "Android");
        webView.setFocusableInTouchMode(true);
        webView.setBackgroundColor(this.getColor(R.color.display_background));
        snackbarParent.addView(webView);

        this.rootView = findViewById(R.id.nav_bar_place);
        // The navigation-bar placeholder is shown only when FontAndNavBarUtils.shouldPadNavBar
        // says so.
        this.rootView.setVisibility(
            FontAndNavBarUtils.shouldPadNavBar(this) ? View.VISIBLE : View.GONE);

        LinearLayout linearLayout = findViewById(R.id.bottom_control_bar);
        // Taps on the WebView go through a gesture detector whose listener also gets the bottom
        // control bar.
        GestureDetector gestureDetector = new GestureDetector(this,
            new ToolbarTapListener(this, linearLayout, 2));
        webView.setOnTouchListener(new GestureTouchListener(gestureDetector, 2));
    }

    /**
     * {@inheritDoc}
     * Releases the WebView through the parent class and clears the reference.
     */
    @Override
    public final void releaseWebView(FrameLayout parent) {
        // The parent argument is not used; the container that initViews filled is passed up
        // instead, and the field is then cleared.
        super.releaseWebView(this.snackbarParent);
        this.webView = null;
    }

    /**
     * Saves the selected image to the given URI.
     * Shows a progress dialog and asks the page to download the selected image.
     */
    @Override
    public final void exportImages(Uri saveUri) {
        super.exportImages(saveUri);
        exportUri = saveUri;
        AllDocsLog.debug("FenbevoActivity", "saveAsPicture is: " + saveUri);
        // Any earlier holder is dropped, and a new one is scheduled to show at normal mode and
        // progress 0.
        if (downloadHolder != null) {
            downloadHolder = null;
        }
        downloadHolder = new DownloadDialogHolder(this);
        downloadHolder.scheduleShow();
        exportIdle.set(false);
        downloadHolder.listener = new FenbevoDownloadCallback(this);
        downloadHolder.setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
        downloadHolder.updateProgress(0);
        if (progressGenerator == null) {
            progressGenerator = new ProgressGenerator(new Handler(Looper.getMainLooper()));
            progressGenerator.duration = 1000;
            progressGenerator.listener = new FenbevoDownloadCallback(this);
        }
        progressGenerator.setProgress(0);
        // Takes the id of the first flagged entry. For example, with entries (false,"a"),
        // (true,"b"), (true,"c") the script is downloadImage('b'). An empty list or no flagged
        // entry only logs an error, and no script runs.
        if (!fenbevoDataList.isEmpty()) {
            String id = "";
            for (int i = 0; i < fenbevoDataList.size(); i++) {
                if (((FenbevoData) fenbevoDataList.get(i)).flag) {
                    id = ((FenbevoData) fenbevoDataList.get(i)).id;
                    break;
                }
            }
            if (TextUtils.isEmpty(id)) {
                AllDocsLog.error("FenbevoActivity", "exportPic: id isEmpty ");
            } else {
                String sb = "downloadImage('" + id + "')";
                AllDocsLog.debug("FenbevoActivity", "exportPic: script = " + sb);
                webView.evaluateJavascript(sb, null);
            }
        } else {
            AllDocsLog.error("FenbevoActivity", "exportPic: mData isEmpty ");
        }
    }

    /**
     * {@inheritDoc}
     * Updates title based on current document name.
     */
    @Override
    public final void initTitle() {
        // The toolbar may be missing from the layout, so the title is set only when it exists.
        VToolbar toolbar = titleView;
        if (toolbar != null) {
            toolbar.setTitle(documentName);
        }
    }
}

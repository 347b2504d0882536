/*
 * An abstract base activity for the document viewers. onCreate reads the launching intent into the
 * static DocumentIntentState and works out a display name. When a doc_index extra is present, it
 * also posts path and time records, sets the WebView data directory suffix and registers a finish
 * receiver; onDestroy undoes that registration and releases the WebView, network callback,
 * downloads and task-bar observer. Saving, PDF export and image export each keep a
 * DownloadDialogHolder in a field and either copy a cached file with saveFileAs or download into
 * the target path. Subclasses must implement initViews, which setContentView calls right after
 * inflating the layout.
 */
package com.vivo.alldocuments.activity;

import android.util.TypedValue;
import app.document.DeviceInfoUtils;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.document.FileUtils2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.core.state.ScreenCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.base.UiTaskRunnable;
import app.blur.BlurParams;
import app.blur.CornerRadii;
import app.config.DocumentHelper;
import app.convert2.ConvertNotificationHolder;
import app.convert2.DownloadManagerHolder;
import app.convert2.ViewportHelper;
import app.convert2.ViewportHolder;
import app.docopen.LaunchManager;
import app.documents.DocumentIntentState;
import app.download.DownloadDialogHolder;
import app.file.BackgroundTask;
import app.file.DialogClickListener;
import app.file.DownloadTask;
import app.file.HideBarsAnimatorListener;
import app.file.OfficeCallbacks;
import app.file.OpenCallback;
import app.file.ProgressCallback;
import app.file.ShowBarsAnimatorListener;
import app.file.TaskBarInsetsListener;
import app.file.TaskBarObserver;
import app.file.io.ScrollThread;
import app.report.EventReport;
import app.system.SystemUtils;
import app.convert2.DebugLog;
import app.reflect.ReflectionUtils;
import app.ui.SnackbarTinter;
import app.util2.VivoUiUtils;

import com.google.android.material.snackbar.VSnackbarContentLayoutInternal;
import com.google.android.material.snackbar.VSnackbarInternal;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.snackbar.R;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;
import com.vivo.alldocuments.constant.Constants.DOCUMENT_TYPE;
import com.vivo.alldocuments.receiver.FinishReceiver;

import alldocs.logging.AllDocsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okio.ViewerScreenHelper;

/**
 * Subclasses supply initViews and may override initTitle and startLoadUrl; onStorageGranted only
 * forwards to startLoadUrl.
 */
public abstract class OfficeActivity extends BaseActivity {

    private static final String TAG = "OfficeActivity";
    /**
     * Converted from 48dp once, at class load; onResume uses it when the system task bar height
     * setting can't be read.
     */
    public static final int DEFAULT_TASK_BAR_HEIGHT = FontAndNavBarUtils.dpToPx(48f);
    public static final int DEFAULT_SPACING = FontAndNavBarUtils.dpToPx(18f);
    public View rootView;
    /**
     * Set in onResume; onPause reports the whole seconds elapsed since this time.
     */
    public long lastResumeTime;
    public ConstraintLayout contentLayout;
    /** Set on a viewer's first resume, so the agreement dialog is asked for only once. */
    public boolean pendingRestore;
    public AnimatorSet animatorSet;
    public WebView webView;
    /**
     * Parent view for the third-file snackbar; onDestroy also passes it to releaseWebView, which
     * does nothing while it is null.
     */
    public FrameLayout snackbarParent;
    public Uri documentUri;
    /**
     * The save, PDF-export and image-export holders each hold at most one task: starting a new one
     * releases the old holder's downloader and replaces it.
     */
    public DownloadDialogHolder saveTask;
    public DownloadDialogHolder exportPdfTask;
    public DownloadDialogHolder exportImageTask;
    /**
     * Built in onCreate as "isPdfLoaded" plus the document id; startConversionTask copies the
     * cached PDF only if this preference flag is true.
     */
    public String pdfLoadedKey;
    /**
     * The filter and receiver are only created when the intent carries doc_index; onDestroy
     * unregisters only a non-null receiver.
     */
    public IntentFilter finishFilter = null;
    public FinishReceiver finishReceiver = null;
    /**
     * -1 means the intent had no doc_index extra; otherwise it indexes the class array
     * LaunchManager.classesOf returns for the document type.
     */
    public int docIndex = -1;
    public String documentTypeName = "";
    public String documentName = "";
    /**
     * Reset to 0 by showCachedImage each time a cached image is found.
     */
    public int pendingImageCount;
    public boolean loaded;
    /**
     * Registered in the constructor, since activity result launchers must be registered before the
     * activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Starts true and is passed to updateNavBarStyle in onCreate and onConfigurationChanged.
     */
    public boolean isFullScreen;
    /**
     * addViewDisplayAnimation and fadeOutView only add alpha animators here; neither method starts
     * them.
     */
    public final HashSet<Animator> animators;
    /**
     * Observes the two task-bar settings on foldable devices; onCreate registers it and onDestroy
     * unregisters it under the same isFoldable check.
     */
    public final TaskBarObserver taskBarObserver;

    public OfficeActivity() {
        OfficeApplication.instance.getColor(com.vivo.alldocuments.R.color.progress_track_color);
        pendingImageCount = 0;
        loaded = false;
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScreenCallback(this));
        isFullScreen = true;
        animators = new HashSet<>();
        taskBarObserver = new TaskBarObserver(this, new Handler(), 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (rootView != null) {
            rootView.setBackgroundColor(getColor(com.vivo.alldocuments.R.color.office_background_color));
            rootView.setVisibility(FontAndNavBarUtils.shouldPadNavBar(this) ? View.VISIBLE : View.GONE);
        }
        FontAndNavBarUtils.updateNavBarStyle(this, isFullScreen);
    }

    /**
     * With preferToOpenGallery it opens a gallery intent for the file, or the general image list
     * when none is built. Otherwise it hands the file to another app through a FileProvider URI
     * with a MIME type guessed from the extension. Any exception is only logged.
     */
    public final void openFile(boolean preferToOpenGallery, Uri uri) {
        try {
            File file = new File(FileUtils2.getFileUriPath(uri));
            if (preferToOpenGallery) {
                Intent intent = FileUtils2.createGalleryViewIntent(this, file);
                if (intent != null) {
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
                }
                return;
            }

            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, which
            // the catch below logs.
            Uri savedFileUri = FileProvider.getUriForFile(VivoUiUtils.getGlobalContext(), VivoUiUtils.getGlobalContext().getPackageName() + ".fileprovider", file);
            String mimeType = null;
            // For example ".../Plan.PDF" gives "PDF", lowercased to "pdf", which maps to
            // application/pdf; with no extension mimeType stays null.
            String extension = MimeTypeMap.getFileExtensionFromUrl(savedFileUri.toString());
            if (!TextUtils.isEmpty(extension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            AllDocsLog.debug(TAG, "savedFileUri: " + savedFileUri);
            AllDocsLog.debug(TAG, "type: " + mimeType);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(savedFileUri, mimeType);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The receiving app can only read and write the content URI through these grants.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            AllDocsLog.error(TAG, "open file failed, " + AllDocsLog.stackTraceToString(e));
        }
    }

    public void initTitle() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        boolean fromNotification = intent.getBooleanExtra("from_notification", false);
        if (fromNotification) {
            AllDocsLog.debug(TAG, "onNewIntent: fromNotification uri = " + intent.getData());
            // Each dismissal first stops the shared notification, so it is stopped once per
            // matching task.
            if (saveTask != null && !saveTask.waiting) {
                DebugLog.notificationHolder.stopNotification();
                saveTask.dismissDialog();
            }

            if (exportPdfTask != null && !exportPdfTask.waiting) {
                DebugLog.notificationHolder.stopNotification();
                exportPdfTask.dismissDialog();
                // After dismissing, the holder's current mode is applied again; the save branch
                // above does not re-apply it.
                exportPdfTask.setDialogMode(exportPdfTask.mode);
            }

            if (exportImageTask != null && !exportImageTask.waiting) {
                DebugLog.notificationHolder.stopNotification();
                exportImageTask.dismissDialog();
                exportImageTask.setDialogMode(exportImageTask.mode);
            }
        } else {
            AllDocsLog.debug(TAG, "onNewIntent uri:" + getIntent().getData());
            // The static state has to be refreshed first, because the name, title and keys below
            // read it.
            DocumentIntentState.readIntent(getIntent());
            AllDocsLog.debug(TAG, "onNewIntent initTitle");

            resolveDisplayName();
            initTitle();
            // docIndex is still the value read in onCreate; a new intent does not update it.
            String key = LaunchManager.pathKey(DocumentIntentState.documentType, docIndex);
            String timeKey = LaunchManager.timeKey(DocumentIntentState.documentType, docIndex);
            String path = FileUtils.getPathFromUri(getIntent().getData());
            // Both posts are skipped while shareHandler is null.
            if (shareHandler != null) {
                shareHandler.post(new BackgroundTask(this, key, path, 0));
            }
            long startTime = System.currentTimeMillis();
            if (shareHandler != null) {
                shareHandler.post(new DownloadTask(this, timeKey, startTime, 0));
            }
            // Without a document URI, or without the SELF_OPEN extra, no delayed task is posted.
            if (DocumentIntentState.documentUri == null) {
                return;
            }
            boolean isSelfOpen = intent.getBooleanExtra("SELF_OPEN", false);
            AllDocsLog.debug(TAG, "onNewIntent isSelfOpen:" + isSelfOpen);
            if (!isSelfOpen) {
                return;
            }

            // Runs UiTaskRunnable with code 27 on the main handler after 300 ms.
            OfficeApplication.mainHandler.postDelayed(new UiTaskRunnable(27, this), 300L);
        }
    }

    /**
     * Storage access is there: the viewer loads its page. Viewers that load otherwise override
     * onStorageGranted itself.
     */
    @Override
    public void onStorageGranted() {
        startLoadUrl();
    }

    /** Loads the viewer's page; a hook for the viewers. */
    public void startLoadUrl() {
    }

    /**
     * For content URIs it asks the provider for DISPLAY_NAME. It falls back to the URI's last path
     * segment when the scheme isn't content, the cursor has no row, or the query throws
     * SecurityException. With a null data URI, documentName keeps its old value.
     */
    public final void resolveDisplayName() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String displayName = null;
            if ("content".equals(uri.getScheme())) {
                Cursor cursor = null;
                try {
                    cursor = OfficeApplication.instance.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        displayName = cursor.getString(index);
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally, so the cursor is released even when the query or read
                    // throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            documentName = displayName == null ? uri.getLastPathSegment() : displayName;
        }
    }

    public final void showThirdFileSnackBar() {
        // Whole seconds since startTime are reported before any early return, so the report
        // happens even when no snackbar is shown.
        int costTime = (int) ((System.currentTimeMillis() - startTime) / 1000L);
        EventReport.reportTimeResult(costTime, false);
        DocumentHelper preferences = SharedConfig.preferences;
        boolean needShowSnackBar = preferences.getBoolean("need_show_third_file_snack_bar", false);
        if (!needShowSnackBar) {
            return;
        }
        // The shown-before flag is kept per document id, so each document shows the snackbar at
        // most once.
        String shownBeforeKey = "is_third_file_snack_bar_shown_before:" + DocumentIntentState.documentId;
        boolean snackBarShownBefore = preferences.getBoolean(shownBeforeKey, false);
        if (snackBarShownBefore) {
            // Clears the global flag, so later calls return at the first check.
            preferences.putBoolean("need_show_third_file_snack_bar", false);
            return;
        }
        FrameLayout parent = snackbarParent;
        String message = getString(com.vivo.alldocuments.R.string.saved_file_manager) + "  ";
        SnackbarTinter wrapper = new SnackbarTinter();
        Context context;
        // Uses the activity itself when the global theme is fully adapted, and otherwise a context
        // picked for the ROM version, whose resources supply the colors below.
        if (com.torviria.core.utils.VGlobalThemeUtils.isAdaptedGlobalThemeWhole(this)) {
            context = this;
        } else {
            context = ResMapManager.byRomVer(this);
        }
        wrapper.context = context;
        com.torviria.core.utils.TorviRiaLog.infoWithCaller("vsnackbar_5.0.0.8");
        if (context != null) {
            wrapper.snackbar = VSnackbarInternal.make(parent, message, -1);
        }
        // Copies the theme's colors and corner radius into the wrapper; the fillet-level block
        // later overwrites the radius.
        wrapper.messageView = (TextView) wrapper.snackbar.getView().findViewById(R.id.vsnackbar_text);
        wrapper.actionButton = (Button) wrapper.snackbar.getView().findViewById(R.id.vsnackbar_action);
        wrapper.messageTextColor = context.getResources().getColor(R.color.torviria_vsnackbar_text_color_rom13_5);
        wrapper.actionTextColor = context.getResources().getColor(R.color.torviria_vsnackbar_action_text_color_rom13_5);
        wrapper.backgroundColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_color_rom13_5);
        wrapper.strokeColor = context.getResources().getColor(R.color.torviria_vsnackbar_background_stroke_color_rom13_5);
        wrapper.radius = context.getResources().getDimension(R.dimen.torviria_snackbar_background_corner_rom13_5);
        VSnackbarContentLayoutInternal content = (VSnackbarContentLayoutInternal) ((VSnackbarInternal.SnackbarLayout) wrapper.snackbar.getView())
                .getChildAt(0);
        View actionButton = wrapper.actionButton;
        if (actionButton != null) {
            // A transparent background, and force dark turned off, so the system does not recolor
            // the action button.
            actionButton.setBackgroundColor(0);
            wrapper.actionButton.setForceDarkAllowed(false);
        }
        // The LayoutParams class to cast to depends on the parent that findSnackbarParent finds;
        // any other parent type keeps the snackbar's default layout.
        if (SnackbarTinter.findSnackbarParent(parent) instanceof CoordinatorLayout) {
            VSnackbarInternal.SnackbarLayout snackbarView = (VSnackbarInternal.SnackbarLayout) wrapper.snackbar.getView();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
            // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL. Both parent types get the same
            // layout.
            params.gravity = 81;
            // Large screens get a fixed 20dp bottom margin; other screens use the theme's snackbar
            // bottom distance.
            params.bottomMargin = wrapper.isLargeScreen() ? ViewerScreenHelper.dpToPx(20)
                    : context.getResources().getDimensionPixelSize(R.dimen.torviria_snackbar_bottom_distance_rom13_5);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            snackbarView.setLayoutParams(params);
        } else if (SnackbarTinter.findSnackbarParent(parent) instanceof FrameLayout) {
            View snackbarView = wrapper.snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.gravity = 81;
            params.bottomMargin = wrapper.isLargeScreen() ? ViewerScreenHelper.dpToPx(20)
                    : context.getResources().getDimensionPixelSize(R.dimen.torviria_snackbar_bottom_distance_rom13_5);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            snackbarView.setLayoutParams(params);
        }
        wrapper.snackbar.setAnimationMode(1);
        String actionText = getString(com.vivo.alldocuments.R.string.view_now);
        // ClickDispatcher with code 22 handles the "view now" action.
        ClickDispatcher clickListener = new ClickDispatcher(22, this);
        VSnackbarInternal snackbar = wrapper.snackbar;
        if (snackbar != null) {
            snackbar.setAction(actionText, clickListener);
        }
        if (wrapper.snackbar != null) {
            com.torviria.core.utils.ThemeIconUtils.applySystemColorWithMode(context, true, wrapper, 0);
            com.torviria.core.utils.ThemeIconUtils.initThemeIcon();
            // corner radius follows the system fillet level
            int filletLevel = com.torviria.core.utils.ThemeIconUtils.filletLevel;
            // Level 0 gives 6dp, 2 gives 24dp and 3 gives 34dp; any other level, 1 included, gives
            // 17dp.
            if (filletLevel == 0) {
                wrapper.radius = ViewerScreenHelper.dpToPx(6);
            } else if (filletLevel == 2) {
                wrapper.radius = ViewerScreenHelper.dpToPx(24);
            } else if (filletLevel == 3) {
                wrapper.radius = ViewerScreenHelper.dpToPx(34);
            } else {
                wrapper.radius = ViewerScreenHelper.dpToPx(17);
            }
            float cornerRadius = wrapper.radius;
            // The blur effect uses this same radius on every corner.
            CornerRadii cornerRadii = new CornerRadii(cornerRadius);
            BlurParams blurParams = new BlurParams();
            blurParams.corners = cornerRadii;
            blurParams.mode = 0;
            com.torviria.core.utils.VBlurUtils.setBlurEffect(wrapper.snackbar.getView(), 10, blurParams, false, true, com.torviria.core.utils.VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context),
                    false, 0, new CallbackDispatcher(23, wrapper));
            boolean largeScreen = wrapper.isLargeScreen();
            float textSize = 14.0F;
            if (largeScreen) {
                TextView actionView = wrapper.actionButton;
                if (actionView != null) {
                    actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                }
                wrapper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            }
            if (SystemUtils.isLargeTextStyle()) {
                TextView actionView = wrapper.actionButton;
                textSize = 15.0F;
                if (actionView != null) {
                    actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                }
            }
            wrapper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // On ROM version 13 or later, both texts get text weight 65.
            if (SystemUtils.getRomVersion(context) >= 13.0F) {
                com.torviria.core.utils.TextWeightUtils.applyTextWeight(wrapper.messageView, 65);
                Button actionView = wrapper.actionButton;
                if (actionView != null) {
                    com.torviria.core.utils.TextWeightUtils.applyTextWeight(actionView, 65);
                }
            }
            wrapper.snackbar.show();
        }
        // Both flags are written after the show block, so this document id won't show the snackbar
        // again and the global request is cleared.
        preferences.putBoolean(shownBeforeKey, true);
        preferences.putBoolean("need_show_third_file_snack_bar", false);
    }

    /**
     * Called from setContentView right after the layout is inflated, so subclasses can look up
     * their views there.
     */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent originalIntent = getIntent();
        if (originalIntent != null) {
            AllDocsLog.debug(TAG, "onCreate uri:" + originalIntent.getData());
        }
        DocumentIntentState.readIntent(getIntent());
        // The class lock guards the write to the shared start time.
        synchronized (ConvertNotificationHolder.class) {
            ConvertNotificationHolder.realStartTime = System.currentTimeMillis();
        }
        // Clears this activity's convert state under its lowercased simple class name plus
        // "_CONVERT_STATE"; getConvertingNames reads keys of this form.
        SharedConfig.preferences.putString(getClass().getSimpleName().toLowerCase() + "_CONVERT_STATE", "");
        pdfLoadedKey = "isPdfLoaded" + DocumentIntentState.documentId;
        resolveDisplayName();
        AllDocsLog.debug(TAG, "initBoardCast");
        try {
            docIndex = getIntent().getIntExtra("doc_index", -1);
            String convertingKey;
            String beginKey;
            // Everything in this block depends on docIndex. Any exception, such as an index
            // outside the class array, is logged, and the rest of onCreate still runs.
            if (docIndex != -1) {
                convertingKey = LaunchManager.pathKey(DocumentIntentState.documentType, docIndex);
                beginKey = LaunchManager.timeKey(DocumentIntentState.documentType, docIndex);
                String path = FileUtils.getPathFromUri(getIntent().getData());
                if (shareHandler != null) {
                    shareHandler.post(new BackgroundTask(this, convertingKey, path, 0));
                }
                long startTime = System.currentTimeMillis();
                if (shareHandler != null) {
                    shareHandler.post(new DownloadTask(this, beginKey, startTime, 0));
                }
                Class<?> mClass = LaunchManager.classesOf(DocumentIntentState.documentType)[this.docIndex];
                documentTypeName = mClass.getSimpleName();
                OfficeApplication application = OfficeApplication.instance;
                application.receiverRegistered = true;
                application.documentPath = documentTypeName;
                AllDocsLog.debug(TAG, "initBoardCast setDataDirectorySuffix mSimpleName:" + documentTypeName);
                // the WebView data directory suffix may only be set once per process
                if (!ReflectionUtils.initFlag) {
                    // WebView allows the suffix only before the first WebView is created in the
                    // process, and throws IllegalStateException if it is set after that.
                    WebView.setDataDirectorySuffix(documentTypeName);
                    ReflectionUtils.initFlag = true;
                }
                // The receiver is registered with a permission, so only senders holding that
                // permission can deliver the FINISH action. On API 33 and above it is also not
                // exported.
                finishFilter = new IntentFilter();
                finishFilter.addAction("com.vivo.alldocuments.FINISH");
                finishReceiver = new FinishReceiver();
                // OfficeCallbacks with code 2 reacts to the finish broadcast.
                finishReceiver.listener = new OfficeCallbacks(this, 2);
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(finishReceiver, finishFilter, "com.vivo.alldocuments.broadcast.FINISH", null, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(finishReceiver, finishFilter, "com.vivo.alldocuments.broadcast.FINISH", null);
                }
            }
        } catch (Exception e) {
            AllDocsLog.error(TAG, "initBoardCast e:" + e);
        }
        AllDocsLog.debug(TAG, "onCreate");
        FontAndNavBarUtils.updateNavBarStyle(this, isFullScreen);
        // Both settings share one observer, so a change to either one notifies taskBarObserver.
        if (DeviceInfoUtils.isFoldable()) {
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_show_for_others"), false, taskBarObserver);
            getContentResolver().registerContentObserver(Settings.System.getUriFor("pref_task_bar_height"), false, taskBarObserver);
        }
    }

    @Override
    public void onDestroy() {
        AllDocsLog.debug(TAG, "onDestroy unregisterReceiver");
        OfficeApplication.instance.receiverRegistered = false;
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
            // Nulled after unregistering, because unregistering a receiver that isn't registered
            // throws IllegalArgumentException.
            finishReceiver = null;
        }
        releaseWebView(snackbarParent);
        super.onDestroy();
        ViewportHelper networkHelper = ViewportHolder.helper;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            ConnectivityManager.NetworkCallback networkCallback = (ConnectivityManager.NetworkCallback) networkHelper.callback;
            // The callback is unregistered only if one is set, and the field is then cleared so
            // later calls skip it.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkHelper.callback = null;
            }
        }
        DownloadManagerHolder.manager.clearDownloads();
        // The listener list is cleared while holding the monitor of networkHelper.view.
        synchronized (networkHelper.view) {
            networkHelper.listeners.clear();
        }
        if (DeviceInfoUtils.isFoldable()) {
            getContentResolver().unregisterContentObserver(taskBarObserver);
        }
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        if (this.isInMultiWindowMode()) {
            String newConfigString = newConfig.toString();
            if (Build.VERSION.SDK_INT < 33 && newConfigString.contains("split-screen")) {
                DocumentIntentState.isSmallWindow = true;
            } else if (Build.VERSION.SDK_INT >= 33 && newConfigString.contains("multi-window")) {
                DocumentIntentState.isSmallWindow = true;
            }
        } else {
            DocumentIntentState.isSmallWindow = false;
        }
    }

    /**
     * Replaces any earlier save holder and starts the dialog. Background waiting begins only when
     * notification permission 5000 is granted; the save runs either way. The copy from documentUri
     * to saveAsUri runs as BackgroundTask code 8 on the shared ScrollThread.
     */
    public final void startSaveTask(Uri saveAsUri) {
        AllDocsLog.debug(TAG, "saveAsUri is: " + saveAsUri);

        if (saveTask != null) {
            if (saveTask.downloader != null) {
                saveTask.downloader.release();
            }
            saveTask = null;
        }
        saveTask = new DownloadDialogHolder(this);
        saveTask.uri = saveAsUri;
        saveTask.controller.save(true, saveAsUri);
        saveTask.listener = new OfficeCallbacks(this, 3);
        saveTask.waiting = false;
        saveTask.setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
        // Without the permission the save still proceeds, only without background waiting.
        if (!checkNotificationPermission(5000)) {
            AllDocsLog.debug(TAG, "onClick: no notification permission");
        } else if (saveTask != null) {
            DownloadDialogHolder.startBackgroundWaiting();
        }

        Uri uri = documentUri;
        OpenCallback openCallback1 = new OpenCallback(this, saveAsUri, 0);
        FontAndNavBarUtils.saving = false;
        BackgroundTask backgroundTask = new BackgroundTask(uri, saveAsUri, openCallback1, 8);
        Thread thread = ScrollThread.thread;
        // Starts the shared thread before posting if it isn't alive.
        if (!thread.isAlive()) {
            thread.start();
        }
        ScrollThread.handler.postDelayed(backgroundTask, 0L);
    }

    /**
     * Returns documentUri when no target is given; otherwise it builds
     * "<dir>/<stem>(<pageNum+1>).png". For example, dir /out/Plan, target /out/Plan.vsd and
     * pageNum 0 give /out/Plan/Plan(1).png. index > 0 keeps names such as ".hidden" whole.
     */
    public final Uri buildPngUri(File file, Uri saveFileName, int pageNum) {
        if (saveFileName == null) {
            return documentUri;
        } else {
            String fileName = saveFileName.getPath();
            File fileName2 = new File(fileName);
            String name = fileName2.getName();
            int index = name.lastIndexOf(".");
            String name2 = (index > 0) ? name.substring(0, index) : name;
            String fileName3 = name2 + "(" + (pageNum + 1) + ")";
            return Uri.fromFile(new File(file.getAbsolutePath() + File.separator + fileName3 + ".png"));
        }
    }

    /**
     * Only WebDocActivity exports images, and only for PSD, Visio and Illustrator documents; every
     * other case returns without work. Pages come from cached PNGs: several pages go into a new
     * unique directory, while a single page is written straight to saveFileName.
     */
    public void exportImages(Uri saveFileName) {
        AllDocsLog.debug(TAG, "saveAsUri is: " + saveFileName);
        //输出图片
        if (this instanceof FenbevoActivity) {
            return;
        }
        if (this instanceof WebDocActivity) {
            if (DocumentIntentState.documentType != DOCUMENT_TYPE.PSD && DocumentIntentState.documentType != DOCUMENT_TYPE.VISIO &&
                    DocumentIntentState.documentType != DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
                return;
            }
            if (exportImageTask != null) {
                if (exportImageTask.downloader != null) {
                    exportImageTask.downloader.release();
                }
                exportImageTask = null;
            }
            exportImageTask = new DownloadDialogHolder(this);
            exportImageTask.uri = saveFileName;
            exportImageTask.controller.save(true, saveFileName);
            exportImageTask.listener = new OfficeCallbacks(this, 0);
            exportImageTask.setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
            if (!checkNotificationPermission(5000)) {
                AllDocsLog.debug(TAG, "onClick: no notification permission");
            } else if (exportImageTask != null) {
                DownloadDialogHolder.startBackgroundWaiting();
            }
            // A PSD has one cached image, "<psdCache>/<documentId>.png".
            if (DocumentIntentState.documentType == DOCUMENT_TYPE.PSD) {
                String fileName = DocumentIntentState.documentId + ".png";
                File psdCacheFile = new File(CacheDirectories.config.getCachePath("psdCache", DocumentIntentState.documentType) + File.separator + fileName);
                showCachedImage(psdCacheFile, saveFileName, 0, 1);
            } else if (DocumentIntentState.documentType == DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
                String fileDir = CacheDirectories.config.getCachePath("aiCache", DocumentIntentState.documentType) + File.separator + DocumentIntentState.documentId;
                String fileName = DocumentIntentState.documentType + DocumentIntentState.documentId + ".txt";
                List list = CacheManager.readImageList(CacheDirectories.config.getCachePath("webImageListCache", DocumentIntentState.documentType) + File.separator + fileName);
                // With an empty or missing page list, it returns after the holder and its waiting
                // have already been set up.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // For example, three listed pages copy 1.png, 2.png and 3.png to
                // /out/Plan/Plan(1).png through Plan(3).png, or into "Plan (1)" if /out/Plan
                // already exists.
                if (list.size() > 1) {
                    File pngOutputPath = createUniqueDirectory(saveFileName);
                    for (int i = 0; i < list.size(); i++) {
                        File pngCacheFile1 = new File(fileDir + File.separator + (i + 1) + ".png");
                        Uri pngOutputUri1 = buildPngUri(pngOutputPath, saveFileName, i);
                        showCachedImage(pngCacheFile1, pngOutputUri1, i, list.size());
                    }
                } else {
                    File pngCacheFile = new File(fileDir + File.separator + "1.png");
                    showCachedImage(pngCacheFile, saveFileName, 0, 1);
                }

            } else if (DocumentIntentState.documentType == DOCUMENT_TYPE.VISIO) {
                String fileDir = CacheDirectories.config.getCachePath("visioCache", DocumentIntentState.documentType) + File.separator + DocumentIntentState.documentId;
                String fileName = DocumentIntentState.documentType + DocumentIntentState.documentId + ".txt";
                List list = CacheManager.readImageList(CacheDirectories.config.getCachePath("webImageListCache", DocumentIntentState.documentType) + File.separator + fileName);
                if (list == null || list.isEmpty()) {
                    return;
                }
                if (list.size() > 1) {
                    File pngOutputPath = createUniqueDirectory(saveFileName);
                    for (int i = 0; i < list.size(); i++) {
                        File pngCacheFile2 = new File(fileDir + File.separator + (i + 1) + ".png");
                        Uri pngOutputUri2 = buildPngUri(pngOutputPath, saveFileName, i);
                        showCachedImage(pngCacheFile2, pngOutputUri2, i, list.size());
                    }
                } else {
                    File pngCacheFile = new File(fileDir + File.separator + "1.png");
                    showCachedImage(pngCacheFile, saveFileName, 0, 1);
                }
            }
        }
    }

    /**
     * Needs exportImageTask to be set, as exportImages does before calling. When the cache file
     * exists, it shows the dialog and copies the file with a ProgressCallback carrying the page
     * index and total. When it is missing, only a PSD is downloaded into the output path;
     * Illustrator and Visio pages are just logged.
     */
    public final void showCachedImage(File cachedFile, Uri outputUri, int pageIndex, int totalImages) {
        if (cachedFile.exists()) {
            pendingImageCount = 0;
            exportImageTask.scheduleShow();
            exportImageTask.waiting = false;
            ProgressCallback progressCallback = new ProgressCallback(this, totalImages, outputUri, pageIndex);
            FontAndNavBarUtils.saveFileAs(cachedFile, outputUri, progressCallback);
        } else {
            AllDocsLog.debug(TAG, "CacheFile not exist");
            if (DocumentIntentState.documentType == DOCUMENT_TYPE.PSD) {
                File psdExportCacheFile = new File(FileUtils2.getFileUriPath(outputUri));
                exportImageTask.downloadFile(documentUri, psdExportCacheFile, "pic", new OfficeCallbacks(this, 1));
            }
        }
    }

    /**
     * Makes a new directory named after the file without its extension, e.g. "/out/Plan.pdf" gives
     * "/out/Plan", then "/out/Plan (1)", "/out/Plan (2)" when those exist. It returns the first
     * free name once mkdirs has been tried on it, as for the base directory.
     */
    public static File createUniqueDirectory(Uri baseUri) {
        String basePath = baseUri.getPath();
        File fileName2 = new File(basePath);
        String fileNameOri = new File(basePath).getName();

        String fileNameWithoutExtension = fileNameOri;
        int lastDotIndex = fileNameOri.lastIndexOf(".");
        // Only a dot after the first character counts as an extension, so ".nomedia" keeps its
        // full name.
        if (lastDotIndex > 0) {
            fileNameWithoutExtension = fileNameOri.substring(0, lastDotIndex);
        }

        // The directory sits beside the target file, e.g. /out/Plan.pdf gives /out/Plan.
        String seqDirPath = fileName2.getParent() + File.separator + fileNameWithoutExtension;
        File seqDirBase = new File(seqDirPath);
        if (!seqDirBase.exists()) {
            seqDirBase.mkdirs();
            return seqDirBase;
        }
        int seqDirSuffix = 1;
        while (true) {
            File currentDir = new File(seqDirPath + " (" + seqDirSuffix + ")");
            if (currentDir.exists()) {
                seqDirSuffix++;
            } else {
                if (currentDir.mkdirs()) {
                    return currentDir; // 返回创建成功的目录
                }
                // The loop ends at the first free name even when mkdirs fails; that directory is
                // logged and returned anyway.
                AllDocsLog.error(TAG, "mkdirs failed: " + currentDir.getAbsolutePath());
                return currentDir;
            }
        }
    }


    /**
     * For Keynote, Numbers and Pages, it first reuses a previously exported PDF, then the cached
     * PDF if the loaded flag is set, and otherwise downloads. Every other document type always
     * downloads the PDF into the target path.
     */
    public final void startConversionTask(Uri saveAsUri) {
        AllDocsLog.debug(TAG, "saveAsUri is: " + saveAsUri);
        AllDocsLog.debug(TAG, "saveDocumentType is " + DocumentIntentState.documentType);

        if (exportPdfTask != null) {
            if (exportPdfTask.downloader != null) {
                exportPdfTask.downloader.release();
            }
            exportPdfTask = null;
        }
        exportPdfTask = new DownloadDialogHolder(this);
        exportPdfTask.uri = saveAsUri;
        exportPdfTask.controller.save(true, saveAsUri);
        exportPdfTask.listener = new OfficeCallbacks(this, 4);
        if (!checkNotificationPermission(5000)) {
            AllDocsLog.debug(TAG, "onClick: no notification permission");
        } else if (exportPdfTask != null) {
            DownloadDialogHolder.startBackgroundWaiting();
        }

        DOCUMENT_TYPE documentType = DocumentIntentState.documentType;
        if (documentType == DOCUMENT_TYPE.KEYNOTE || documentType == DOCUMENT_TYPE.NUMBERS
                || documentType == DOCUMENT_TYPE.PAGES) {
            String cacheFileNameSuffix = DocumentIntentState.documentId + ".pdf";
            String cachePath = CacheDirectories.config.getCachePath("pdfCache", documentType) + File.separator + cacheFileNameSuffix;
            AllDocsLog.debug(TAG, "pdfCachePath:" + cachePath);
            DocumentHelper preferences = SharedConfig.preferences;
            AllDocsLog.debug(TAG, "attachment loaded: " + preferences.getBoolean(pdfLoadedKey, false));
            File cacheFile = new File(cachePath);
            // Path recorded by an earlier download for this document; with no stored path the file
            // check below fails.
            String loadedPdfPath = preferences.getString2("loaded_pdf_path" + DocumentIntentState.documentId, "");
            File loadedPdfFile = new File(loadedPdfPath);
            // length > 0 keeps an empty file from a failed download from being copied.
            if (loadedPdfFile.exists() && loadedPdfFile.length() > 0L) {
                exportPdfTask.scheduleShow();
                exportPdfTask.waiting = false;
                exportPdfTask.setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
                FontAndNavBarUtils.saveFileAs(loadedPdfFile, saveAsUri, new OpenCallback(this, saveAsUri, 1));
                return;
            }
            if (cacheFile.exists() && preferences.getBoolean(pdfLoadedKey, false)) {
                exportPdfTask.scheduleShow();
                exportPdfTask.waiting = false;
                exportPdfTask.setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
                OpenCallback openCallback = new OpenCallback(this, saveAsUri, 2);
                FontAndNavBarUtils.saveFileAs(cacheFile, saveAsUri, openCallback);
            } else {
                AllDocsLog.error(TAG, "pdfCache is not exist");
                File pdfExportCacheFile = new File(FileUtils2.getFileUriPath(saveAsUri));
                // The target path is recorded before the download finishes, so the next export of
                // this document copies that file once it exists and is non-empty.
                preferences.putString("loaded_pdf_path" + DocumentIntentState.documentId, FileUtils2.getFileUriPath(saveAsUri));
                exportPdfTask.downloadFile(documentUri, pdfExportCacheFile, "pdf", new OfficeCallbacks(this, 5));
            }
        } else {
            File pdfExportCacheFile = new File(FileUtils2.getFileUriPath(saveAsUri));
            exportPdfTask.downloadFile(documentUri, pdfExportCacheFile, "pdf", new OfficeCallbacks(this, 6));
        }
    }

    public void addViewDisappearAnimation(View view) {
        // Passes 0, the value of View.VISIBLE, as the final visibility to the hide listener.
        fadeOutView(0, view);
    }

    public void addViewDisplayAnimation(View view) {
        Animator appearDisplayAlpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        appearDisplayAlpha.addListener(new ShowBarsAnimatorListener(this, view));
        this.animators.add(appearDisplayAlpha);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReport.reportAppStart();
        lastResumeTime = System.currentTimeMillis();

        if (DeviceInfoUtils.isFoldable()) {
            boolean taskBarShow = isTaskBarShownForOthers();
            int taskBarHeight;
            try {
                // getInt without a default throws SettingNotFoundException when the setting is
                // absent, so the 48dp default is used.
                taskBarHeight = Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_height");
            } catch (Exception e) {
                taskBarHeight = DEFAULT_TASK_BAR_HEIGHT;
            }

            if (FontAndNavBarUtils.isNavBarUpSide()) {
                View mRootWindowView = getWindow().getDecorView();
                mRootWindowView.setOnApplyWindowInsetsListener(new TaskBarInsetsListener(taskBarShow, mRootWindowView, taskBarHeight));
            }
        }
    }

    /**
     * True only when the setting equals 1; an absent setting or any error is logged and gives
     * false.
     */
    public static boolean isTaskBarShownForOthers() {
        boolean enabled = false;
        try {
            enabled = Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_show_for_others") == 1;
        } catch (Exception e) {
            AllDocsLog.error(TAG, "getLauncherTaskBarShow exception :: " + e.getLocalizedMessage());
        }
        return enabled;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // For example, resuming at 10,000 ms and pausing at 72,500 ms reports 62 seconds.
        EventReport.reportTimeOnly((int) ((System.currentTimeMillis() - lastResumeTime) / 1000L));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNotificationPermissionGranted(int requestCode) {
        AllDocsLog.debug(TAG, "requestCode: " + requestCode);
        if (requestCode == 5003) {

            boolean permissionPromptShow = SharedConfig.preferences.getBoolean("has_show_lead_to_notification", false);
            if (!permissionPromptShow) {
                VivoUiUtils.showLeadToNotificationDialog(this, new DialogClickListener(0));
            }

        }
        if (saveTask != null) {
            DownloadDialogHolder.startBackgroundWaiting();
        }

        if (exportPdfTask != null) {
            DownloadDialogHolder.startBackgroundWaiting();
        }

        if (exportImageTask != null) {
            DownloadDialogHolder.startBackgroundWaiting();
        }
    }

    /**
     * Adds a 1-to-0 alpha animator whose listener receives the view and finalVisibility.
     */
    public final void fadeOutView(int finalVisibility, View view) {
        Animator hideDisplayAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        hideDisplayAlpha.addListener(new HideBarsAnimatorListener(this, view, finalVisibility));
        this.animators.add(hideDisplayAlpha);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }


    /**
     * Does nothing without a parent. Otherwise it detaches the WebView from whatever parent it
     * has, then replaces its page with a minimal document before destroying it. Any error from the
     * later removeView is only logged.
     */
    public void releaseWebView(FrameLayout snackbarParent) {
        if (snackbarParent != null) {
            if (webView != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.removeAllViews();
                webView.loadData("<a></a>", "text/html", "utf-8");
                webView.destroy();
            }
            try {
                snackbarParent.removeView(webView);
            } catch (Exception e) {
                AllDocsLog.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * True once more than 7 days (604,800,000 ms) have passed since the stored do-not-ask time.
     * With nothing stored, the default is the current time, so the difference is 0 and the result
     * is false.
     */
    public static boolean isNotificationPromptExpired() {
        long currentTime = System.currentTimeMillis();
        long doNotAskTime = SharedConfig.preferences.getLong("no_notification_permission_and_do_not_ask_time", currentTime);
        long expireTime = 7 * 24 * 60 * 60 * 1000L;
        return currentTime - doNotAskTime > expireTime;
    }

    /**
     * Lists the app's running processes whose names carry a ":" suffix. Each suffix is mapped
     * through LaunchManager.slotName to a "_CONVERT_STATE" key, and every non-empty stored value
     * is collected, so processes with a cleared state add nothing.
     */
    public static ArrayList<String> getConvertingNames() {
        ArrayList<String> convertingNames = new ArrayList<>();
        //  Get running process's convert status from SharedPreference, only take convert status with name match the pattern: getClass().getSimpleName().toLowerCase() + "_CONVERT_STATE"
        ActivityManager am = (ActivityManager) OfficeApplication.instance.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            String processName = processInfo.processName;
            if (processName.startsWith("com.vivo.alldocuments:")) {
                // Takes the text after the first colon, e.g. a process ending in ":two" gives
                // "two".
                String subName = processName.substring(processName.indexOf(":") + 1);
                String preferenceKey = (LaunchManager.slotName(subName) + "_CONVERT_STATE");
                String status = SharedConfig.preferences.getString2(preferenceKey, "");
                AllDocsLog.debug(TAG, "getConvertingSize:  get k = " + preferenceKey + " v = " + status);
                if (!TextUtils.isEmpty(status)) {
                    AllDocsLog.debug(TAG, "getConvertingSize: live procee : " + subName);
                    convertingNames.add(status);
                }
            }
        }

        AllDocsLog.debug(TAG, "getConvertingSize: " + Arrays.toString(convertingNames.toArray()));

        return convertingNames;
    }

}

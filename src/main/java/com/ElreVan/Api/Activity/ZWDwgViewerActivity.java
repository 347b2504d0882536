/*
 * Hosts a drawing view driven through static native calls on ZWDwgJni, and coordinates everything
 * around it: toolbar fragments, floating buttons, safe-area padding, full-screen mode, prompts,
 * image insertion, saving, exporting, sharing and autosave. Creation goes ahead only when the app
 * context supplies a viewer bridge. openDwgView then builds the ZWDwgView, picks the file to show
 * and pushes stored preferences to the native side, while refreshFile records that file in the
 * static currentFilePath and currentMetaType. The static sTaskQueue and sActivityHolder are shared
 * by every instance, so a second instance opened for another file can close or hand over the one
 * already showing a drawing. Child-activity results and bridge callbacks both pass through
 * onActivityResult, where the request code picks the native command or follow-up screen, and UI
 * state survives recreation through the Bundle keys declared below.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.ActionRunnable;
import app.base.CallbackDispatcher;
import app.base.CompressResultCallback;
import app.base.DwgViewerHost;
import app.base.EditorActionListener;
import app.base.GlobalLayoutListener;
import app.base.KindSwitchHandler;
import app.base.MessageDispatchHandler;
import app.base.ReInitRunnable;
import app.base.SavePathCallback;
import app.base.SearchResultReceiver;
import app.base.TaskHolder;
import app.base.UiTaskRunnable;
import app.base.UiTaskRunnable2;
import app.base.UiVisibilityListener;
import app.base.ViewTouchListener;
import app.base.ViewerClickListener;
import app.base.ViewerDeferredAction;

import app.config.DocumentHelper;
import app.config.PlotOptions;
import app.reflect.ReflectionUtils;
import app.config.RequestProvider;

import app.convert2.DebugLog;


import app.toolbar.ViewButtonClickListener;

import com.ElreVan.Api.Fragment.Dialog.ZWSharePromtFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWExportToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMarkToolsBottombarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWUnitToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWViewmodeToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.MultiFile.ZWMultiFileActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.View.ItemPopupWindow;
import com.ElreVan.Api.View.PopupItem;
import com.ElreVan.Api.View.TouchState;
import com.ElreVan.Api.View.WeakRefHandler;
import com.ElreVan.Api.View.ZWAnnotationImageViewGroup;
import com.ElreVan.Api.View.ZWBrushTouchView;
import com.ElreVan.Api.View.ZWComplexButton;
import com.ElreVan.Api.View.ZWComplexVerticalNewButton;
import com.ElreVan.Api.View.ZWDwgActionView;
import com.ElreVan.Api.View.ZWDwgButtomView;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.ElreVan.Api.View.ZWDwgPromtView;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.View.ZWExportingView;
import com.ElreVan.Api.View.ZWGuideView;
import com.ElreVan.Api.View.ZWInsertImageViewGroup;
import com.ElreVan.Api.View.ZWLoadingView;
import com.ElreVan.Api.View.ZWShowMergeView;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_MultiFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZWDwgViewerActivity extends ZWBaseActivity implements DwgViewerHost, RequestProvider, ElreVan_Api_ApplicationContext.FinishDrawingActivityListner {
    /**
     * Shared by every instance. setActivity binds whichever activity should receive queued work:
     * the resumed one, or null while paused. runOnUiThread2 takes ActionRunnable steps such as
     * opening a file or prompting on exit, and flushPending(true) runs when a file closes or when
     * no file can be shown. provide() hands out this same object.
     */
    public static final TaskHolder sTaskQueue;
    /**
     * Its value field is the lock that guards owner. refreshFile sets owner to the activity now
     * showing a file, and closeDwgFile clears it. A new instance launched for another file reads
     * owner to close or switch the previous one.
     */
    public static final DocumentHelper sActivityHolder;
    /**
     * Path of the file being viewed, kept static so every instance and the static helpers see it.
     * refreshFile(true) fills it from the app context and closeDwgFile sets it back to null. A
     * non-null value makes openDwgView redisplay this file instead of taking a new one, and
     * onSaveInstanceState stores it only when it is set.
     */
    public static String currentFilePath;
    /**
     * Storage kind that goes with currentFilePath. In the export-device result, kinds 0 and 5 keep
     * the exported copy beside the drawing, and every other kind sends it to the document
     * directory. Kind 4 is one of the cases in which inserting an image is refused.
     */
    public static int currentMetaType;
    /**
     * Destination of the current save or export upload. uploadFile treats null as a failed save or
     * export and takes its rollback branch. Share exports and finished prints reset it to null.
     */
    public static String pendingExportPath;
    /**
     * Export format handed unchanged to the bridge's exportResult and uploadFile calls; this class
     * only reads it after the static initializer.
     */
    public static int exportFormat;
    /**
     * The first two keys name intent extras read in onCreate. The rest name Bundle entries that
     * onSaveInstanceState writes and onCreate reads back, so a key changed on one side must change
     * on the other. The coordinate, last-point and progress entries use literal keys instead of
     * these constants.
     */
    public static final String APP_CONTEXT_NAME_KEY;
    public static final String APP_OPEN_MULTI_FILE_KEY;
    public static final String IS_SAME_FILE_KEY;
    public static final String LAST_FILE_PATH_KEY;
    public static final String LAST_META_TYPE_KEY;
    public static final String IS_EXIT_KEY;
    public static final String IS_SAVING_KEY;
    public static final String IS_EXPORTING_KEY;
    public static final String MENU_BAR_ENABLED_KEY;
    public static final String SNAPSHOT_FOR_SWITCH_FILE_KEY;
    public static final String PROMPT_STRING_ID_KEY;
    public static final String CLOUD_TOUCH_VISIBILITY_KEY;
    public static final String BRUSH_TOUCH_VISIBILITY_KEY;
    public static final String INSERT_IMAGE_VISIBILITY_KEY;
    public static final String INSERT_IMAGE_FILE_PATH_KEY;
    public static final String PICK_IMAGE_AND_UPLOAD_KEY;
    /**
     * Volume-up multiplies the view scale by the first entry and volume-down by the second. Since
     * 1.5625 × 0.64 = 1.0, one press of each returns to the starting zoom.
     */
    public static final double[] ZOOM_SCALES;
    public View cloudTouchView;
    public ZWBrushTouchView brushTouchView;
    public ZWInsertImageViewGroup insertImageViewGroup;
    public int orientation;
    public ZWMainToolsbarFragment mainToolsbarFragment;
    public ZWDwgPromtView dwgPromtView;
    public ImageView lastPointView;
    /**
     * Set in openDwgView from isFunctionCalled(this, 3).
     */
    public boolean functionCalled;
    public TextView statusText;
    /**
     * Path of the image being placed. onSaveInstanceState stores it only while the insert view is
     * visible, and onCreate restores it under the same condition.
     */
    public String insertImagePath;
    public ZWDwgFloatView dwgFloatView;
    public ZWGuideView editFileGuide;
    public ZWGuideView viewFilePromptGuide;
    public ZWGuideView editFilePromptGuide;
    public ZWDwgButtomView bottomToolsbarView;
    public View floatingToolsView;
    public View floatingSideView;
    public View floatingLeftView;
    public View floatingRightView;
    public ZWDwgButtomView toolsbarObserver;
    public Date openStartTime;
    public ItemPopupWindow topPopupWindow;
    public ZWLoadingView loadingView;
    /**
     * Filled in onCreate with two popup entries, each PopupItem pairing a string with an integer
     * id. moreMenuItems below holds the three more-menu entries, built the same way.
     */
    public ArrayList exportMenuItems;
    /**
     * Progress shown by the loading view when it is not animating. Every upload, download and
     * image upload resets it to 0, and it is saved under PdProgress.
     */
    public int uploadProgress;
    public ItemPopupWindow bottomPopupWindow;
    public ArrayList moreMenuItems;
    public ZWExportingView exportingView;
    public View topSafeView;
    public LinearLayout dwgViewContainer;
    public View bottomSafeView;
    public View maskDwgView;
    public View leftSafeView;
    public ZWDwgView dwgView;
    public View rightSafeView;
    public Handler handler;
    public String launchFilePath;
    /**
     * Both deferred actions are created in onCreate, with index 1 for this one and index 0 for
     * exportRunnable.
     */
    public ViewerDeferredAction layoutRunnable;
    public int launchMetaType;
    public ViewerDeferredAction exportRunnable;
    /**
     * True while an instance launched with the multi-file extra waits for its view. During that
     * time onResume and onPause leave sTaskQueue alone instead of binding or unbinding this
     * instance. onViewReady clears the flag before it opens the view.
     */
    public boolean openingFromNewIntent;
    public int pendingCount;
    /**
     * Set at the start of onResume and cleared at the start of onPause. onViewReady binds the task
     * queue only while it is true, and onConfigurationChanged hides and re-posts the drawing view
     * only while it is false.
     */
    public boolean isResumed;
    /**
     * Created in openDwgView. scheduleAutosave posts on it, and cancelAutosave removes from it
     * only when a runnable is pending.
     */
    public Handler autosaveHandler;
    /**
     * Set on an instance that is being replaced, just before its drawing view is finished and a
     * new file open is queued.
     */
    public boolean finishingFromListener;
    public boolean hideUiOnTouch;
    /**
     * Read by a newly launched instance. When it is true on the old instance, the old file is
     * closed through closeDwgFile instead of being handed over with a queued open.
     */
    public boolean oversizeLimitReached;
    /**
     * Last non-zero top inset from applyWindowInsets. It is reused in free-form windows when a
     * later pass reports a top inset of 0.
     */
    public int topInset;
    public ZWDwgActionView actionBarView;
    public boolean pickImageAndUpload;
    /**
     * Pixel size of the last-point icon, computed in openDwgView. showLastPoint subtracts half of
     * each dimension to centre the icon on the given point.
     */
    public int lastPointWidth;
    public ZWShowMergeView showMergeView;
    public int lastPointHeight;
    public View exitFullscreenButton;
    public ZWAnnotationImageViewGroup annotationImageView;
    public KindSwitchHandler uploadImageListener;
    /**
     * True makes the loading view animate; false makes it show uploadProgress instead. It is saved
     * under PdAnimation, set true before saves and cleared by hideExportingViews.
     */
    public boolean progressAnimation = true;
    /**
     * Non-null from the time scheduleAutosave posts it until cancelAutosave clears it.
     * scheduleAutosave returns early while it is set, so repeated requests never stack up extra
     * delays.
     */
    public Runnable autosaveRunnable = null;
    public boolean autosaveEnabled = false;
    /**
     * Multiplier applied to autosaveIntervalMs when posting. The stored interval of 5000 ms
     * becomes 5000 × 60 = 300000 ms, so the number in the preference acts as minutes.
     */
    public final int delayFactor;
    /**
     * The preference string times 1000. The default string "5" gives 5000, which scheduleAutosave
     * then multiplies by delayFactor.
     */
    public int autosaveIntervalMs;
    /**
     * Taken from the app context in onCreate. When it is null, onCreate finishes at once and
     * re-initialises through ReInitRunnable, so the later methods call it directly.
     */
    public ElreVan_Api_DwgViewerBridge dwgViewerBridge;
    /**
     * requestExit does nothing while any of isExiting, isSaving or isExporting is true, so an exit
     * cannot start during another exit, a save or an export. exitAfterSave tells onSaveFinished to
     * go on into an exit once the save completes.
     */
    public boolean isExiting;
    public boolean exitAfterSave;
    public boolean isSaving;
    public boolean isExporting;
    /**
     * Raised only for the length of one showLoadingView call in the save-path result, so the
     * loading view stays hidden for exports meant for sharing. It is reset to false right after.
     */
    public boolean isShareExport;
    /**
     * Mirrors the enabled state of the action bar's more button, and volume-key zoom also requires
     * it. On restore it defaults to false, while a fresh instance starts with true.
     */
    public boolean menuBarEnabled;
    /**
     * Set when an export only serves to capture a snapshot before switching files.
     * onExportFinished and onPrintFinished clear it and open the multi-file screen with request
     * code 5.
     */
    public boolean isSnapshotForSwitch;
    /**
     * Passed to the bridge's finishViewDwgFile when a file closes; only the constructor assigns it
     * here.
     */
    public boolean keepFileOpen;
    /**
     * String resource id of the prompt now shown, where 0 means none. showPrompt keeps it current,
     * and it is saved so the same prompt reappears after recreation.
     */
    public int promptStringId;
    /**
     * Visibilities applied near the end of onCreate. They start INVISIBLE and are overwritten from
     * the Bundle on recreation, where onSaveInstanceState had read them from the views themselves.
     */
    public int cloudTouchVisibility;
    public int brushTouchVisibility;
    public int insertImageVisibility;
    /**
     * Registered once in openDwgView for the native broadcast action and unregistered in
     * onDestroy. The null check keeps a second openDwgView call from registering it twice.
     */
    public SearchResultReceiver fileChangedReceiver;
    /**
     * Holds whether the last-point marker is shown, plus its PointF position. showLastPoint and
     * hideLastPoint keep it current, and the ShowLastPoint and LastPointPos Bundle entries carry
     * it across recreation.
     */
    public final com.torviria.widget.toolbar.MarkerState lastPointState;
    public MediaPlayer mediaPlayer;
    /**
     * Receives what=106 messages whose obj is the path of an image ready to insert. The camera,
     * gallery and file-picker results all post to it.
     */
    public final MessageDispatchHandler imageHandler;
    /**
     * The three click listeners wrap this activity with indexes 1, 2 and 3. The back and more
     * buttons share the first, the float-bar buttons the second, and the three bottom-bar buttons
     * the third.
     */
    public final ViewerClickListener backButtonListener;
    public final ViewerClickListener switchFileListener;
    public final ViewerClickListener bottomBarListener;

    /**
     * Sets instance defaults before onCreate runs. The flags start idle (not exiting, saving,
     * exporting or switching), the menu bar starts enabled and no prompt is shown.
     */
    public ZWDwgViewerActivity() {
        this.delayFactor = 60;
        this.autosaveIntervalMs = 5000;
        this.dwgViewerBridge = null;
        this.isExiting = false;
        this.exitAfterSave = false;
        this.isSaving = false;
        this.isExporting = false;
        this.isShareExport = false;
        this.menuBarEnabled = true;
        this.isSnapshotForSwitch = false;
        this.keepFileOpen = true;
        this.promptStringId = 0;
        // INVISIBLE is also the default on restore.
        this.cloudTouchVisibility = View.INVISIBLE;
        this.brushTouchVisibility = View.INVISIBLE;
        this.insertImageVisibility = View.INVISIBLE;
        this.fileChangedReceiver = null;
        this.lastPointState = new com.torviria.widget.toolbar.MarkerState(1);
        this.mediaPlayer = null;
        this.imageHandler = new MessageDispatchHandler(0, this);
        this.backButtonListener = new ViewerClickListener(this, 1);
        this.switchFileListener = new ViewerClickListener(this, 2);
        this.bottomBarListener = new ViewerClickListener(this, 3);
    }

    static {
        sTaskQueue = new TaskHolder(2);
        sActivityHolder = new DocumentHelper(5);
        currentFilePath = null;
        currentMetaType = 0;
        pendingExportPath = null;
        ZWDwgViewerActivity.exportFormat = 0;
        APP_CONTEXT_NAME_KEY = "ZW_AppContextName";
        APP_OPEN_MULTI_FILE_KEY = "ZW_AppOpenMutilFile";
        IS_SAME_FILE_KEY = "IsSameFile";
        LAST_FILE_PATH_KEY = "lastFilePath";
        LAST_META_TYPE_KEY = "lastMetaType";
        IS_EXIT_KEY = "IsExit";
        IS_SAVING_KEY = "IsSaving";
        IS_EXPORTING_KEY = "IsExporting";
        MENU_BAR_ENABLED_KEY = "MenuBarEnabled";
        SNAPSHOT_FOR_SWITCH_FILE_KEY = "SnapshotForSwitchFile";
        PROMPT_STRING_ID_KEY = "PromtStringId";
        CLOUD_TOUCH_VISIBILITY_KEY = "CloudTouchViewVisibility";
        BRUSH_TOUCH_VISIBILITY_KEY = "BrushTouchViewVisibility";
        INSERT_IMAGE_VISIBILITY_KEY = "InsertImageViewGroupVisibility";
        INSERT_IMAGE_FILE_PATH_KEY = "InsertImageFilePath";
        PICK_IMAGE_AND_UPLOAD_KEY = "PickImageAndUpload";
        ZOOM_SCALES = new double[]{1.5625, 0.64};
    }

    /**
     * Either bails out or builds the whole screen. Without a viewer bridge it schedules a re-init
     * and finishes. Otherwise it binds views and listeners, reattaches restored toolbar fragments
     * and applies saved state. It then opens the drawing at once or, when launched with the
     * multi-file extra, first closes or hands over the instance already showing a file.
     */
    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);
        String lastFilePath = null;
        int lastMetaType = 0;
        // The saved path and kind are read before the bridge check, so the re-init runnable and a
        // later openDwgView (through launchFilePath) can both reopen the same file.
        if (outState != null) {
            lastFilePath = outState.getString(LAST_FILE_PATH_KEY, (String) null);
            lastMetaType = outState.getInt(LAST_META_TYPE_KEY, 0);
        }
        ElreVan_Api_ApplicationContext instance = ElreVan_Api_ApplicationContext.getInstance();
        boolean needRestart = false;
        this.dwgViewerBridge = null;
        if (instance != null) {
            this.dwgViewerBridge = instance.getDwgViewerBridge();
        }
        // The activity cannot work without a bridge. It therefore posts ReInitRunnable on a
        // Handler of the current thread 100 ms later, carrying the saved file, its kind and the
        // app-context-name extra, and then finishes.
        if (this.dwgViewerBridge == null) {
            needRestart = true;
            this.getApplicationContext();
            String s2 = null;
            if (getIntent() != null) {
                s2 = this.getIntent().getStringExtra(APP_CONTEXT_NAME_KEY);
            }
            new Handler().postDelayed(new ReInitRunnable(this, lastFilePath, lastMetaType, s2), 100L);
        }
        if (needRestart) {
            finish();
        } else {
            // setContentView must come before every findViewById below; initViews also reads its
            // floating groups from this layout.
            this.setContentView(R.layout.dwgwindow);
            this.initViews();
            this.loadingView = (ZWLoadingView) this.findViewById(R.id.progressView);
            this.exportingView = (ZWExportingView) this.findViewById(R.id.exportingView);
            // Popup entries for the export menu (PDF with id 2, JPG with id 0) and for the more
            // menu (save as 0, open with another app 1, settings 2).
            this.exportMenuItems = new ArrayList();
            this.exportMenuItems.add(new PopupItem(R.string.ExportToPDF, 2));
            this.exportMenuItems.add(new PopupItem(R.string.ExportToJPG, 0));
            this.moreMenuItems = new ArrayList();
            this.moreMenuItems.add(new PopupItem(R.string.SaveAs, 0));
            this.moreMenuItems.add(new PopupItem(R.string.OpenWithAnotherApp, 1));
            this.moreMenuItems.add(new PopupItem(R.string.SDKSetting, 2));
            this.dwgViewContainer = (LinearLayout) this.findViewById(R.id.dwgViewContainer);
            this.maskDwgView = this.findViewById(R.id.maskDwgView);
            final ZWDwgActionView actionView = (ZWDwgActionView) this.findViewById(R.id.dwgview_actionbar);
            this.actionBarView = actionView;
            final ViewerClickListener backListener = this.backButtonListener;
            // The back and more buttons share backButtonListener. ZWComplexButton.bind receives 0
            // as the text id for buttons that have no text view.
            actionView.backButton = ZWComplexButton.bind(actionView, R.id.backGroup, R.id.backButton, 0, backListener);
            actionView.titleView = (TextView) actionView.findViewById(R.id.titleText);
            actionView.moreButton = ZWComplexButton.bind(actionView, R.id.moreButtonGroup, R.id.moreButton, 0, backListener);
            actionView.setOnClickListener(new ViewButtonClickListener(6));
            this.showMergeView = (ZWShowMergeView) this.findViewById(R.id.showMergeView);
            // The merge tip is shown while the app context allows it, and each showing is counted.
            // Otherwise merged is set, so entering and leaving full screen never brings the tip
            // back.
            if (ElreVan_Api_ApplicationContext.getInstance().isShowMergeTip()) {
                this.showMergeView.setVisibility(View.VISIBLE);
                ElreVan_Api_ApplicationContext.getInstance().addMergeTipCount();
            } else {
                this.showMergeView.merged = true;
                this.showMergeView.setVisibility(View.GONE);
            }
            final ZWDwgFloatView floatView = (ZWDwgFloatView) this.findViewById(R.id.dwgFloatView);
            this.dwgFloatView = floatView;
            final ViewerClickListener switchListener = this.switchFileListener;
            // Every float-bar button shares switchFileListener. Undo and redo start disabled until
            // updateUndoRedoEnabled runs.
            floatView.multiFileButton = ZWComplexButton.bind(floatView, R.id.switchFileGroup, R.id.switchFileButton, R.id.switchFileText, switchListener);
            final int searchButtonGroup = R.id.searchButtonGroup;
            floatView.searchButton = ZWComplexButton.bind(floatView, searchButtonGroup, R.id.searchButton, 0, switchListener);
            (floatView.undoButton = ZWComplexButton.bind(floatView, R.id.undoGroup, R.id.undoButton, 0, switchListener)).setEnabled(false);
            (floatView.redoButton = ZWComplexButton.bind(floatView, R.id.redoGroup, R.id.redoButton, 0, switchListener)).setEnabled(false);
            floatView.modeButton = ZWComplexButton.bind(floatView, R.id.enterEditmodeGroup, R.id.enterEditmodeButton, R.id.switchModeText, switchListener);
            floatView.bottomGroup = (ViewGroup) floatView.findViewById(R.id.searchBarGroup);
            floatView.fitButton = ZWComplexButton.bind(floatView, R.id.searchSettingGroup, R.id.searchSettingBtn, 0, switchListener);
            floatView.panButton = ZWComplexButton.bind(floatView, R.id.preSearchGroup, R.id.preSearchBtn, 0, switchListener);
            floatView.zoomButton = ZWComplexButton.bind(floatView, R.id.nextSearchGroup, R.id.nextSearchBtn, 0, switchListener);
            floatView.moreButton = ZWComplexButton.bind(floatView, R.id.cancelSearchGroup, R.id.cancelSearchBtn, 0, switchListener);
            // Attaches a badge keyed SearchTools to the search button group.
            com.readystatesoftware.viewbadger.BadgeView.addBadgeById(searchButtonGroup, floatView.getContext(), floatView, "SearchTools");
            // The multi-file button appears only if the float view's multiFileEnabled flag is
            // already set at this point.
            floatView.multiFileButton.setVisibility(floatView.multiFileEnabled ? View.VISIBLE : View.GONE);
            floatView.hintText = (TextView) floatView.findViewById(R.id.searchResult);
            (floatView.searchEditText = (EditText) floatView.findViewById(R.id.searchField)).setOnEditorActionListener(new EditorActionListener(2, floatView));
            floatView.searchEditText.setOnTouchListener(new ViewTouchListener(4, floatView));
            // Trial builds lay a large grey full-size label over the drawing content view.
            if (ZWDwgJni.isTrialVersion()) {
                final RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.dwgContentView);
                final TextView description = new TextView(this);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                description.setLayoutParams(layoutParams);
                relativeLayout.addView(description, layoutParams);
                description.setText("For testing only!");
                description.setTextSize(80.0f);
                description.setTextColor(this.getResources().getColor(R.color.lightgray));
                description.setGravity(Gravity.CENTER);
            }
            this.lastPointView = (ImageView) this.findViewById(R.id.lastPoint);
            this.cloudTouchView = this.findViewById(R.id.cloudTouchView);
            this.brushTouchView = (ZWBrushTouchView) this.findViewById(R.id.brushTouchView);
            this.dwgPromtView = (ZWDwgPromtView) this.findViewById(R.id.dwgPromtView);
            final ZWInsertImageViewGroup imageGroup = (ZWInsertImageViewGroup) this.findViewById(R.id.insertImageViewGroup);
            this.insertImageViewGroup = imageGroup;
            // Registers the four corner handles with the insert-image group; its image view then
            // forwards touches to the group's own touch listener.
            imageGroup.addHandle(R.id.ltPoint);
            imageGroup.addHandle(R.id.lbPoint);
            imageGroup.addHandle(R.id.rtPoint);
            imageGroup.addHandle(R.id.rbPoint);
            (imageGroup.imageView = (ImageView) imageGroup.findViewById(R.id.insert_Image)).setOnTouchListener(imageGroup.touchListener);
            imageGroup.handleContainer = (RelativeLayout) imageGroup.findViewById(R.id.insertedImageLayer);
            // The bottom bar's three buttons share bottomBarListener.
            final ZWDwgButtomView buttomView = (ZWDwgButtomView) this.findViewById(R.id.bootomToolsbarContainer);
            this.bottomToolsbarView = buttomView;
            final ViewerClickListener bottomListener = this.bottomBarListener;
            (buttomView.firstButton = (ZWComplexVerticalNewButton) buttomView.findViewById(R.id.bottomEditBtn)).setOnClickListener(bottomListener);
            (buttomView.secondButton = (ZWComplexVerticalNewButton) buttomView.findViewById(R.id.bottomShareBtn)).setOnClickListener(bottomListener);
            (buttomView.thirdButton = (ZWComplexVerticalNewButton) buttomView.findViewById(R.id.bottomExportBtn)).setOnClickListener(bottomListener);
            buttomView.setOnClickListener(new ViewButtonClickListener(7));
            this.bottomToolsbarView.setVisibility(View.VISIBLE);
            // setOnClickListener makes a view clickable, so setClickable(false) has to come after
            // it to turn the container's own clickability off again.
            this.bottomToolsbarView.setClickable(false);
            this.topSafeView = this.findViewById(R.id.topSafeView);
            this.bottomSafeView = this.findViewById(R.id.bottomSafeView);
            this.leftSafeView = this.findViewById(R.id.leftSafeView);
            this.rightSafeView = this.findViewById(R.id.rightSafeView);
            // Records the orientation and the full display size. The static screen size later
            // serves as the zoom centre for the volume keys.
            this.orientation = this.getResources().getConfiguration().orientation;
            final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            defaultDisplay.getSize(size);
            ElreVan_Api_Utility.sScreenWidth = size.x;
            ElreVan_Api_Utility.sScreenHeight = size.y;
            // After recreation the fragment manager already holds the main toolbar, so its
            // container and height are read again and each child toolbar found by its tag is
            // reattached to its container. If a bar other than 0 was selected, the index is set to
            // 0 and the saved bar is requested again through enqueueBar.
            if ((this.mainToolsbarFragment = (ZWMainToolsbarFragment) this.getFragmentManager().findFragmentByTag("MainToolsbar")) != null) {
                final ZWMainToolsbarFragment restoredFragment = this.mainToolsbarFragment;
                restoredFragment.containerHeight = (restoredFragment.container = (RelativeLayout) this.findViewById(ZWMainToolsbarFragment.CONTAINER_ID)).getLayoutParams().height;
                final ZWMainToolsbarFragment mainToolsbarFragment = this.mainToolsbarFragment;
                final FragmentManager fragmentManager = this.getFragmentManager();
                final ZWDrawToolsbarFragment drawToolsbar = (ZWDrawToolsbarFragment) fragmentManager.findFragmentByTag("DrawToolsbar");
                mainToolsbarFragment.drawToolsbar = drawToolsbar;
                if (drawToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(drawToolsbar, ZWDrawToolsbarFragment.toolbarContainerId);
                }
                final ZWMeasureToolsbarFragment measureToolsbar = (ZWMeasureToolsbarFragment) fragmentManager.findFragmentByTag("MeasureToolsbar");
                mainToolsbarFragment.measureToolsbar = measureToolsbar;
                if (measureToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(measureToolsbar, ZWMeasureToolsbarFragment.measureContainerId);
                }
                final ZWLayerListToolsbarFragment layerListToolsbar = (ZWLayerListToolsbarFragment) fragmentManager.findFragmentByTag("LayerListToolsbar");
                mainToolsbarFragment.layerListToolsbar = layerListToolsbar;
                if (layerListToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(layerListToolsbar, ZWLayerListToolsbarFragment.layerListContainerId);
                }
                final ZWViewmodeToolsbarFragment viewModeToolsbar = (ZWViewmodeToolsbarFragment) fragmentManager.findFragmentByTag("ViewModeToolsbar");
                mainToolsbarFragment.viewModeToolsbar = viewModeToolsbar;
                if (viewModeToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(viewModeToolsbar, ZWViewmodeToolsbarFragment.viewModeToolbarContainerId);
                }
                final ZWExportToolsbarFragment exportToolsbar = (ZWExportToolsbarFragment) fragmentManager.findFragmentByTag("ExportToolsbar");
                mainToolsbarFragment.exportToolsbar = exportToolsbar;
                if (exportToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(exportToolsbar, ZWExportToolsbarFragment.toolbarContainerId);
                }
                final ZWMarkToolsBottombarFragment markToolsbar = (ZWMarkToolsBottombarFragment) fragmentManager.findFragmentByTag("MarkToolsBottombar");
                mainToolsbarFragment.markToolsbar = markToolsbar;
                if (markToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(markToolsbar, ZWMarkToolsBottombarFragment.containerId);
                }
                final ZWSelectionToolsbarFragment selectionToolsbar = (ZWSelectionToolsbarFragment) fragmentManager.findFragmentByTag("SelectionToolsbar");
                mainToolsbarFragment.selectionToolsbar = selectionToolsbar;
                if (selectionToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(selectionToolsbar, ZWSelectionToolsbarFragment.containerId);
                }
                final ZWUnitToolsbarFragment unitViewToolsbar = (ZWUnitToolsbarFragment) fragmentManager.findFragmentByTag("UnitViewToolsbar");
                mainToolsbarFragment.unitViewToolsbar = unitViewToolsbar;
                if (unitViewToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(unitViewToolsbar, ZWUnitToolsbarFragment.toolsbarContainerId);
                }
                final ZWAbstractUnitEditorToolsbarFragment unitEditorToolsbar = (ZWAbstractUnitEditorToolsbarFragment) fragmentManager.findFragmentByTag("UnitEditorToolsbar");
                mainToolsbarFragment.unitEditorToolsbar = unitEditorToolsbar;
                if (unitEditorToolsbar != null) {
                    mainToolsbarFragment.attachToolsbar(unitEditorToolsbar, ZWAbstractUnitEditorToolsbarFragment.toolbarContainerId);
                }
                final int selectedBarIndex = mainToolsbarFragment.selectedBarIndex;
                if (selectedBarIndex != 0) {
                    mainToolsbarFragment.selectedBarIndex = 0;
                    mainToolsbarFragment.enqueueBar(selectedBarIndex, null);
                }
            }
            (this.exitFullscreenButton = this.findViewById(R.id.exitFullscreenBtn)).setOnClickListener(new ViewerClickListener(this, 0));
            // Listens for system UI visibility changes on the decor view.
            this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new UiVisibilityListener(this));
            this.setTitle(ElreVan_Api_ApplicationContext.getInstance().getVivoDocAppName());
            // Runs before any drawing view exists. It therefore takes the non-full-screen branch
            // and sets the system bar flags and safe views for the current orientation.
            this.updateSystemBars();
            this.handler = new Handler();
            this.layoutRunnable = new ViewerDeferredAction(this, 1);
            this.exportRunnable = new ViewerDeferredAction(this, 0);
            ElreVan_Api_Utility.onAppStart(this);
            // The coordinate-system preference decides whether the position view is shown;
            // openDwgView passes the same preference to the native side.
            final boolean boolean1 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(this.getResources().getString(R.string.ZWCoordinatedSystemKey), false);
            final ZWDwgPromtView dwgPromtView = this.dwgPromtView;
            dwgPromtView.posViewShown = boolean1;
            dwgPromtView.updateRelativePosVisibility();
            final com.torviria.widget.toolbar.MarkerState lastPointState = this.lastPointState;
            // Restores flags and view state. The keys and array layouts must match
            // onSaveInstanceState.
            if (outState != null) {
                this.isExiting = outState.getBoolean(ZWDwgViewerActivity.IS_EXIT_KEY, false);
                this.isSaving = outState.getBoolean(ZWDwgViewerActivity.IS_SAVING_KEY, false);
                this.isExporting = outState.getBoolean(ZWDwgViewerActivity.IS_EXPORTING_KEY, false);
                this.menuBarEnabled = outState.getBoolean(ZWDwgViewerActivity.MENU_BAR_ENABLED_KEY, false);
                this.isSnapshotForSwitch = outState.getBoolean(ZWDwgViewerActivity.SNAPSHOT_FOR_SWITCH_FILE_KEY, false);
                this.promptStringId = outState.getInt(ZWDwgViewerActivity.PROMPT_STRING_ID_KEY, 0);
                this.cloudTouchVisibility = outState.getInt(ZWDwgViewerActivity.CLOUD_TOUCH_VISIBILITY_KEY, View.INVISIBLE);
                this.brushTouchVisibility = outState.getInt(ZWDwgViewerActivity.BRUSH_TOUCH_VISIBILITY_KEY, View.INVISIBLE);
                this.insertImageVisibility = outState.getInt(ZWDwgViewerActivity.INSERT_IMAGE_VISIBILITY_KEY, View.INVISIBLE);
                // Only a visible image view had its path saved.
                if (this.insertImageVisibility == View.VISIBLE) {
                    this.insertImagePath = outState.getString(ZWDwgViewerActivity.INSERT_IMAGE_FILE_PATH_KEY);
                    this.insertImageViewGroup.setFilePath(this.insertImagePath);
                    this.insertImageViewGroup.setup(true);
                }
                // Reapplies the saved prompt; an id of 0 hides the prompt text.
                this.showPrompt(this.promptStringId);
                // The array layouts are fixed: LastPointPos is {x, y}, PPBoolValue is {active,
                // doneVisible, relative} and PPFloatValue is {current x, current y, origin x,
                // origin y}. This is the order in which onSaveInstanceState writes them.
                lastPointState.shown = outState.getBoolean("ShowLastPoint");
                final float[] floatArray = outState.getFloatArray("LastPointPos");
                final PointF lastPoint = (PointF) lastPointState.position;
                lastPoint.x = floatArray[0];
                lastPoint.y = floatArray[1];
                final TouchState posState = dwgPromtView.posState;
                final boolean[] booleanArray = outState.getBooleanArray("PPBoolValue");
                posState.active = booleanArray[0];
                posState.doneVisible = booleanArray[1];
                posState.relative = booleanArray[2];
                final float[] floatArray2 = outState.getFloatArray("PPFloatValue");
                final PointF currentPoint = posState.currentPoint;
                currentPoint.x = floatArray2[0];
                currentPoint.y = floatArray2[1];
                final PointF relativeOrigin = posState.relativeOrigin;
                relativeOrigin.x = floatArray2[2];
                relativeOrigin.y = floatArray2[3];
                // The relative toggle and coordinate texts are refreshed only when position input
                // was active.
                if (posState.active) {
                    dwgPromtView.updateRelativePosVisibility();
                    dwgPromtView.relativePosBtn.setSelected(posState.relative);
                    dwgPromtView.updateCoordinateTexts();
                }
                dwgPromtView.doneBtn.setVisibility(posState.doneVisible ? View.VISIBLE : View.GONE);
                // Restores progressAnimation and, in the same condition, either restarts the
                // animation or shows the saved progress value.
                if (this.progressAnimation = outState.getBoolean("PdAnimation")) {
                    this.loadingView.setAnimation(true);
                }
                else {
                    this.loadingView.setProgress(outState.getInt("PdProgress"));
                }
                this.loadingView.setVisibility(outState.getInt("PdVisibility"));
                this.pickImageAndUpload = outState.getBoolean(ZWDwgViewerActivity.PICK_IMAGE_AND_UPLOAD_KEY);
            }
            // Applied on fresh and restored starts alike, so the more button matches
            // menuBarEnabled after creation.
            this.setToolbarEnabled(this.menuBarEnabled);
            this.cloudTouchView.setVisibility(this.cloudTouchVisibility);
            if (this.brushTouchVisibility == View.VISIBLE) {
                this.brushTouchView.getColor();
            }
            this.brushTouchView.setVisibility(this.brushTouchVisibility);
            this.insertImageViewGroup.setVisibility(this.insertImageVisibility);
            // Redraws the marker at the restored point, or hides it.
            if (lastPointState.shown) {
                final PointF pointF = (PointF) lastPointState.position;
                this.showLastPoint(pointF.x, pointF.y);
            }
            else {
                this.hideLastPoint();
            }
            // The saved path and kind are kept for openDwgView, which uses them only when there is
            // no current file and no new file pending in the app context.
            this.launchFilePath = lastFilePath;
            this.launchMetaType = lastMetaType;
            // Registers for onFinishActivity. onDestroy removes the registration only while the
            // app context still points at this instance.
            instance.setFinishListner(this);
            // A normal launch opens the view now. A launch with the multi-file extra waits for
            // onViewReady instead and shows the loading view meanwhile.
            if (!this.getIntent().getBooleanExtra(APP_OPEN_MULTI_FILE_KEY, false)) {
                this.openDwgView();
            } else {
                this.openingFromNewIntent = true;
                final Activity owner;
                // owner is read under the lock on sActivityHolder.value, the same lock refreshFile
                // and closeDwgFile take when they write it.
                synchronized (ZWDwgViewerActivity.sActivityHolder.value) {
                    owner = (Activity) ZWDwgViewerActivity.sActivityHolder.owner;
                }
                if (owner != null) {
                    final ZWDwgViewerActivity activity = (ZWDwgViewerActivity) owner;
                    // An old instance over the size limit is closed outright. Any other old
                    // instance goes through the same steps as onFinishActivity: it is marked as
                    // finishing, its view is finished, native updates resume, the task queue is
                    // bound to it and a file open is queued.
                    if (activity.oversizeLimitReached) {
                        DebugLog.log("optToExitFileAndOpenNewFile, OverSizeLimit");
                        if (activity.dwgView != null) {
                            activity.dwgView.finishView();
                        }
                        activity.closeDwgFile();
                    }
                    else {
                        activity.finishingFromListener = true;
                        if (activity.dwgView != null) {
                            activity.dwgView.finishView();
                        }
                        ZWDwgJni.resumeUpdate();
                        ZWDwgViewerActivity.sTaskQueue.setActivity(activity);
                        queueFileOpen();
                    }
                }
                this.showLoadingView();
            }
        }
    }

    /**
     * Decodes an image from a Uri, through the content resolver or, when that is null, by reading
     * uri.getPath() as a file. It shrinks the image to fit half the surface, applies the EXIF
     * rotation and writes the result as JPEG quality 80 to the temp image path. It returns true
     * only after that file is written; a null Uri, zero bounds or a missing file all give false.
     * Three streams are opened because each decode consumes its stream.
     */
    public static boolean decodeImageToTempFile(final ContentResolver contentResolver, final Uri uri) {
        if (uri == null) {
            return false;
        }
        // The target box is half the surface. The halves come from integer division and are then
        // used as float divisors below.
        final int surfaceWidth = ElreVan_Api_Utility.getSurfaceWidth();
        final int surfaceHeight = ElreVan_Api_Utility.getSurfaceHeight();
        final float n = surfaceWidth / 2;
        final float n2 = surfaceHeight / 2;
        Bitmap bitmap = null;
        try {
            InputStream inputStream;
            if (contentResolver != null) {
                inputStream = contentResolver.openInputStream(uri);
            }
            else {
                inputStream = new FileInputStream(uri.getPath());
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass, with inJustDecodeBounds set, only fills outWidth and outHeight and
            // allocates no pixels.
            BitmapFactory.decodeStream(inputStream, null, options);
            if (options.outWidth != 0 && options.outHeight != 0) {
                int i = options.outWidth;
                int j = options.outHeight;
                InputStream stream;
                if (contentResolver != null) {
                    stream = contentResolver.openInputStream(uri);
                }
                else {
                    stream = new FileInputStream(uri.getPath());
                }
                int attributeInt;
                // Unreadable EXIF data gives -1, which maps to no rotation.
                try {
                    attributeInt = new ExifInterface(stream).getAttributeInt("Orientation", -1);
                }
                catch (IOException ex) {
                    attributeInt = -1;
                }
                // EXIF orientations 3, 6 and 8 are rotations by 180, 90 and 270 degrees. Every
                // other value, including the mirrored ones, is left unrotated.
                int n4;
                if (attributeInt == 3) {
                    n4 = 180;
                }
                else if (attributeInt == 6) {
                    n4 = 90;
                }
                else if (attributeInt == 8) {
                    n4 = 270;
                }
                else {
                    n4 = 0;
                }
                // For a quarter turn, width and height are swapped so the size limit applies to
                // the image as it will be displayed.
                if (n4 == 90 || n4 == 270) {
                    i = options.outHeight;
                    j = options.outWidth;
                }
                // Example: on a 1080×1920 surface the box is 540×960. A 4000×3000 photo with
                // orientation 6 becomes 3000×4000, which gives ceil(3000/540) = 6 and
                // ceil(4000/960) = 5.
                int outresize = (int) Math.ceil(i / n);
                final int ceil = (int) Math.ceil(j / n2);
                // The larger factor wins, so both sides fit; in the example outresize becomes 6. A
                // factor below 1 falls back to 1.
                if (outresize >= 1 && ceil >= 1) {
                    if (outresize <= ceil) {
                        outresize = ceil;
                    }
                }
                else {
                    outresize = 1;
                }
                if (outresize > 1) {
                    // largest power of two not above the resize factor
                    int inSampleSize = 1;
                    // Tracing outresize 6: 4 > 6 fails, so inSampleSize becomes 2; then 8 > 6
                    // holds, so 4 is used. Factors 2 and 3 give 2, and factors 4 to 7 give 4.
                    while (true) {
                        final int doubled = inSampleSize << 1;
                        if (inSampleSize << 2 > outresize) {
                            options.inSampleSize = doubled;
                            break;
                        }
                        inSampleSize = doubled;
                    }
                }
                else {
                    options.inSampleSize = 1;
                }
                options.inJustDecodeBounds = false;
                InputStream inputStream2;
                if (contentResolver != null) {
                    inputStream2 = contentResolver.openInputStream(uri);
                }
                else {
                    inputStream2 = new FileInputStream(uri.getPath());
                }
                final Bitmap decodeStream = BitmapFactory.decodeStream(inputStream2, null, options);
                final Matrix matrix = new Matrix();
                // The decoder samples only by powers of two, so the matrix completes the shrink.
                // In the example the scale is 4/6 ≈ 0.667, turning the sampled 1000×750 into about
                // 667×500, which the rotation makes about 500×667, inside 540×960.
                final float n6 = (float) options.inSampleSize / outresize;
                matrix.postScale(n6, n6);
                matrix.postRotate(n4);
                // After the real decode, outWidth and outHeight hold the sampled size, which
                // serves as the source rectangle for createBitmap.
                if (options.outWidth != 0 && options.outHeight != 0) {
                    bitmap = Bitmap.createBitmap(decodeStream, 0, 0, options.outWidth, options.outHeight, matrix, true);
                }
            }
        }
        catch (FileNotFoundException ex3) {
            bitmap = null;
        }
        if (bitmap == null) {
            return false;
        }
        // Any earlier temp image is deleted first, so on success the file holds only this call's
        // image.
        ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempImageFilePath());
        final File file = new File(ElreVan_Api_FileManager.getTempImageFilePath());
        try {
            file.createNewFile();
            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        catch (Exception ex4) {
            return false;
        }
        // The output bitmap is recycled only after a successful write.
        bitmap.recycle();
        return true;
    }

    /**
     * Only forwards to super. Since setIntent is not called, getIntent() still returns the intent
     * the activity was created with.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Marks the activity resumed and resumes native drawing updates before calling super. Unless
     * an instance launched for another file is still waiting for its view, it posts
     * ActionRunnable(11) to the shared queue and binds the queue to this activity.
     */
    @Override
    public void onResume() {
        this.isResumed = true;
        ElreVan_Api_Utility.onResume(this);
        ZWDwgJni.resumeUpdate();
        super.onResume();
        if (!this.openingFromNewIntent) {
            ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(11));
            ZWDwgViewerActivity.sTaskQueue.setActivity(this);
        }
    }

    /**
     * Mirror of onResume: unbinds the shared queue (again skipped while waiting for the view),
     * then pauses native updates.
     */
    @Override
    public void onPause() {
        this.isResumed = false;
        if (!this.openingFromNewIntent) {
            ZWDwgViewerActivity.sTaskQueue.setActivity(null);
        }
        ZWDwgJni.pauseUpdate();
        super.onPause();
        ElreVan_Api_Utility.onPause(this);
    }

    @Override
    public final boolean shouldUnregisterReceiver() {
        return false;
    }

    /**
     * Finishes any child activities still open under request codes 5, 6, 7, 9, 10, 11 and 12, and
     * ends a running native search. It then unregisters the file receiver, cancels a pending
     * autosave, and drops the finish listener only if it is still this instance, so a newer
     * instance's registration survives.
     */
    @Override
    public void onDestroy() {
        this.finishActivity(5);
        this.finishActivity(6);
        this.finishActivity(10);
        this.finishActivity(9);
        this.finishActivity(7);
        this.finishActivity(12);
        this.finishActivity(11);
        if (this.dwgView != null && this.dwgView.inSearch) {
            ZWDwgJni.done();
        }
        if (this.fileChangedReceiver != null) {
            this.unregisterReceiver(this.fileChangedReceiver);
            this.fileChangedReceiver = null;
        }
        this.cancelAutosave();
        if (ElreVan_Api_ApplicationContext.getInstance() != null && this == ElreVan_Api_ApplicationContext.getInstance().getFinishListner()) {
            ElreVan_Api_ApplicationContext.getInstance().setFinishListner(null);
            DebugLog.log("clear FinishListner");
        }
        super.onDestroy();
    }

    /**
     * Saves the file path and kind only when a file is open. Visibilities are read from the views
     * rather than the fields, so changes made after onCreate are kept. The last point, position
     * input and loading view go under literal keys whose array layouts onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ZWDwgViewerActivity.currentFilePath != null) {
            outState.putString(LAST_FILE_PATH_KEY, ZWDwgViewerActivity.currentFilePath);
            outState.putInt(LAST_META_TYPE_KEY, ZWDwgViewerActivity.currentMetaType);
        }
        outState.putBoolean(ZWDwgViewerActivity.IS_EXIT_KEY, this.isExiting);
        outState.putBoolean(ZWDwgViewerActivity.IS_SAVING_KEY, this.isSaving);
        outState.putBoolean(ZWDwgViewerActivity.IS_EXPORTING_KEY, this.isExporting);
        outState.putBoolean(ZWDwgViewerActivity.MENU_BAR_ENABLED_KEY, this.menuBarEnabled);
        outState.putBoolean(ZWDwgViewerActivity.SNAPSHOT_FOR_SWITCH_FILE_KEY, this.isSnapshotForSwitch);
        outState.putInt(ZWDwgViewerActivity.PROMPT_STRING_ID_KEY, this.promptStringId);
        final int visibility = this.cloudTouchView.getVisibility();
        outState.putInt(ZWDwgViewerActivity.CLOUD_TOUCH_VISIBILITY_KEY, visibility);
        final int visibility2 = this.brushTouchView.getVisibility();
        outState.putInt(ZWDwgViewerActivity.BRUSH_TOUCH_VISIBILITY_KEY, visibility2);
        final int visibility3 = this.insertImageViewGroup.getVisibility();
        outState.putInt(ZWDwgViewerActivity.INSERT_IMAGE_VISIBILITY_KEY, visibility3);
        if (this.insertImageViewGroup.getVisibility() == View.VISIBLE) {
            outState.putString(ZWDwgViewerActivity.INSERT_IMAGE_FILE_PATH_KEY, this.insertImagePath);
        }
        final com.torviria.widget.toolbar.MarkerState lastPointState = this.lastPointState;
        outState.putBoolean("ShowLastPoint", lastPointState.shown);
        final PointF pointF = (PointF) lastPointState.position;
        outState.putFloatArray("LastPointPos", new float[] { pointF.x, pointF.y });
        final TouchState posState = this.dwgPromtView.posState;
        outState.putBooleanArray("PPBoolValue", new boolean[] { posState.active, posState.doneVisible, posState.relative });
        final PointF b = posState.currentPoint;
        final PointF d = posState.relativeOrigin;
        outState.putFloatArray("PPFloatValue", new float[] { b.x, b.y, d.x, d.y });
        outState.putInt("PdVisibility", this.loadingView.getVisibility());
        outState.putBoolean("PdAnimation", this.progressAnimation);
        outState.putInt("PdProgress", this.uploadProgress);
        outState.putBoolean(ZWDwgViewerActivity.PICK_IMAGE_AND_UPLOAD_KEY, this.pickImageAndUpload);
    }

    /**
     * Hides any prompt guide that is showing, recomputes the main toolbar's sheet height, and
     * re-lays bar 0 in its container when that bar is selected. When the activity is not resumed,
     * the drawing view is hidden and ViewerDeferredAction(4) is posted to it. System bars are then
     * refreshed and any open popup is dismissed.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        DebugLog.log("onConfigurationChanged");
        if (this.viewFilePromptGuide != null && this.viewFilePromptGuide.showing) {
            this.viewFilePromptGuide.hide();
        }
        if (this.editFilePromptGuide != null && this.editFilePromptGuide.showing) {
            this.editFilePromptGuide.hide();
        }
        final ZWMainToolsbarFragment mainToolsbarFragment = this.mainToolsbarFragment;
        if (mainToolsbarFragment != null) {
            mainToolsbarFragment.updateSheetHeight();
            if (mainToolsbarFragment.selectedBarIndex == 0) {
                mainToolsbarFragment.layoutBar(mainToolsbarFragment.container, 0, false);
            }
        }
        if (this.dwgView != null && !this.isResumed) {
            this.dwgView.setVisibility(View.INVISIBLE);
            this.dwgView.post(new ViewerDeferredAction(this, 4));
        }
        this.updateSystemBars();
        if (this.topPopupWindow != null && this.topPopupWindow.isShowing()) {
            this.topPopupWindow.dismiss();
        }
        if (this.bottomPopupWindow != null && this.bottomPopupWindow.isShowing()) {
            this.bottomPopupWindow.dismiss();
        }
    }

    /**
     * Back is handled in a fixed order. A download in progress means exit; otherwise the native
     * side may consume the key. A view with touch disabled means exit, and full screen is left
     * before anything else. A sub toolbar with index 1 to 19 returns to bar 0, and anything else
     * asks to exit.
     */
    @Override
    public final void onBackPressed() {
        if (this.dwgViewerBridge.isDownloading()) {
            this.requestExit();
        }
        else if (!ZWDwgJni.handleBackPressed()) {
            if (this.dwgView != null && !this.dwgView.touchEnabled) {
                this.requestExit();
                return;
            }
            final ZWMainToolsbarFragment mainToolsbarFragment = this.getMainToolsbarFragment();
            this.getActionBar();
            if (this.dwgView != null && this.dwgView.fullScreen) {
                this.exitFullScreen();
            }
            else {
                final int selectedBarIndex = mainToolsbarFragment.selectedBarIndex;
                if (selectedBarIndex > 0 && selectedBarIndex < 20) {
                    mainToolsbarFragment.enqueueBar(0, null);
                }
                else {
                    this.requestExit();
                }
            }
        }
    }

    /**
     * Handles each child result by request code, where -1 is RESULT_OK and 0 is RESULT_CANCELED;
     * dispatchExportResult also calls it directly. Most branches end in break, so for any
     * non-cancelled result the fragment that ElreVan_Api_DialogUtility maps to the request code
     * also receives it. Branches that return skip that forwarding.
     */
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        switch (n) {
            // An OK result shares the current file. Any other result that carries data compresses
            // the current file together with the FilePath array from the extras.
            case 1061: {
                if (n2 == Activity.RESULT_OK) {
                    ElreVan_Api_ApplicationContext.getInstance().shareFile(this, ZWDwgViewerActivity.currentFilePath, -1);
                    break;
                }
                if (intent != null) {
                    ElreVan_Api_ApplicationContext.getInstance().compressFiles(ZWDwgViewerActivity.currentFilePath, intent.getExtras().getStringArray("FilePath"), new CompressResultCallback());
                }
                break;
            }
            // Any result other than cancelled opens a fixed market listing through a view intent.
            // If no app can handle the intent, a message is shown instead.
            case 13: {
                if (n2 != Activity.RESULT_CANCELED) {
                    final Uri parse = Uri.parse("market://details?id=com.ZWSoft.ZWCAD");
                    final Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                    // If no app resolves the Uri, a message is shown instead of starting it.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent2.resolveActivity(this.getPackageManager()) != null) {
                        this.startActivity(intent2);
                        break;
                    }
                    ElreVan_Api_Utility.showMessage(this, R.string.UnfoundApp);
                }
                break;
            }
            // Result of the area chooser started by startExportFlow. Result 1 with index 2
            // (window) lets the user pick a plot area; any other combination saves a seven-value
            // option array and starts the export. Example: ExportType 0 with index 1 saves
            // {0,0,0,0,3,1,0}, and type 2 puts 4 in the fifth slot.
            case 12: {
                if (n2 != 0) {
                    final int intExtra = intent.getIntExtra("SelectedIndex", 0);
                    final int intExtra2 = intent.getIntExtra("ExportType", -1);
                    if (n2 != 1 || intExtra != 2) {
                        ZWDwgJni.saveExportParameterOption(new int[] { intExtra2, 0, 0, 0, (intExtra2 == 0) ? 3 : 4, intExtra, 0 });
                        ZWDwgJni.cmdExportFile(true);
                        break;
                    }
                    ZWDwgJni.selectPlotArea(true, intExtra2);
                }
                break;
            }
            // Result of the share screen. Quick share goes straight to the chosen platform, device
            // -1 shares the file itself, and any other device opens the area chooser for that
            // export type with index 0 preselected.
            case 11: {
                if (n2 != -1) {
                    break;
                }
                if (intent.getBooleanExtra("IsQuickShare", false)) {
                    this.shareCurrentFile(true, intent.getIntExtra("SharePlateform", -1));
                    break;
                }
                final int intExtra3 = intent.getIntExtra("ExportDevice", 0);
                if (intExtra3 == -1) {
                    this.shareCurrentFile(false, -1);
                    break;
                }
                this.startExportFlow(true, intExtra3, 0);
                break;
            }
            // Result of the insert-image chooser. OptionIndex minus 17 picks the source: 0 is the
            // camera, reached through a permission request; 1 is the gallery (the system photo
            // picker from API 33, otherwise pickImageFromGallery); 2 is a file chosen through the
            // bridge. OptionIndex 18 therefore means gallery.
            case 10: {
                if (n2 != -1) {
                    ZWDwgJni.cmdUndo();
                    break;
                }
                final int n3 = intent.getIntExtra("OptionIndex", -1) - 17;
                // Here and in the other image branches, refusing or cancelling undoes the native
                // command with cmdUndo and returns the toolbar to bar 0, except when
                // pickImageAndUpload is set.
                if (!this.dwgViewerBridge.fileCanModify() || ZWDwgViewerActivity.currentMetaType == 4) {
                    ZWDwgJni.cmdUndo();
                    if (!this.pickImageAndUpload) {
                        this.mainToolsbarFragment.enqueueBar(0, null);
                    }
                    ElreVan_Api_Utility.showMessage(this, R.string.NotAllowInsertImage);
                    break;
                }
                if (n3 == 0) {
                    final Intent intent3 = new Intent(this, ZWPermissionRequestActivity.class);
                    intent3.putExtra("PermissionRequestCode", 10002);
                    intent3.putExtra("IgnoreDenyDialog", false);
                    this.startActivityForResult(intent3, 10002);
                    break;
                }
                if (n3 == 1) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        final Intent intent4 = new Intent("android.provider.action.PICK_IMAGES");
                        intent4.setType("image/*");
                        this.startActivityForResult(intent4, 1);
                        break;
                    }
                    this.pickImageFromGallery();
                    break;
                }
                if (n3 == 2) {
                    this.dwgViewerBridge.selectFile(this, ElreVan_Api_FileTypeManager.FileType.IMAGE, n3);
                }
                break;
            }
            // OptionIndex minus 14 is passed on as the input type, so OptionIndex 15 sends 1.
            // Cancelling sends -1.
            case 9: {
                if (n2 == -1) {
                    ZWDwgJni.fetchInputType(intent.getIntExtra("OptionIndex", -1) - 14);
                    break;
                }
                ZWDwgJni.fetchInputType(-1);
                break;
            }
            // An OK result runs UiTaskRunnable with the returned intent, behind the premium check
            // for the colour-change feature. Cancelling ends the native command with done().
            case 8: {
                if (n2 == -1) {
                    ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(this, "LayerTools_ChangeColor_Done", new UiTaskRunnable(2, intent, 0));
                    break;
                }
                ZWDwgJni.done();
                break;
            }
            // Whatever the result, the search keyboard is brought back after the child closes.
            case 7: {
                this.dwgFloatView.showKeyboardDelayed();
                break;
            }
            // Result of the options menu. OptionIndex 0 zooms to extents, 1 opens file info, 2
            // opens settings, 3 regenerates, 4 saves and 5 saves as. 6 starts a search unless one
            // is running, 10 opens sharing and 11 opens help; other values do nothing.
            case 6: {
                if (n2 == -1) {
                    switch (intent.getIntExtra("OptionIndex", -1)) {
                        case 6: {
                            if (this.dwgView != null && this.dwgView.inSearch) {
                                break;
                            }
                            ElreVan_Api_CollectInfo2.logEvent(0, "search", null);
                            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(this, "SearchTools", new ActionRunnable(10));
                            break;
                        }
                        case 5: {
                            this.saveFileAs();
                            ElreVan_Api_CollectInfo2.logEvent(0, "save_as", null);
                            break;
                        }
                        case 4: {
                            this.saveFile();
                            break;
                        }
                        case 3: {
                            ElreVan_Api_CollectInfo2.logEvent(0, "recreate", null);
                            ZWDwgJni.regen();
                            break;
                        }
                        case 2: {
                            ElreVan_Api_CollectInfo2.logEvent(0, "assist_set", null);
                            this.startActivity(new Intent(this, ZWZensaVanActivity.class));
                            break;
                        }
                        case 1: {
                            ElreVan_Api_CollectInfo2.logEvent(0, "mine_drawing", null);
                            final Intent intent5 = new Intent(this, ZWDwgFileInfoActivity.class);
                            intent5.putExtra("FilePath", ZWDwgViewerActivity.currentFilePath);
                            this.startActivity(intent5);
                            break;
                        }
                        case 0: {
                            zoomToExtents();
                            break;
                        }
                        case 10: {
                            this.openShareActivity();
                            ElreVan_Api_CollectInfo2.logEvent(0, "share", null);
                            break;
                        }
                        case 11: {
                            ElreVan_Api_ApplicationContext.getInstance().showHelpActivity(this);
                            break;
                        }
                    }
                }
                break;
            }
            // Result of the multi-file screen. Choosing the file already open (compared
            // case-insensitively) returns at once. Otherwise the chosen file is recorded: an
            // unsaved drawing first goes through requestExit, and a clean one is replaced through
            // queueFileOpen. Cancelling only refreshes the file count.
            case 5: {
                if (n2 == -1) {
                    if (intent != null) {
                        final String string = intent.getExtras().getString("FilePath");
                        if (string.equalsIgnoreCase(ZWDwgViewerActivity.currentFilePath)) {
                            return;
                        }
                        ElreVan_Api_MultiFileManager.shareInstance().setFileToOpen(string, intent.getExtras().getInt("MetaDataType"));
                    }
                    if (ZWDwgJni.isModified()) {
                        this.requestExit();
                        break;
                    }
                    queueFileOpen();
                    break;
                }
                this.dwgFloatView.multiFileButton.getText().setText(String.format("%d", ElreVan_Api_MultiFileManager.shareInstance().fileCount()));
                break;
            }
            // A save path was chosen. Exports use format 32766, while saves use the
            // default-save-version preference, which is also 32766 when unset. isShareExport
            // equals IsExport only during showLoadingView, so exports keep the loading view
            // hidden. Cancelling clears exitAfterSave, and setExiting(false) restores the toolbar.
            case 4: {
                if (n2 == -1) {
                    final String string2 = intent.getExtras().getString("FilePath");
                    final boolean boolean1 = intent.getExtras().getBoolean("IsExport");
                    final int int1 = intent.getExtras().getInt("MetaDataType");
                    final int int2 = intent.getExtras().getInt("ExportType");
                    int save_AS_FORMAT = 32766;
                    if (!boolean1) {
                        save_AS_FORMAT = PreferenceManager.getDefaultSharedPreferences(this).getInt(this.getString(R.string.ZWDefaultSaveVersionKey), 32766);
                    }
                    this.setToolbarEnabled(false);
                    this.progressAnimation = true;
                    this.isShareExport = boolean1;
                    this.showLoadingView();
                    this.isShareExport = false;
                    this.dwgViewerBridge.confirmSavePath(string2, int1, true, new SavePathCallback(boolean1, int2, save_AS_FORMAT));
                    break;
                }
                this.exitAfterSave = false;
                this.setExiting(false);
                break;
            }
            // Result of the export-device screen. Device 4 exports natively at once; 0, 1, 2 and 3
            // choose jpg, dwf, pdf and obj, and any other value returns. Example: a kind-0 file
            // /a/b/plan.dwg with device 2 suggests /a/b/plan.pdf with kind 0. Other kinds suggest
            // the document directory, also with kind 0.
            case 3: {
                if (n2 == -1) {
                    final int intExtra4 = intent.getIntExtra("ExportDevice", 0);
                    if (intExtra4 == 4) {
                        ZWDwgJni.cmdExportFile(false);
                        return;
                    }
                    String currentFileFolderPath = ZWString.deleteLastPathComponent(ZWDwgViewerActivity.currentFilePath);
                    final int currentFileMetaDataType = ZWDwgViewerActivity.currentMetaType;
                    final String fileNameWithoutExtension = ZWString.deletePathExtension(ZWString.lastPathComponent(ZWDwgViewerActivity.currentFilePath));
                    String string3 = null;
                    String pathExtension;
                    if (intExtra4 == 0) {
                        string3 = "Jpg";
                        pathExtension = "jpg";
                    }
                    else if (intExtra4 == 1) {
                        string3 = "Dwf";
                        pathExtension = "dwf";
                    }
                    else if (intExtra4 == 2) {
                        string3 = "Pdf";
                        pathExtension = "pdf";
                    }
                    else {
                        if (intExtra4 != 3) {
                            return;
                        }
                        pathExtension = "obj";
                    }
                    int saveMetaType = 0;
                    if (ZWDwgViewerActivity.currentMetaType != 0 && ZWDwgViewerActivity.currentMetaType != 5) {
                        currentFileFolderPath = ElreVan_Api_FileManager.getDocumentDircetory();
                    }
                    else {
                        saveMetaType = currentFileMetaDataType;
                    }
                    final String saveFileName = ZWString.stringByAppendPathExtension(fileNameWithoutExtension, pathExtension);
                    this.dwgViewerBridge.selectSavePath(this, ZWString.stringByAppendPathComponent(currentFileFolderPath, saveFileName), saveMetaType, true, intExtra4, 4);
                    try {
                        new JSONObject().put("Format", string3);
                    }
                    catch (JSONException ex) {}
                }
                break;
            }
            // A file was picked for insertion, and a null path undoes the command. When the bridge
            // says the file needs uploading, a copy is put in the cache directory under the same
            // name, replacing any old copy, and the copy's path is posted. Otherwise the picked
            // path itself is posted as message 106.
            case 2: {
                if (n2 == -1) {
                    final BaseBundle extras = intent.getExtras();
                    final String s2 = extras.getString("FilePath");
                    final int int3 = extras.getInt("MetaDataType");
                    if (s2 == null) {
                        ZWDwgJni.cmdUndo();
                        return;
                    }
                    if (this.dwgViewerBridge.fileNeedUpload(s2, int3, 2)) {
                        final String stringByAppendPathComponent4 = ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getCacheDirectory(), ZWString.lastPathComponent(s2));
                        ElreVan_Api_FileManager.deleteFileAtPath(stringByAppendPathComponent4);
                        ElreVan_Api_FileManager.copyItemAtPath(s2, stringByAppendPathComponent4);
                        Message.obtain(this.imageHandler, 106, stringByAppendPathComponent4).sendToTarget();
                        break;
                    }
                    Message.obtain(this.imageHandler, 106, s2).sendToTarget();
                    break;
                }
                else {
                    ZWDwgJni.cmdUndo();
                    if (!this.pickImageAndUpload) {
                        this.mainToolsbarFragment.enqueueBar(0, null);
                    }
                    break;
                }
            }
            // Gallery result: the picked Uri is decoded to the temp image, and that path is posted
            // as message 106. A failed decode or a cancel undoes the command.
            case 1: {
                if (n2 == -1) {
                    if (decodeImageToTempFile(this.getContentResolver(), intent.getData())) {
                        Message.obtain(this.imageHandler, 106, ElreVan_Api_FileManager.getTempImageFilePath()).sendToTarget();
                        break;
                    }
                    ZWDwgJni.cmdUndo();
                    if (!this.pickImageAndUpload) {
                        this.mainToolsbarFragment.enqueueBar(0, null);
                    }
                    break;
                }
                else {
                    ZWDwgJni.cmdUndo();
                    if (!this.pickImageAndUpload) {
                        this.mainToolsbarFragment.enqueueBar(0, null);
                    }
                    break;
                }
            }
            // Camera result: the photo was written to the temp camera file, which
            // decodeImageToTempFile reads directly because the resolver is null. The camera file
            // is deleted after decoding, whether or not the decode succeeded.
            case 0: {
                if (n2 == -1) {
                    final String tempCameraImageFilePath = ElreVan_Api_FileManager.getTempCameraImageFilePath();
                    if (decodeImageToTempFile(null, Uri.fromFile(new File(tempCameraImageFilePath)))) {
                        Message.obtain(this.imageHandler, 106, ElreVan_Api_FileManager.getTempImageFilePath()).sendToTarget();
                    }
                    ElreVan_Api_FileManager.deleteFileAtPath(tempCameraImageFilePath);
                    break;
                }
                ZWDwgJni.cmdUndo();
                if (!this.pickImageAndUpload) {
                    this.mainToolsbarFragment.enqueueBar(0, null);
                }
                break;
            }
            // Storage permission granted opens the gallery; denied undoes the command.
            case 10003: {
                if (n2 == -1) {
                    this.pickImageFromGallery();
                    break;
                }
                ZWDwgJni.cmdUndo();
                if (!this.pickImageAndUpload) {
                    this.mainToolsbarFragment.enqueueBar(0, null);
                }
                break;
            }
            // With camera permission granted, any old temp camera file is deleted, its parent
            // folders are created, and its public Uri becomes the capture output with read
            // permission. The result then returns under request code 0. If no camera app can be
            // started, a message is shown.
            case 10002: {
                if (n2 == -1) {
                    try {
                        final Intent intent6 = new Intent("android.media.action.IMAGE_CAPTURE");
                        final String tempCameraImageFilePath2 = ElreVan_Api_FileManager.getTempCameraImageFilePath();
                        ElreVan_Api_FileManager.deleteFileAtPath(tempCameraImageFilePath2);
                        final File file = new File(tempCameraImageFilePath2);
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        final Uri publicUriForFile = ElreVan_Api_FileManager.getPublicUriForFile(this, tempCameraImageFilePath2);
                        intent6.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent6.putExtra("output", publicUriForFile);
                        this.startActivityForResult(intent6, 0);
                        ElreVan_Api_ApplicationContext.getInstance().ignoreAppLockOnce(this);
                        break;
                    }
                    catch (Exception ex2) {
                        ElreVan_Api_Utility.showMessage(this, R.string.UnfoundApp);
                        ex2.printStackTrace();
                        break;
                    }
                }
                ZWDwgJni.cmdUndo();
                if (!this.pickImageAndUpload) {
                    this.mainToolsbarFragment.enqueueBar(0, null);
                }
                break;
            }
            // Runs native command 900 and switches to bar 9, putting the mark toolbar in mode 0
            // when it exists. getToolsbar(9) is called before the bar is enqueued.
            case 10001: {
                if (n2 == -1) {
                    ZWDwgJni.excuteCmd(900);
                    final ZWMainToolsbarFragment mainToolsbarFragment = this.getMainToolsbarFragment();
                    mainToolsbarFragment.getToolsbar(9);
                    mainToolsbarFragment.enqueueBar(9, null);
                    if (mainToolsbarFragment.markToolsbar != null) {
                        mainToolsbarFragment.markToolsbar.setMode(0);
                    }
                }
                break;
            }
            // Both codes only close the file.
            case 1003:
            case 1001: {
                this.closeDwgFile();
                break;
            }
            // OK opens the returned path in the background. Otherwise the current file's entry is
            // deleted from DocumentHelper and the same path is opened again.
            case 1002: {
                if (n2 == -1) {
                    this.openFileInBackground(intent.getExtras().getString("FilePath"));
                    break;
                }
                DocumentHelper.getInstance().deleteEntry(ZWDwgViewerActivity.currentFilePath);
                this.openFileInBackground(ZWDwgViewerActivity.currentFilePath);
                break;
            }
            default:
                break;
        }
        // Forwarded only for non-cancelled results, and only to a fragment that exists under the
        // tag matched to the request code.
        if (n2 != 0) {
            final String matchRequestCodeToFragmentTag = ElreVan_Api_DialogUtility.matchRequestCodeToFragmentTag(n);
            if (matchRequestCodeToFragmentTag != null) {
                final Fragment fragmentByTag = this.getFragmentManager().findFragmentByTag(matchRequestCodeToFragmentTag);
                if (fragmentByTag != null) {
                    fragmentByTag.onActivityResult(n, n2, intent);
                }
            }
        }
    }

    /**
     * Lets other components reach the shared task queue through RequestProvider.
     */
    @Override
    public final TaskHolder provide() {
        return ZWDwgViewerActivity.sTaskQueue;
    }

    /**
     * Called by the app context when this instance must give way to another file. The view is
     * finished, native updates resume, the queue is bound to this instance and a file open is
     * queued: the same steps onCreate applies to a previous instance.
     */
    @Override
    public final void onFinishActivity() {
        DebugLog.log("onFinishActivity");
        this.finishingFromListener = true;
        if (this.dwgView != null) {
            this.dwgView.finishView();
        }
        ZWDwgJni.resumeUpdate();
        ZWDwgViewerActivity.sTaskQueue.setActivity(this);
        queueFileOpen();
    }

    /**
     * Ends the wait started by a multi-file launch: binds the queue if resumed, clears
     * openingFromNewIntent and opens the drawing view.
     */
    @Override
    public final void onViewReady() {
        if (this.isResumed) {
            ZWDwgViewerActivity.sTaskQueue.setActivity(this);
        }
        this.openingFromNewIntent = false;
        this.openDwgView();
    }

    /**
     * Pads the layout with the system bar and cutout insets; it is skipped in full screen and when
     * the insets equal the last ones. The local named top holds the bottom inset. A free-form
     * window reporting a top of 0 reuses topInset. The action bar grows by the top inset: if
     * dip2px(56) is 168 px, a top inset of 80 gives 248 px.
     */
    @Override
    public final void applyWindowInsets(final WindowInsets lastInsets) {
        if (this.dwgView != null && this.dwgView.fullScreen) {
            return;
        }
        if (this.lastInsets != null && this.lastInsets.equals(lastInsets)) {
            return;
        }
        this.lastInsets = lastInsets;
        final Insets insets = lastInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        final int left = insets.left;
        final int right = insets.right;
        final int a = insets.top;
        final int top = insets.bottom;
        if (a != 0) {
            this.topInset = a;
        }
        int n = a;
        if (ElreVan_Api_Utility.isWindowModeFreeForm(this, this.getResources().getConfiguration()) && n == 0) {
            n = this.topInset;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.leftSafeView.getLayoutParams();
        layoutParams.width = left;
        this.leftSafeView.setLayoutParams(layoutParams);
        final RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.rightSafeView.getLayoutParams();
        layoutParams2.width = right;
        this.rightSafeView.setLayoutParams(layoutParams2);
        final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.topSafeView.getLayoutParams();
        layoutParams3.height = n;
        this.topSafeView.setLayoutParams(layoutParams3);
        final RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.bottomSafeView.getLayoutParams();
        layoutParams4.height = top;
        this.bottomSafeView.setLayoutParams(layoutParams4);
        final ZWDwgActionView actionView = this.actionBarView;
        // isDemestic chooses the bar height (56 dp when true, 61 dp otherwise) and, further down,
        // the side margins (9 dp or 11 dp). The exporting panel is placed 28 dp above the bottom
        // inset.
        final int barHeightDp = !ElreVan_Api_ApplicationContext.getInstance().isDemestic() ? 61 : 56;
        final RelativeLayout.LayoutParams actionBarParams = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
        actionBarParams.height = ElreVan_Api_Utility.dip2px(barHeightDp) + n;
        actionView.setLayoutParams(actionBarParams);
        final View leftBar = (RelativeLayout) actionView.findViewById(R.id.common_actionbar_left);
        final RelativeLayout.LayoutParams leftBarParams = (RelativeLayout.LayoutParams) leftBar.getLayoutParams();
        leftBarParams.height = ElreVan_Api_Utility.dip2px(barHeightDp) + n;
        leftBar.setLayoutParams(leftBarParams);
        final View titleBar = (RelativeLayout) actionView.findViewById(R.id.titleBar);
        final RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        titleBarParams.topMargin = n;
        titleBarParams.leftMargin = left;
        titleBarParams.rightMargin = right;
        titleBar.setLayoutParams(titleBarParams);
        final int sideMarginDp = !ElreVan_Api_ApplicationContext.getInstance().isDemestic() ? 11 : 9;
        final View leftGroup = (RelativeLayout) actionView.findViewById(R.id.leftGroup);
        final RelativeLayout.LayoutParams leftGroupParams = (RelativeLayout.LayoutParams) leftGroup.getLayoutParams();
        leftGroupParams.leftMargin = ElreVan_Api_Utility.dip2px(sideMarginDp);
        leftGroup.setLayoutParams(leftGroupParams);
        final View moreButtonGroup = (RelativeLayout) actionView.findViewById(R.id.moreButtonGroup);
        final RelativeLayout.LayoutParams moreButtonParams = (RelativeLayout.LayoutParams) moreButtonGroup.getLayoutParams();
        moreButtonParams.rightMargin = ElreVan_Api_Utility.dip2px(sideMarginDp);
        moreButtonGroup.setLayoutParams(moreButtonParams);
        final View exportingLayout = (RelativeLayout) this.exportingView.findViewById(R.id.exportingLayout);
        final RelativeLayout.LayoutParams exportingParams = (RelativeLayout.LayoutParams) exportingLayout.getLayoutParams();
        exportingParams.bottomMargin = ElreVan_Api_Utility.dip2px(28.0F) + top;
        exportingLayout.setLayoutParams(exportingParams);
    }

    /**
     * Does nothing while the drawing view is in full screen. Otherwise true shows the bottom bar
     * and false hides it. The system UI flags change only in portrait or when isPadOrFoldOpen
     * holds.
     */
    public final void setFullScreenMode(final boolean b) {
        if (this.dwgView != null && this.dwgView.fullScreen) {
            return;
        }
        if (b) {
            if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
                this.getWindow().getDecorView().setSystemUiVisibility(8208);
            }
            this.bottomToolsbarView.setVisibility(View.VISIBLE);
        }
        else {
            if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
                this.getWindow().getDecorView().setSystemUiVisibility(8194);
            }
            this.bottomToolsbarView.setVisibility(View.GONE);
        }
    }

    /**
     * While hideUiOnTouch is set and a toolbar bar is active, each user interaction reapplies a
     * fixed system UI visibility value.
     */
    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        if (!this.hideUiOnTouch) {
            return;
        }
        if (this.mainToolsbarFragment == null) {
            return;
        }
        if (!this.mainToolsbarFragment.isBarActive()) {
            return;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(2);
    }

    /**
     * Four layouts. In full screen, portrait (or isPadOrFoldOpen) removes the safe views while a
     * bar is active and keeps their space as INVISIBLE otherwise, and other landscape removes
     * them. Outside full screen, portrait shows them under one flag value and landscape removes
     * them under another. The full-screen branches leave the flags as enterFullScreen set them.
     */
    public final void updateSystemBars() {
        if (this.dwgView != null && this.dwgView.fullScreen) {
            if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
                if (this.mainToolsbarFragment != null && this.mainToolsbarFragment.isBarActive()) {
                    this.topSafeView.setVisibility(View.GONE);
                    this.bottomSafeView.setVisibility(View.GONE);
                    this.leftSafeView.setVisibility(View.GONE);
                    this.rightSafeView.setVisibility(View.GONE);
                }
                else {
                    this.topSafeView.setVisibility(View.INVISIBLE);
                    this.bottomSafeView.setVisibility(View.INVISIBLE);
                    this.leftSafeView.setVisibility(View.INVISIBLE);
                    this.rightSafeView.setVisibility(View.INVISIBLE);
                }
            }
            else {
                this.topSafeView.setVisibility(View.GONE);
                this.bottomSafeView.setVisibility(View.GONE);
                this.leftSafeView.setVisibility(View.GONE);
                this.rightSafeView.setVisibility(View.GONE);
            }
        }
        else if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
            this.getWindow().getDecorView().setSystemUiVisibility(9488);
            this.topSafeView.setVisibility(View.VISIBLE);
            this.bottomSafeView.setVisibility(View.VISIBLE);
            this.leftSafeView.setVisibility(View.VISIBLE);
            this.rightSafeView.setVisibility(View.VISIBLE);
        }
        else {
            this.getWindow().getDecorView().setSystemUiVisibility(6150);
            this.topSafeView.setVisibility(View.GONE);
            this.bottomSafeView.setVisibility(View.GONE);
            this.leftSafeView.setVisibility(View.GONE);
            this.rightSafeView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the drawing view in its container, sizes the last-point icon and decides which file
     * to show. It then pushes stored preferences to the native side, registers the file receiver
     * once and builds the guide views. With no current path, no new file and no launch path, it
     * flushes the queue and finishes.
     */
    public final void openDwgView() {
        if (this.dwgViewContainer != null) {
            (this.dwgView = new ZWDwgView(this, null)).setId(R.id.dwgView);
            this.dwgViewContainer.addView(this.dwgView);
            this.dwgView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.dwgView.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));
            final BitmapFactory.Options bitmapFactory$Options = new BitmapFactory.Options();
            bitmapFactory$Options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.dwgView.getResources(), R.drawable.icon_common_location, bitmapFactory$Options);
            // Scales the icon from its resource density to the screen. With sScale 3 and a 480-dpi
            // drawable the factor is 3 × 160 / 480 = 1, so a 96-pixel-wide icon stays 96 px.
            final float iconScale = ElreVan_Api_Utility.sScale * 160.0f / bitmapFactory$Options.inDensity;
            this.lastPointWidth = (int) (bitmapFactory$Options.outWidth * iconScale);
            this.lastPointHeight = (int) (bitmapFactory$Options.outHeight * iconScale);
            ((RelativeLayout.LayoutParams) this.lastPointView.getLayoutParams()).width = this.lastPointWidth;
            ((RelativeLayout.LayoutParams) this.lastPointView.getLayoutParams()).height = this.lastPointHeight;
        }
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Priority order: an already open file is redisplayed first, then a new file waiting in
        // the app context. Last comes the path saved before recreation, which is pushed into the
        // app context first so that refreshFile(true) can take it from there.
        if (ZWDwgViewerActivity.currentFilePath != null) {
            this.refreshFile(false);
        }
        else if (ElreVan_Api_ApplicationContext.getInstance().hasNewFile()) {
            this.refreshFile(true);
        }
        else {
            if (this.launchFilePath == null) {
                ZWDwgViewerActivity.sTaskQueue.flushPending(true);
                this.finish();
                return;
            }
            ElreVan_Api_ApplicationContext.getInstance().pushNewFile(this.launchFilePath, this.launchMetaType);
            this.refreshFile(true);
        }
        ZWDwgJni.setOSnap(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWSnapKey), true));
        ZWDwgJni.setPolarTracker(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWPolarTrackKey), true));
        // Each stored mode "k" sets bit k−1. With no stored set, modes 1 to 12 are used, giving
        // bits 0 to 11 (4095). Bit 10 is always added, so a stored set {"1","3"} sends 1 + 4 +
        // 1024 = 1029.
        Set<String> snapModes = defaultSharedPreferences.getStringSet(this.getResources().getString(R.string.ZWSnapModeKey), null);
        if (snapModes == null) {
            snapModes = new HashSet<>();
            for (int i = 1; i <= 12; ++i) {
                snapModes.add(String.format("%d", i));
            }
        }
        BigInteger bigInteger = new BigInteger("0");
        for (String snapMode : snapModes) {
            bigInteger = bigInteger.setBit(Integer.parseInt(snapMode) - 1);
        }
        ZWDwgJni.setSnapMode(bigInteger.setBit(10).intValue());
        ZWDwgJni.setOrthoMode(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWOrthoModeKey), false));
        ZWDwgJni.setSimulateMouseEnabled(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWSimulateMouseKey), true));
        ZWDwgJni.setPositionViewVisible(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWCoordinatedSystemKey), false));
        ZWDwgJni.setSunlightMode(defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWSunlightModeKey), false));
        // The unit precision preference defaults to "2".
        ZWString.setUnitPrecision(Integer.parseInt(defaultSharedPreferences.getString(this.getResources().getString(R.string.ZWPrecisionKey), "2")));
        this.functionCalled = ElreVan_Api_Utility.isFunctionCalled(this, 3);
        this.autosaveHandler = new Handler();
        // Autosave defaults to on with interval "5", kept here in milliseconds as 5000.
        this.autosaveEnabled = defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWAutosaveKey), true);
        this.autosaveIntervalMs = Integer.parseInt(defaultSharedPreferences.getString(this.getResources().getString(R.string.ZWAutosaveIntervalKey), "5")) * 1000;
        // Registered once per instance for the native action. From API 33 the overload that takes
        // a flags argument is used.
        if (this.fileChangedReceiver == null) {
            this.fileChangedReceiver = new SearchResultReceiver(this);
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.ZWDwgJni");
            if (Build.VERSION.SDK_INT >= 33) {
                this.registerReceiver(this.fileChangedReceiver, intentFilter, 4);
            }
            else {
                this.registerReceiver(this.fileChangedReceiver, intentFilter);
            }
        }
        // Four guide views are set up alike, each with its own key and all pointing at the
        // enter-edit-mode button. The last three are kept in fields for later showing and hiding.
        final ZWGuideView viewFileGuide = new ZWGuideView(this);
        viewFileGuide.dismissOnTouch = true;
        viewFileGuide.showing = false;
        viewFileGuide.hasShown = false;
        viewFileGuide.maskEnabled = true;
        viewFileGuide.targetOffset = -1;
        viewFileGuide.centerInParent = false;
        viewFileGuide.measured = false;
        viewFileGuide.activity = this;
        viewFileGuide.touchHandler = new WeakRefHandler(viewFileGuide);
        viewFileGuide.setKey("view_file_guide");
        final int enterEditmodeButton = R.id.enterEditmodeButton;
        viewFileGuide.setTargetView(this.findViewById(enterEditmodeButton));
        final ZWGuideView viewFilePromptGuide = new ZWGuideView(this);
        viewFilePromptGuide.dismissOnTouch = true;
        viewFilePromptGuide.showing = false;
        viewFilePromptGuide.hasShown = false;
        viewFilePromptGuide.maskEnabled = true;
        viewFilePromptGuide.targetOffset = -1;
        viewFilePromptGuide.centerInParent = false;
        viewFilePromptGuide.measured = false;
        viewFilePromptGuide.activity = this;
        viewFilePromptGuide.touchHandler = new WeakRefHandler(viewFilePromptGuide);
        viewFilePromptGuide.setKey("view_file_promt");
        viewFilePromptGuide.setTargetView(this.findViewById(enterEditmodeButton));
        this.viewFilePromptGuide = viewFilePromptGuide;
        final ZWGuideView editFileGuide = new ZWGuideView(this);
        editFileGuide.dismissOnTouch = true;
        editFileGuide.showing = false;
        editFileGuide.hasShown = false;
        editFileGuide.maskEnabled = true;
        editFileGuide.targetOffset = -1;
        editFileGuide.centerInParent = false;
        editFileGuide.measured = false;
        editFileGuide.activity = this;
        editFileGuide.touchHandler = new WeakRefHandler(editFileGuide);
        editFileGuide.setKey("edit_file_guide");
        editFileGuide.setTargetView(this.findViewById(enterEditmodeButton));
        this.editFileGuide = editFileGuide;
        final ZWGuideView editFilePromptGuide = new ZWGuideView(this);
        editFilePromptGuide.dismissOnTouch = true;
        editFilePromptGuide.showing = false;
        editFilePromptGuide.hasShown = false;
        editFilePromptGuide.maskEnabled = true;
        editFilePromptGuide.targetOffset = -1;
        editFilePromptGuide.centerInParent = false;
        editFilePromptGuide.measured = false;
        editFilePromptGuide.activity = this;
        editFilePromptGuide.touchHandler = new WeakRefHandler(editFilePromptGuide);
        editFilePromptGuide.setKey("edit_file_promt");
        editFilePromptGuide.setTargetView(this.findViewById(enterEditmodeButton));
        this.editFilePromptGuide = editFilePromptGuide;
        // Logs the open event.
        ElreVan_Api_CollectInfo2.logEvent(1, null, null);
    }

    /**
     * Posts ActionRunnable(7) onto the shared queue. Being static, it needs no instance, so it can
     * be called for whichever activity the queue is bound to.
     */
    public static void queueFileOpen() {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(7));
    }

    /**
     * Also writes the title into the action bar view, so actionBarView must be bound before any
     * call; onCreate binds it before its own setTitle call.
     */
    @Override
    public final void setTitle(final CharSequence charSequence) {
        super.setTitle(charSequence);
        this.actionBarView.setTitle((String) charSequence);
    }

    /**
     * With true, takes the next file from the app context: the fast-view preference is turned on,
     * the path and kind are copied into the statics, and the bridge is told before and after the
     * file is popped. With false, the open file is redisplayed using the stored fast-view setting.
     * Both paths then set the title, claim sActivityHolder, ask the bridge to refresh and hide
     * buttons that do not apply to the extension.
     */
    public final void refreshFile(final boolean b) {
        if (b) {
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean(this.getResources().getString(R.string.ZWFastViewKey), true);
            // commit writes synchronously, so a later call with false reads the value just stored.
            editor.commit();
            final ElreVan_Api_ApplicationContext instance = ElreVan_Api_ApplicationContext.getInstance();
            ZWDwgViewerActivity.currentFilePath = instance.getCurrentFilePath();
            ZWDwgViewerActivity.currentMetaType = instance.getCurrentFileMetaDataType();
            this.dwgViewerBridge.dwgFileWillOpen(this, ZWDwgViewerActivity.currentFilePath, ZWDwgViewerActivity.currentMetaType);
            instance.popCurrentFile();
            this.dwgViewerBridge.didLoadFile(this);
        }
        else {
            this.setAnnotationImageVisible(true);
            this.dwgFloatView.refreshFileCount();
            final boolean boolean1 = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(this.getResources().getString(R.string.ZWFastViewKey), true);
            this.actionBarView.setFastView(boolean1);
            this.dwgFloatView.setFastView(boolean1);
            if (this.annotationImageView != null) {
                this.annotationImageView.setFastView(boolean1);
            }
            // The exit-fullscreen button sits 4 dp from the edge in fast view and 48 dp otherwise.
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.exitFullscreenButton.getLayoutParams();
            float n;
            if (boolean1) {
                n = 4.0F;
            }
            else {
                n = 48.0F;
            }
            layoutParams.rightMargin = ElreVan_Api_Utility.dip2px(n);
            this.exitFullscreenButton.setLayoutParams(layoutParams);
            final ZWMainToolsbarFragment mainToolsbarFragment = this.getMainToolsbarFragment();
            mainToolsbarFragment.fastViewMode = boolean1;
            mainToolsbarFragment.updateBarVisibility(null);
        }
        DebugLog.log("refreshFile trueOpen:" + b + ",filePath:" + ZWDwgViewerActivity.currentFilePath);
        this.setTitle(ZWString.lastPathComponent(ZWDwgViewerActivity.currentFilePath));
        synchronized (ZWDwgViewerActivity.sActivityHolder.value) {
            ZWDwgViewerActivity.sActivityHolder.owner = this;
        }
        this.setLoadingText(this.getString(R.string.LoadingFile));
        this.dwgViewerBridge.refreshFile(this, b);
        final String lowerCase = ZWString.pathExtension(ZWDwgViewerActivity.currentFilePath).toLowerCase();
        // The extension check is case-insensitive: dwt and dws hide the edit button, and dwf and
        // dwfx hide the export button.
        if ("dwt".equals(lowerCase) || "dws".equals(lowerCase)) {
            this.bottomToolsbarView.firstButton.setVisibility(View.GONE);
        }
        if ("dwf".equals(lowerCase) || "dwfx".equals(lowerCase)) {
            this.bottomToolsbarView.thirdButton.setVisibility(View.GONE);
        }
        // While the file is still downloading, the toolbar is disabled and the loading view is
        // shown with progress 0.
        if (this.dwgViewerBridge.isDownloading()) {
            this.setToolbarEnabled(false);
            this.showLoadingView();
            this.uploadProgress = 0;
        }
    }

    /**
     * Cleans up after a print or export: deletes the temp file, re-enables the toolbar, hides
     * progress and clears isExporting. The result code picks the event name (0 gives 2jpeg, 1
     * gives 2dwf, 2 gives 2pdf, anything else none), logged with data1 "0". A snapshot for
     * switching then opens the multi-file screen, 4 shows a failure message, and anything else
     * clears pendingExportPath. The bridge is told the result in every case.
     */
    public final void onPrintFinished(final int n) {
        ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
        this.setToolbarEnabled(true);
        this.hideExportingViews();
        this.isExporting = false;
        new PlotOptions(this, null);
        String s2;
        if (n != 0) {
            if (n != 1) {
                String s = null;
                if (n == 2) {
                    s = "2pdf";
                }
                s2 = s;
            }
            else {
                s2 = "2dwf";
            }
        }
        else {
            s2 = "2jpeg";
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("data1", "0");
        ElreVan_Api_CollectInfo2.logEvent(2, s2, hashMap);
        if (this.isSnapshotForSwitch) {
            this.isSnapshotForSwitch = false;
            this.startActivityForResult(new Intent(this, ZWMultiFileActivity.class).putExtra("ActivityStyle", 1), 5);
        }
        else if (n == 4) {
            ReflectionUtils.showMessage2(R.string.PrintFailed);
        }
        else {
            ZWDwgViewerActivity.pendingExportPath = null;
        }
        this.dwgViewerBridge.exportResult(this, false, null, false, ZWDwgViewerActivity.exportFormat);
    }

    /**
     * Finishes a save or export. With no destination in pendingExportPath it rolls back: the temp
     * file is deleted, a save marks the drawing modified again and shows a failure message, and an
     * export reports failure. Flags and exit state are then reset and any waiting runnable is
     * notified. With a destination, it logs the export options or refreshes undo and redo, shows
     * the loading view and hands the temp file to the bridge for upload.
     */
    public final void uploadFile(final Runnable runnable, final String[] array) {
        if (ZWDwgViewerActivity.pendingExportPath == null) {
            ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
            if (!this.isExporting) {
                ZWDwgJni.setModified();
                ZWDwgJni.setFilePath(ZWDwgViewerActivity.currentFilePath);
                ReflectionUtils.showMessage2(R.string.FailSaveFile);
            }
            else {
                this.dwgViewerBridge.exportResult(this, false, ZWDwgViewerActivity.pendingExportPath, false, ZWDwgViewerActivity.exportFormat);
            }
            this.hideExportingViews();
            this.setToolbarEnabled(true);
            if (this.isExporting) {
                this.isExporting = false;
            }
            else {
                this.isSaving = false;
            }
            // A file queued to open after the save is dropped from the app context, since
            // setExiting(false) below abandons the exit.
            if (this.exitAfterSave) {
                final ElreVan_Api_ApplicationContext instance = ElreVan_Api_ApplicationContext.getInstance();
                if (instance.hasNewFile()) {
                    instance.popCurrentFile();
                }
            }
            this.exitAfterSave = false;
            this.setExiting(false);
            // A thread waiting on the runnable's monitor is woken, so it does not keep waiting on
            // a save that has already failed.
            if (runnable != null) {
                synchronized (runnable) {
                    runnable.notify();
                }
            }
        }
        else {
            if (this.isExporting) {
                String s2 = null;
                final PlotOptions plotOptions = new PlotOptions(this, null);
                // Option 0 picks the event name as in onPrintFinished. For a non-zero option,
                // data2 and data3 take the selected labels of options 2 and 4, data4 names the
                // area (0 show, 1 all, 2 win) and data5 the orientation (0 vertical, 1
                // horizontal).
                final int option = plotOptions.getOption(0);
                String s;
                if (option != 0) {
                    if (option != 1) {
                        s = null;
                        if (option == 2) {
                            s = "2pdf";
                        }
                    }
                    else {
                        s = "2dwf";
                    }
                }
                else {
                    s = "2jpeg";
                }
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("data1", "1");
                if (option != 0) {
                    hashMap.put("data2", ((String[]) ((HashMap) plotOptions.optionValues).get(2))[((int[]) plotOptions.host)[2]]);
                    hashMap.put("data3", ((String[]) ((HashMap) plotOptions.optionValues).get(4))[((int[]) plotOptions.host)[4]]);
                    final int option2 = plotOptions.getOption(5);
                    if (option2 != 0) {
                        if (option2 != 1) {
                            if (option2 == 2) {
                                s2 = "win";
                            }
                        }
                        else {
                            s2 = "all";
                        }
                    }
                    else {
                        s2 = "show";
                    }
                    hashMap.put("data4", s2);
                    final int option3 = plotOptions.getOption(6);
                    if (option3 != 0) {
                        if (option3 == 1) {
                            s2 = "horizontal";
                        }
                    }
                    else {
                        s2 = "vertical";
                    }
                    hashMap.put("data5", s2);
                }
                ElreVan_Api_CollectInfo2.logEvent(2, s, hashMap);
            }
            else {
                this.dwgFloatView.updateUndoRedoEnabled();
            }
            this.showLoadingView();
            this.uploadProgress = 0;
            // CallbackDispatcher carries the runnable, which is null when called from
            // onExportFinished, into the bridge callback.
            this.dwgViewerBridge.uploadFile(this, ZWDwgViewerActivity.pendingExportPath, ZWDwgViewerActivity.exportFormat, ElreVan_Api_FileManager.getTempFilePath(), array, new CallbackDispatcher(runnable));
        }
    }

    /**
     * Hides the exporting panel only during an export, and the loading view only when the drawing
     * view accepts touch. Either way, progress switches to non-animated.
     */
    public final void hideExportingViews() {
        if (this.isExporting) {
            this.exportingView.setVisibility(View.GONE);
        }
        if (this.dwgView != null && this.dwgView.touchEnabled) {
            this.loadingView.setVisibility(View.INVISIBLE);
        }
        this.progressAnimation = false;
    }

    /**
     * Requires a network connection. Quick share goes to the given platform. An unsaved drawing in
     * a modifiable file first shows the share prompt fragment with its path, and everything else
     * is shared natively.
     */
    public final void shareCurrentFile(final boolean b, final int n) {
        if (!ElreVan_Api_Utility.checkNetWorkAvailable()) {
            ReflectionUtils.showMessage2(R.string.OffineExecuteError);
            return;
        }
        if (b) {
            ElreVan_Api_ApplicationContext.getInstance().shareFile(this, ZWDwgViewerActivity.currentFilePath, n);
        }
        else if (ZWDwgJni.isModified() && this.dwgViewerBridge.fileCanModify()) {
            final ZWSharePromtFragment zwSharePromtFragment = new ZWSharePromtFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("FilePath", ZWDwgViewerActivity.currentFilePath);
            zwSharePromtFragment.setArguments(arguments);
            zwSharePromtFragment.show(this.getFragmentManager(), null);
        }
        else {
            ZWDwgJni.cmdShare();
        }
    }

    /**
     * Ignored while exiting, saving or exporting. With no file open, or a download in progress,
     * the file closes at once; otherwise an exit step is queued, ActionRunnable(3) or (4)
     * depending on isStandardVersion.
     */
    public final void requestExit() {
        if (!this.isExiting && !this.isSaving && !this.isExporting) {
            if (ZWDwgViewerActivity.currentFilePath == null) {
                this.setExiting(true);
                this.closeDwgFile();
            }
            else if (this.dwgViewerBridge.isDownloading()) {
                this.setExiting(true);
                this.closeDwgFile();
            }
            else if (!ZWDwgJni.isStandardVersion()) {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(3));
            }
            else {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(4));
            }
        }
    }

    /**
     * True tears down every child toolbar fragment in one transaction and then the main toolbar in
     * a second; commitAllowingStateLoss lets this run even after state was saved. False brings the
     * main toolbar back only when the native side is ready for a command. The annotation view
     * follows the flag in both cases.
     */
    public final void setExiting(final boolean isExiting) {
        this.isExiting = isExiting;
        if (isExiting) {
            if (this.mainToolsbarFragment != null) {
                final ZWMainToolsbarFragment mainToolsbarFragment = this.mainToolsbarFragment;
                mainToolsbarFragment.currentToolsbar = null;
                mainToolsbarFragment.secondaryToolsbar = null;
                final FragmentManager fragmentManager = mainToolsbarFragment.getFragmentManager();
                if (fragmentManager != null) {
                    final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                    if (beginTransaction != null) {
                        if (mainToolsbarFragment.drawToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.drawToolsbar);
                            mainToolsbarFragment.drawToolsbar = null;
                        }
                        if (mainToolsbarFragment.measureToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.measureToolsbar);
                            mainToolsbarFragment.measureToolsbar = null;
                        }
                        if (mainToolsbarFragment.layerListToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.layerListToolsbar);
                            mainToolsbarFragment.layerListToolsbar = null;
                        }
                        if (mainToolsbarFragment.viewModeToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.viewModeToolsbar);
                            mainToolsbarFragment.viewModeToolsbar = null;
                        }
                        if (mainToolsbarFragment.modelToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.modelToolsbar);
                            mainToolsbarFragment.modelToolsbar = null;
                        }
                        if (mainToolsbarFragment.exportToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.exportToolsbar);
                            mainToolsbarFragment.exportToolsbar = null;
                        }
                        if (mainToolsbarFragment.markToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.markToolsbar);
                            mainToolsbarFragment.markToolsbar = null;
                        }
                        if (mainToolsbarFragment.selectionToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.selectionToolsbar);
                            mainToolsbarFragment.selectionToolsbar = null;
                        }
                        if (mainToolsbarFragment.annotationToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.annotationToolsbar);
                            mainToolsbarFragment.annotationToolsbar = null;
                        }
                        if (mainToolsbarFragment.unitViewToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.unitViewToolsbar);
                            mainToolsbarFragment.unitViewToolsbar = null;
                        }
                        if (mainToolsbarFragment.unitEditorToolsbar != null) {
                            beginTransaction.remove(mainToolsbarFragment.unitEditorToolsbar);
                            mainToolsbarFragment.unitEditorToolsbar = null;
                        }
                        beginTransaction.commitAllowingStateLoss();
                    }
                }
                final FragmentTransaction beginTransaction2 = this.getFragmentManager().beginTransaction();
                beginTransaction2.remove(this.mainToolsbarFragment);
                this.mainToolsbarFragment = null;
                beginTransaction2.commitAllowingStateLoss();
            }
        }
        else if (ZWDwgJni.readyForCommand()) {
            this.showMainToolsbar();
        }
        if (this.annotationImageView != null) {
            this.annotationImageView.setExit(isExiting);
        }
    }

    /**
     * Logs the centered event every time, but zooms only when the native side is ready for a
     * command.
     */
    public static void zoomToExtents() {
        ElreVan_Api_CollectInfo2.logEvent(0, "centered", null);
        if (ZWDwgJni.readyForCommand()) {
            ZWDwgJni.zoomExtents();
        }
    }

    /**
     * Passes 4 as the final argument, as the export-device branch does, matching the request code
     * whose branch confirms a chosen save path.
     */
    public final void saveFileAs() {
        this.dwgViewerBridge.selectSavePath(this, ZWDwgViewerActivity.currentFilePath, ZWDwgViewerActivity.currentMetaType, false, -1, 4);
    }

    /**
     * True opens the area chooser. Display (0) and Extents (1) are always offered; Window (2) is
     * offered only for a non-image type in view mode 0, and is then also listed under
     * DissmissOptions. featureName names the premium feature per type (0 image, 1 DWF, 2 PDF), and
     * the result returns as code 12. False opens the export screen with code 3.
     */
    public final void startExportFlow(final boolean b, final int n, final int n2) {
        if (b) {
            final Intent intent = new Intent(this, ZWDwgOperationWithTitleActivity.class);
            final ArrayList<Integer> list = new ArrayList<Integer>();
            final ArrayList<String> list2 = new ArrayList<String>();
            list2.add(this.getString(R.string.Display));
            list.add(0);
            list2.add(this.getString(R.string.Extents));
            list.add(1);
            ArrayList<Integer> list3;
            if (n != 0 && ZWDwgJni.getCurrentViewMode() == 0) {
                list2.add(this.getString(R.string.Window));
                list.add(2);
                list3 = new ArrayList<Integer>();
                list3.add(2);
            }
            else {
                list3 = null;
            }
            if (n != 0) {
                if (n != 1) {
                    if (n == 2) {
                        intent.putExtra("featureName", "ShareTools_PDF_Done");
                    }
                }
                else {
                    intent.putExtra("featureName", "ShareTools_DWF_Done");
                }
            }
            else {
                intent.putExtra("featureName", "ShareTools_Image_Done");
            }
            intent.putIntegerArrayListExtra("OptionIndexArray", list);
            intent.putStringArrayListExtra("OptionTextArray", list2);
            intent.putExtra("SelectedIndex", n2);
            intent.putExtra("ExportType", n);
            if (list3 != null) {
                intent.putExtra("DissmissOptions", list3);
            }
            intent.putExtra("OptionCheck", false);
            intent.putExtra("OptionTitle", R.string.ShareArea);
            this.startActivityForResult(intent, 12);
        }
        else {
            this.startActivityForResult(new Intent(this, ZWExportActivity.class), 3);
        }
    }

    /**
     * Undoes enterFullScreen. It restores the system UI flags and safe views for the orientation,
     * shows the bars and float view again, and re-enables touch for gesture type 1 outside a
     * search. In landscape without isPadOrFoldOpen, the action bar's insets are set to 0. The
     * search keyboard returns when a search hint text is present.
     */
    public final void exitFullScreen() {
        // The window fullscreen flag was set by enterFullScreen.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
            this.getWindow().getDecorView().setSystemUiVisibility(9488);
        }
        else {
            this.getWindow().getDecorView().setSystemUiVisibility(6150);
        }
        if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
            this.topSafeView.setVisibility(View.VISIBLE);
            this.bottomSafeView.setVisibility(View.VISIBLE);
            this.leftSafeView.setVisibility(View.VISIBLE);
            this.rightSafeView.setVisibility(View.VISIBLE);
        }
        else {
            this.topSafeView.setVisibility(View.GONE);
            this.bottomSafeView.setVisibility(View.GONE);
            this.leftSafeView.setVisibility(View.GONE);
            this.rightSafeView.setVisibility(View.GONE);
            this.actionBarView.setWindowInsets(0);
        }
        this.dwgFloatView.setVisibility(View.VISIBLE);
        if (this.dwgView != null && !this.dwgView.inSearch && this.dwgView.gestureType == 1) {
            this.dwgView.touchEnabled = true;
        }
        this.actionBarView.setVisibility(View.VISIBLE);
        if (!this.showMergeView.merged) {
            this.showMergeView.setVisibility(View.VISIBLE);
        }
        this.bottomToolsbarView.setVisibility(View.VISIBLE);
        if (this.dwgView != null) {
            this.dwgView.setFullScreen(false);
            if (this.dwgView.inSearch && this.dwgFloatView.hintText.getEditableText() != null && !this.dwgFloatView.hintText.getEditableText().toString().equalsIgnoreCase("")) {
                this.dwgFloatView.showKeyboardDelayed();
            }
        }
    }

    /**
     * Hides all chrome around the drawing. Any running native command is cancelled and the
     * pick-first selection is cleared before the bars disappear. In portrait (or isPadOrFoldOpen)
     * the safe views become INVISIBLE, so their space is kept. Undo and redo visibility is updated
     * before the float view is hidden.
     */
    public final void enterFullScreen() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().getDecorView().setSystemUiVisibility(6150);
        if (!ElreVan_Api_Utility.isLandscape(this) || ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
            this.topSafeView.setVisibility(View.INVISIBLE);
            this.bottomSafeView.setVisibility(View.INVISIBLE);
            this.leftSafeView.setVisibility(View.INVISIBLE);
            this.rightSafeView.setVisibility(View.INVISIBLE);
        }
        if (ZWDwgJni.isInCommand()) {
            ZWDwgJni.cancel();
        }
        if (!ZWDwgJni.isPickFistEmpty()) {
            ZWDwgJni.clearPickFirst();
        }
        this.actionBarView.setVisibility(View.GONE);
        if (!this.showMergeView.merged) {
            this.showMergeView.setVisibility(View.GONE);
        }
        this.bottomToolsbarView.setVisibility(View.GONE);
        this.dwgFloatView.updateUndoRedoVisibility(true);
        this.dwgFloatView.setVisibility(View.GONE);
        if (this.dwgView != null) {
            this.dwgView.setFullScreen(true);
            if (this.dwgView.inSearch) {
                this.dwgFloatView.hideKeyboard();
            }
        }
    }

    /**
     * Keeps menuBarEnabled and the more button in step; onCreate routes both the default and the
     * restored value through here.
     */
    public final void setToolbarEnabled(final boolean b) {
        this.menuBarEnabled = b;
        this.actionBarView.moreButton.setEnabled(b);
    }

    /**
     * The open runs on a new thread, and openStartTime records when it began.
     */
    public final void openFileInBackground(final String filePathToOpen) {
        this.openStartTime = new Date();
        new Thread(new UiTaskRunnable2(0, this, filePathToOpen)).start();
    }

    /**
     * Turns a bridge callback into an onActivityResult call with request code n2. A path gives
     * RESULT_OK with the FilePath, MetaDataType, IsExport and ExportType extras; null gives
     * RESULT_CANCELED with no intent. Example: "/x/a.pdf" with code 4 lands in the save-path
     * branch.
     */
    public final void dispatchExportResult(final String s, final int n, final boolean isExport, final int exportType, final int n2) {
        Intent intent;
        int n3;
        if (s != null) {
            intent = new Intent().putExtra("FilePath", s).putExtra("MetaDataType", n).putExtra("IsExport", isExport).putExtra("ExportType", exportType);
            n3 = -1;
        }
        else {
            intent = null;
            n3 = 0;
        }
        this.onActivityResult(n2, n3, intent);
    }

    /**
     * Closes the file in a fixed order. The shared queue and owner are released first, the search
     * keyboard is hidden, and a saved plot area of 2 (window) is reset to 0 and persisted. Then
     * the bridge and static path are cleared, the view is finished, pending tasks are flushed, the
     * close receiver is unregistered and a local close broadcast is sent, before the bridge
     * finishes the session.
     */
    public final void closeDwgFile() {
        ZWDwgViewerActivity.sTaskQueue.setActivity(null);
        synchronized (ZWDwgViewerActivity.sActivityHolder.value) {
            ZWDwgViewerActivity.sActivityHolder.owner = null;
        }
        DebugLog.log(this.getClass().getName().concat(" didFinishViewFile"));
        if (this.dwgView != null && this.dwgView.inSearch) {
            this.dwgFloatView.hideKeyboard();
        }
        final PlotOptions plotOptions = new PlotOptions(0);
        plotOptions.loadOptions(this);
        final int[] options = (int[]) plotOptions.host;
        if (options[5] == 2) {
            options[5] = 0;
            plotOptions.persistOptions(this);
        }
        this.dwgViewerBridge.dwgFileDidClose(this);
        ZWDwgViewerActivity.currentFilePath = null;
        if (this.dwgView != null) {
            this.dwgView.finishView();
        }
        ZWDwgViewerActivity.sTaskQueue.flushPending(true);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.closeReceiver);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.ZWSoft.closeDrawingAction"));
        this.dwgViewerBridge.finishViewDwgFile(this, this.exitAfterSave, this.keepFileOpen);
    }

    /**
     * Does nothing unless an autosave is pending. Removing the callback and clearing the field
     * lets scheduleAutosave post again.
     */
    public final void cancelAutosave() {
        if (this.autosaveRunnable != null) {
            this.autosaveHandler.removeCallbacks(this.autosaveRunnable);
            this.autosaveRunnable = null;
        }
    }

    /**
     * Copies the open file to a public cache Uri and opens it with an explicit view intent aimed
     * at another app's open-file activity, granting read access and using the file's MIME type.
     */
    public static void openWithFullEditor(ZWDwgViewerActivity activity) {
        final String filePath = currentFilePath;
        final Uri uri = ElreVan_Api_FileManager.copyFileToPublicCache(filePath, ZWString.lastPathComponent(filePath), activity);
        final Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, ElreVan_Api_FileTypeManager.mimeType(currentFilePath));
        intent.setComponent(new ComponentName("com.ZWSoft.ZWCAD", "com.ZWSoft.ZWCAD.Activity.ZWOpenFileActivity"));
        activity.startActivity(intent);
    }

    /**
     * Reports the save to the bridge and clears isSaving. If an exit was waiting on the save, it
     * continues the exit through setExiting(true) and the native exit and keeps the toolbar
     * disabled; otherwise the toolbar is re-enabled.
     */
    public final void onSaveFinished(String filePath, String extra) {
        this.dwgViewerBridge.didFinishSave(filePath, extra);
        this.isSaving = false;
        if (this.exitAfterSave) {
            this.exitAfterSave = false;
            this.setExiting(true);
            ZWDwgJni.exit();
            this.setToolbarEnabled(false);
            return;
        }
        this.setToolbarEnabled(true);
    }

    /**
     * Called when a native export ends. Type 4 is handed to the bridge as a print result. A
     * snapshot export captures the window into the multi-file manager and opens the file switcher.
     * A share export moves the temp file into the cache under the drawing's name and reports it,
     * and any other export is uploaded through uploadFile.
     */
    public final void onExportFinished(int exportType, boolean exportToShare) {
        this.hideExportingViews();
        this.setLoadingText("");
        if (exportType == 4) {
            this.isExporting = false;
            this.dwgViewerBridge.printFileResult(this, ElreVan_Api_FileManager.getTempFilePath());
            return;
        }
        if (this.isSnapshotForSwitch) {
            this.isSnapshotForSwitch = false;
            if (this.dwgView != null) {
                this.dwgView.setSnapShot(true);
            }
            // setSnapShot(true) is in effect only while the decor view's drawing cache is built.
            // The copied bitmap is recycled after it has been passed to the manager.
            final View decorView = this.getWindow().getDecorView();
            decorView.setDrawingCacheEnabled(true);
            decorView.buildDrawingCache();
            final Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
            if (this.dwgView != null) {
                this.dwgView.setSnapShot(false);
            }
            ElreVan_Api_MultiFileManager.shareInstance().setSnapshotForFile(ZWDwgViewerActivity.currentFilePath, bitmap);
            bitmap.recycle();
            ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
            final Intent intent = new Intent(this, ZWMultiFileActivity.class);
            intent.putExtra("ActivityStyle", 1);
            this.startActivityForResult(intent, 5);
        }
        else if (exportToShare) {
            // Types 0, 1 and 2 map to jpg, dwf and pdf, so /a/plan.dwg exported as type 2 becomes
            // plan.pdf in the cache directory.
            final String extension = exportType != 0 ? exportType != 1 ? exportType != 2 ? null : "pdf" : "dwf" : "jpg";
            final String fileName = ZWString.stringByAppendPathExtension(ZWString.deletePathExtension(ZWString.lastPathComponent(ZWDwgViewerActivity.currentFilePath)), extension);
            final String cachePath = ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getCacheDirectory(), fileName);
            ElreVan_Api_FileManager.moveItemAtPath(ElreVan_Api_FileManager.getTempFilePath(), cachePath);
            this.dwgViewerBridge.exportResult(this, true, cachePath, true, ZWDwgViewerActivity.exportFormat);
            this.hideExportingViews();
            this.setToolbarEnabled(true);
            ZWDwgViewerActivity.pendingExportPath = null;
            this.isExporting = false;
        }
        else {
            this.uploadFile(null, null);
        }
    }

    /**
     * Suppressed during exports, share exports and while the exporting panel is visible, so only
     * one progress display shows at a time.
     */
    public final void showLoadingView() {
        if (!this.isExporting && !this.isShareExport && this.exportingView.getVisibility() != View.VISIBLE) {
            this.loadingView.setAnimation(this.progressAnimation);
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An image outside the cache directory is not uploaded. Instead, its path relative to the
     * drawing's folder is passed to uploadImageListener, if one is set. A cached image is uploaded
     * through the bridge while a prompt and the loading view are shown.
     */
    public final void uploadInsertedImage(String imagePath) {
        if (!imagePath.startsWith(ElreVan_Api_FileManager.getCacheDirectory())) {
            final KindSwitchHandler listener = this.uploadImageListener;
            if (listener != null) {
                final String relativePath = ZWDwgJni.makeRelativePath(ZWString.deleteLastPathComponent(ZWDwgViewerActivity.currentFilePath),
                        ZWString.deleteLastPathComponent(imagePath), ZWString.lastPathComponent(imagePath));
                listener.uploadImageFinish(relativePath);
            }
            return;
        }
        this.showPrompt(R.string.UploadingImage);
        this.showLoadingView();
        this.uploadProgress = 0;
        this.dwgViewerBridge.uploadImage(ZWString.deleteLastPathComponent(ZWDwgViewerActivity.currentFilePath), imagePath, new KindSwitchHandler(2, 0));
    }

    /**
     * Closes a sub toolbar with index 1 to 9. It goes to bar 10 when a pick-first selection exists
     * and to bar 0 otherwise, and returns whether it acted.
     */
    public final boolean closeSubToolbar() {
        final ZWMainToolsbarFragment mainToolsbarFragment = this.getMainToolsbarFragment();
        final int selectedBarIndex = mainToolsbarFragment.selectedBarIndex;
        boolean handled = false;
        if (selectedBarIndex > 0 && selectedBarIndex < 10) {
            if (!ZWDwgJni.isPickFistEmpty()) {
                mainToolsbarFragment.enqueueBar(10, null);
            } else {
                mainToolsbarFragment.enqueueBar(0, null);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Re-reads both autosave preferences. If the switch changed, the new interval is stored and
     * autosave either starts (when the drawing is modified) or is cancelled. If only the interval
     * changed, the pending autosave is cancelled and, when enabled and modified, rescheduled with
     * the new delay.
     */
    public final void reloadAutosaveSettings() {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean enabled = defaultSharedPreferences.getBoolean(this.getResources().getString(R.string.ZWAutosaveKey), true);
        final int intervalMs = Integer.parseInt(defaultSharedPreferences.getString(this.getResources()
                .getString(R.string.ZWAutosaveIntervalKey), "5")) * 1000;
        if (this.autosaveEnabled != enabled) {
            this.autosaveEnabled = enabled;
            this.autosaveIntervalMs = intervalMs;
            if (enabled) {
                if (ZWDwgJni.isModified()) {
                    this.scheduleAutosave();
                }
            } else {
                this.cancelAutosave();
            }
        } else if (this.autosaveIntervalMs != intervalMs) {
            this.autosaveIntervalMs = intervalMs;
            this.cancelAutosave();
            if (this.autosaveEnabled && ZWDwgJni.isModified()) {
                this.scheduleAutosave();
            }
        }
    }

    /**
     * Saves in place when the bridge allows modification and the file is not DWF, and falls back
     * to save-as otherwise. The in-place save uses format 32766 and shows the animated loading
     * view.
     */
    public final void saveFile() {
        if (this.dwgViewerBridge.fileCanModify() && !ZWDwgJni.isDwfFile()) {
            final String filePath = ZWDwgViewerActivity.currentFilePath;
            final int metaType = ZWDwgViewerActivity.currentMetaType;
            this.setToolbarEnabled(false);
            this.progressAnimation = true;
            this.isShareExport = false;
            this.showLoadingView();
            this.isShareExport = false;
            this.dwgViewerBridge.confirmSavePath(filePath, metaType, false, new SavePathCallback(false, -1, 32766));
        } else {
            this.saveFileAs();
        }
    }

    /**
     * True inflates the annotation view once into the drawing content view, starting INVISIBLE,
     * and adds its buttons if the annotation preference is on (default on). False clears its
     * buttons if the view exists.
     */
    public final void setAnnotationImageVisible(boolean visible) {
        if (visible) {
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(this.getResources().getString(R.string.ZWAnnotationImageKey), true)) {
                final LayoutInflater layoutInflater = this.getLayoutInflater();
                if (this.annotationImageView == null) {
                    (this.annotationImageView = (ZWAnnotationImageViewGroup) layoutInflater.inflate(R.layout.annotationimageview,
                            (RelativeLayout) this.findViewById(R.id.dwgContentView), true)
                            .findViewById(R.id.annotationImageView)).setVisibility(View.INVISIBLE);
                }
                this.annotationImageView.addAnnotationButtons();
            }
        } else if (this.annotationImageView != null) {
            this.annotationImageView.clearAnnotationButtons();
        }
    }

    /**
     * Builds a pick intent for external images. When several activities can handle it, the first
     * whose class name contains gallery is chosen explicitly. If none can be started, the command
     * is undone and a message is shown.
     */
    public final void pickImageFromGallery() {
        try {
            Intent intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Only pickers that accept the default category are counted.
            final List<ResolveInfo> list = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() < 0) {
                throw new ActivityNotFoundException();
            }
            if (list.size() > 1) {
                // prefer a gallery app when several pickers are available
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).activityInfo.name.toLowerCase().contains("gallery")) {
                        intent = new Intent("android.intent.action.PICK", null);
                        intent.setComponent(new ComponentName(list.get(i).activityInfo.packageName,
                                list.get(i).activityInfo.name));
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        break;
                    }
                }
            }
            this.startActivityForResult(intent, 1);
            ElreVan_Api_ApplicationContext.getInstance().ignoreAppLockOnce(this);
        } catch (ActivityNotFoundException e) {
            ZWDwgJni.cmdUndo();
            if (!this.pickImageAndUpload) {
                this.mainToolsbarFragment.enqueueBar(0, null);
            }
            ElreVan_Api_Utility.showMessage(this, R.string.UnfoundApp);
        }
    }

    /**
     * Stores the id so it survives recreation. 0 hides and clears the prompt and makes it
     * unfocusable; any other id shows the text and moves focus to it.
     */
    public final void showPrompt(int stringId) {
        this.promptStringId = stringId;
        final ZWDwgPromtView promtView = this.dwgPromtView;
        if (stringId == 0) {
            promtView.textGroup.setVisibility(View.GONE);
            promtView.promtText.setText("");
            promtView.promtText.setFocusable(false);
            promtView.promtText.setFocusableInTouchMode(false);
        } else {
            promtView.textGroup.setVisibility(View.VISIBLE);
            promtView.promtText.setText(stringId);
            promtView.promtText.setFocusable(true);
            promtView.promtText.setFocusableInTouchMode(true);
            promtView.promtText.requestFocus();
        }
    }

    /**
     * Posts one autosave after autosaveIntervalMs × delayFactor, which is 5000 × 60 = 300000 ms
     * (five minutes) with the default setting. Nothing is posted while one is pending or while
     * autosave is off.
     */
    public final void scheduleAutosave() {
        if (this.autosaveRunnable != null) {
            return;
        }
        if (!this.autosaveEnabled) {
            return;
        }
        final ActionRunnable runnable = new ActionRunnable(9);
        this.autosaveRunnable = runnable;
        this.autosaveHandler.postDelayed(runnable, this.autosaveIntervalMs * this.delayFactor);
    }

    /**
     * Leaves search mode first (restoring touch for gesture type 1 and returning to bar 0) and
     * cancels any command. It then opens the share screen for the current file under request code
     * 11.
     */
    public final void openShareActivity() {
        if (this.dwgView != null && this.dwgView.inSearch) {
            this.dwgFloatView.resetState();
            this.dwgView.setInSearch(false);
            if (this.dwgView.gestureType == 1) {
                this.dwgView.touchEnabled = true;
            }
            final ZWMainToolsbarFragment mainToolsbarFragment = this.getMainToolsbarFragment();
            mainToolsbarFragment.searchActive = false;
            mainToolsbarFragment.enqueueBar(0, null);
        }
        this.cancelCurrentCommand();
        this.getMainToolsbarFragment().enqueueBar(0, null);
        final Intent intent = new Intent(this, ZWDwgShareActivity.class);
        intent.putExtra("ShareFilePath", ZWDwgViewerActivity.currentFilePath);
        this.startActivityForResult(intent, 11);
    }

    /**
     * Looks up the groups that float over the drawing beside the main toolbar (tools, search side,
     * left and right groups of the float bar) and the bottom bar, which follows whether a tool bar
     * is open.
     */
    public final void initViews() {
        this.floatingToolsView = this.findViewById(R.id.floatingToolsView);
        this.floatingSideView = this.findViewById(R.id.floatingSideView);
        this.floatingLeftView = this.findViewById(R.id.floatingLeftView);
        this.floatingRightView = this.findViewById(R.id.floatingRightView);
        this.toolsbarObserver = (ZWDwgButtomView) this.findViewById(R.id.bootomToolsbarContainer);
    }

    /**
     * Hides the view-file prompt if it is showing and shows the edit-file prompt guide with a
     * custom layout. Only the second image appears, with a bottom margin of 78 dp in landscape or
     * 145 dp otherwise, showing the Chinese or English picture by locale, with no mask and the
     * target view hidden.
     */
    public final void showEditFileGuide() {
        final ZWGuideView promptGuide = this.viewFilePromptGuide;
        if (promptGuide.showing) {
            promptGuide.hide();
        }
        final View guideLayout = LayoutInflater.from(this).inflate(R.layout.guidemutilviewlayout, null, false);
        final ImageView guideImage = (ImageView) guideLayout.findViewById(R.id.guide_image_two);
        guideLayout.findViewById(R.id.guide_image_one).setVisibility(View.GONE);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(12, -1);
        params.addRule(14, -1);
        final int portraitMargin = ElreVan_Api_Utility.dip2px(145.0F);
        params.setMargins(0, 0, 0, ElreVan_Api_Utility.isLandscape(this) ? ElreVan_Api_Utility.dip2px(78.0F) : portraitMargin);
        guideImage.setLayoutParams(params);
        if (ElreVan_Api_Utility.isZhCN()) {
            guideImage.setImageResource(R.drawable.guide_edit_dwg_cn);
        } else {
            guideImage.setImageResource(R.drawable.guide_edit_dwg_en);
        }
        this.editFilePromptGuide.setCustomGuideView(guideLayout);
        this.editFilePromptGuide.setMatchParent(true);
        this.editFilePromptGuide.setDirection(ZWGuideView.Direction.TOP_WRAP);
        this.editFilePromptGuide.setHideTargetView(true);
        final ZWGuideView editGuide = this.editFilePromptGuide;
        editGuide.maskEnabled = false;
        editGuide.show(true);
    }

    /**
     * Adds the main toolbar fragment if missing, turns search off, selects bar 0 and re-reads the
     * container and its height.
     */
    public final void showMainToolsbar() {
        if (this.mainToolsbarFragment == null) {
            this.mainToolsbarFragment = new ZWMainToolsbarFragment();
            final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            transaction.add(ZWMainToolsbarFragment.CONTAINER_ID, this.mainToolsbarFragment, "MainToolsbar");
            transaction.commitAllowingStateLoss();
        }
        final ZWMainToolsbarFragment mainToolsbarFragment = this.mainToolsbarFragment;
        mainToolsbarFragment.searchActive = false;
        mainToolsbarFragment.enqueueBar(0, null);
        final ZWMainToolsbarFragment toolsbarFragment = this.mainToolsbarFragment;
        toolsbarFragment.containerHeight = (toolsbarFragment.container = (RelativeLayout) this.findViewById(ZWMainToolsbarFragment.CONTAINER_ID)).getLayoutParams().height;
    }

    /**
     * Returns the cached fragment if there is one, then any fragment found by the MainToolsbar
     * tag, and only otherwise adds a new one, so the result is never null.
     */
    public final ZWMainToolsbarFragment getMainToolsbarFragment() {
        if (this.mainToolsbarFragment == null && (this.mainToolsbarFragment = (ZWMainToolsbarFragment) this.getFragmentManager().findFragmentByTag("MainToolsbar")) == null) {
            this.mainToolsbarFragment = new ZWMainToolsbarFragment();
            final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            final int containerId = ZWMainToolsbarFragment.CONTAINER_ID;
            transaction.add(containerId, this.mainToolsbarFragment, "MainToolsbar");
            transaction.commitAllowingStateLoss();
            final ZWMainToolsbarFragment mainToolsbarFragment = this.mainToolsbarFragment;
            mainToolsbarFragment.containerHeight = (mainToolsbarFragment.container = (RelativeLayout) this.findViewById(containerId)).getLayoutParams().height;
        }
        return this.mainToolsbarFragment;
    }

    /**
     * Visibility is changed only when it differs.
     */
    public final void hideLastPoint() {
        this.lastPointState.shown = false;
        if (this.lastPointView.getVisibility() != View.GONE) {
            this.lastPointView.setVisibility(View.GONE);
        }
    }

    /** The unit keypad counts as the keyboard: it is up unless the main toolbar shows bar 20. */
    public final boolean isKeyboardShowing() {
        // Also false when no main toolbar fragment exists.
        return this.mainToolsbarFragment != null && this.mainToolsbarFragment.currentBarIndex != 20;
    }

    /**
     * Cancels a running native command (hiding the last point) and clears any pick-first
     * selection. It then steps the toolbar through bar 20 and back to bar 0.
     */
    public final void cancelCurrentCommand() {
        if (ZWDwgJni.isInCommand()) {
            ZWDwgJni.cancel();
            this.hideLastPoint();
        }
        if (!ZWDwgJni.isPickFistEmpty()) {
            ZWDwgJni.clearPickFirst();
        }
        if (this.mainToolsbarFragment != null) {
            this.mainToolsbarFragment.enqueueBar(20, null);
            this.mainToolsbarFragment.enqueueBar(0, null);
        }
    }

    /**
     * Axis -1 sets x, and any other value sets y. In relative mode the origin is added: with
     * origin (10, 5), value 3 on axis -1 stores and sends 13. The native side always receives the
     * absolute value.
     */
    public final void inputCoordinate(double value, int axis) {
        final TouchState posState = this.dwgPromtView.posState;
        if (posState.relative) {
            final PointF origin = posState.relativeOrigin;
            value += (double) (axis == -1 ? origin.x : origin.y);
        }
        final PointF currentPoint = posState.currentPoint;
        if (axis == -1) {
            currentPoint.x = (float) value;
        } else {
            currentPoint.y = (float) value;
        }
        ZWDwgJni.newReal(value, axis);
    }

    /**
     * Centres the icon on (x, y) using all four margins. A 96×96 icon at x 500 gets a left margin
     * of 452 and a right margin of surface width − 452 − 96.
     */
    public final void showLastPoint(float x, float y) {
        final com.torviria.widget.toolbar.MarkerState lastPointState = this.lastPointState;
        lastPointState.shown = true;
        if (this.lastPointView.getVisibility() != View.VISIBLE) {
            this.lastPointView.setVisibility(View.VISIBLE);
        }
        final PointF lastPoint = (PointF) lastPointState.position;
        lastPoint.x = x;
        lastPoint.y = y;
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lastPointView.getLayoutParams();
        layoutParams.leftMargin = (int) (x - this.lastPointWidth / 2);
        layoutParams.topMargin = (int) (y - this.lastPointHeight / 2);
        layoutParams.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - layoutParams.leftMargin - this.lastPointWidth;
        layoutParams.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - layoutParams.topMargin - this.lastPointHeight;
        this.lastPointView.setLayoutParams(layoutParams);
    }

    /**
     * Colours non-empty text to suit the default background for the view mode reported by
     * isInModelView. Empty text keeps the previous colour.
     */
    public final void setLoadingText(String text) {
        this.loadingView.setLoadingText(text);
        if (!TextUtils.isEmpty(text)) {
            final ZWLoadingView loadingView = this.loadingView;
            final boolean lightBackground = ZWDwgJni.isLightBackground(ZWDwgJni.getBgColorAtIndex(ZWDwgJni.getDefaultBackGroundColorIndex(ZWDwgJni.isInModelView())));
            loadingView.textView.setTextColor(loadingView.getResources()
                    .getColor(lightBackground ? R.color.zw5_dwg_loading_text_color : R.color.zw5_dwg_textcolor1));
        }
    }

    /**
     * While media is playing, the volume keys keep their normal role. Otherwise volume up zooms by
     * 1.5625 around the screen centre and volume down by 0.64, each followed by exitPanZoom; on a
     * 1080×1920 screen the centre is (540, 960).
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean volumeZoom = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(this.getResources().getString(R.string.ZWVolumeZoomKey), true);
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return super.onKeyDown(keyCode, event);
        }
        // Zooming needs both the volume-zoom preference and menuBarEnabled; otherwise the key goes
        // to default handling.
        final double[] zoomScales = ZWDwgViewerActivity.ZOOM_SCALES;
        // volume keys zoom around the screen centre
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && volumeZoom && this.menuBarEnabled) {
            ZWDwgJni.zoom(ElreVan_Api_Utility.sScreenWidth / 2, ElreVan_Api_Utility.sScreenHeight / 2, zoomScales[0]);
            ZWDwgJni.exitPanZoom();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && volumeZoom && this.menuBarEnabled) {
            ZWDwgJni.zoom(ElreVan_Api_Utility.sScreenWidth / 2, ElreVan_Api_Utility.sScreenHeight / 2, zoomScales[1]);
            ZWDwgJni.exitPanZoom();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume key releases are always consumed, even when onKeyDown let the press through.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Hides the view-file prompt guide once the activity is no longer visible.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (this.viewFilePromptGuide != null && this.viewFilePromptGuide.showing) {
            this.viewFilePromptGuide.hide();
        }
    }
}

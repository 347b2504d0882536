/*
 * Holds one object type that plays many roles, chosen by the type field, with value and owner
 * holding each role's state. The roles are an auto-save entry list kept in a JSON file, a
 * key/value store backed by a content provider, and conversion callbacks that drive an
 * AnalysisLoadHolder, its notification and a WebDocActivity. Others are a scroll source for a
 * fast-scroll list or scroll view, a press-color setter for a SelectorDrawable, a blur-result
 * handler for a menu view, a web history wrapper and a Gson object constructor. A method is only
 * meaningful on an instance built for its role; on any other instance its casts of value or owner
 * fail.
 */
package app.config;

import app.document.FileUtils2;
import app.document.SharedConfig;
import app.document.WorkExecutor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import app.base.BackgroundSyncTask;
import app.base.CallbackDispatcher;
import app.blur.BlurResultListener;
import app.convert2.AppDeps;
import app.convert2.ControllerClickListener;
import app.convert2.ConvertCallback;
import app.convert2.ConvertNotificationHolder;
import app.convert2.DebugLog;
import app.documents.DocumentIntentState;
import app.download.DownloadCallback;
import app.download.AnalysisLoadHolder;
import app.download.SettingsExitClickListener;
import app.file.BackgroundTask;
import app.listener.WebDocHolder;
import app.report.EventReport;
import app.reflect.ReflectionUtils;
import app.scroll.FloatCallback;
import app.toolbar.Action;
import app.toolbar.PendingBarTask;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;
import fastscroll.FastScroller;
import fastscroll.FastScrollController;
import fastscroll.ScrollDelegate;
import fastscroll.ScrollTask;
import progressbar.AnimationEndCallback;
import progressbar.CustomAnimatedDrawable;
import vclick.selector.SelectorDrawable;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.scrollbar.VFastListView;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.vlinearmenu.VLinearMenuView;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.load.OfficeAnalysisLoadHolder$Analysis;
import com.vivo.alldocuments.constant.Constants;
import com.vivo.alldocuments.widget.LoadingView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentHelper implements PaletteCompleteListener, Action, ObjectConstructor, BlurResultListener, ScrollDelegate, VThemeIconUtils.ISystemColorRom14, ConvertCallback, FloatCallback, com.vivo.ic.webkit.BackForwardList, com.vivo.ic.webkit.Labeled, com.vivo.ic.webkit.HitTestResult2 {

    /**
     * The auto-save singleton; getInstance creates it lazily while holding the class lock.
     */
    public static DocumentHelper instance;

    // Selects the role this instance plays; each constructor sets it.
    public final int type;


    /**
     * Role-specific payload: the auto-save entry list, the provider Uri, a drawable, a scroll
     * view, a history item, a Class, or the activity whose startTime is used for timing, depending
     * on type.
     */
    public Object value;
    /**
     * Role-specific companion: the auto-save directory path, the ContentResolver, an
     * AnalysisLoadHolder, a SelectorDrawable, a FastScroller or a menu view, depending on type.
     */
    public Object owner;

    /**
     * Single-argument form; the auto-save singleton is built through it with type 0 and then
     * filled by initAutoSave.
     */
    public DocumentHelper(int i) {
        this.type = i;
        // Only types 5 and 18 get state here; any other value leaves value and owner null until
        // the caller or initAutoSave sets them.
        if (i != 5) {
            if (i != 18) {
                return;
            }
            // Type 18 reads and writes preferences through the app's content provider.
            this.value = null;
            this.owner = null;
            this.owner = OfficeApplication.instance.getContentResolver();
            this.value = Uri.parse("content://com.vivo.alldocuments.document/sharedPreferences");
            return;
        }
        // Type 5 is given a fresh Object as its value and no owner.
        this.value = new Object();
    }

    /**
     * Asks the owner's toolbar fragment to show its bar, passing the stored Action; owner must be
     * a PendingBarTask and value an Action.
     */
    @Override
    public final void run() {
        ZWMainToolsbarFragment toolbarFragment = ((PendingBarTask) this.owner).toolbarFragment;
        Action action = (Action) this.value;
        toolbarFragment.postShowBar(0, action);
    }

    /**
     * Reports conversion progress: the notification is only updated while the activity is alive,
     * but the holder's views get ANALYZING with the new progress either way.
     */
    @Override
    public final void onProcess(int i) {
        AnalysisLoadHolder analysisLoadHolder = (AnalysisLoadHolder) this.owner;
        analysisLoadHolder.getClass();
        if (VivoUiUtils.isActivityAlive((analysisLoadHolder).activity)) {
            ((AnalysisLoadHolder) this.owner).getClass();
            DebugLog.notificationHolder.updateProgress(i);
        }
        ((AnalysisLoadHolder) this.owner).updateViews(OfficeAnalysisLoadHolder$Analysis.ANALYZING, i, 0);
    }

    /**
     * Generic form taking type, value, owner in that order; compare the next constructor, which
     * takes owner and value before the type.
     */
    public DocumentHelper(int i, Object obj, Object obj2) {
        this.type = i;
        this.value = obj;
        this.owner = obj2;
    }

    /**
     * Takes owner first and value second; getCurrentItem uses it to wrap a history item as type
     * 24.
     */
    public DocumentHelper(Object obj, Object obj2, int i) {
        this.type = i;
        this.owner = obj;
        this.value = obj2;
    }

    /**
     * Type 6 keeps the context as value and starts with an empty list as owner.
     */
    public DocumentHelper(Context context) {
        this.type = 6;
        this.value = context;
        this.owner = new ArrayList();
    }

    /**
     * Type 9 builds a FastScroller for the view group: padding reset, thumb dragging off, track
     * on, popup off. Any throwable during setup leaves value and owner null, which refreshScroller
     * tolerates.
     */
    public DocumentHelper(ViewGroup viewGroup) {
        this.type = 9;
        Object obj = null;
        this.value = null;
        try {
            FastScrollController fastScrollController = new FastScrollController(viewGroup);
            fastScrollController.resetPadding();
            fastScrollController.scrollDelegate = new CallbackDispatcher(18, viewGroup);
            FastScroller createController = fastScrollController.createController();
            createController.setDragThumbEnabled(false);
            createController.setTrackEnabled(true);
            createController.popupEnabled = false;
            obj = createController;
        } catch (Throwable unused) {
        }
        // The same scroller (or null) is stored in both fields: onValueChange reads value,
        // refreshScroller reads owner.
        this.value = obj;
        try {
            this.owner = obj;
        } catch (Throwable unused2) {
        }
    }

    /**
     * Type 8 wraps a themed animated vector drawable; owner keeps the context it was loaded with.
     */
    public DocumentHelper(Context context, int i, int i2) {
        this.type = 8;
        this.owner = context;
        this.value = createDrawable(context, i, i2);
    }

    /**
     * Picks the animated drawable implementation at runtime: Class.forName throws when the named
     * class is absent, which sends control to the catch block and the platform
     * AnimatedVectorDrawable fallback.
     */
    public static DocumentHelper createAnimatedDrawable(Context context, int i, int i2) {
        DocumentHelper customAnimatedDrawable = null;
        try {
            // Class.forName either returns a class with a non-empty name or throws, so this check
            // passes whenever the class loads.
            if (!TextUtils.isEmpty(Class.forName("com.torviria.widget.drawable.animated.AnimatedVectorDrawableCompat").getName())) {
                customAnimatedDrawable = new CustomAnimatedDrawable(context, i, i2);
            }
        } catch (Exception e) {
            com.torviria.core.utils.TorviRiaLog.errorWithCaller("VCustomAnimatedVectorDrawableCompat createCustomAnimatable2Compat error:" + e);
            // Fallback path: a type-8 helper built on the platform drawable; if this lookup also
            // fails, the method returns null.
            try {
                if (!TextUtils.isEmpty(Class.forName("android.graphics.drawable.AnimatedVectorDrawable").getName())) {
                    customAnimatedDrawable = new DocumentHelper(context, i, i2);
                }
            } catch (Exception unused) {
                com.torviria.core.utils.TorviRiaLog.errorWithCaller("CustomAnimatable2Compat createCustomAnimatable2Compat error:" + e);
            }
        }
        // Null only when both lookups failed; callers must handle that.
        return customAnimatedDrawable;
    }


    /**
     * Starts the drawable and replaces all of its animation callbacks with one end callback bound
     * to this helper. Clearing first keeps repeated calls from stacking callbacks; drawables of
     * any other type are ignored.
     */
    public void setAnimationCallback(Drawable drawable) {
        com.torviria.core.utils.TorviRiaLog.debug("CustomAnimatedVectorDrawableCompat", "setAnimatedCallBack drawable=" + drawable);
        if (drawable instanceof AnimatedVectorDrawable) {
            AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) drawable;
            animatedVectorDrawable.start();
            animatedVectorDrawable.clearAnimationCallbacks();
            AnimationEndCallback animatedCallback = new AnimationEndCallback(0, this);
            if (drawable != null) {
                ((AnimatedVectorDrawable) drawable).registerAnimationCallback(animatedCallback);
            }
        }
    }

    public void setDrawableCallback(Drawable drawable) {

    }


    public void onEvent(int i, String str) {

    }

    /**
     * Lazily creates the type-0 singleton and loads its saved entries before any caller sees it,
     * so the list and directory fields are ready after the first call.
     */
    public static DocumentHelper getInstance() {
        synchronized (DocumentHelper.class) {
            if (instance == null) {
                instance = new DocumentHelper(0);
                instance.initAutoSave();
            }
        }
        return instance;
    }


    /**
     * Rewrites the whole entry list as a JSON array of strings to the cache file that initAutoSave
     * reads; any failure is swallowed, so the file may lag behind the in-memory list.
     */
    public final void saveAutoSaveFile() {
        File file = new File(ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getCacheDirectory(), "ZWAutoSave.json"));
        try {
            JSONArray jSONArray = new JSONArray((ArrayList) this.value);
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(jSONArray.toString());
            fileWriter.close();
        } catch (Exception unused) {
        }
    }

    /**
     * Returns the current history entry wrapped as a type-24 helper whose value is the
     * WebHistoryItem, so getLabel can read its URL; null when there is no list or no current item.
     */
    public final com.vivo.ic.webkit.Labeled getCurrentItem() {
        WebBackForwardList backForwardList = (WebBackForwardList) this.value;
        if (backForwardList != null) {
            WebHistoryItem currentItem = backForwardList.getCurrentItem();
            if (currentItem != null) {
                return new DocumentHelper(this, currentItem, 24);
            }
        }
        return null;
    }


    /**
     * Marks conversion as started: the holder switches to ANALYZING and the file's extension is
     * stored under a per-activity key. For an activity class named WebDocActivity the key is
     * "webdocactivity_CONVERT_STATE"; onError and onFinished2 reset it to an empty string.
     */
    @Override
    public final void onFileReady(File file) {
        ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.ANALYZING);
        String format = new StringBuilder(((AnalysisLoadHolder) this.owner).activity.getClass().getSimpleName().toLowerCase()).append("_CONVERT_STATE").toString();
        String fileValue = FileUtils2.getFileExtension(file.getPath());
        SharedConfig.preferences.putString(format, fileValue);
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "onConvert put : key = " + format + " v = " + fileValue);
    }

    /**
     * Maps a conversion error code to an analysis state, notifies failure if the activity is still
     * alive, clears the convert-state key and reports elapsed time. Code 2001 gives
     * DOC_ENCRYPT_ERROR, 3050 gives ANALYSIS_LIMIT_ERROR, and any other code gives
     * Cloud_ANALYSIS_ERROR.
     */
    @Override
    public final void onError(int errorCode) {
        ConvertNotificationHolder convertNotificationHolder = DebugLog.notificationHolder;
        switch (errorCode) {
            case 2001:
                ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.DOC_ENCRYPT_ERROR);
                ((AnalysisLoadHolder) this.owner).getClass();
                if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                    ((AnalysisLoadHolder) this.owner).getClass();
                    convertNotificationHolder.notifyFailed();
                    break;
                }
                break;
            case 3050:
                AllDocsLog.debug("OfficeAnalysisLoadHolder", "onUpdateFailed: CODE_TOO_MANY_TIMES");
                ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.ANALYSIS_LIMIT_ERROR);
                ((AnalysisLoadHolder) this.owner).getClass();
                if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                    ((AnalysisLoadHolder) this.owner).getClass();
                    convertNotificationHolder.notifyFailed();
                    break;
                }
                break;
            default:
                ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.Cloud_ANALYSIS_ERROR);
                ((AnalysisLoadHolder) this.owner).getClass();
                if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                    ((AnalysisLoadHolder) this.owner).getClass();
                    convertNotificationHolder.notifyFailed();
                    break;
                }
                break;
        }
        // Runs for every error code after the switch, so the convert-state key is always cleared
        // on failure.
        String format = new StringBuilder(((AnalysisLoadHolder) this.owner).activity.getClass().getSimpleName().toLowerCase()).append("_CONVERT_STATE").toString();
        SharedConfig.preferences.putString(format, "");
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "onUpdateFailed put : key = " + format + " v = ");
        // Elapsed whole seconds since value's startTime, truncated: 2,500 ms gives 2. Here value
        // must be a BaseActivity.
        EventReport.reportTimeResult((int) ((System.currentTimeMillis() - ((BaseActivity) this.value).startTime) / 1000), true);
    }

    /**
     * Success path: tidies the holder's UI, clears the convert-state key, updates and ends the
     * notification, hands off to the web document screen, then reports how long the conversion
     * took.
     */
    @Override
    public final void onFinished2() {
        AnalysisLoadHolder analysisLoadHolder = (AnalysisLoadHolder) this.owner;
        // The tips popup is only dismissed when it exists and is showing, so a holder that never
        // showed it is fine.
        PopupWindow popupWindow = analysisLoadHolder.tipsPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            analysisLoadHolder.tipsPopup.dismiss();
        }
        analysisLoadHolder.loadingLayout.setVisibility(View.GONE);
        String format = new StringBuilder(((AnalysisLoadHolder) this.owner).activity.getClass().getSimpleName().toLowerCase()).append("_CONVERT_STATE").toString();
        SharedConfig.preferences.putString(format, "");
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("onUpdateSucceed put : key = ").append(format), " v = ", "OfficeAnalysisLoadHolder");
        ((AnalysisLoadHolder) this.owner).getClass();
        // The success update needs a live activity, but endConvert below runs regardless so the
        // notification is always finished.
        if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
            ((AnalysisLoadHolder) this.owner).getClass();
            DebugLog.notificationHolder.updateConvertSucceed();
        }
        ((AnalysisLoadHolder) this.owner).getClass();
        DebugLog.notificationHolder.endConvert();
        DownloadCallback analysisCallback = ((AnalysisLoadHolder) this.owner).callback;
        if (analysisCallback != null) {
            // A non-null callback is assumed to be a WebDocHolder; any other DownloadCallback
            // fails this cast.
            WebDocHolder webDocHolder = (WebDocHolder) analysisCallback;
            webDocHolder.getClass();
            AllDocsLog.debug("WebDocActivity", "onSucceed");
            WebDocActivity webDocActivity = webDocHolder.webDocActivity;
            View view = webDocActivity.loadingView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                webDocActivity.loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
            }
            // Shows loading again and clears loadFinished, then arms a 120,000 ms (two-minute)
            // timeout on the main handler for the rendering that follows.
            webDocActivity.loadFinished = false;
            OfficeApplication.mainHandler.postDelayed(webDocActivity.timeoutRunnable, 120000L);
            Uri data = webDocActivity.getIntent().getData();
            String path = data != null ? data.getPath() : "";
            CacheManager cacheManager = CacheDirectories.config;
            String documentPath = DocumentIntentState.getDocumentPath();
            cacheManager.getClass();
            AllDocsLog.debug("CacheManager", "saveCacheInfo originPath:" + path);
            // Cache bookkeeping for the opened Uri's path and the current document path runs on
            // the shared work executor, off the calling thread. A missing Uri yields an empty
            // path.
            WorkExecutor workExecutor = WorkExecutor.getInstance();
            BackgroundTask backgroundTask = new BackgroundTask(cacheManager, path, documentPath, 2);
            workExecutor.getClass();
            WorkExecutor.post(backgroundTask);
            AllDocsLog.debug("WebDocActivity", "onSucceed GlobalInfo.sDocumentType:" + DocumentIntentState.documentType);
            // Chooses the rendering route by document type: PSD loads a URL, while AI, Visio and
            // iWork files render images from their own cache path. Other types get no extra step
            // here.
            if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
                WebDocActivity.startLoadUrl(webDocActivity);
            } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
                WebDocActivity.runImageTask(webDocActivity, webDocActivity.aiCachePath);
            } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
                WebDocActivity.runImageTask(webDocActivity, webDocActivity.visioCachePath);
            } else if (WebDocActivity.isIWorkDocument()) {
                WebDocActivity.runImageTask(webDocActivity, webDocActivity.iworkCachePath);
            }
        }
        // Elapsed time here comes from the holder's startTime, not the activity's, and is sent as
        // a whole-second string in the event parameters.
        int seconds = (int) ((System.currentTimeMillis() - ((AnalysisLoadHolder) this.owner).startTime) / 1000L);
        HashMap params = EventReport.buildCommonParams();
        params.put("time", "" + seconds);
        EventReport.sendEvent("A822|10010", Long.toString(System.currentTimeMillis()), params);
    }

    /**
     * Loads saved entry strings from the JSON cache file into a new list, then makes sure the
     * cache directory and its auto-save subdirectory exist. A missing file leaves the list empty;
     * an unreadable or malformed one stops the load at the failure, keeping the entries already
     * added.
     */
    public final void initAutoSave() {
        this.value = new ArrayList();
        String stringByAppendPathComponent = ZWString.stringByAppendPathComponent(ElreVan_Api_FileManager.getCacheDirectory(), "ZWAutoSave.json");
        // Both the library's check and java.io.File must agree the file exists before it is read.
        if (ElreVan_Api_FileManager.fileExistAtPath(stringByAppendPathComponent) && new File(stringByAppendPathComponent).exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(new File(stringByAppendPathComponent));
                StringBuffer stringBuffer = new StringBuffer("");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuffer.append(readLine);
                }
                bufferedReader.close();
                fileInputStream.close();
                // The file's lines are joined without separators before parsing, so the JSON must
                // not rely on line breaks inside string values.
                JSONArray jSONArray = new JSONArray(stringBuffer.toString());
                for (int i = 0; i < jSONArray.length(); i++) {
                    ((ArrayList) this.value).add(jSONArray.getString(i));
                }
            } catch (IOException | JSONException unused) {
            }
        }
        String cacheDirectory = ElreVan_Api_FileManager.getCacheDirectory();
        if (!ElreVan_Api_FileManager.fileExistAtPath(cacheDirectory)) {
            ElreVan_Api_FileManager.createDirectoryAtPath(cacheDirectory);
        }
        // The subdirectory path is kept in owner; deleteEntry builds each entry's file path from
        // it.
        String stringByAppendPathComponent2 = ZWString.stringByAppendPathComponent(cacheDirectory, "ZWAutoSave");
        this.owner = stringByAppendPathComponent2;
        if (!ElreVan_Api_FileManager.fileExistAtPath(stringByAppendPathComponent2)) {
            ElreVan_Api_FileManager.createDirectoryAtPath((String) this.owner);
        }
    }

    /**
     * Removes one entry: its file in the auto-save directory, then its list item, then rewrites
     * the JSON file. A name not in the list returns at once and touches no file.
     */
    public final void deleteEntry(String str) {
        if (!((ArrayList) this.value).contains(str)) {
            return;
        }
        // Each entry's file is named by ZWString.encryptBase64 of the entry string, so the same
        // string always maps to the same file.
        String encryptBase64 = ZWString.encryptBase64(str);
        String stringByAppendPathComponent = ZWString.stringByAppendPathComponent((String) this.owner, encryptBase64);
        if (ElreVan_Api_FileManager.fileExistAtPath(stringByAppendPathComponent)) {
            File file = new File(stringByAppendPathComponent);
            if (file.exists()) {
                file.delete();
            }
        }
        ((ArrayList) this.value).remove(str);
        // Persisting last means the JSON file always reflects the list after the removal.
        saveAutoSaveFile();
    }

    /**
     * Inflates drawable resource i2 under theme i and mutates it so later changes don't leak into
     * other drawables loaded from the same resource; a resource that isn't an
     * AnimatedVectorDrawable fails the cast.
     */
    public Drawable createDrawable(Context context, int i, int i2) {
        return (AnimatedVectorDrawable) ((AnimatedVectorDrawable) context.getResources().getDrawable(i2, new ContextThemeWrapper(context, i).getTheme())).mutate();
    }


    /**
     * Only valid for type 8, whose value holds the animated drawable.
     */
    public Drawable mutateDrawable() {
        return (AnimatedVectorDrawable) ((Drawable) this.value).mutate();
    }

    /**
     * Handles a block operation result by type: type 1 is deletion from the block picker, type 3
     * is block creation, and every other type is a palette deletion task.
     */
    @Override
    public final void onCompelete(boolean z) {
        switch (this.type) {
            // Success shows the owner string, empties the thumbnail cache's layer and index maps
            // at slot 0, and refreshes the picker's list so it redraws without stale thumbnails.
            case 1:
                if (z) {
                    String str = (String) this.owner;
                    ElreVan_Api_ApplicationContext.getInstance().showMessage(ReflectionUtils.appContext, str);
                    ((ZWBlockPickerActivity) this.value).getClass();
                    ThumbnailCache thumbnailCache = ThumbnailCache.getInstance();
                    thumbnailCache.getLayerMap(0).clear();
                    thumbnailCache.getIndexMap(0).clear();
                    ((ZWBlockPickerActivity) this.value).blockAdapter.notifyDataSetChanged();
                    return;
                }
                ReflectionUtils.showMessage2(R.string.DeleteBlockFailed);
                return;
            // The message is built from the BlockCreated format string with the block name in
            // owner.
            case 3:
                if (z) {
                    String format = String.format(((ZWSelectionToolsbarFragment) this.value).getString(R.string.BlockCreated), (String) this.owner);
                    ElreVan_Api_ApplicationContext.getInstance().showMessage(ReflectionUtils.appContext, format);
                    return;
                }
                ReflectionUtils.showMessage2(R.string.CreateBlockFailed);
                return;
            // On success the manager's current palette is reset to empty and a background sync
            // runs with the owner string. On failure the result is forwarded to the task's
            // callback, if one is set.
            default:
                if (z) {
                    ((BlockDeleteTask) this.value).manager.currentPalette = "";
                    new BackgroundSyncTask(1, this).execute(new String[]{(String) this.owner});
                    return;
                }
                BlockDeleteTask blockDeleteTask = (BlockDeleteTask) this.value;
                PaletteCompleteListener paletteCompleteListener = blockDeleteTask.callback;
                if (paletteCompleteListener != null) {
                    paletteCompleteListener.onCompelete(z);
                    return;
                }
                return;
        }
    }

    /**
     * Passes the overscroll amount to the type-9 FastScroller held in value.
     */
    @Override
    public final void onValueChange(float f) {
        ((FastScroller) this.value).applyOverscroll(f);
    }

    /**
     * Only type 11 does anything: it notifies the listener held in owner.
     */
    @Override
    public final void prepare() {
        switch (this.type) {
            case 11:
                androidx.activity.result.StringLogHelpers.notifyListener(this.owner);
                BaseAdapter baseAdapter = (BaseAdapter) ((VFastListView) this.value).getAdapter();
                return;
            default:
                return;
        }
    }

    /**
     * Each scroll-metric getter reads a VFastListView for type 11 and a VFastScrollView for every
     * other type, so value must match the type.
     */
    @Override
    public final int getHorizontalOffset() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getHorizontalScrollOffset();
            default:
                return ((VFastScrollView) this.value).getHorizontalScrollOffset();
        }
    }

    @Override
    public final int getVerticalOffset() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getVerticalScrollOffset();
            default:
                return ((VFastScrollView) this.value).getVerticalScrollOffset();
        }
    }

    @Override
    public final int getHorizontalExtent() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getHorizontalScrollOExtent();
            default:
                return ((VFastScrollView) this.value).getHorizontalScrollOExtent();
        }
    }

    @Override
    public final int getVerticalExtent() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getVerticalScrollExtent();
            default:
                return ((VFastScrollView) this.value).getVerticalScrollExtent();
        }
    }

    @Override
    public final int getHorizontalRange() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getHorizontalScrollRange();
            default:
                return ((VFastScrollView) this.value).getHorizontalScrollRange();
        }
    }

    @Override
    public final int getVerticalRange() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getVerticalScrollRange();
            default:
                return ((VFastScrollView) this.value).getVerticalScrollRange();
        }
    }

    /**
     * Moves content to follow a thumb position i in pixels. A scroll view scrolls by i directly; a
     * list maps the position to an item index.
     */
    @Override
    public final void scrollBy2(int i) {
        int i2 = this.type;
        int i3 = 0;
        switch (i2) {
            case 11:
                VFastListView vFastListView = (VFastListView) this.value;
                FastScroller fastScroller = vFastListView.fastScroller;
                // Thumb offset measured from the top padding; an offset of zero or less selects
                // item 0.
                int i4 = i - fastScroller.topPadding;
                View view = fastScroller.dragThumbView;
                int height = view != null ? view.getHeight() : 0;
                // The selectable range is the item count minus the number of visible rows.
                // Example: 50 items with last minus first visible of 10 gives 40, and an offset of
                // 100 gives 4,000.
                float count = i4 * 1.0f * (vFastListView.getCount() - (vFastListView.getLastVisiblePosition() - vFastListView.getFirstVisiblePosition()));
                FastScroller fastScroller2 = vFastListView.fastScroller;
                // Divided by the usable track height, the list height minus thumb height and both
                // paddings. Example: 450 − 40 − (10 + 10) = 390, and 4,000 / 390 ≈ 10.26 rounds to
                // item 10.
                int height2 = Math.round(count / ((vFastListView.getHeight() - height) - (fastScroller2.topPadding + fastScroller2.bottomPadding))) + 0;
                if (i4 <= 0) {
                    height2 = i3;
                }
                vFastListView.setSelection(height2);
                return;
            default:
                ((VFastScrollView) this.value).scrollBy(0, i);
                return;
        }
    }

    /**
     * True when either xspace flag in the intent state is set, without a preference lookup;
     * otherwise the stored flag decides, defaulting to false.
     */
    public static boolean isReferrerInWhiteList() {
        if (DocumentIntentState.xspace || DocumentIntentState.xspaceMultiUser) {
            return true;
        }
        return getPreferences().getBoolean("is_referrer_in_white_list", false);
    }

    /**
     * The shared type-18 store; all typed getters and putters below go through its content
     * provider.
     */
    public static DocumentHelper getPreferences() {
        return SharedConfig.preferences;
    }

    /**
     * Only the exact strings "true" and "false" count. A missing key reads as an empty string, and
     * that or any other text (such as "TRUE") yields the default.
     */
    public final boolean getBoolean(String str, boolean z) {
        String string = getString2(str, "");
        if ("true".equals(string)) {
            return true;
        }
        if ("false".equals(string)) {
            return false;
        }
        return z;
    }

    /**
     * The default is passed as its decimal string, so a missing key parses back to it; a stored
     * value that isn't a decimal int makes parseInt throw to the caller.
     */
    public final int getInt(String str, int i) {
        return Integer.parseInt(getString2(str, String.valueOf(i)));
    }

    /**
     * Unlike getInt, any parse or lookup failure is logged and falls back to the default.
     */
    public final long getLong(String str, long j) {
        try {
            return Long.parseLong(getString2(str, String.valueOf(j)));
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("SharedPreferencesDao", "getLong e:", e);
            return j;
        }
    }

    /**
     * Queries the provider Uri with the key and default passed as selection arguments and returns
     * column 0 of the first row. No cursor, an empty cursor or any exception returns the default;
     * the cursor is always closed in finally.
     */
    public final String getString2(String str, String str2) {
        Cursor cursor = null;
        try {
            try {
                cursor = ((ContentResolver) this.owner).query((Uri) this.value, null, null, new String[]{str, str2}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        str2 = cursor.getString(0);
                        return str2;
                    }
                }
                return str2;
            } catch (Exception e) {
                AllDocsLog.errorWithThrowable("SharedPreferencesDao", "getString e:", e);
                return str2;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes through update with empty ContentValues; the key and value travel only as selection
     * arguments. Returns true only when the provider reports at least one updated row, and false
     * on any exception.
     */
    public final boolean putString(String str, String str2) {
        boolean z = false;
        try {
            ContentValues contentValues = new ContentValues();
            if (((ContentResolver) this.owner).update((Uri) this.value, contentValues, null, new String[]{str, str2}) > 0) {
                z = true;
            }
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("SharedPreferencesDao", "putString e:", e);
        }
        return z;
    }

    /**
     * Stores booleans as the strings "true"/"false" that getBoolean recognises.
     */
    public final void putBoolean(String str, boolean z) {
        if (z) {
            putString(str, "true");
        } else {
            putString(str, "false");
        }
    }

    /**
     * Takes the value before the key, unlike putLong and putString.
     */
    public final void putInt(int i, String str) {
        putString(str, String.valueOf(i));
    }

    public final void putLong(String str, long j) {
        putString(str, String.valueOf(j));
    }

    /**
     * Press color for the SelectorDrawable in owner: under a fully adapted global theme it uses
     * the theme's list-selector color, looked up with value as the Context; otherwise it uses the
     * drawable's base color.
     */
    @Override
    public final void setViewDefaultColor() {
        if (com.torviria.core.utils.VGlobalThemeUtils.isAdaptedGlobalThemeWhole((Context) this.value)) {
            SelectorDrawable selectorDrawable = (SelectorDrawable) this.owner;
            boolean z = SelectorDrawable.debugLogging;
            selectorDrawable.getClass();
            SelectorDrawable selectorDrawable2 = (SelectorDrawable) this.owner;
            selectorDrawable2.setPressColor(VivoUiUtils.getColorStateListSafe((Context) this.value, com.torviria.core.utils.VGlobalThemeUtils.getGlobalColorIdentifier((Context) this.value, R.color.torviria_vclickdrawable_background_rom13_5, true, "vigour_color_list_selector_background")));
            return;
        }
        SelectorDrawable selectorDrawable3 = (SelectorDrawable) this.owner;
        selectorDrawable3.setPressColor(selectorDrawable3.baseColor);
    }

    /**
     * On these older system versions the float is not used and the press color goes back to the
     * base color.
     */
    @Override
    public final void setSystemColorRom13AndLess(float f) {
        SelectorDrawable selectorDrawable = (SelectorDrawable) this.owner;
        selectorDrawable.setPressColor(selectorDrawable.baseColor);
    }

    /**
     * Day mode takes entry 12 of the system color array and night mode entry 6, so the array needs
     * at least 13 entries.
     */
    @Override
    public final void setSystemColorByDayModeRom14(int[] iArr) {
        ((SelectorDrawable) this.owner).setPressColor(ColorStateList.valueOf(iArr[12]));
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] iArr) {
        ((SelectorDrawable) this.owner).setPressColor(ColorStateList.valueOf(iArr[6]));
    }

    /**
     * Type 10 and 13 instances return at once; every other type applies a blur result to the menu
     * view in owner.
     */
    @Override
    public final void onBlurResult(boolean z) {
        int i = this.type;
        String str = null;
        switch (i) {
            case 10:
            case 13:
                // The popup's and the toolbar's own blur callbacks: the rewritten VListPopupWindow
                // and VToolbar keep no such state, and nothing creates these kinds any more.
                return;
            default:
                VLinearMenuView vLinearMenuView = (VLinearMenuView) this.owner;
                Drawable drawable3 = (Drawable) this.value;
                vLinearMenuView.logBlurState("refreshBlurBackground", drawable3);
                VLinearMenuView vLinearMenuView2 = (VLinearMenuView) this.owner;
                // The outcome is recorded on the menu view before any background decision.
                vLinearMenuView2.blurSuccess = z;
                // Failed blur falls back to the drawable kept in value as the final background.
                if (!z) {
                    VLinearMenuView.setBackgroundFinalOf(vLinearMenuView2, (Drawable) this.value);
                    return;
                }
                // A negative alpha from the blur params means unset and becomes 1. Menu type 1
                // caps it at 1; every other menu type uses 1.
                float f = vLinearMenuView2.getBlurParams().alpha;
                if (f < 0.0f) {
                    f = 1.0f;
                }
                float min = ((VLinearMenuView) this.owner).getLinearMenuType() == 1 ? Math.min(1.0f, f) : 1.0f;
                // If the menu view does not accept the new blur params, its background is set to a
                // transparent ColorDrawable instead.
                if (((VLinearMenuView) this.owner).updateBlurParams(min, 0.0f)) {
                    return;
                }
                VLinearMenuView.setBackgroundFinalOf((VLinearMenuView) this.owner, new ColorDrawable(0));
                return;
        }
    }

    /**
     * Type 24 only: value is the wrapped WebHistoryItem from getCurrentItem.
     */
    @Override
    public final String getLabel() {
        return ((WebHistoryItem) this.value).getOriginalUrl();
    }

    /**
     * Network failure during conversion. z true means a cellular connection: state SWITCH_NETWORK
     * with the cellular tip. Otherwise the check-network tip is shown, state becomes NETWORK_ERROR
     * and the elapsed time is reported.
     */
    @Override
    public final void onRetry(boolean z) {
        AllDocsLog.debug("OfficeAnalysisLoadHolder", "onUpdateNetworkException: cell = " + z);
        ConvertNotificationHolder convertNotificationHolder = DebugLog.notificationHolder;
        if (z) {
            ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.SWITCH_NETWORK);
            ((AnalysisLoadHolder) this.owner).getClass();
            if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                ((AnalysisLoadHolder) this.owner).getClass();
                String string = ((AnalysisLoadHolder) this.owner).activity.getString(com.vivo.alldocuments.R.string.network_cell_tip);
                convertNotificationHolder.onException(((AnalysisLoadHolder) this.owner).progress, string);
            }
        } else {
            ((AnalysisLoadHolder) this.owner).getClass();
            if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                ((AnalysisLoadHolder) this.owner).getClass();
                String string2 = ((AnalysisLoadHolder) this.owner).activity.getString(com.vivo.alldocuments.R.string.plz_check_network);
                convertNotificationHolder.onException(((AnalysisLoadHolder) this.owner).progress, string2);
            }
            ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.NETWORK_ERROR);
            EventReport.reportTimeResult((int) ((System.currentTimeMillis() - ((BaseActivity) this.value).startTime) / 1000), true);
        }
    }

    /**
     * Shows the confirmation dialog on the holder's activity, pairing the caller's listener with a
     * SettingsExitClickListener of kind 2.
     */
    @Override
    public final void onNetworkCheck(int i, ControllerClickListener controllerClickListener) {
        VivoUiUtils.showDeleteDialog(((AnalysisLoadHolder) this.owner).activity, controllerClickListener, new SettingsExitClickListener(this, 2));
    }

    /**
     * Gson fallback constructor: value must be a Class, and UnsafeAllocator creates an instance
     * without running any constructor. Failures are rethrown as a RuntimeException naming the
     * class.
     */
    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) this.value);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + ((Class) this.value) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Sets NETWORK_ERROR, offers a two-button dialog with SettingsExitClickListener kinds 0 and 1,
     * and reports elapsed seconds from the activity in value.
     */
    @Override
    public final void onNoNetwork() {
        ((AnalysisLoadHolder) this.owner).onAnalysisChanged(OfficeAnalysisLoadHolder$Analysis.NETWORK_ERROR);
        VivoUiUtils.showTwoButtonDialog(((AnalysisLoadHolder) this.owner).activity, new SettingsExitClickListener(this, 0), new SettingsExitClickListener(this, 1));
        EventReport.reportTimeResult((int) ((System.currentTimeMillis() - ((BaseActivity) this.value).startTime) / 1000), true);
    }

    /**
     * Receives the image list for the converted document and the page count i. The count, format
     * and URL list go to the web document screen; a non-zero count also marks the page limit as
     * hit.
     */
    @Override
    public final void onPluginInfo(int i, JSONObject jSONObject) {
        DownloadCallback analysisCallback = ((AnalysisLoadHolder) this.owner).callback;
        if (analysisCallback != null) {
            WebDocHolder webDocHolder = (WebDocHolder) analysisCallback;
            webDocHolder.getClass();
            AllDocsLog.debug("WebDocActivity", "onGetUrlList: json = " + jSONObject);
            ArrayList arrayList = new ArrayList();
            WebDocActivity webDocActivity = webDocHolder.webDocActivity;
            webDocActivity.pendingCount = i;
            try {
                // If the JSON lacks pic_format or pic_list, the error is only logged and the
                // entries read so far are still used.
                webDocActivity.pendingMessage = jSONObject.getString("pic_format");
                JSONArray jSONArray = jSONObject.getJSONArray("pic_list");
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    arrayList.add(jSONArray.getString(i2));
                }
            } catch (JSONException e) {
                AllDocsLog.debug("WebDocActivity", "onGetUrlList: e = " + e.getMessage());
            }
            // The count is saved before the image task is posted, under the activity's over-limit
            // key.
            webDocActivity.preferences.putInt(webDocActivity.pendingCount, webDocActivity.overLimitKey);
            WorkExecutor workExecutor = WorkExecutor.getInstance();
            androidx.constraintlayout.motion.widget.TwoValueTask imageListTask = new androidx.constraintlayout.motion.widget.TwoValueTask(1, webDocHolder, arrayList);
            workExecutor.getClass();
            WorkExecutor.post(imageListTask);
            // The list is posted to the background task and also appended to the activity's image
            // list.
            webDocActivity.imageList.addAll(arrayList);
        }
        // Any non-zero count shows DOC_MAX_PAGE_LIMIT with 99 and sets the task manager's shared
        // flag to true. While the activity is alive, the notification shows the max-page message
        // formatted with 99.
        if (i != 0) {
            AnalysisLoadHolder analysisLoadHolder = (AnalysisLoadHolder) this.owner;
            analysisLoadHolder.updateViews(OfficeAnalysisLoadHolder$Analysis.DOC_MAX_PAGE_LIMIT, analysisLoadHolder.progress, 99);
            ((AtomicBoolean) AppDeps.taskManager.value).set(true);
            ((AnalysisLoadHolder) this.owner).getClass();
            if (VivoUiUtils.isActivityAlive(((AnalysisLoadHolder) this.owner).activity)) {
                ((AnalysisLoadHolder) this.owner).getClass();
                ConvertNotificationHolder convertNotificationHolder = DebugLog.notificationHolder;
                String string = String.format(((AnalysisLoadHolder) this.owner).activity.getString(com.vivo.alldocuments.R.string.max_page_error), Integer.valueOf(99));
                convertNotificationHolder.onException(((AnalysisLoadHolder) this.owner).progress, string);
            }
        }
    }

    /**
     * Records whether a PDF was produced under the activity's pdfLoadedKey; nothing happens when
     * the holder has no callback.
     */
    @Override
    public final void onConverted(File file, String str, boolean z) {
        DownloadCallback analysisCallback = ((AnalysisLoadHolder) this.owner).callback;
        if (analysisCallback != null) {
            WebDocHolder webDocHolder = (WebDocHolder) analysisCallback;
            webDocHolder.getClass();
            DocumentHelper preferences = getPreferences();
            int i = WebDocActivity.DEFAULT_CODE;
            preferences.putBoolean(webDocHolder.webDocActivity.pdfLoadedKey, z);
        }
    }

    /**
     * Both listener hooks are no-ops, so registered scroll and touch callbacks never fire from
     * here.
     */
    @Override
    public final void addScrollListener(ScrollTask scrollTask) {

    }

    @Override
    public final void addTouchListener(CallbackDispatcher callbackDispatcher) {

    }

    /**
     * Overlay of the list for type 11, else of the scroll view, for the scroller to draw into.
     */
    @Override
    public final ViewGroupOverlay getOverlay2() {
        switch (this.type) {
            case 11:
                return ((VFastListView) this.value).getOverlay();
            default:
                return ((VFastScrollView) this.value).getOverlay();
        }
    }


    /**
     * Redraws the type-9 scroller's drawables; a null owner, left when setup failed, is skipped.
     */
    public final void refreshScroller() {
        FastScroller fastScroller = (FastScroller) this.owner;
        if (fastScroller != null) {
            fastScroller.updateDrawables();
        }
    }
}

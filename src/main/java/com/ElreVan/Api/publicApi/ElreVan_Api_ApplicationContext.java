/*
 * Starts and stops the native DWG engine behind a license check, keeps a stack of files waiting to
 * be opened, and launches the viewer activities that open them. init unlocks the native library
 * and, only when the license is valid and unexpired, passes the context to several static holders
 * and sets the engine's font, plot style and resources folders; finit clears them again. openFile,
 * createNewFile and openNextFile all end in openFileInActivity, and openCurrentFile reaches it
 * through openFile. openFileInActivity pushes the path onto fileStack, records its modification
 * time in fileModifyTimes, and starts a viewer activity. The fileOpening flag, read and written
 * under the instance lock, makes other open requests return early while one is running. Many
 * methods are empty or return fixed defaults, and needReInit can create a subclass by class name.
 */
package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerOneActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerTwoActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.View.ZWDwgView;

import app.config.ActivityHolder;
import app.config.DocumentHelper;
import app.config.PaletteManager;
import app.convert2.DebugLog;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Stack;

public class ElreVan_Api_ApplicationContext {
    /**
     * Shared instance installed through setInstance; getInstance returns null until then, and
     * openNextFile calls through it.
     */
    public static ElreVan_Api_ApplicationContext s_instance;
    /**
     * Holds FileEntry objects, with the top entry being the file to open. peek and pop throw
     * EmptyStackException when it is empty, so callers test hasNewFile first.
     */
    public final Stack fileStack = new Stack();
    /**
     * Maps a path to its File.lastModified value, in milliseconds, as a decimal string. The value
     * is recorded when the path is pushed, and openFileInActivity compares against it to tell
     * whether an already-open file has changed.
     */
    public final HashMap fileModifyTimes = new HashMap();
    protected ElreVan_Api_DwgViewerBridge mDwgViewerBridge = null;
    public int fileSizeLimit = 70;
    public static final int eLisencesSuccess = 0;
    public static final int eLisencesFail = 1;
    public static final int sLisencesExpired = 2;
    public static final int sMoreOptionSaveAS = 0;
    public static final int sMoreOptionOpenByOtherApp = 1;
    public static final int sMoreOptionSettinig = 2;
    /**
     * Set at the start of openFileInActivity and cleared on each of its paths except the delayed
     * retry branch. That branch returns with the flag still true.
     */
    public boolean fileOpening = false;

    public FinishDrawingActivityListner finishListner;

    public ElreVan_Api_ApplicationContext() {
    }

    public static ElreVan_Api_ApplicationContext getInstance() {
        return s_instance;
    }

    public static void setInstance(ElreVan_Api_ApplicationContext instance) {
        s_instance = instance;
    }

    public ElreVan_Api_FileManager getFileManager() {
        return null;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int init(Context context, String username, String registrationCode) {
        ElreVan_Api_FileManager.setContext(context);
        ElreVan_Api_CopyFileManager.setContext(context);
        ElreVan_Api_CopyFileManager.checkNessasaryResource();
        ZWDwgJni.init();
        ZWDwgJni.unlock(username, registrationCode, "");

        int result;
        if (!ZWDwgJni.isValidLicense()) {
            result = eLisencesFail;
        } else if (ZWDwgJni.isExpired()) {
            result = sLisencesExpired;
        } else {
            result = eLisencesSuccess;
        }

        // On any failure the native engine is shut down and the contexts set above are cleared, so
        // nothing keeps the context after a failed unlock.
        if (result != eLisencesSuccess) {
            ZWDwgJni.finit();
            ZWDwgJni.setContext(null);
            ElreVan_Api_CopyFileManager.setContext(null);
            ElreVan_Api_FileManager.setContext(null);
            return result;
        }

        // Only on success does the context reach the static holders, and only then are the
        // engine's folder paths taken from the file manager's directories.
        VivoUiUtils.appContext = context;
        ActivityHolder.context = context;
        ElreVan_Api_Utility.setContext(context);
        ReflectionUtils.appContext = context;
        PaletteManager.appContext = context;
        ZWDwgJni.setContext(context);
        ZWDwgJni.setFontFolderPath(ElreVan_Api_FileManager.getFontDirectory());
        String plotStyleDirectory = ElreVan_Api_FileManager.getPlotStyleDirectory();
        ZWDwgJni.setPlotStyleFolderPath(plotStyleDirectory);
        String resourcesDirectory = ElreVan_Api_FileManager.getResourcesDirectory();
        ZWDwgJni.setResourcesFolderPath(resourcesDirectory);
        return result;
    }

    /**
     * Undoes init's success path, clearing each holder that init set and shutting the native
     * engine down.
     */
    public void finit() {
        ZWDwgJni.finit();
        ZWDwgJni.setContext(null);
        ElreVan_Api_CopyFileManager.setContext(null);
        ElreVan_Api_FileManager.setContext(null);
        VivoUiUtils.appContext = null;
        ActivityHolder.context = null;
        ElreVan_Api_Utility.setContext(null);
        ReflectionUtils.appContext = null;
        PaletteManager.appContext = null;
    }

    public void reInit(Context context, String gcdSoPath, int gcdVId) {
    }

    /**
     * Loads appClass through the context's class loader, creates it with its no-argument
     * constructor and calls reInit on that new object. The object is not passed to setInstance. A
     * null appClass does nothing, and load or instantiation errors are only printed.
     */
    public static void needReInit(Context context, String gcdSoPath, int gcdVId, String appClass) {
        if (appClass == null) {
            return;
        }
        try {
            ElreVan_Api_ApplicationContext app_context = (ElreVan_Api_ApplicationContext) context.getClassLoader().loadClass(appClass).newInstance();
            app_context.reInit(context, gcdSoPath, gcdVId);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    public void onAppStart(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }

    public void recordLatestFile(Context context, String filePath, String modifiedTime, String fileSize) {

    }

    public int getFileSizeLimit() {
        return fileSizeLimit;
    }

    public void setFileSizeLimit(int fileSizeLimit) {
        this.fileSizeLimit = fileSizeLimit;
    }

    /**
     * Skips the push when the top entry has the same path, ignoring case. For example, with
     * "/a/B.dwg" on top, pushing "/a/b.dwg" adds nothing and leaves the stored time unchanged. A
     * missing file makes lastModified return 0, so "0" is stored.
     */
    public void pushNewFile(String filePath, int metaDataType) {
        if (hasNewFile() && getCurrentFilePath().equalsIgnoreCase(filePath)) {
            return;
        }
        FileEntry entry = new FileEntry();
        entry.path = filePath;
        entry.metaDataType = metaDataType;
        fileStack.push(entry);
        try {
            File aFile = new File(filePath);
            long modifiedTime = aFile.lastModified();
            String modifiedTimeStr = String.valueOf(modifiedTime);
            fileModifyTimes.put(filePath, modifiedTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasNewFile() {
        return fileStack.size() != 0;
    }

    /**
     * Returns null for a path that was never pushed.
     */
    public String getFileModifyTime(String filePath) {
        return (String) fileModifyTimes.get(filePath);
    }

    /**
     * Peeks without removing; throws when the stack is empty.
     */
    public String getCurrentFilePath() {
        FileEntry item = (FileEntry) fileStack.peek();
        return item.path;
    }

    public int getCurrentFileMetaDataType() {
        FileEntry item = (FileEntry) fileStack.peek();
        return item.metaDataType;
    }

    /**
     * Only DWG and DWF map to a viewer activity, after the needed resources are checked. Any other
     * type gives null, which makes openFile return false.
     */
    public Class<?> activityForFile(String filePath) {
        ElreVan_Api_FileTypeManager.FileType fileType = ElreVan_Api_FileTypeManager.fileType(filePath);
        if (fileType == ElreVan_Api_FileTypeManager.FileType.DWG || fileType == ElreVan_Api_FileTypeManager.FileType.DWF) {
            ElreVan_Api_CopyFileManager.checkNessasaryResource();
            return ZWDwgViewerOneActivity.class;
        } else {
            return null;
        }
    }

    /**
     * The early return and the flag set inside openFileInActivity are separate locked sections.
     */
    public void createNewFile(Activity activity, String callSource) {
        synchronized (this) {
            if (fileOpening) {
                return;
            }
        }

        ElreVan_Api_CopyFileManager.checkNessasaryResource();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String templateKey = activity.getString(R.string.ZWDefaultDrawingUnitKey);
        // The unit preference picks the template: the default is 0 when isZhCN is true, otherwise
        // 1. The template path is then opened with meta type 4.
        int defaultValue = ElreVan_Api_Utility.isZhCN() ? 0 : 1;
        int unit = preferences.getInt(templateKey, defaultValue);
        String path = ElreVan_Api_FileManager.getDwtFilePath(unit);
        openFileInActivity(activity, path, 4, callSource);
    }

    /**
     * Returns false for a null path, a file type that cannot be opened, a type with no activity,
     * or an open already in progress. It returns true once the launch has begun, even when the
     * start is deferred.
     */
    public boolean openFile(Context context, String filePath, int metaType, String callSource) {
        if (filePath == null || !ElreVan_Api_FileTypeManager.canOpenFile(filePath)) return false;
        Class<?> aClass = activityForFile(filePath);
        if (aClass == null) {
            return false;
        }
        synchronized (this) {
            if (fileOpening) {
                return false;
            }
        }
        openFileInActivity(context, filePath, metaType, callSource);
        return true;
    }

    public void moreHandle(Context context, String filePath, int moreOptionType) {
    }

    /**
     * Copies the file into a public cache to obtain a shareable Uri. It then sends it with
     * ACTION_SEND, the file's MIME type and a chooser titled by the Share string.
     */
    public void shareFile(Activity activity, String filePath, int metaDataType) {
        String fileName = ZWString.lastPathComponent(filePath);
        Uri fileURI = ElreVan_Api_FileManager.copyFileToPublicCache(filePath, fileName, activity);

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri data = Uri.parse("mailto:");
        intent.setData(data);
        String mimeType = ElreVan_Api_FileTypeManager.mimeType(filePath);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, fileURI);
        //only allow to grant read uri permission
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.Share)));
    }

    public void editFile(Context context, String filePath) {
    }

    /**
     * The entry is popped before reopening. openFileInActivity then pushes it back with a freshly
     * read modification time, so the stack ends at the same depth.
     */
    public boolean openCurrentFile(Activity activity, String callSource) {
        if (!hasNewFile()) {
            return false;
        }
        String filePath = getCurrentFilePath();
        int metaDataType = getCurrentFileMetaDataType();
        popCurrentFile();
        return openFile(activity, filePath, metaDataType, callSource);
    }

    /**
     * The pending file is pushed here, so openFileInActivity is called with a null path and does
     * not push it a second time. The push happens even when an open is already running and false
     * is returned, so the entry stays on the stack.
     */
    public boolean openNextFile(Activity activity, String callSource) {
        ElreVan_Api_MultiFileManager multiFileManager = ElreVan_Api_MultiFileManager.shareInstance();
        String filePath = multiFileManager.getFileToOpen();
        int metaType = multiFileManager.getMetaDataTypeToOpen();

        getInstance().pushNewFile(filePath, metaType);
        multiFileManager.clearFileToOpen();

        synchronized (this) {
            if (fileOpening) {
                return false;
            }
        }
        openFileInActivity(activity, null, 0, callSource);
        return true;
    }

    /**
     * Chooses between three paths. With no file shown, it either starts the first viewer or
     * retries later. With a file shown, a different file opens in the alternate viewer class, and
     * the same, unchanged file relaunches the current viewer.
     */
    public final void openFileInActivity(Context context, String filePath, int metaType, String callSource) {
        synchronized (this) {
            fileOpening = true;
            // A null static path means no viewer currently has a file.
            if (ZWDwgViewerActivity.currentFilePath == null) {
                // Pending viewer tasks are flushed while sIgnoreAllRunnalbe is true, then the flag
                // is reset before the file is pushed and the first viewer is started.
                if (ZWDwgJni.checkAndExitPreFile()) {
                    DebugLog.log("checkAndExitPreFile");
                    ZWDwgJni.sIgnoreAllRunnalbe = true;
                    ZWDwgViewerActivity.sTaskQueue.flushPending(true);
                    ZWDwgJni.sIgnoreAllRunnalbe = false;
                    if (filePath != null) {
                        pushNewFile(filePath, metaType);
                    }
                    if (hasNewFile()) {
                        Intent intent = new Intent(context, ZWDwgViewerOneActivity.class);
                        if (callSource != null) {
                            intent.putExtra(ZWDwgViewerActivity.APP_CONTEXT_NAME_KEY, callSource);
                        }
                        context.startActivity(intent);
                    }
                    fileOpening = false;
                } else {
                    // When the previous file has not exited yet, the task queue is flushed without
                    // the true argument and the whole call is retried after 100 ms. new Handler()
                    // uses the calling thread's Looper, so this must run on a thread that has one.
                    ZWDwgJni.sIgnoreAllRunnalbe = true;
                    ZWDwgViewerActivity.sTaskQueue.flushPending(false);
                    ZWDwgJni.sIgnoreAllRunnalbe = false;
                    // try again shortly
                    Handler handler = new Handler();
                    Runnable runnable = new DelayedOpenRunnable(this, context, filePath, metaType, callSource);
                    handler.postDelayed(runnable, 100);
                }
                return;
            } else {
                DebugLog.log("sFilePath exit");
            }
            ZWDwgJni.sIgnoreAllRunnalbe = false;
            // If filePath is null, new File throws NullPointerException, which is caught, leaving
            // this "'" value.
            String fileModifyTime = "'";
            try {
                File aFile = new File(filePath);
                long moditifyTime = aFile.lastModified();
                fileModifyTime = String.valueOf(moditifyTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DocumentHelper activityHolder = ZWDwgViewerActivity.sActivityHolder;
            Activity lastActivity;
            // The last viewer activity is read under the holder's value lock.
            synchronized (activityHolder.value) {
                lastActivity = (Activity) activityHolder.owner;
            }

            if (lastActivity == null) {
                DebugLog.log("last activity is null");
            } else {
                String name = lastActivity.getClass().getName();
                DebugLog.log("last activity is " + name);
            }

            Class activityClass;
            // Alternates the class, so the new viewer is never the same class as the last recorded
            // one: One gives Two, and anything else, including null, gives One.
            if (lastActivity instanceof ZWDwgViewerOneActivity) {
                activityClass = ZWDwgViewerTwoActivity.class;
            } else {
                activityClass = ZWDwgViewerOneActivity.class;
            }

            // True only when the path equals the shown path and the stored time equals the time
            // just read. For example, with "/x.dwg" shown and stored as "1700", a file still at
            // 1700 relaunches the same viewer, while 1800 takes the branch below. A null path
            // never matches.
            boolean isSameFileAndKeepLastFile = ZWDwgViewerActivity.currentFilePath.equals(filePath) && !TextUtils.isEmpty(fileModifyTime) && fileModifyTime.equals(getFileModifyTime(filePath));
            if (!isSameFileAndKeepLastFile) {
                if (filePath != null)
                    pushNewFile(filePath, metaType);
                if (hasNewFile()) {
                    // The cast assumes the last activity is a ZWDwgViewerActivity.
                    if (lastActivity != null)
                        ((ZWDwgViewerActivity) lastActivity).keepFileOpen = false;
                    DebugLog.log("open " + activityClass.getName());
                    Intent intent = new Intent(context, activityClass);
                    if (callSource != null)
                        intent.putExtra(ZWDwgViewerActivity.APP_CONTEXT_NAME_KEY, callSource);
                    // Marks the launch as opening an additional file alongside the one already
                    // shown.
                    intent.putExtra(ZWDwgViewerActivity.APP_OPEN_MULTI_FILE_KEY, true);
                    context.startActivity(intent);
                }
                fileOpening = false;
                return;
            }

            // Same unchanged file: nothing is pushed, and the last activity's class (or One when
            // none is recorded) is relaunched with IS_SAME_FILE_KEY.
            Intent intent;
            if (lastActivity == null) {
                intent = new Intent(context, ZWDwgViewerOneActivity.class);
            } else {
                intent = new Intent(context, lastActivity.getClass());
            }
            if (callSource != null)
                intent.putExtra(ZWDwgViewerActivity.APP_CONTEXT_NAME_KEY, callSource);
            intent.putExtra(ZWDwgViewerActivity.IS_SAME_FILE_KEY, true);
            context.startActivity(intent);

            fileOpening = false;
        }
    }

    // override when the need shows a message to user
    public void showMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void didLoadFile(Context context, String filePath) {
    }

    public String getVivoDocAppName() {
        return "";
    }

    public interface CompressFileResultCallback {
        void onResult(String resultFilePath);
    }

    /**
     * The default reports a null result at once on the calling thread, so callBack must not be
     * null.
     */
    public void compressFiles(String outFilePath, String[] files, final CompressFileResultCallback callBack) {
        callBack.onResult(null);
    }

    public boolean supportShareFileWithCompress() {
        return false;
    }

    public boolean supportHelpMenu() {
        return false;
    }

    public boolean supportMultiFileSwitcher() {
        return false;
    }

    public String getShowMergeTipTxt() {
        return "";
    }

    public boolean isShowMergeTip() {
        return false;
    }

    public void addMergeTipCount() {
    }

    public int supportSharePlatformCount(String platformName) {
        return 0;
    }

    public Drawable getShareButtonNormalImage(Context context, int index) {
        return null;
    }

    public Drawable getShareButtonHighlightImage(Context context, int index) {
        return null;
    }

    public String getShareButtonTex(Context context, int index) {
        return null;
    }

    public void showHelpActivity(Activity activity) {
    }

    public boolean isExternalImpMoreHandle() {
        return true;
    }

    public boolean isDemestic() {
        return true;
    }

    public ElreVan_Api_FeatureManager getFeatureManager() {
        return null;
    }

    public void overFileSizeHandle(Context context, String filePath, int moreTapOption) {
    }

    /**
     * The context must be a ZWDwgViewerActivity or the cast throws. The view is finished first,
     * when there is one, and then the file is closed.
     */
    public void optToExitOverSizeFile(Context context) {
        ZWDwgViewerActivity activity = (ZWDwgViewerActivity) context;
        ZWDwgView dwgView = activity.dwgView;
        if (dwgView != null) {
            dwgView.finishView();
        }
        activity.closeDwgFile();
    }

    public void logJniEvent(String eventID) {
    }

    public ElreVan_Api_PaletteManager getPaletteMangerInstance() {
        return null;
    }

    public ElreVan_Api_User getUserInstance() {
        return null;
    }

    public FinishDrawingActivityListner getFinishListner() {
        return finishListner;
    }

    public void setFinishListner(FinishDrawingActivityListner finishListner) {
        this.finishListner = finishListner;
    }

    public static boolean isHuaweiPreInsVersion() {
        return false;
    }

    public static boolean isInnerSo() {
        return false;
    }

    public void addFilePahtToSP(Activity activity, String filePath) {
    }

    public interface FinishDrawingActivityListner {
        void onFinishActivity();
    }

    public void finishDwgViewerActivity() {
        // Copied to a local so the null check and the call use the same listener even if the field
        // is replaced meanwhile.
        FinishDrawingActivityListner finishListner = this.finishListner;
        if (finishListner == null) {
            return;
        }
        finishListner.onFinishActivity();
    }

    public boolean requestPermission(Context context, int permissionCode, String permission, ElreVan_Api_PermissionResultCallback callback) {
        return false;
    }

    public void logEvent2(String eventKey, String logType, HashMap<String, String> logMap) {
    }

    public ElreVan_Api_DwgViewerBridge getDwgViewerBridge() {
        return mDwgViewerBridge;
    }

    public void setDwgViewerBridge(ElreVan_Api_DwgViewerBridge dwgViewerBridge) {
        this.mDwgViewerBridge = dwgViewerBridge;
    }

    public void ignoreAppLockOnce(Activity activity) {
    }

    /**
     * Throws EmptyStackException when nothing is stacked; openCurrentFile checks hasNewFile before
     * calling it.
     */
    public void popCurrentFile() {
        fileStack.pop();
    }
}

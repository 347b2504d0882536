/*
 * Bridges the Java viewer and the native library loaded below: native methods carry gestures,
 * drawing commands, layer, color, file and license calls into native code, while the plain static
 * methods wrap UI work into task objects for ZWDwgViewerActivity.sTaskQueue. Some of these tasks
 * are posted and forgotten; others go through runOnUiThreadWaitUntilDone, which blocks the calling
 * thread until the task notifies it, and the waiting methods may then read public static flags set
 * while the task ran. Rendering goes through requestDraw, which rebuilds the EGL surface and
 * textures from EglRenderer's flags and then draws and swaps. Snapshot, image export and thumbnail
 * creation share the same renderer lock and return 2 instead of rendering when the renderer is not
 * idle. setContext must run before the preference, memory and snapshot helpers, which otherwise
 * fall back to 0 or do nothing.
 */
package com.ElreVan.Api.Jni;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import app.base.ActionRunnable;
import app.base.ToolbarActionRunnable;
import app.base.AudioPreparedListener;
import app.base.AudioCompletionListener;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.command.ViewerCommandTask;
import app.command.ViewerStateTask;
import app.command.PointUpdateTask;
import app.command.DrawStatsTask;
import app.command.TextEditorLaunchTask;
import app.command.ViewerCommandTask2;
import app.command.ToolbarCommandTask;
import app.command.PayloadCommandTask;
import app.command.PathPairTask;
import app.command.FileSourceTask;
import app.command.SetScaleTask;
import app.command.ActivityWaitingTask;
import app.command.ActionTask;
import app.command.ToolbarActionTask;
import app.command.ApplyUnitValueAction;
import app.command.ShowPromptAction;
import app.command.IntCommandTask;
import app.command.OpenImageEditorTask;

import app.config.PaletteManager;
import app.config.EglRenderer;
import app.config.ActivityHolder;
import app.config.PromptMessages;

import app.util2.VivoUiUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import app.convert2.DebugLog;

/**
 * Every member is static, so the class holds no per-instance state and acts as one shared entry
 * point into the native code.
 */
public class ZWDwgJni {
    static {
        try {
            // A load failure is only logged, so the class still initializes; every native method
            // below then throws UnsatisfiedLinkError when it is first called.
            System.loadLibrary("ZWDwgJni");
        } catch (final UnsatisfiedLinkError e) {
            Log.e("JNI", "WARNING: Could not load libZWDwgJni.so");
        }
    }

    /**
     * Command codes are grouped by hundreds: 101 to 110 create geometry, 201 to 209 dimension and
     * measure, 501 and 601 are single actions, 900 to 905 annotate, and 1001 to 1014 edit existing
     * objects.
     */
    public static final int CmdDeleteVoice = 601;
    public static final int CmdDeselect = 501;
    public static final int cmdAlign = 1009;
    public static final int cmdAlignedDimension = 201;
    public static final int cmdAnnotationImage = 901;
    public static final int cmdArc = 105;
    public static final int cmdArcDimension = 205;
    public static final int cmdArea = 207;
    public static final int cmdArrow = 905;
    public static final int cmdBrush = 903;
    public static final int cmdCircle = 101;
    public static final int cmdCloud = 904;
    public static final int cmdCoordiationShow = 209;
    public static final int cmdCopy = 1002;
    public static final int cmdDistance = 208;
    public static final int cmdEditBlock = 1010;
    public static final int cmdEditColor = 1014;
    public static final int cmdEditLayer = 1013;
    public static final int cmdEditText = 1011;
    public static final int cmdErase = 1005;
    public static final int cmdInsertBlock = 106;
    public static final int cmdInsertImage = 110;
    public static final int cmdLine = 103;
    public static final int cmdMirror = 1006;
    public static final int cmdMirrorHor = 1007;
    public static final int cmdMirrorVer = 1008;
    public static final int cmdMleader = 108;
    public static final int cmdMove = 1001;
    public static final int cmdOrdinateDimension = 206;
    public static final int cmdPolyline = 102;
    public static final int cmdRadialDimension = 202;
    public static final int cmdRecordSmartVoice = 900;
    public static final int cmdRectangle = 104;
    public static final int cmdRemarkText = 902;
    public static final int cmdRotate = 1003;
    public static final int cmdRotatedDimension = 204;
    public static final int cmdScale = 1004;
    public static final int cmdSmartPen = 109;
    public static final int cmdText = 107;
    public static final int cmdThreePointAngularDimension = 203;

    /**
     * Known save versions rise by 2 in year order, from 23 for 2000 up to 33 for 2018; Unknown
     * sits far outside that range at 32766, so it cannot collide with a future step.
     */
    public static final int kZWSaveVersion_Unknown = 32766;
    public static final int kZWSaveVersion_2000 = 23;
    public static final int kZWSaveVersion_2004 = 25;
    public static final int kZWSaveVersion_2007 = 27;
    public static final int kZWSaveVersion_2010 = 29;
    public static final int kZWSaveVersion_2013 = 31;
    public static final int kZWSaveVersion_2018 = 33;

    /**
     * Keys in the default SharedPreferences that hold the default background color index for
     * layouts and for model space; renaming either string leaves values saved under the old key
     * unread.
     */
    private static final String sLayoutefaultColor = "LayoutefaultColor";
    private static final String sModelDefaultColor = "ModelDefaultColor";

    /**
     * Returns the milliseconds elapsed since startRecordTime as a double and clears the start
     * date, so a second call without a new start returns 0; for example, a start at 1000 ms and a
     * call at 4500 ms give 3500.
     */
    private static double endRecordTime() {
        if (sRecordDate == null) {
            return 0.;
        }

        Date date = new Date();
        long time = date.getTime();
        time -= sRecordDate.getTime();

        sRecordDate = null;
        return time;
    }

    /**
     * The two overloads differ only in parameter type and both post without waiting, so the caller
     * continues before the task runs.
     */
    private static void runOnUiThread(ActionTask zwJniAction) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(zwJniAction);
    }

    private static void runOnUiThread(ActivityWaitingTask zwActivityWaitingTask) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(zwActivityWaitingTask);
    }

    /** A task that found no viewer waits in the task queue until a viewer is set on it. */
    public static void addPendingRunnable(ActivityWaitingTask zwActivityWaitingTask) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(zwActivityWaitingTask);
    }

    // Posts the task to the UI thread and blocks until the task notifies it.
    private static void runOnUiThreadWaitUntilDone(ActivityWaitingTask zwActivityWaitingTask) {
        // The monitor is taken before posting, so the UI thread cannot notify before wait() is
        // reached: a task can only call notify while holding this same monitor, which wait()
        // releases. A task that never notifies leaves the caller blocked.
        synchronized (zwActivityWaitingTask) {
            ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(zwActivityWaitingTask);
            try {
                // On interruption the stack trace is printed and the method returns, with no
                // guarantee that the task has run.
                zwActivityWaitingTask.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Native methods bind to libZWDwgJni on first use; the Java wrappers in this class that render
     * hold EglRenderer.lock around their native calls.
     */
    public static native void init();

    public static native void createSurface(int width, int height);

    public static native void destorySurface();

    public static native void destoryTexture();

    public static native void drawFrame();

    public static native void resize();

    public static native void regen();

    public static native void done();

    public static native void finit();

    public static native boolean canUndoInCommand();

    public static native void clearPickFirst();

    public static native void exit();

    public static native void cmdUndo();

    public static native void cmdRedo();

    public static native void cmdShare();

    /**
     * ToolbarCommandTask pairs a value with an action code in its second argument; the codes used
     * in this file are 0 annotation image modified, 1 gesture type, 2 prompt, 3 color, 4 layer
     * state, 5 layer will change, 6 layer changed and 7 command will start.
     */
    public static void setGestureType(int type) {
        runOnUiThread(new ToolbarCommandTask(type, 1));
    }

    public static native void tap(double x, double y);

    public static native void doubleTap(double x, double y);

    public static native void longPress(double x, double y);

    public static native void pauseUpdate();

    public static native void resumeUpdate();

    public static native void zoom(double factor, double x, double y);

    public static native void orbit3d(double dx, double dy);

    public static native void zoom3d(double factor, double x, double y);

    public static native void dolly3d(double dx, double dy);

    public static native void rotate3d(double dx, double dy, double z);

    public static native void zoomExtents();

    public static native void setSunlightMode(boolean setSunLight);

    public static native void changeSunlightMode(boolean setSunLight);

    public static native void zoomEye(double focalLength, double dx, double dy, double dz);

    public static native void beginDrag(double dx, double dy, double z);

    public static native boolean shouldBeginDrag(double dx, double dy);

    public static native void dolly(double dx, double dy);

    public static native void exitDragMode();

    public static native void exitLongPress();

    public static native void exitPanZoom();

    public static native void tapOther(double dx, double dy, double zoom);

    public static native void longPressOther(double dx, double dy, double z);

    public static native void dollyEye(double focalLength, double dx, double dy);

    public static native void newReal(double d, int state);

    public static native void newString(String string);

    public static void sendMessage(String message) {
        // PayloadCommandTask codes in this file are 0 show message, 1 show image editor, 2 send
        // message and 3 share the drawing, with the string or array carried as payload.
        runOnUiThread(new PayloadCommandTask(message, 2));
    }

    public static native void clearAllCurrentCommand();

    /**
     * Called in this file only by exportImage, which first checks under the renderer lock that the
     * renderer is idle.
     */
    public static native boolean exportImageNative(String filePath, int imageType, boolean selectVisualStyle, long selectLayout);

    public static void exportSuccessed(int imageType, boolean openFile) {
        // IntCommandTask carries the image type plus a code, 0 for success and 2 for failure, with
        // the flag controlling opening the file or showing a toast; exportTo uses the two-argument
        // form with the share flag instead.
        runOnUiThread(new IntCommandTask(imageType, 0, openFile));
    }

    public static void exportFailed(int imageType, boolean showToast) {
        runOnUiThread(new IntCommandTask(imageType, 2, showToast));
    }

    public static void exportTo(boolean share, int imageType) {
        runOnUiThread(new IntCommandTask(imageType, share));
    }

    public static native void setSnapMode(int mode);

    public static native void setPolarTracker(boolean enable);

    public static native void setOSnap(boolean enable);

    public static native void setOrthoMode(boolean enable);

    public static native boolean isShowMagnifier();

    public static native void storeCurrentImageInfo(float left, float top, float right, float bottom, boolean apply);

    public static native void createTexture();

    public static void pickImage(boolean fromCamera) {
        // ViewerCommandTask2 pairs a code with a boolean: 0 brush touch view, 1 done button, 2
        // image picker, 3 autosave result, 4 main toolbar refresh and 5 attribute editor.
        runOnUiThread(new ViewerCommandTask2(2, fromCamera));
    }

    public static String getTempAudioFilePath() {
        return ElreVan_Api_FileManager.getTempAudioFilePath();
    }

    /**
     * A static reference set by setContext; getAvailableMemorySize, snapshot and the two
     * background color methods check it for null and return 0 or do nothing while it is unset.
     */
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static native void showMagnifier();

    public static native void needRedraw();

    public static native void fetchInputType(int type);

    public static native int getOldAcivityLayoutIndex();

    public static native void cmdExportScreen();

    public static native void selectBlock(int index);

    public static native void imageEditFinish(String path);

    public static native void excuteCmd(int cmd);

    public static native boolean checkAndExitPreFile();

    public static native void unitDone();

    public static native void updateRoutine(String routine, float vr, int fw, int port);

    public static void showSelectionBar(int type) {
        // ToolbarActionTask codes here are 0 command ended, 1 command failed and 2 show selection
        // bar; all three are posted through the waiting path, so the caller resumes only after the
        // toolbar has been updated.
        runOnUiThreadWaitUntilDone(new ToolbarActionTask(type, 2));
    }

    public static native int getAnnotaionImageCount();

    public static native boolean openAnnotationImage(int index);

    public static native void setPositionViewVisible(boolean show);

    public static native void setFastViewMode(boolean fastMode);

    public static native boolean isFastViewMode();

    public static native void cmdExportFile(boolean exportPdf);

    public static void logJniEvent(String funName, String message) {
        // The name and message are joined with no separator, so "open" and ": ok" log as
        // "ZWCADLOG: open: ok" followed by a newline, to both the debug log and the application
        // context.
        DebugLog.log("ZWCADLOG: " + funName + message + "\n");
        ElreVan_Api_ApplicationContext.getInstance().logJniEvent("ZWCADLOG: " + funName + message + "\n");
    }

    public static void showMessage(String message) {
        runOnUiThread(new PayloadCommandTask(message, 0));
    }

    public static void showPromt(String prompt) {
        // The prompt text is mapped to a string resource id and only the id is posted;
        // drawStringToTexture treats an id of 0 as no match, while this method forwards it
        // unchecked.
        int messageResId = PromptMessages.getMessageResId(prompt);
        runOnUiThread(new ToolbarCommandTask(messageResId, 2));
    }

    public static native boolean isMtextAttribute(int index, boolean flag);

    public static native boolean canEditLayerList();

    public static native boolean canShowMagnifier();

    public static native String createGuid();

    public static native String makeRelativePath(String path, String basePath, String fileName);

    public static native String insertBlockIntoPalette(String paletteName);

    public static native String deletBlock(int index);

    public static void currentLayerChanged(int layerIndex) {
        // The three layer callbacks differ only in action code: 5 before the current layer
        // changes, 6 after it changes and 4 when a layer's state changes.
        runOnUiThread(new ToolbarCommandTask(layerIndex, 6));
    }

    public static void currentLayerWillChange(int layerIndex) {
        runOnUiThread(new ToolbarCommandTask(layerIndex, 5));
    }

    public static void layerStateChange(int layerIndex) {
        runOnUiThread(new ToolbarCommandTask(layerIndex, 4));
    }

    public static void getColor(int colorIndex) {
        runOnUiThread(new ToolbarCommandTask(colorIndex, 3));
    }

    public static void didFinishSave(String filePath, String message) {
        // Blocks until the UI thread has handled the saved path and message, so any UI state the
        // task sets is in place before this call returns.
        runOnUiThreadWaitUntilDone(new PathPairTask(filePath, message));
    }

    public static native void appIncludeFont(boolean include);

    public static boolean isFourPointFour() {
        // Returns true unconditionally; nothing about the device is checked.
        return true;
    }

    public static void hideLayerBar() {
        runOnUiThread(new ViewerStateTask(18));
    }

    public static native boolean readyForCommand();

    public static boolean sIgnoreAllRunnalbe = false;

    public static void getString(String textSaver, boolean needModeless) {
        // Posts the text editor launch and returns at once, before the editor is shown.
        runOnUiThread(new TextEditorLaunchTask(textSaver, needModeless));
    }

    public static native void openLayer(int index);

    public static native boolean canSetCLayer();

    public static native boolean canRenameLayer();

    public static native boolean canDeleteLayer();

    public static native void changeLayerNameByIndex(int index, String name);

    public static native void changeLayerStateByIndex(int index);

    public static native void changeLayerColorByIndex(int index);

    public static native void changeCLayerByIndex(int index);

    public static native void fillLayerList();

    public static native long getBgColorAtIndex(int index);

    public static native void changeBgColorIndex(int index);

    public static native int getCeColorIndex();

    public static native long getCeColorRGB();

    public static native void switchCeColorByIndex(int index);

    public static void ceColorChanged() {
        // ViewerStateTask carries only an action code; the codes in this file run from 0 to 22 and
        // each one appears at exactly one call site, so a new UI action needs an unused code.
        runOnUiThread(new ViewerStateTask(17));
    }

    public static native long getColorAtPaletteIndex(int index);

    public static native int getCLayerIndex();

    public static void layoutChange() {
        runOnUiThread(new ViewerStateTask(13));
    }

    public static native void switchLayoutToIndex(int index);

    public static native boolean deleteLayerByIndex(int index);

    public static native void createLayer(String name);

    public static void layoutDidChange() {
        runOnUiThread(new ViewerStateTask(14));
    }

    public static void refreshUndoRedo() {
        runOnUiThread(new ViewerStateTask(15));
    }

    public static void failWithSaveFile() {
        runOnUiThread(new ViewerStateTask(16));
    }

    public static void autoSaveResult(boolean saved) {
        // Reports the autosave outcome to the UI with ViewerCommandTask2 code 3 and does not wait
        // for it.
        runOnUiThread(new ViewerCommandTask2(3, saved));
    }

    public static void enableDoneButton(boolean enable) {
        runOnUiThread(new ViewerCommandTask2(1, enable));
    }

    public static void showEditImageView(String imagePath) {
        runOnUiThread(new PayloadCommandTask(imagePath, 1));
    }

    public static void hideEditImageView() {
        runOnUiThread(new ViewerStateTask(11));
    }

    public static void getImageAnnotationString(String imagePath, String description) {
        // Hands both the image path and its description to the image editor task in one post.
        runOnUiThread(new OpenImageEditorTask(imagePath, description));
    }

    public static void pickBlock() {
        runOnUiThread(new ViewerStateTask(22));
    }

    public static void updateLatestPoint(double x, double y) {
        // PointUpdateTask code 0 updates the latest point and code 1 the last point;
        // hideCurrentPoint and hideLastPoint clear them with ViewerStateTask codes 0 and 3.
        runOnUiThread(new PointUpdateTask(0, x, y));
    }

    public static void updateLastPoint(double x, double y) {
        runOnUiThread(new PointUpdateTask(1, x, y));
    }

    public static void refreshCurrentPoint(double x, double y, boolean show) {
        // ShowPromptAction receives the coordinates and the show flag together, so showing and
        // moving the point happen in one UI task.
        runOnUiThread(new ShowPromptAction(x, y, show));
    }

    public static void hideCurrentPoint() {
        runOnUiThread(new ViewerStateTask(0));
    }

    public static void hideLastPoint() {
        runOnUiThread(new ViewerStateTask(3));
    }

    public static void setupUnitView() {
        runOnUiThread(new ViewerStateTask(21));
    }

    public static native void closePalette();

    public static native void setUnitPrecision(int precision);

    public static native boolean isInModelView();

    public static native String createPalette(String name, String path, String description);

    public static native boolean openPalette(String name);

    public static void showRecordTips() {
        runOnUiThread(new ViewerStateTask(10));
    }

    public static void getSmartVoiceInputType() {
        runOnUiThread(new ViewerStateTask(12));
    }

    public static native void selectImageFilePath(String path);

    public static native String findImageFile(String fileName);

    public static native void deleteImageInfo(int index, int size);

    public static native void cleanImageInfo();

    public static native boolean isInRemarkTextCmd();

    public static native void selectPlotArea(boolean isModel, int currentIndex);

    public static void refreshFps(long duration, float fps) {
        // Posts the frame duration and rate without waiting, so frequent calls do not stall the
        // caller on the UI thread.
        runOnUiThread(new DrawStatsTask(duration, fps));
    }

    public static void showFps() {
        runOnUiThread(new ViewerStateTask(1));
    }

    /**
     * Both meter ends check PaletteManager's busy flag on their own, so if the flag changes
     * between start and end, one of the two tasks can run without the other.
     */
    public static void startSetupMeter() {
        DebugLog.log("startSetupMeter");
        if (PaletteManager.getInstance().busy) {
            return;
        }
        // Every ViewerCommandTask in this file goes through the waiting path; its codes are 0 to
        // 11, for example 3 starts and 5 ends this meter.
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(3));
    }

    public static void endSetupMeter() {
        DebugLog.log("endSetupMeter");
        if (PaletteManager.getInstance().busy) {
            return;
        }
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(5));
    }

    public static native boolean drawSnapshot(String filename);

    public static void refreshUnitView(double value, int unitType) {
        // Sends the value and unit type together so the unit view is refreshed in one task.
        runOnUiThread(new ApplyUnitValueAction(value, unitType));
    }

    public static void hideUnitView() {
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(11));
    }

    public static native int getUnitType(int index);

    public static native void unlock(String key, String deviceId, String userName);

    public static native void setFontFolderPath(String path);

    public static String getResourcesPath() {
        // The three directory getters delegate to ElreVan_Api_FileManager and add nothing of their
        // own.
        return ElreVan_Api_FileManager.getResourcesDirectory();
    }

    public static native void setResourcesFolderPath(String s);

    public static String getCacheDirectory() {
        return ElreVan_Api_FileManager.getBaseDirectory();
    }

    public static String getTempFilePath() {
        return ElreVan_Api_FileManager.getTempFilePath();
    }

    public static native void setFilePath(String s);

    public static native boolean isValidLicense();

    public static native void setPlotStyleFolderPath(String s);

    public static native boolean isModified();

    public static native void setModified();

    public static native String getCurrentAttributePrompt();

    public static native String getCurrentAttributeTag();

    public static native boolean isCurrentAttributeEditable();

    public static native void openAttribute(int index, boolean edit);

    public static ZWDwgViewerActivity getActivity() {
        // The queue's activity is cast to the viewer type, which throws ClassCastException if
        // another activity type is held; callers here check for null before use.
        return (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
    }

    public static void playAudio() {
        if (getActivity() == null) {
            return;
        }
        ZWDwgViewerActivity viewerActivity = getActivity();
        ZWMainToolsbarFragment user = viewerActivity.getMainToolsbarFragment();
        // If toolbar index 3 is selected, its click handler runs with a null view before playback
        // is set up.
        if (user.selectedBarIndex == 3) {
            user.onClick(null);
        }

        // The player is stored on the activity so stopAudio can reach it later; prepareAsync
        // returns at once, and the listeners set here receive the prepared and completion events.
        viewerActivity.mediaPlayer = new MediaPlayer();
        viewerActivity.mediaPlayer.setOnPreparedListener(new AudioPreparedListener());
        viewerActivity.mediaPlayer
                .setOnCompletionListener(new AudioCompletionListener(viewerActivity));
        try {
            viewerActivity.mediaPlayer.setDataSource(ElreVan_Api_FileManager.getTempAudioFilePath());
            viewerActivity.mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException
                | SecurityException
                | IllegalStateException
                | IOException e) {
            // On any setup failure the field is cleared, so a following stopAudio finds no player
            // and does nothing.
            viewerActivity.mediaPlayer = null;
            e.printStackTrace();
        }
    }

    public static native void finishPlayAudio();

    public static void stopAudio() {
        if (getActivity() == null) {
            return;
        }
        ZWDwgViewerActivity viewerActivity = getActivity();
        MediaPlayer mediaPlayer = viewerActivity.mediaPlayer;
        if (mediaPlayer != null) {
            // stop is called only while playing, but release always runs, and the field is then
            // cleared so repeated calls are no-ops.
            if (mediaPlayer.isPlaying()) {
                viewerActivity.mediaPlayer.stop();
            }
            viewerActivity.mediaPlayer.release();
            viewerActivity.mediaPlayer = null;
        }
    }

    public static native void finishRecordAudio();

    public static void fileModified() {
        // Marks the file as modified in the UI with ViewerStateTask code 2 and does not wait.
        runOnUiThread(new ViewerStateTask(2));
    }

    public static void didLoadFile() {
        DebugLog.log("didLoadFile");
        runOnUiThread(new ViewerStateTask(20));
    }

    public static native void selectPaletteBlock(int index, String paletteName);

    public static native String getFileTypeString();

    public static native String getFileVersionString();

    public static native void setViewMode(boolean viewMode);

    public static native int getInsertBlockResult();

    public static native Object[] getDeviceList();

    public static native String getUnfoundFontsString();

    public static native String getUnfoundXrefsString();

    public static native boolean isBasicVersion();

    public static native boolean isStandardVersion();

    public static native boolean isCPVersion();

    public static native void newAttributeStrings(String[] strings);

    public static native void changeViewDirection(int direction);

    public static void showAddButton() {
        runOnUiThread(new ViewerStateTask(6));
    }

    public static native void pickColor(int colorIndex);

    public static native boolean createThumbnailImage();

    // Returns 0 on failure, 1 on success and 2 while the renderer is busy.
    public static int drawThumbnailImage() {
        int result = 0;
        EglRenderer eglRenderer = EglRenderer.getInstance();
        // Holds EglRenderer.lock, the same monitor requestDraw takes, and returns 2 without
        // calling native code when the renderer is not idle.
        synchronized (EglRenderer.lock) {
            if (!eglRenderer.isIdle()) {
                result = 2;
            } else {
                if (createThumbnailImage()){
                    result = 1;
                } else {
                    result = 0;
                }
            }
        }

        return result;
    }

    public static native void changeViewMode(int viewMode);

    public static native int getCurrentViewMode();

    public static native Object[] getPaperList(boolean isModel);

    public static native Object[] getPlotStyleList();

    public static native void brushVertexArray(float[] vertices);

    public static double getAvailableMemorySize() {
        if (sContext == null)
            return 0;
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Returns the free bytes from ActivityManager.MemoryInfo.availMem as a double, or 0 while
        // no context has been set.
        return memoryInfo.availMem;
    }

    public static void refreshMainToolsBar(boolean canEdited) {
        runOnUiThread(new ViewerCommandTask2(4, canEdited));
    }

    public static void showAttributeEditor(boolean show) {
        runOnUiThread(new ViewerCommandTask2(5, show));
    }

    public static native void unitEditorDone();

    public static native boolean hasUndo();

    public static native boolean hasRedo();

    public static native boolean hasUndoInCommand();

    public static native void setSimulateMouseEnabled(boolean enable);

    public static native void addImageInfo(int index);

    public static native void addBlockRef();

    public static void beginCloud() {
        runOnUiThread(new ViewerStateTask(8));
    }

    public static native void addBrushPoint(double vPosition_x, double vPosition_y, double vPosition_z);

    public static void endCloud() {
        runOnUiThread(new ViewerStateTask(9));
    }

    public static void hideBrushTouchView() {
        runOnUiThread(new ViewerStateTask(7));
    }

    public static void showBrushTouchView(boolean select) {
        runOnUiThread(new ViewerCommandTask2(0, select));
    }

    public static void shareCurrentDwg(Object[] obj) {
        // Sharing is posted without waiting, while saveAndUploadFile blocks; FileSourceTask gets
        // true, the array and code 1 here, and false, a path and code 0 in didLoadFileWithStream.
        runOnUiThread(new PayloadCommandTask(obj, 3));
    }

    public static void saveAndUploadFile(Object[] obj) {
        runOnUiThreadWaitUntilDone(new FileSourceTask(true, obj, 1));
    }

    public static void requestDraw(boolean resize) {
        EglRenderer eglRenderer = EglRenderer.getInstance();
        // All flag checks and EGL calls below run under the renderer lock, so snapshot, export and
        // thumbnail calls cannot interleave with a frame.
        synchronized (eglRenderer.lock) {
            // A surface that became invalid forces both the surface and the textures to be rebuilt.
            if (!eglRenderer.textureLost
                    && eglRenderer.egl != null
                    && eglRenderer.surfaceHolder != null
                    && !eglRenderer.surfaceHolder.getSurface().isValid()) {
                eglRenderer.textureLost = true;
                eglRenderer.surfaceLost = true;
            }

            // A resize marks the surface lost only when EGL exists, since otherwise there is
            // nothing to destroy, and always asks for a new surface.
            if (resize) {
                DebugLog.log("requestDraw resize");
                if (eglRenderer.egl != null) {
                    eglRenderer.surfaceLost = true;
                }
                eglRenderer.needsSurface = true;
            }
            // sizeChanged is consumed here and cleared, so the next call does not rebuild the
            // surface again unless the size changes once more.
            if (eglRenderer.sizeChanged) {
                DebugLog.log("requestDraw mSizeChanged");
                if (eglRenderer.egl != null) {
                    eglRenderer.surfaceLost = true;
                }
                eglRenderer.needsSurface = true;
                eglRenderer.sizeChanged = false;
            }

            // Teardown runs before setup: the surface is destroyed first, then the textures and
            // EGL, then EGL is set up again and the surface created; for example, a resize with
            // EGL present runs destorySurface, then createSurface at viewWidth by viewHeight, then
            // drawFrame.
            if (eglRenderer.surfaceLost) {
                DebugLog.log("destorySurface");
                destorySurface();
                eglRenderer.surfaceLost = false;
            }

            // A lost texture also releases EGL, and the flag is cleared so teardown happens once
            // per loss.
            if (eglRenderer.textureLost) {
                DebugLog.log("destoryTexture");
                destoryTexture();
                eglRenderer.releaseEgl();
                eglRenderer.textureLost = false;
            }

            // surfaceCreated is consumed here, so initEgl runs once per surface creation event.
            if (eglRenderer.surfaceCreated) {
                eglRenderer.initEgl();
                eglRenderer.surfaceCreated = false;
            }

            if (eglRenderer.needsSurface) {
                int viewWidth = eglRenderer.viewWidth;
                int viewHeight = eglRenderer.viewHeight;
                DebugLog.log("createSurface width:" + viewWidth + ", height:" + viewHeight);
                createSurface(viewWidth, viewHeight);
                eglRenderer.needsSurface = false;
            }

            // While ZWDwgView.resizing is set, one ToolbarActionRunnable is posted before the
            // frame and one after, with 400 and 100 as first argument; neither is waited on.
            if (ZWDwgView.resizing) {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ToolbarActionRunnable(400, 16));
            }

            // With no EGL context there is nothing to draw into, so needRedraw is called in place
            // of drawing and swapping buffers.
            if (eglRenderer.egl != null) {
                drawFrame();
                eglRenderer.egl.eglSwapBuffers(eglRenderer.display, eglRenderer.surface);
            } else {
                needRedraw();
            }

            if (ZWDwgView.resizing) {
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ToolbarActionRunnable(100, 16));
            }
        }
        // These run after the lock is released, so the renderer lock is not held while this thread
        // waits for the UI task.
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(4));
        runOnUiThread(new ViewerStateTask(4));
    }

    public static native void saveExportParameterOption(int[] options);

    public static native void save(String filePath, int saveVersion, String sourcePath, int fileType, boolean upload, int mode, int option, int flags);

    public static native void search(String text, boolean matchCase, boolean wholeWord);

    public static native void searchNext(boolean forward);

    public static void failWithLoadFile() {
        runOnUiThread(new ViewerStateTask(5));
    }

    public static void willLoadFile() {}

    public static void didFinishViewFile() {
        // Blocks until the UI has handled the end of viewing before native code continues.
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(6));
    }

    public static boolean didLoadFileWithStream(String filePath) {
        DebugLog.log("didLoadFileWithStream");
        // The flag is reset before the blocking task runs, and it is read only after that task has
        // finished, so the result reflects whatever the task left there; if the task leaves it
        // false, the method returns true.
        mLoadAutosaveFile = false;
        runOnUiThreadWaitUntilDone(new FileSourceTask(false, filePath, 0));
        return !mLoadAutosaveFile;
    }

    /**
     * Shared between didLoadFileWithStream and the task it posts; it holds meaning only during
     * that call.
     */
    public static boolean mLoadAutosaveFile = false;

    public static boolean mNeedHideSubBar = false;
    public static boolean needHideSubBar() {
        // Starts at true and is read after the waiting task returns, so the answer is true unless
        // the task clears it.
        mNeedHideSubBar = true;
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(10));
        return mNeedHideSubBar;
    }

    // Returns 0 on failure, 1 on success and 2 while the renderer is busy.
    public static int exportImage(String filePath, int imageType, boolean selectVisualStyle, long selectLayout) {
        EglRenderer eglRenderer = EglRenderer.getInstance();
        int result;
        // Same busy check as drawThumbnailImage: 2 when not idle, otherwise 1 or 0 from the native
        // export.
        synchronized (EglRenderer.lock) {
            if (!eglRenderer.isIdle()) {
                result = 2;
            } else {
                result = exportImageNative(filePath, imageType, selectVisualStyle, selectLayout) ? 1 : 0;
            }
        }
        return result;
    }

    public static void UninitOpenGLES() {
        EglRenderer eglRenderer = EglRenderer.getInstance();
        // EGL is released under the renderer lock, so it cannot be torn down in the middle of a
        // frame in requestDraw.
        synchronized (EglRenderer.lock) {
            eglRenderer.releaseEgl();
        }
    }

    public static String getOpenGLExtensionsString() {
        Object lock = EglRenderer.lock;
        // The extension string is cached through ElreVan_Api_Utility. Only a non-null query result
        // is stored, so a null result is queried again on the next call.
        String extensions = ElreVan_Api_Utility.getOpenGLExtensionsString();
        EGL10 egl10;
        javax.microedition.khronos.egl.EGLDisplay ed;
        // When nothing is cached, the default display is queried directly; a null query result is
        // returned as is and leaves the cache empty.
        if (null == extensions) {
            egl10 = (EGL10) EGLContext.getEGL();
            ed = egl10
                    .eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            extensions = egl10.eglQueryString(ed, 12373);
            if (null != extensions) {
                ElreVan_Api_Utility.setOpenGLExtensionsString(extensions);
            }
        }

        return extensions;
    }

    // Returns 0 on failure, 1 on success and 2 while the renderer is busy.
    public static int snapshot(String bmpfilename) {
        // Without a context the method returns 0 before taking the renderer lock.
        if (sContext == null)
            return 0;

        int result = 0;
        EglRenderer eglRenderer = EglRenderer.getInstance();
        synchronized (EglRenderer.lock) {
            if (!eglRenderer.isIdle()) {
                result = 2;
            } else {
                // ActionRunnable 19 is posted before rendering, 21 on any failure and 20 on
                // success, each without waiting.
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(19));
                String filePath = ElreVan_Api_FileManager.getTempFilePath();
                // A failed native render deletes whatever it left at the temporary path.
                if (!drawSnapshot(filePath)) {
                    ElreVan_Api_FileManager.deleteFileAtPath(filePath);
                    ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(21));
                } else {

                    // Re-encode the rendered snapshot as JPEG at the same path.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    ElreVan_Api_FileManager.deleteFileAtPath(filePath);
                    OutputStream outputStream = null;

                    try {
                        outputStream = new FileOutputStream(filePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (final FileNotFoundException e) {
                        ElreVan_Api_FileManager.deleteFileAtPath(filePath);
                        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(21));
                        return result;
                    } catch (final IOException e) {
                        ElreVan_Api_FileManager.deleteFileAtPath(filePath);
                        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(21));
                        return result;
                    }

                    ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(20));
                    // 1 is returned only after the JPEG has been written and closed.
                    result = 1;
                }
            }
        }

        return result;
    }

    public static void endFileHandelerMeter() {
        DebugLog.log("endFileHandelerMeter");
        if (PaletteManager.getInstance().busy) {
            return;
        }
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(9));
    }

    /**
     * Progress updates are posted without waiting, unlike the start and end of this meter, and all
     * three are skipped while PaletteManager is busy.
     */
    public static void FileHandelermeterProgress(double progress) {
        if (PaletteManager.getInstance().busy) {
            return;
        }
        runOnUiThread(new SetScaleTask(progress));
    }

    public static void startFileHandelerMeter() {
        DebugLog.log("startFileHandelerMeter");
        if (PaletteManager.getInstance().busy) {
            return;
        }
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(8));
    }

    public static native boolean isLightBackground(long backgroundColor);

    /**
     * Set by startRecordTime and cleared by endRecordTime; null means no timing is running.
     */
    private static Date sRecordDate;

    private static void startRecordTime() {
        sRecordDate = new Date();
    }

    /**
     * Model space defaults to index 2 and layouts to index 1 when nothing is stored; without a
     * context 0 is returned.
     */
    public static int getDefaultBackGroundColorIndex(boolean tabTypeModel) {
        if (sContext == null) {
            return 0;
        } else {
            final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);
            if (tabTypeModel) {
                return sp.getInt(sModelDefaultColor, 2);
            } else {
                return sp.getInt(sLayoutefaultColor, 1);
            }
        }
    }

    public static void setDefaultBackGroundColorIndex(boolean tabTypeModel, int colorIndex) {
        if (sContext == null) {
            return;
        } else {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(sContext).edit();
            if (tabTypeModel) {
                editor.putInt(sModelDefaultColor, colorIndex);
            } else {
                editor.putInt(sLayoutefaultColor, colorIndex);
            }
            // commit writes synchronously, so the value is stored before ViewerStateTask code 19
            // is posted for the UI; without a context nothing is saved and no task is posted.
            editor.commit();
            runOnUiThread(new ViewerStateTask(19));
        }
    }

    public static void willStartSave() {
        // Blocks until the UI has prepared for saving, so the save starts only after that task has
        // run.
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(7));
    }

    public static native void refreshRecordingTime(double time);

    public static void hideRecordAudioBar() {
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(2));
    }

    public static void showRecordAudioBar() {
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(1));
    }

    public static void hideSelectionBar() {
        runOnUiThreadWaitUntilDone(new ViewerCommandTask(0));
    }

    public static void commandWillStart(int cmdType) {
        // The start of a command is posted without waiting, while its end and its failure are
        // waited on.
        runOnUiThread(new ToolbarCommandTask(cmdType, 7));
    }

    public static void commandDidEnd(int cmdType) {
        runOnUiThreadWaitUntilDone(new ToolbarActionTask(cmdType, 0));
    }

    public static void commandDidFailed(int cmdType) {
        runOnUiThreadWaitUntilDone(new ToolbarActionTask(cmdType, 1));
    }

    public static native boolean isLayerNameExist(String name);

    public static native String getBlockThumbWithBlockIndex(int type, int index, int size);

    public static native boolean isUnitEditable();

    public static native int getLayerNum();

    public static native String getLayerName();

    public static native boolean getLayerState();

    public static native long getLayerColor();

    public static native Object[] getAttributeDefaultTexts(boolean attributeDefIsEmpty);

    public static native int getAttributeObjectCount();

    public static native boolean isDragging();

    public static native boolean isEditingBlock();

    public static native Object[] getLayoutList();

    public static Bitmap loadTextureFromFile(String textureName) {
        // The name to drawable map is held only through a WeakReference in
        // ActivityHolder.contextRef, so it is rebuilt on first use and again after the collector
        // has cleared it.
        HashMap<String, Integer> hashMap = (HashMap<String, Integer>) ActivityHolder.contextRef.get();
        if (hashMap == null) {
            hashMap = new HashMap<>();
            hashMap.put("icon_common_location.png", R.drawable.icon_common_location);
            hashMap.put("Dimension_Point.png", R.drawable.dimension_point);
            hashMap.put("MagnifierMask.png", R.drawable.magnifiermask);
            hashMap.put("MagnifierGlass.png", R.drawable.magnifierglass);
            hashMap.put("ScreenOSnap.png", R.drawable.screenosnap);
            hashMap.put("OSnap_Cross.png", R.drawable.osnap_cross);
            hashMap.put("OSnap_EndPoint.png", R.drawable.osnap_endpoint);
            hashMap.put("OSnap_MidPoint.png", R.drawable.osnap_midpoint);
            hashMap.put("OSnap_CenterPoint.png", R.drawable.osnap_centerpoint);
            hashMap.put("OSnap_NodePoint.png", R.drawable.osnap_nodepoint);
            hashMap.put("OSnap_QuadPoint.png", R.drawable.osnap_quadpoint);
            hashMap.put("OSnap_IntersectPoint.png", R.drawable.osnap_intersectpoint);
            hashMap.put("OSnap_InsPoint.png", R.drawable.osnap_inspoint);
            hashMap.put("OSnap_PerpPoint.png", R.drawable.osnap_perppoint);
            hashMap.put("OSnap_TanPoint.png", R.drawable.osnap_tanpoint);
            hashMap.put("OSnap_NearPoint.png", R.drawable.osnap_nearpoint);
            hashMap.put("OSnap_ParPoint.png", R.drawable.osnap_parpoint);
            hashMap.put("MagnifierCross.png", R.drawable.magnifiercross);
            hashMap.put("PopMenuBackground.png", R.drawable.popmenubackground);
            hashMap.put("SelectionSetGrip.png", R.drawable.selection_set_grip);
            hashMap.put("SelectionSetRotate.png", R.drawable.selection_set_rotate);
            hashMap.put("SelectionSetCenter.png", R.drawable.selection_set_center);
            ActivityHolder.contextRef = new WeakReference<>(hashMap);
        }

        int resId;

        // A name missing from the map gives resource id 0, and the method then returns null;
        // ActivityHolder.context must be set for any mapped name.
        if (hashMap.containsKey(textureName)) {
            resId = ((Integer) hashMap.get(textureName)).intValue();
        } else {
            resId = 0;
        }

        Bitmap bitmap = null;
        if (resId != 0) {
            TypedValue value = new TypedValue();
            InputStream inputStream = ActivityHolder.context.getResources().openRawResource(resId, value);
            bitmap = BitmapFactory.decodeStream(inputStream);
            float scale = 160.0F * ElreVan_Api_Utility.sScale / (float)value.density;
            int newWidth = (int)((float)bitmap.getWidth() * scale);
            int newHeight = (int)((float)bitmap.getHeight() * scale);
            Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.save();
            canvas.scale(scale, -scale);
            canvas.translate(0.0F, -newHeight / scale);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
            bitmap.recycle();
            // The bitmap returned is this fresh decode of the resource at its decoded size.
            bitmap = BitmapFactory.decodeResource(ActivityHolder.context.getResources(), resId);
        }

        return bitmap;
    }

    public static Bitmap drawStringToTexture(String text, float textSize, String backgroundName, boolean localize) {
        // With localize set, "Done" in any letter case gets text size 27, and text with a known
        // prompt resource id is replaced by the localized string.
        if (localize) {
            if (text.equalsIgnoreCase("Done")) {
                textSize = 27.0F;
            }

            Integer resourceId = PromptMessages.getMessageResId(text);
            if (resourceId != 0) {
                text = VivoUiUtils.appContext.getString(resourceId);
            }
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3.0F);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(textSize);
        paint.setTypeface(android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.NORMAL));
        Rect bounds = new Rect();
        // Text must be non-empty: a zero measured width gives a zero-width bitmap, which
        // Bitmap.createBitmap rejects.
        paint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = (int)paint.measureText(text);
        // Height is 1.2 times the glyph bounds and the baseline is drawn at 1.1 times them; for
        // bounds 20 pixels high, the bitmap is 24 high and the baseline sits at 22.
        int textHeight = (int)(bounds.height() * 1.2);
        Bitmap bitmap;
        if (backgroundName.isEmpty()) {
            bitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // scale(1, -1) followed by translate(0, -height) mirrors the drawing vertically inside
            // the bitmap, so the text is stored upside down.
            canvas.scale(1.0F, -1.0F);
            canvas.translate(0.0F, -textHeight);
            canvas.drawText(text, 0.0F, (float)textHeight * 1.1F / 1.2F, paint);
        } else {
            // Draw the background texture flipped, then center the text over it.
            Bitmap background = loadTextureFromFile(backgroundName);
            int width = background.getWidth();
            int height = background.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.scale(1.0F, -1.0F);
            canvas.translate(0.0F, -height);
            canvas.drawBitmap(background, 0.0F, 0.0F, paint);
            canvas.restore();
            float textHeightF = (float)textHeight;
            // Text is centered horizontally and offset vertically by (1.35 times height minus text
            // height) over 2; a 200 by 80 background with text 100 wide and 24 high gives an
            // offset of 50 and 42.
            canvas.translate(((float)width - (float)textWidth) / 2.0F, (1.35F * (float)height - textHeightF) / 2.0F);
            canvas.scale(1.0F, -1.0F);
            canvas.translate(0.0F, -textHeightF);
            canvas.drawText(text, 0.0F, (float)textHeight * 1.1F / 1.2F, paint);
        }

        return bitmap;
    }

    public static native String dwgThumb(String filePath);

    public static native String getAnnotationImageInfoFilePath(int index);

    public static native float[] getAnnotationImageLocation(int index);

    public static native String getBlockDefNameByIndex(int type, int index);

    public static native float[] getImageInfo();

    public static native long getPickFirstColorRGB();

    public static native int getPickFirstColorIndex();

    public static native void cancel();

    public static native boolean handleBackPressed();

    public static native boolean isInCommand();

    public static native boolean isExpired();

    public static native boolean isDwfFile();

    public static native boolean isPickFistEmpty();

    public static native boolean isDraggingBlock();

    public static native boolean isTrialVersion();

    public static void annotationImageModified(int index) {
        // Reports a changed annotation image by its index with ToolbarCommandTask code 0 and does
        // not wait.
        runOnUiThread(new ToolbarCommandTask(index, 0));
    }

    public static native void updateAnnotationImageDescription(int index, int fileType, String description);

    public static native String getAnnotationImageInfoDescription(int index);

    public static native int getAnnotaionImageInfoCount();

    public static native int getValueCount();

    public static native int getBlockDefCount(int type);

    public static native double[] vdc2Wcs(double x, double y, boolean flag);

    public static native double[] wcs2Vdc(double x, double y, double z, boolean flag);
}

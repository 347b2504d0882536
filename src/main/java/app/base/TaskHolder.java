/*
 * Bundles many unrelated callback and helper roles into one mutable class: the kind field picks a
 * role, and the constructor used decides what value, target and extra hold. Download and
 * conversion callbacks drive a DownloadDialogHolder or FileRequest2 kept in target. A
 * pending-runnable queue holds UI tasks until an activity is attached. A reflective caller finds
 * and invokes a public method by its stored name, and a network fetcher downloads a Lottie
 * animation into a FileCache. Other roles build multipart parts, record annex and convert states,
 * or tint scroll popups. Methods cast the fields to the types of their own role, so each method
 * must be called on an instance built by the matching constructor, or it throws
 * ClassCastException.
 */
package app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.airbnb.lottie.network.FileExtension;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.load.DownloadDialogHolder$DialogMode;
import com.vivo.alldocuments.request.RequestConstants$ANNEX_STATE;
import com.vivo.alldocuments.request.RequestConstants$CONVERT_STATE;

import app.document.FileUtils2;
import app.document.SharedConfig;
import app.config.PaletteCompleteListener;
import app.config.PaletteUiRunnable;
import app.convert2.AnnexState;
import app.convert2.ControllerClickListener;
import app.convert2.ConvertNotificationHolder;
import app.convert2.ConvertCallback;
import app.convert2.DownloadListener2;
import app.convert2.DownloadTask2;
import app.convert2.FileRequest2;
import app.dialog2.DialogChoiceListener;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogUtils;
import app.dialog3.VigourAlertDialogBuilder;
import app.download.DownloadDialogHolder;
import app.file.DialogClickListener;
import app.file.DialogClickListener2;
import app.file.OfficeCallbacks;
import app.file.io.ScrollListener;
import app.reflect.ReflectionUtils;
import app.task.DeviceUtils;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.utils.Logger;
import fastscroll.PopupDrawables;
import lottie.cache.FileCache;
import com.airbnb.lottie.utils.Utils;
import okhttp3.MultipartBody;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipInputStream;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskHolder implements PaletteCompleteListener, VThemeIconUtils.ISystemColorRom14, ScrollListener, ConvertCallback, okhttp3.Callback, DownloadListener2 {
    /**
     * Role-dependent payload: a lock object, URL, method name, boundary bytes, progress bar or
     * chunk list, depending on the constructor.
     */
    public Object value;
    /**
     * Role-dependent main object: the activity, dialog holder, file request, cache, parameter
     * types or part list that callbacks act on.
     */
    public Object target;
    /**
     * Role-dependent extra data: a pending-task list, context, callbacks, return type, state or
     * destination file array.
     */
    public Object extra;
    // selects the role of this instance and thereby what the other fields hold
    public int kind;

    /**
     * Generic constructor for roles whose three fields are supplied directly, such as the
     * file-request callbacks that cast target to FileRequest2.
     */
    public TaskHolder(Object target, Object value, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Defaults to kind 12, the running-flag and annex-state map role.
     */
    public TaskHolder() {
        this(12);
    }

    /**
     * Only kinds 12 and 14 get special setup; every other kind becomes the pending-runnable role
     * used by setActivity, runOnUiThread2 and flushPending.
     */
    public TaskHolder(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 14) {
                // value serves only as the monitor guarding target and the queue, so a fresh
                // private object is used.
                value = new Object();
                extra = new ArrayList<>();
            } else {
                // same setup as the String constructor, fed with a random UUID
                extra = MultipartBody.MIXED;
                target = new ArrayList<>();
                value = ByteString.encodeUtf8(UUID.randomUUID().toString());
            }
        } else {
            // Kind 12: isRunning reads this flag and setAnnexState fills this map, keyed by output
            // format.
            value = new AtomicBoolean(false);
            target = new HashMap<>();
        }
    }

    /**
     * Kind 1 leaves all three fields null.
     */
    public TaskHolder(Object unused) {
        kind = 1;
    }

    /**
     * Kind 3 keeps the masks in target and builds two lists that run parallel to them by index.
     */
    public TaskHolder(List items) {
        kind = 3;
        target = items;
        // Both lists are presized to the mask count. For example, 2 masks give 2 path animations
        // in value and 2 opacity animations in extra, at the same positions.
        value = new ArrayList<>(items.size());
        extra = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            ((List) value).add(((Mask) items.get(i)).getMaskPath().createAnimation());
            ((List) extra).add(((Mask) items.get(i)).getOpacity().createAnimation());
        }
    }

    /**
     * Kind 5 wraps a progress bar chosen by style; the context stays in extra.
     */
    public TaskHolder(ContextWrapper context, int style) {
        kind = 5;
        extra = context;
        // Style 0 builds a bar with the default style. Style 1 uses the theme's horizontal
        // progress bar attribute. Style 2 uses a fixed horizontal style.
        if (style != 0) {
            if (style != 1) {
                if (style == 2) {
                    // Style 2 starts determinate at progress 0.
                    ProgressBar bar = new VProgressBar(context, R.style.TorviRia_VProgressBar_Horizontal_Rom13_5);
                    target = bar;
                    bar.setIndeterminate(false);
                    ((VProgressBar) target).setProgress(0);
                }
            } else {
                // Style 1 creates a bar only when the theme attribute resolves to a resource id;
                // otherwise target stays null.
                TypedValue typedValue = new TypedValue();
                ((Context) extra).getTheme().resolveAttribute(android.R.attr.progressBarStyleHorizontal, typedValue, true);
                if (typedValue.resourceId != 0) {
                    ProgressBar bar = new VProgressBar(context, typedValue.resourceId);
                    target = bar;
                    bar.setIndeterminate(false);
                    ((VProgressBar) target).setProgress(0);
                }
            }
        } else {
            target = new VProgressBar(context);
        }
        // Publishes the same bar in both value and target. For any other style, or an unresolved
        // attribute, both end up null.
        target = value = (VProgressBar) target;
    }

    /**
     * Kind 4 sets up fetchAnimation: value is the URL, and target is a FileCache keyed by that
     * URL.
     */
    public TaskHolder(Context context, String url) {
        kind = 4;
        Context applicationContext = context.getApplicationContext();
        extra = applicationContext;
        value = url;
        // The cache is bound to the application context, so it does not hold on to an activity.
        FileCache cache = new FileCache();
        cache.context = applicationContext.getApplicationContext();
        cache.cacheKey = url;
        target = cache;
    }

    /**
     * Kind 16 stores the signature that findMethod looks up: extra is the required return type
     * (null accepts any), value is the name, and target holds the parameter types.
     */
    public TaskHolder(Class returnType, String methodName, Class[] parameterTypes) {
        kind = 16;
        extra = returnType;
        value = methodName;
        target = parameterTypes;
    }

    /**
     * Kind 9 receives download callbacks for the holder. value is the name that onFinished2 passes
     * to the key dialog listener.
     */
    public TaskHolder(DownloadDialogHolder holder, OfficeCallbacks callbacks, String name) {
        kind = 9;
        target = holder;
        extra = callbacks;
        value = name;
    }

    /**
     * Kind 14 collects form parts for a multipart body: extra is the mixed media type, target the
     * part list, and value the boundary as UTF-8 bytes.
     */
    public TaskHolder(String boundary) {
        kind = 14;
        extra = MultipartBody.MIXED;
        target = new ArrayList<>();
        value = ByteString.encodeUtf8(boundary);
    }

    /**
     * Kind 15 only stores three methods; no method of this class reads them.
     */
    public TaskHolder(Method first, Method second, Method third) {
        kind = 15;
        value = first;
        extra = second;
        target = third;
    }

    /**
     * Synchronized on this, like setAnnexState, so the two state writers never interleave. The
     * state is kept in extra.
     */
    public final synchronized void setConvertState(RequestConstants$CONVERT_STATE state) {
        AllDocsLog.debug("RequestState", "setState : " + state);
        extra = state;
    }

    @Override
    public void onProcess(int value) {
        // Only kind 9 forwards progress: it updates both the shown progress and the value the
        // holder keeps, which onRetry later reports.
        switch (kind) {
            case 9:
                ((DownloadDialogHolder) target).updateProgress(value);
                ((DownloadDialogHolder) target).setHolderProgress(value);
        }
    }

    /**
     * Clears the waiting flag so the holder can accept a later result, then closes the dialog and
     * returns it to normal mode.
     */
    @Override
    public void onFileReady(File file) {
        ((DownloadDialogHolder) target).waiting = false;
        ((DownloadDialogHolder) target).dismissDialog();
        ((DownloadDialogHolder) target).setDialogMode(DownloadDialogHolder$DialogMode.NORMAL);
    }

    /**
     * value holds the task, target the request, and extra[0] the destination file. The copy is
     * skipped when the output already is the destination.
     */
    @Override
    public void onFinished() {
        // Compares the produced file with the destination; when they are the same, no copy is
        // needed.
        File convertedFile = ((DownloadTask2) value).getOutFile();
        if (Objects.equals(convertedFile, ((File[]) extra)[0])) {
            if (((FileRequest2) target).downloadProgress != null) {
                ((FileRequest2) target).downloadProgress.stop();
                ((FileRequest2) target).downloadProgress = null;
            }
            return;
        }
        // Copies the converted output into the destination file through a file URI.
        FileUtils2.copyUriToFile(Uri.fromFile(convertedFile), ((File[]) extra)[0]);

        // The download progress is stopped and released on both paths, so it does not keep running
        // after the task finishes.
        if (((FileRequest2) target).downloadProgress != null) {
            ((FileRequest2) target).downloadProgress.stop();
            ((FileRequest2) target).downloadProgress = null;
        }
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Defers the scroll handling by 500 ms on the main handler, wrapping this holder and the
        // offset in a kind 5 runnable.
        OfficeApplication.mainHandler.postDelayed(new ViewerActionRunnable(this, scrollY, 5), 500L);
    }

    @Override
    public void onError(int value) {
        // The waiting flag makes failure and success exclusive: whichever of onError or
        // onFinished2 runs first sets it, and the other one then returns early.
        if (((DownloadDialogHolder) target).waiting) return;
        ((DownloadDialogHolder) target).waiting = true;
        AllDocsLog.debug("DownloadDialogHolder", "onUpdateFailed: ");
        ((DownloadDialogHolder) target).finishWaiting(false);
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A network failure is reported the same way as a mismatch, so callers see only a false
        // result on message 210.
        AllDocsLog.debug("FileRequest", "checkFileExistsInServer: e = " + e.getMessage());
        ((FileRequest2) target).sendMessage(210, false);
    }

    @Override
    public void onScrollEnded(int z) {
    }

    @Override
    public void onFinished2() {
        // Returns early if a result was already handled, as in onError.
        if (((DownloadDialogHolder) target).waiting) {
            return;
        }
        ((DownloadDialogHolder) target).waiting = true;

        // Records that the file loaded under the activity's key. Every branch of the switch writes
        // the same preference.
        OfficeCallbacks listener = (OfficeCallbacks) extra;
        if (listener != null) {
            OfficeCallbacks cb = (OfficeCallbacks) listener;
            OfficeActivity activity = cb.activity;
            switch (cb.kind) {
                case 1:
                    SharedConfig.preferences.putBoolean(activity.pdfLoadedKey, true);
                    break;
                case 5:
                    SharedConfig.preferences.putBoolean(activity.pdfLoadedKey, true);
                    break;
                default:
                    SharedConfig.preferences.putBoolean(activity.pdfLoadedKey, true);
                    break;
            }
        }

        AllDocsLog.debug("DownloadDialogHolder", "onUpdateSucceed: ");
        ((DownloadDialogHolder) target).finishWaiting(true);
        // Clears the mode and drops the dialog reference after dismissing it, so later calls see
        // no dialog.
        if (((DownloadDialogHolder) target).dialog != null) {
            ((DownloadDialogHolder) target).mode = DownloadDialogHolder$DialogMode.NONE;
            ((DownloadDialogHolder) target).dialog.dismiss();
            ((DownloadDialogHolder) target).dialog = null;
        }

        // Makes the saved file visible to media scanning, then shows the key dialog on whatever
        // activity is on top of the stack.
        FileUtils2.scanFileUri(((DownloadDialogHolder) target).uri);
        Activity topActivity = ActivityStackHolder.activityStack.getCurrentActivity();
        VivoUiUtils.showKeyDialog((Activity) topActivity, new DialogClickListener2(2, this, (String) value));
    }

    /**
     * Handles the server's answer to the existence check: it compares the server's chunk list with
     * the local one in extra and reports the match as message 210.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            okhttp3.ResponseBody responseBody = response.body();
            // A missing body, a nonzero code, or a parse or read error all send false, and the
            // finally block closes the response on every path.
            if (responseBody == null) {
                AllDocsLog.debug("FileRequest", "checkFileExistsInServer: body null ");
                ((FileRequest2) target).sendMessage(210, false);
                return;
            }
            String bodyString = responseBody.string();
            AllDocsLog.debug("FileRequest", "checkFileExistsInServer: body = " + bodyString);
            // The result field is itself a JSON string, so it is parsed a second time to reach
            // file_chunks.
            JSONObject jSONObject = new JSONObject(bodyString);
            int code = jSONObject.getInt("code");
            AllDocsLog.debug("FileRequest", "checkFileExistsInServer: code = " + code);
            if (code != 0) {
                ((FileRequest2) target).sendMessage(210, false);
                return;
            }
            String resultString = jSONObject.getString("result");
            AllDocsLog.debug("FileRequest", "checkFileExistsInServer: result = " + resultString);
            JSONObject resultJson = new JSONObject(resultString);
            JSONArray file_chunks = resultJson.getJSONArray("file_chunks");
            // Appends each server chunk index to value. For example, server chunks [0,1,2] against
            // local [0,1,2] compare equal and send true; [0,2] against [0,1,2] sends false.
            for (int i = 0; i < file_chunks.length(); i++) {
                int e = file_chunks.getInt(i);
                ((List) value).add(e);
            }
            // List equality needs the same elements in the same order and the same length.
            boolean isEqual = ((List) value).equals((List) extra);
            AllDocsLog.error("FileRequest", "checkFileExistsInServer: " + isEqual);
            ((FileRequest2) target).sendMessage(210, isEqual);
        } catch (IOException | JSONException e) {
            AllDocsLog.error("FileRequest", "checkFileExistsInServer: e = " + e.getMessage());
            ((FileRequest2) target).sendMessage(210, false);
        } finally {
            response.close();
        }
    }

    @Override
    public void onMessage(String s) {
        ((FileRequest2) target).sendMessage(100, s);
    }

    public final Activity getActivity() {
        // Reads under the same lock that setActivity and runOnUiThread2 use, so it sees a
        // consistent activity.
        synchronized (value) {
            return (Activity) target;
        }
    }

    /**
     * Attaching a non-null activity drains tasks queued while none was attached, in FIFO order, on
     * the calling thread. Passing null only detaches.
     */
    public final void setActivity(Activity activirty) {
        synchronized (value) {
            target = activirty;
            if (activirty != null) {
                if (((ArrayList) extra).size() > 0) {
                    try {
                        // Each task is removed before it runs, so a task that throws is not run
                        // again.
                        while (((ArrayList) extra).size() > 0) {
                            Runnable runnable = (Runnable) ((ArrayList) extra).get(0);
                            ((ArrayList) extra).remove(0);
                            try {
                                runnable.run();
                            } catch (NullPointerException ex) {
                                // a failing task does not stop the remaining ones
                            }
                        }
                    } catch (ConcurrentModificationException ex) {
                        // If the queue changes during the drain, the remaining work is handed to a
                        // PaletteUiRunnable posted 100 ms later on a Handler of the current
                        // thread.
                        new Handler().postDelayed(new PaletteUiRunnable(this), 100);
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs the task on the attached activity's UI thread, or queues it until setActivity attaches
     * one.
     */
    public final void runOnUiThread2(Runnable runnable) {
        synchronized (runnable) {
            synchronized (value) {
                // The check and the enqueue both happen under the value lock, so a task cannot
                // slip in between a drain and a detach.
                if((Activity)target == null) {
                    synchronized((ArrayList) extra){
                        ((ArrayList) extra).add(runnable);
                    }
                }
                else {
                    ((Activity)target).runOnUiThread(runnable);
                }

            }
        }
    }

    /**
     * With cancel set, drops every queued task without running it. Otherwise runs them all in
     * order on the calling thread, ignoring NullPointerException from any single task.
     */
    public final void flushPending(boolean cancel) {
        synchronized (value) {
            synchronized ((ArrayList) extra) {
                if ((ArrayList) extra == null) {
                    return;
                }
                if (!cancel) {
                    while (((ArrayList) extra).size() > 0) {
                        Runnable runnable = (Runnable) ((ArrayList) extra).get(0);
                        ((ArrayList) extra).remove(0);
                        try {
                            runnable.run();
                        } catch (NullPointerException ex) {
                            // a failing task does not stop the remaining ones
                        }
                    }
                } else {
                    ((ArrayList) extra).clear();
                }
            }
        }
    }

    @Override
    public void onConverted(File file, String newFilepath, boolean converted) {
    }

    @Override
    public void onCompelete(boolean success) {
        if (success) {
            ZWBlockPickerActivity.refreshPalettes((ZWBlockPickerActivity) target);
            ElreVan_Api_ApplicationContext.getInstance().showMessage(ReflectionUtils.appContext,  (String) value);
            ((ZWBlockPickerActivity) target).selectPalette((String) extra);
        } else {
            ReflectionUtils.showMessage2(R.string.CreatePaletteFailed);
        }
    }

    /**
     * Chooses the dialog mode from the flag: true means a switch to a cellular network, false
     * means a network error.
     */
    @Override
    public void onRetry(boolean s) {
        ((DownloadDialogHolder) target).setDialogMode(s ? DownloadDialogHolder$DialogMode.SWITCH_NETWORK :
                DownloadDialogHolder$DialogMode.NETWORK_ERROR);
        if (s) {
            DownloadDialogHolder holder = (DownloadDialogHolder) target;
            String message = DeviceUtils.getStringById(com.vivo.alldocuments.R.string.network_cell_tip);
            int progress = ((DownloadDialogHolder) target).progress;
            ConvertNotificationHolder controllerClickListener = holder.controller;
            // The controller is told the current progress and the matching tip only when it exists
            // and the holder allows a dialog to be shown.
            if (controllerClickListener != null && holder.canShowDialog()) {
                controllerClickListener.onException(progress, message);
            }
        } else {
            DownloadDialogHolder holder = (DownloadDialogHolder) target;
            String message = DeviceUtils.getStringById(com.vivo.alldocuments.R.string.plz_check_network);
            int progress = ((DownloadDialogHolder) target).progress;
            ConvertNotificationHolder controllerClickListener = holder.controller;
            if (controllerClickListener != null && holder.canShowDialog()) {
                controllerClickListener.onException(progress, message);
            }
        }
    }

    /**
     * Asks whether to continue over a metered connection. The negative button runs the supplied
     * listener, and the positive button only cancels.
     */
    @Override
    public void onNetworkCheck(int code, ControllerClickListener listener) {
        Dialog dialog;

        Context context = ((DownloadDialogHolder) target).context;
        float version = ReflectionUtils.getMergedRomVersion(context);
        if (DialogUtils.sTorviRiaEnabled) {
        }
        DialogBuilder dialogBuilder;
        // ROM version 13 and above gets the Vigour-styled builder; lower versions get the plain
        // alert builder. Both take the same resources.
        if (version >= 13.0) {
            dialogBuilder = new VigourAlertDialogBuilder(context, -2);
        } else {
            dialogBuilder = new AlertDialogBuilder(context, -2);
        }
        dialogBuilder.setMessageRes(com.vivo.alldocuments.R.string.flow_alert);
        dialogBuilder.setTitleRes(com.vivo.alldocuments.R.string.whether_to_save_tip);
        dialogBuilder.setNegativeButtonRes(com.vivo.alldocuments.R.string.whether_to_save, listener);
        dialogBuilder.setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(9));
        // The dialog cannot be dismissed by back or outside touch, so the user must pick a button.
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        // Sets the shared flag before showing; neither dialog method reads it to change behavior.
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();
    }

    @Override
    public void onNoNetwork() {
        Dialog dialog;
        Context context = ((DownloadDialogHolder) target).context;
        float version = ReflectionUtils.getMergedRomVersion(context);
        if (DialogUtils.sTorviRiaEnabled) {
        }

        DialogBuilder dialogBuilder;
        if (version >= 13.0) {
            dialogBuilder = new VigourAlertDialogBuilder(context, -2);
        } else {
            dialogBuilder = new AlertDialogBuilder(context, -2);
        }
        dialogBuilder.setTitleRes(com.vivo.alldocuments.R.string.plz_check_network);
        dialogBuilder.setNegativeButtonRes(com.vivo.alldocuments.R.string.setting_network, new DialogChoiceListener(4, context));
        dialogBuilder.setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(10));
        dialogBuilder.setCancelable(false);
        dialog = dialogBuilder.create();
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();
    }

    @Override
    public void onPluginInfo(int i, JSONObject object) {
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // Kind 6 tints the fast-scroll popup with the third system color in day mode. Every other
        // kind sets the popup TextView in value to a fixed color resource.
        switch (kind) {
            case 6:
                PopupDrawables.tintColor = colors[2];
                return;

            default:
                ((TextView) value).setTextColor(
                        ((Context) extra).getResources().getColor(
                                R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        // Kind 6 uses the second system color at night. Other kinds first apply the fixed color,
        // then switch to black when the color list is valid.
        switch (kind) {
            case 6:
                PopupDrawables.tintColor = colors[1];
                return;

            default:
                ((TextView) value).setTextColor(
                        ((Context) extra).getResources().getColor(
                                R.color.torviria_vscrollbar_popupView_text_color_special_rom14_0));
                if (ThemeIconUtils.isValidColorList(colors)) {
                    ((TextView) value).setTextColor(Color.BLACK);
                }
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float f) {
        // Kind 6 first sets the default thumb color from the Resources in extra, then on ROM 13 or
        // later replaces it with the theme's primary color when system colors are enabled and that
        // color is not -1.
        switch (kind) {
            case 6: {
                ((TextView) value).getContext();
                int torviRiaColor = ((Resources) extra).getColor(
                        R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5);
                boolean torviRiaFlag = ThemeIconUtils.dayNightSupported;
                PopupDrawables.tintColor = torviRiaColor;
                if (f >= 13.0f) {
                    boolean isSystemColorEnabled = ThemeIconUtils.isSystemColorEnabled();
                    ThemeIconUtils.initThemeIcon();
                    int initialColor = ThemeIconUtils.primaryColor;
                    if (isSystemColorEnabled && initialColor != -1) {
                        PopupDrawables.tintColor = initialColor;
                    }
                }
                return;
            }

            default:
                // For other kinds, nothing changes below ROM 13, when system colors are off, or
                // when the primary color is -1.
                if (f < 13.0f) {
                    return;
                }
                boolean isSystemColorEnabled = ThemeIconUtils.isSystemColorEnabled();
                ThemeIconUtils.initThemeIcon();
                int initialThemeColor = ThemeIconUtils.primaryColor;
                if (!isSystemColorEnabled) {
                    return;
                }
                if (initialThemeColor == -1) {
                    return;
                }
                // When the primary color is dark (each channel at most 70, e.g. 0x303030 has 48 in
                // each) and the view is not in dark mode, the text turns white. The
                // non-short-circuit & evaluates all three channels.
                if (Color.red(initialThemeColor) <= 70
                        & Color.green(initialThemeColor) <= 70
                        & Color.blue(initialThemeColor) <= 70) {
                    if (!VivoUiUtils.isDarkMode(((TextView)value).getContext())) {
                        ((TextView)value).setTextColor(Color.WHITE);
                    }
                }
        }
    }

    @Override
    public void setViewDefaultColor() {
        // Restores the default thumb tint for kind 6; other kinds do nothing.
        switch (kind) {
            case 6:
                ((TextView) value).getContext();
                int torviRiaColor = ((Resources) extra).getColor(
                        R.color.torviria_vscrollbar_fastThumbDrawable_color_rom13_5);
                boolean torviRiaFlag = ThemeIconUtils.dayNightSupported;
                PopupDrawables.tintColor = torviRiaColor;
                return;

            default:
        }
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // Because of type erasure the cast is unchecked, so any Throwable, including a checked
        // one, is thrown as is.
        throw (T)t;
    }

    // public method with the stored name and parameter types whose return type fits the stored one
    public final Method findMethod(Class<?> cls) {
        if (value != null) {
            Method method;
            try {
                // getMethod also finds inherited public methods. A missing method yields null
                // instead of an exception.
                method = cls.getMethod((String) value, (Class[]) target);
                // Masks the public bit of the modifiers; a method without it is treated as not
                // found.
                if ((method.getModifiers() & 0x1) == 0) {
                    method = null;
                }
            } catch (NoSuchMethodException ex) {
                method = null;
            }
            if (method != null) {
                Class<?> cls2 = (Class) extra;
                // A null required type accepts any return type. For example, with String required,
                // a method returning Object is rejected, while one returning String passes.
                if (cls2 != null && !cls2.isAssignableFrom(method.getReturnType())) {
                    return null;
                }
            }
            return method;
        }
        return null;
    }

    /**
     * Strict variant: a missing method raises AssertionError, an access failure is wrapped in
     * AssertionError, and the method's result is returned.
     */
    public final Object invokeMethod(Object object, Object... objects){
        Object result;
        Method method = findMethod(object.getClass());
        if (method == null) {
            throw new AssertionError("Method " + (String)value
                    + " not supported for object " + object);
        }
        try {
            result = method.invoke(object, objects);
        } catch (IllegalAccessException e) {
            AssertionError assertionError =
                    new AssertionError("Unexpectedly could not call: " + method);
            assertionError.initCause(e);
            throw assertionError;
        } catch (InvocationTargetException e) {
            // Throws the InvocationTargetException itself, not its cause, even though the method
            // declares no checked exceptions.
            throw rethrowUnchecked(e);
        }
        return result;
    }

    /**
     * Lenient variant: a missing or inaccessible method is silently skipped, and any result is
     * discarded.
     */
    public final void invokeMethodVoid(Object object, Object... objects){
        try {
            Method method = findMethod(object.getClass());
            if (method != null) {
                try {
                    method.invoke(object, objects);
                } catch (IllegalAccessException e) {
                    // an inaccessible method is skipped
                }
            }
        } catch (InvocationTargetException e) {
            // A runtime exception thrown by the target is rethrown unchanged; a checked one is
            // wrapped in an AssertionError with it as the cause.
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * Downloads the animation at the stored URL, caches it through the FileCache, and parses it
     * synchronously. HTTP failures come back as a LottieResult carrying an exception rather than
     * being thrown; only I/O errors propagate.
     */
    public final LottieResult<LottieComposition> fetchAnimation() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL((String) value).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        // Success requires both no error stream and status 200; any other response goes to the
        // error branch below.
        if (connection.getErrorStream() == null && connection.getResponseCode() == 200) {
            String contentType = connection.getContentType();
            FileExtension extension;
            LottieResult<LottieComposition> result;
            // A null content type is mapped to an empty string, because a switch on a null String
            // throws NullPointerException. It then falls to the JSON branch.
            switch (contentType == null ? "" : contentType) {
                case "application/zip": {
                    extension = FileExtension.ZIP;
                    // The zip is first written to the cache file, then reopened as a zip stream.
                    // The stream is closed even if parsing fails.
                    File file = ((FileCache) target).writeToCache(connection.getInputStream(), extension);
                    ZipInputStream stream = new ZipInputStream(new FileInputStream(file));
                    try {
                        result = LottieCompositionFactory.fromZipStreamSync(stream, (String) value);
                    } finally {
                        Utils.closeQuietly(stream);
                    }
                    break;
                }
                case "application/json":
                // Any content type other than zip, including an unknown one, is treated as JSON.
                default: {
                    extension = FileExtension.JSON;
                    File file = ((FileCache) target).writeToCache(connection.getInputStream(), extension);
                    FileInputStream stream = new FileInputStream(new File(file.getAbsolutePath()));
                    result = LottieCompositionFactory.fromJsonInputStreamSync(stream, (String) value);
                    break;
                }
            }
            if (result.getValue() != null) {
                // the loaded animation is kept: drop the temporary suffix of its cache file
                FileCache cache = (FileCache) target;
                // Rebuilds the temporary-flagged cache name and removes ".temp" from its path, so
                // the cached file becomes the final one. A failed rename is only logged, and the
                // result is returned either way.
                String fileName = FileCache.buildFileName(cache.cacheKey, extension, true);
                File file = new File(cache.context.getCacheDir(), fileName);
                String newPath = file.getAbsolutePath().replace(".temp", "");
                File newFile = new File(newPath);
                boolean renamed = file.renameTo(newFile);
                newFile.toString();
                if (!renamed) {
                    Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to "
                            + newFile.getAbsolutePath() + ".");
                }
            }
            return result;
        }
        // Collects the error body line by line, if there is one, into the failure message with the
        // response code.
        InputStream errorStream = connection.getErrorStream();
        StringBuilder builder = new StringBuilder();
        if (errorStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        }
        return new LottieResult<LottieComposition>(new IllegalArgumentException("Unable to fetch " + (String) value
                + ". Failed with " + connection.getResponseCode() + "\n" + builder));
    }

    public final void addPart(String name, String value){
        ((List<MultipartBody.Part>)target).add(MultipartBody.Part.createFormData(name, null, ReflectionUtils.create(null, value)));
    }

    /**
     * A null format is logged and ignored. Otherwise the entry for that format is created if
     * absent, its file and state are overwritten, and it is stored back in the map.
     */
    public final synchronized void setAnnexState(String outFormat, File newFile, RequestConstants$ANNEX_STATE state) {
        AllDocsLog.debug("RequestState", "setAnnexState : " + state);
        if (outFormat == null) {
            AllDocsLog.error("RequestState", "setAnnexState: outFormat null");
            return;
        }

        AnnexState annexState = ((Map<String, AnnexState>) target).get(outFormat);
        if (annexState == null) {
            annexState = new AnnexState();
        }

        annexState.outFile = newFile;
        annexState.state = state;
        ((Map<String, AnnexState>) target).put(outFormat, annexState);
    }

    public final boolean isRunning() {
        // Reads the flag created by the kind 12 constructor; instances of other kinds throw
        // ClassCastException here.
        return ((AtomicBoolean) value).get();
    }
}

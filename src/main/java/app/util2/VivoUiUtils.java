/*
 * Static helpers for the UI layer. They classify the screen and window (device type, split,
 * freeform and fold state) into a ScreenState, read resources with fallback values, probe hidden
 * platform APIs and settings by reflection, build and show prompt dialogs, and run small security
 * and encoding routines such as SHA-256 hex, byte packing and query-string building.
 * getDisplayInfo drives the screen path: calculateResponsiveState picks a window code,
 * isMultiWindowMode turns it into the fold test for getDeviceWindowType, and both results land in
 * one ScreenState. Several lookups fill static caches on first use (device type, font levels, user
 * ids, the spring-effect method), and this class does not reset them. setSpringEffect relies on
 * initSpringEffectMethod having run first, and getGlobalContext relies on globalContextSet and
 * activityRef being set elsewhere.
 */
package app.util2;

import app.document.BackKeyDismissListener;
import app.document.DeviceInfoUtils;
import app.document.DialogButtonForwarder;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.dialog2.DialogChoiceListener;
import app.dialog3.AlertDialogBuilder;
import app.dialog3.AlertParams;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogUtils;
import app.dialog3.TouchEventHandler;
import app.dialog3.VigourAlertDialogBuilder;
import app.download.ThirdFileSaveClickListener;
import app.convert2.DebugLog;
import app.debug.SpringKitLog;
import app.file.DialogClickListener;
import app.documents.DocumentIntentState;
import app.layout.ScreenState;
import app.reflect.ReflectionUtils;
import android.util.Log;
import app.task.DeviceUtils;
import alldocs.logging.AllDocsLog;
import dialog.PrivacyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.torviria.core.R;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.button.VButton;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;
import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

public abstract class VivoUiUtils {

    /**
     * The single abstract member; a subclass supplies it, while every other member of the class is
     * static and is used without an instance.
     */
    public abstract List fetchItems(String JSON, List list) throws SSLPeerUnverifiedException;

    public static PrivacyDialog dialogFactory;
    /**
     * Read by getGlobalContext, which casts the referent to Context; as a weak reference it can
     * yield null once the referent has been collected.
     */
    public static WeakReference activityRef;
    public static Context appContext;
    /**
     * Cached result of getDeviceType; it starts as "phone" but is overwritten on the first
     * resolution, which may briefly store an empty string before the phone fallback is applied.
     */
    public static String deviceType = "phone";
    /**
     * Set once getDeviceType has run its probes; later calls return the cached value without
     * probing again, even when both probes failed.
     */
    public static boolean deviceTypeResolved;
    /**
     * Cached reflective handle to UserHandle.myUserId, looked up by isPrivacyFileManager the first
     * time it gets past its memo.
     */
    public static Method myUserIdMethod;
    /**
     * Ascending font-scale thresholds, filled by getFontSizeLevels from a system property or a
     * built-in table; this class writes it only when it is still null.
     */
    public static float[] fontSizeLevels;
    /**
     * -1 means the second-space user id is unknown; only a value other than -1 is stored here,
     * together with setting xSpaceUserIdCached.
     */
    public static int xSpaceUserId = -1;
    /**
     * Gate checked by getGlobalContext; this class only reads it, so it must be set to true
     * elsewhere before that call or an IllegalStateException follows.
     */
    public static boolean globalContextSet;
    /**
     * Filled by initSpringEffectMethod; while it is null, setSpringEffect invokes nothing and
     * returns false.
     */
    public static Method springEffectMethod;
    /**
     * Memo of isPrivacyFileManager: once userIdResolved is true, this value is returned as is,
     * whatever context a later call passes.
     */
    public static boolean privacyFileManager;
    public static boolean userIdResolved;
    public static boolean xSpaceUserIdCached;
    /**
     * Maps the configuration's fontScale to a 1-based level: the first threshold the scale does
     * not exceed, with 0.001 slack for float error, wins. With the default table, 1.0 fails 0.80
     * and 0.90 but passes 1.0 and gives 3; 1.12 gives 4 and 1.54 gives 6. A scale above every
     * threshold also returns 3. The scan assumes the table is ascending.
     */
    public static int getFontScaleLevel(Context context) {
        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        float fontsize = configuration.fontScale;
        float[] levels = getFontSizeLevels();
        for (int i = 0; i < levels.length; i++) {
            if (fontsize < (levels[i] + 0.001f)) {
                return i + 1;
            }
        }
        return 3;
    }
    /**
     * Shows a non-cancelable guide dialog with a looping Lottie animation and a single acknowledge
     * button wired to clickListener, records that it was shown, and returns the dialog already
     * showing.
     */
    public static Dialog showLeadToNotificationDialog(Context context, DialogInterface.OnClickListener clickListener) {
        View contentView = View.inflate(context, com.vivo.alldocuments.R.layout.dialog_notification_guide, null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView)contentView.findViewById(com.vivo.alldocuments.R.id.lottieView);
        FontTextView guideText = (FontTextView)contentView.findViewById(com.vivo.alldocuments.R.id.tips_text);
        guideText.setText(com.vivo.alldocuments.R.string.look_convert_res);
        // Light and dark variants share one layout; night mode swaps both the animation JSON and
        // its image folder, and the two paths must stay paired so the animation finds its images.
        String jsonName = "convert/light/data.json";
        String imageAssetsFolder = "convert/light/images/";
        if (FontAndNavBarUtils.isNightMode()) {
            imageAssetsFolder = "convert/dark/images/";
            jsonName = "convert/dark/data.json";
        }

        lottieAnimationView.setImageAssetsFolder(imageAssetsFolder);
        lottieAnimationView.setAnimation(jsonName);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        DialogBuilder builder = null;
        // Builder choice repeated by the dialog helpers here: a merged ROM version of 13 or more
        // gets VigourAlertDialogBuilder, anything lower gets AlertDialogBuilder; both expose the
        // same DialogBuilder chain used below.
        if (ReflectionUtils.getMergedRomVersion(context) >= 13) {
            builder = new VigourAlertDialogBuilder(context, -1);
        } else {
            builder = new AlertDialogBuilder(context, -1);
        }
        builder.setCustomView(contentView).setNegativeButtonRes(com.vivo.alldocuments.R.string.alert_I_know, clickListener).setCancelable(false);
        Dialog dialog = builder.create();
        dialog.show();
        // The flag is written right after show, so it is recorded even if the user never taps the
        // button.
        SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
        // Rewinds to frame zero and starts playback only after show, so the animation begins when
        // the dialog is on screen.
        lottieAnimationView.setProgress(0f);
        lottieAnimationView.playAnimation();
        return dialog;
    }

    /**
     * Turns the device type into a bit code: tablet 2, flip 16, any other type 1. For a foldable,
     * isFold picks the test. When false, the configuration's long-screen flag gives 4 for long and
     * 8 for not long. A missing activity or configuration, or an undefined flag, gives 1. When
     * true, isFoldScreen's aspect-ratio check gives 4 above 1.67 and 8 otherwise.
     */
    public static int getDeviceWindowType(Activity activity, boolean isFold) {
        String type = getDeviceType();
        switch (type) {
            case "tablet": {
                return 2;
            }
            case
                    "flip": {
                return 16;
            }
            case "foldable": {
                if (activity != null) {
                    Configuration configuration = activity.getResources().getConfiguration();
                    if (configuration != null) {
                        // Masking keeps only the long-screen bits of screenLayout, leaving YES, NO
                        // or undefined for the checks below.
                        int screenLong = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
                        if (!isFold) {
                            if (screenLong == Configuration.SCREENLAYOUT_LONG_YES) {
                                return 4;
                            }
                            if (screenLong == Configuration.SCREENLAYOUT_LONG_NO) {
                                return 8;
                            }
                        } else {
                            if (!VivoUiUtils.isFoldScreen(activity)) {
                                return 8;
                            }
                            return 4;
                        }
                    }
                }
                return 1;
            }
            default:
                return 1;
        }

    }
    /**
     * Always builds with VigourAlertDialogBuilder, whatever the ROM version, and sets bit 1 in its
     * flags. The caller's listener goes on the negative (download confirm) button, while cancel
     * uses DialogClickListener(8). The returned handler is already showing.
     */
    public static TouchEventHandler showTextDialog(Context context, String title, DialogInterface.OnClickListener negativeButtonListener) {
        VigourAlertDialogBuilder dialog = new VigourAlertDialogBuilder(context, -2);
        dialog.flags |= 1;
        dialog.setTitle(title);
        dialog.setNegativeButtonRes(com.vivo.alldocuments.R.string.confirm_download, negativeButtonListener);
        dialog.setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(8));
        dialog.setCancelable(false);
        TouchEventHandler alertDialog = dialog.create();
        // DialogUtils.sTorviRiaEnabled is set to true between create and show here and in the
        // other dialog helpers; it is a shared static, so the value outlasts this dialog.
        DialogUtils.sTorviRiaEnabled = true;
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Returns 0 for a null context, an invalid id, a missing resource, or a type other than
     * dimension or float. A dimension comes back as its unit value, not in pixels: a 16dp resource
     * yields 16.0.
     */
    public static float getResourceFloat(Context context, int id) {
        float result = 0.0f;
        if(context == null) {
            return result;
        }
        if(!VivoUiUtils.isValidResId(id)) {
            return result;
        }
        // Lookup exceptions are swallowed; getTypedValueSafe already returns null on failure, and
        // typedValueToFloat turns null into 0.
        try {
            TypedValue typedValue = VivoUiUtils.getTypedValueSafe(context, id);
            result = VivoUiUtils.typedValueToFloat(typedValue);
        } catch (Exception exception) {

        }
        return result;
    }
    /**
     * Network prompt: the negative (open settings) button goes to negativeButtonListener and
     * cancel goes to positiveButtonListener. Nothing is returned, so a caller has no reference to
     * the dialog after it is shown.
     */
    public static void showTwoButtonDialog(Context context, DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        DialogBuilder dialogBuilder = null;
        if (ReflectionUtils.getMergedRomVersion(context) >= 13) {
            dialogBuilder = new VigourAlertDialogBuilder(context, -2);
        } else {
            dialogBuilder = new AlertDialogBuilder(context, -2);
        }

        dialogBuilder.setMessageRes(com.vivo.alldocuments.R.string.plz_check_network)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.setting_network, negativeButtonListener)
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, positiveButtonListener)
                .setCancelable(false);

        Dialog dialog = dialogBuilder.create();
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();

    }
    /**
     * getDimensionPixelSize rounds to whole pixels and keeps any nonzero size at least 1 pixel. 0
     * comes back for a null context, an invalid id or a failed lookup, so callers cannot tell a
     * real 0 from a failure.
     */
    public static int getDimensionPixelSafe(Context context, int id) {
        int result = 0;
        if(context == null) {
            return result;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return result;
            }
            result = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
        }
        return result;
    }
    /**
     * Save-failure prompt: both buttons wrap the same listener in DialogButtonForwarder, tagged 3
     * for retry and 4 for acknowledge.
     */
    public static void showPermissionDialog(Activity activity, DialogInterface.OnClickListener listener) {
        DialogBuilder dialogBuilder = null;
        if (ReflectionUtils.getMergedRomVersion(activity) >= 13) {
            dialogBuilder = new VigourAlertDialogBuilder(activity, -2);
        } else {
            dialogBuilder = new AlertDialogBuilder(activity, -2);
        }

        dialogBuilder.setMessageRes(com.vivo.alldocuments.R.string.save_fail)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.try_again, new DialogButtonForwarder(3, listener))
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.alert_I_know, new DialogButtonForwarder(4, listener))
                .setCancelable(false);

        Dialog dialog = dialogBuilder.create();
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();
    }

    /**
     * Resolves with resolveRefs true, so an attribute or alias reference is followed to its final
     * value. Returns null for a null context, an invalid id or a lookup failure; each call fills a
     * fresh TypedValue.
     */
    public static TypedValue getTypedValueSafe(Context context, int id) {
        TypedValue result = null;
        if(context == null) {
            return result;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return null;
            }
            TypedValue value = new TypedValue();
            context.getResources().getValue(id,value,true);
            result = value;
        } catch (Exception e) {
        }

        return result;
    }
    /**
     * Save-success prompt with open-now and acknowledge buttons forwarded as tags 1 and 2. Unlike
     * the sibling prompts, it also installs BackKeyDismissListener as the key listener before
     * showing.
     */
    public static void showKeyDialog(Activity activity, DialogInterface.OnClickListener dialogShowListener) {
        DialogBuilder dialogBuilder = null;
        if (ReflectionUtils.getMergedRomVersion(activity) >= 13) {
            dialogBuilder = new VigourAlertDialogBuilder(activity, -2);
        } else {
            dialogBuilder = new AlertDialogBuilder(activity, -2);
        }
        dialogBuilder.setMessageRes(com.vivo.alldocuments.R.string.save_success)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.open_now, new DialogButtonForwarder(1, dialogShowListener))
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.alert_I_know, new DialogButtonForwarder(2, dialogShowListener))
                .setCancelable(false);

        Dialog dialog = dialogBuilder.create();
        dialog.setOnKeyListener(new BackKeyDismissListener());
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();
    }
    /**
     * Context.getDrawable applies the context's theme; the result is null for a null context, an
     * invalid id or a failed load.
     */
    public static Drawable getDrawableSafe(Context context, int id) {
        Drawable result = null;
        if(context == null) {
            return result;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return result;
            }
            result = context.getDrawable(id);
        } catch (Exception e) {
        }
        return result;
    }
    /**
     * Combines a message, the same light/dark Lottie guide as showLeadToNotificationDialog and two
     * buttons: open hands the activity to DialogChoiceListener(3), and decline goes to
     * ThirdFileSaveClickListener(3). isLock switches both the guide text and the message to their
     * export variants.
     */
    public static void showNotificationPermissionDialog(BaseActivity activity, boolean isLock) {
        View contentView = View.inflate(activity, com.vivo.alldocuments.R.layout.dialog_notification_guide, null);
        LottieAnimationView lottieAnimationView = (LottieAnimationView)contentView.findViewById(com.vivo.alldocuments.R.id.lottieView);
        FontTextView guideText = (FontTextView)contentView.findViewById(com.vivo.alldocuments.R.id.tips_text);
        if (isLock) {
            guideText.setText(com.vivo.alldocuments.R.string.export_open_notification_msg);
        } else {
            guideText.setText(com.vivo.alldocuments.R.string.open_notification_msg);
        }
        String jsonName = "convert/light/data.json";
        String imageAssetsFolder = "convert/light/images/";
        if (FontAndNavBarUtils.isNightMode()) {
            imageAssetsFolder = "convert/dark/images/";
            jsonName = "convert/dark/data.json";
        }

        lottieAnimationView.setImageAssetsFolder(imageAssetsFolder);
        lottieAnimationView.setAnimation(jsonName);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        DialogBuilder builder = null;
        int message = com.vivo.alldocuments.R.string.open_notification_title;
        if (isLock) {
            message = com.vivo.alldocuments.R.string.export_open_notification_title;
        }
        if (ReflectionUtils.getMergedRomVersion(activity) >= 13) {
            builder = new VigourAlertDialogBuilder(activity, -1);

        } else {
            builder = new AlertDialogBuilder(activity, -1);
        }
        builder.setMessageRes(message)
                .setCustomView(contentView)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.to_open, new DialogChoiceListener(3, activity))
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.un_open, new ThirdFileSaveClickListener(3))
                .setCancelable(false);

        Dialog dialog = builder.create();
        // The current time is stored under this preference key on every call, before the dialog is
        // shown.
        SharedConfig.preferences.putLong("no_notification_permission_and_do_not_ask_time", System.currentTimeMillis());
        dialog.show();
        lottieAnimationView.setProgress(0f);
        lottieAnimationView.playAnimation();

    }


    /**
     * Resolves once per process. It first reads a device-type system property through the hidden
     * SystemProperties.get, then calls FtDeviceInfo.getDeviceType on a new instance, then falls
     * back to "phone". Callers compare the result with "tablet", "flip" and "foldable".
     */
    public static String getDeviceType() {
        if (!deviceTypeResolved) {
            String resolved = "";
            try {
                // Any reflective failure, including a hidden class that does not exist on the
                // running build, leaves resolved empty and moves on to the next probe.
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                java.lang.reflect.Method getMethod = systemProperties.getDeclaredMethod("get", new Class[]{String.class});
                resolved = (String)getMethod.invoke(systemProperties, new Object[]{"ro.vivo.device.type"});
            } catch (Throwable e) {
                // ignored
            }
            // deviceType briefly holds the raw result, possibly empty; the empty checks below
            // replace it before the resolved flag is set.
            deviceType = resolved;

            if (TextUtils.isEmpty(deviceType)) {
                String foldType = "";
                try {
                    Class<?> ftDeviceInfo = Class.forName("android.util.FtDeviceInfo");
                    java.lang.reflect.Method getDeviceTypeMethod = ftDeviceInfo.getDeclaredMethod("getDeviceType");
                    foldType = (String)getDeviceTypeMethod.invoke(ftDeviceInfo.newInstance());
                } catch (Throwable t) {
                    // ignored
                }
                deviceType = foldType;
            }
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = "phone";
            }
            // The flag is set even when both probes fail, so the phone fallback stays for the rest
            // of the process.
            deviceTypeResolved = true;
        }
        return deviceType;
    }


    /**
     * getIdentifier returns 0 when no such resource exists, and this method returns -1 when the
     * lookup throws, including for a null context. isValidResId rejects both, so the result can go
     * straight into the *Safe getters.
     */
    public static int getResourceIdSafe(Context context, String name, String defType, String defPackage) {
        int result = -1;
        try {
            Resources resources = context.getResources();
            result = resources.getIdentifier(name, defType, defPackage);
        } catch (Exception e) {

        }
        return result;
    }
    /**
     * Falls back to the string StringLogHelpers.concatInt builds from an empty prefix and the id,
     * so a missing resource or a null context yields that text instead of null.
     */
    public static String getResourceEntryNameSafe(Context context, int id) {
        String result = androidx.activity.result.StringLogHelpers.concatInt("", id);
        try {
            Resources resources = context.getResources();
            result = resources.getResourceEntryName(id);
        } catch (Exception e) {
        }
        return result;
    }
    /**
     * 0 for an invalid id or any exception, including a null context, which fails inside the try.
     */
    public static int getIntegerSafe(Context context, int id) {
        int ret = 0;
        try {
            if(VivoUiUtils.isValidResId(id)) {
                ret = context.getResources().getInteger(id);
            }
        } catch (Exception e) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Prefers the framework's navigation_bar_height dimension from the android package; a missing
     * identifier (0) falls back to the app's own default dimension. The default is read first,
     * even when the framework value then wins.
     */
    public static int getNavigationBarHeight(Context activity) {
        int default_value = DeviceUtils.getDimenPixelSize(activity, com.vivo.alldocuments.R.dimen.navigation_bar_height_default);
        int identifier = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return DeviceUtils.getDimenPixelSize(activity, identifier);
        }
        return default_value;
    }


    /**
     * Takes the last resumed activity from ActivityStackHolder's weak reference. If it is null,
     * finishing or destroyed, the global context is used, which throws IllegalStateException while
     * globalContextSet is false.
     */
    public static Context getCurrentContext() {
        Activity activity = ActivityStackHolder.activityStack.lastResumedActivity == null ? null : (Activity)ActivityStackHolder.activityStack.lastResumedActivity.get();
        if(VivoUiUtils.isActivityAlive(activity)) {
            return activity;
        }
        return VivoUiUtils.getGlobalContext();
    }

    /**
     * Builds a ScreenState for an activity from the rotation, the app-to-real size percentage
     * along the current vertical axis, the responsive window code, a density class and the device
     * code. Returns null for a null activity.
     */
    public static ScreenState getDisplayInfo(Activity activity) {
        if (activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Point realPoint = new Point();
            display.getRealSize(realPoint);
            // foldState receives the raw rotation constant (0 to 3), not a fold measurement.
            int foldState = display.getRotation();
            int density;
            int foldStatus = 0;
            // In rotations 0 and 180 the percentage uses heights, and in 90 and 270 it uses
            // widths, rounded by adding 0.5 before the int cast. Example: an app height of 2200 on
            // a 2400 real height at rotation 0 gives 2200*100/2400 = 91.67, plus 0.5, truncated to
            // 92.
            switch (display.getRotation()) {
                case Surface.ROTATION_0: {
                    foldStatus = (int) (size.y * 1.0 * 100.0 / (realPoint.y * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_90: {
                    foldStatus = (int) (size.x * 1.0 * 100.0 / (realPoint.x * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_180: {
                    foldStatus = (int) (size.y * 1.0 * 100.0 / (realPoint.y * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_270: {
                    foldStatus = (int) (size.x * 1.0 * 100.0 / (realPoint.x * 1.0) + 0.5);
                    break;
                }
            }
            // Responsive codes 1, 2, 4, 8 and 15 map to density class 1; every other code maps to
            // 2, such as 16 for a full-screen non-portrait window or 32 to 256 for side-by-side
            // and freeform windows.
            int responsivestate = VivoUiUtils.calculateResponsiveState(display, activity);
            switch (responsivestate) {
                case 1:
                case 2:
                case 4:
                case 8:
                case 15:
                    density = 1;
                    break;
                default:
                    density = 2;
                    break;
            }

            ScreenState displayInfo = new ScreenState();
            displayInfo.display = display;
            displayInfo.orientation = foldStatus;
            displayInfo.foldState = foldState;
            displayInfo.density = density;
            // size.x goes through updateWindowWidth while smallestWidth takes size.y unchanged,
            // whatever the orientation.
            displayInfo.updateWindowWidth(size.x);
            displayInfo.smallestWidth = size.y;
            displayInfo.window = responsivestate;
            // The multi-window result doubles as the isFold argument. A foldable in split or
            // freeform mode is classified by aspect ratio, and a full-screen one by the
            // long-screen flag.
            boolean isMultiWindow = VivoUiUtils.isMultiWindowMode(responsivestate);
            displayInfo.device = VivoUiUtils.getDeviceWindowType(activity, isMultiWindow);
            return displayInfo;
        }
        return null;
    }
    /**
     * Unwraps ContextWrapper layers until an Activity appears and then delegates to
     * getDisplayInfo. A context with no activity underneath gets a reduced result: window code 0,
     * a density class from rotation only, and the foldable check always done by aspect ratio.
     */
    public static ScreenState getDisplayInfoFromContext(Context context) {
        if (context != null) {
            Activity activity = null;
            Context current = context;
            // The loop ends at the first non-wrapper context. An Activity is itself a
            // ContextWrapper, so the Activity test must come first inside the loop or the activity
            // would be unwrapped past.
            while (current instanceof ContextWrapper) {
                if (current instanceof Activity) {
                    activity = (Activity) current;
                    break;
                } else {
                    current = ((ContextWrapper) current).getBaseContext();
                }
            }
            if (activity != null) {
                return getDisplayInfo(activity);
            }
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            @SuppressWarnings("deprecation")
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            Point realPoint = new Point();
            display.getRealSize(realPoint);
            int foldState = display.getRotation();

            int density;
            int foldStatus = 0;
            switch (display.getRotation()) {
                case Surface.ROTATION_0: {
                    foldStatus = (int) (size.y * 1.0 * 100.0 / (realPoint.y * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_90: {
                    foldStatus = (int) (size.x * 1.0 * 100.0 / (realPoint.x * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_180: {
                    foldStatus = (int) (size.y * 1.0 * 100.0 / (realPoint.y * 1.0) + 0.5);
                    break;
                }
                case Surface.ROTATION_270: {
                    foldStatus = (int) (size.x * 1.0 * 100.0 / (realPoint.x * 1.0) + 0.5);
                    break;
                }

            }
            // Without an activity there is no responsive state, so portrait rotations (0 and 180)
            // give class 1 and the two other rotations give class 2.
            switch (display.getRotation()) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    density = 1;
                    break;
                default:
                    density = 2;
                    break;
            }

            ScreenState displayInfo = new ScreenState();
            displayInfo.display = display;
            displayInfo.orientation = foldStatus;
            displayInfo.foldState = foldState;
            displayInfo.density = density;
            displayInfo.updateWindowWidth(size.x);
            displayInfo.smallestWidth = size.y;
            displayInfo.window = 0;
            String deviceType = getDeviceType();
            switch (deviceType) {
                case "tablet": {
                    displayInfo.device = 2;
                    break;
                }

                case "flip": {
                    displayInfo.device = 16;
                    break;
                }

                case "foldable": {
                    // Unlike getDeviceWindowType, this path never consults the long-screen flag:
                    // an aspect ratio above 1.67 gives 4, otherwise 8.
                    displayInfo.device = isFoldScreen(context) ? 4 : 8;
                    break;
                }
                default:
                    displayInfo.device = 1;
                    break;
            }
            return displayInfo;
        }
        return null;
    }



    /**
     * Case-insensitive search through regionMatches, returning the first start index or -1.
     * Example: "Hello" with "LL" returns 2. An empty findStr matches at 0 in a non-empty str but
     * yields -1 for an empty str, since the loop never runs. A findStr longer than str never
     * passes the bounds guard.
     */
    public static int indexOfIgnoreCase(String str, String findStr) {
        for (int i = 0; i < str.length(); i++) {
            if (i <= str.length() - findStr.length() && str.regionMatches(true, i, findStr, 0, findStr.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Negative statuses are the pull-to-refresh states at the top, positive ones are the load-more
     * states at the bottom, and 0 is idle; any other value returns the illegal marker.
     */
    public static String getRefreshStatusName(int status) {
        String statusName = "";
        switch (status) {
            case -1:
                statusName = "status_swiping_to_refresh";
                break;
            case -2:
                statusName = "status_release_to_refresh";
                break;
            case -3:
                statusName = "status_refreshing";
                break;
            case -4:
                statusName = "status_refresh_returning";
                break;
            case 0:
                statusName = "status_default";
                break;
            case 1:
                statusName = "status_swiping_to_load_more";
                break;
            case 2:
                statusName = "status_release_to_load_more";
                break;
            case 3:
                statusName = "status_loading_more";
                break;
            case 4:
                statusName = "status_load_more_returning";
                break;
            default:
                statusName = "status_illegal!";
                break;
        }
        return  statusName;
    }
    /**
     * The fallbacks differ: a null context yields null, while an invalid id or a failed lookup
     * yields the empty string. Callers that must not see null have to handle both.
     */
    public static String getStringSafe(Context context, int id) {
        String result = "";
        if(context == null) {
            return null;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return result;
            }
            result = context.getString(id);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit JSON null, so both
     * return null. getString converts other values, such as numbers, to strings. A null jsonObject
     * throws inside the try and also yields null.
     */
    public static String getJsonStringSafe(String key, JSONObject jsonObject) {
        try {
            if(jsonObject.isNull(key)) {
                return null;
            }
            return jsonObject.getString(key);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Loads the thresholds once and caches them in fontSizeLevels: the system property is split on
     * semicolons and each part is parsed as a float. Any parse error falls back to the built-in
     * seven-level table, which is cached the same way.
     */
    public static float[] getFontSizeLevels() {
        if(VivoUiUtils.fontSizeLevels != null) {
            return VivoUiUtils.fontSizeLevels;
        }
        float[] tempFontSize = null;

        try {
            String sysLevelsStr = VivoUiUtils.getSystemFontSizeLevel();
            TorviRiaLog.debug("VFontSizeLimitUtils", "getSysLevel: " + sysLevelsStr);
            // An empty property splits into one empty part, which fails to parse and lands in the
            // catch, so it also ends with the default table. A null property skips the parse
            // entirely.
            if(sysLevelsStr != null) {
                String[] levelsStr = sysLevelsStr.split(";");
                tempFontSize = new float[levelsStr.length];
                for(int i = 0;i < levelsStr.length;i++) {
                    tempFontSize[i] = Float.parseFloat(levelsStr[i]);
                }

                VivoUiUtils.fontSizeLevels = tempFontSize;
                return VivoUiUtils.fontSizeLevels;
            }
        } catch (Exception e) {
            TorviRiaLog.warn("VFontSizeLimitUtils", "getSysLevel error=" + e.getMessage());

        }
        // Built-in table of seven ascending steps; level 3 (1.0) is where a default font scale of
        // 1.0 lands in getFontScaleLevel.
        tempFontSize = new float[]{
                0.80f, 0.90f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f
        };
        VivoUiUtils.fontSizeLevels = tempFontSize;
        return VivoUiUtils.fontSizeLevels;
    }
    /**
     * Invokes the hidden static SystemProperties.get(String) with a null receiver. null means the
     * reflective call itself failed.
     */
    public static String getSystemFontSizeLevel(){
        try {
            Class mClass = Class.forName("android.os.SystemProperties");
            Method mGet = mClass.getDeclaredMethod("get", String.class);
            mGet.setAccessible(true);
            return (String) mGet.invoke(null,  "persist.vivo.font_size_level");
        } catch (Exception e) {
            TorviRiaLog.warn("VFontSizeLimitUtils","getSystemProperties exception, e = " + e.getMessage());
        }
        return null;
    }
    /**
     * Decodes only two types: a dimension's packed data through complexToFloat, which drops the
     * unit, and a float's raw bits through intBitsToFloat. Integers, strings and every other type
     * give 0.
     */
    public static float typedValueToFloat(TypedValue value){
        float result = 0.0f;
        if(value == null) {
            return result;
        }
        if(value.type == TypedValue.TYPE_DIMENSION) {
            result = TypedValue.complexToFloat(value.data);
            return result;
        }
        if(value.type == TypedValue.TYPE_FLOAT) {
            result = Float.intBitsToFloat(value.data);
            return result;
        }
        return result;
    }
    /**
     * Calls the cached OverScroller.setSpringEffect(Context, boolean) with true. Returns true only
     * after a successful invoke; a null scroller, a method not yet looked up or a failed invoke
     * gives false.
     */
    public static boolean setSpringEffect(Context context, OverScroller overScroller) {
        boolean result = false;
        if(overScroller == null) {
            return false;
        }
        Method method = VivoUiUtils.springEffectMethod;
        if(method != null) {
            try {
                method.invoke(overScroller,context,true);
                result = true;
            } catch (Exception e) {
                SpringKitLog.logError("SpringEffectHelper","setSpringEffect e: " + e);
            }

        }
        return result;
    }
    /**
     * Looks up setSpringEffect on OverScroller and stores it for setSpringEffect. It returns false
     * on both paths, so success shows only as a non-null springEffectMethod or a true result from
     * setSpringEffect.
     */
    public static boolean initSpringEffectMethod() {
        try {
            Class clz = Class.forName("android.widget.OverScroller");
            VivoUiUtils.springEffectMethod = clz.getMethod("setSpringEffect",Context.class,Boolean.TYPE);
        } catch (Exception e) {
            SpringKitLog.logError("SpringEffectHelper","initMethod fail e: " + e);

        }
        return false;
    }
    /**
     * Rejects 0, which getIdentifier returns for a missing name, and -1, which getResourceIdSafe
     * returns after an exception; every other value, including other negatives, passes.
     */
    public static boolean isValidResId(int id) {
        return (id != 0 && id != -1);
    }
    /**
     * Counts whitespace-only text and the exact literal "null" as empty. "  " and "null" give
     * true; "NULL" gives false because equals is case-sensitive.
     */
    public static boolean isEmptyOrNull(String string) {
        return string == null || string.trim().length() == 0 || "null".equals(string);
    }
    /**
     * Treats a larger-to-smaller ratio of the maximum window bounds above 1.67 as the narrow
     * screen. Example: 2400x1080 gives 2.22, true; 2200x1916 gives about 1.15, false.
     * getMaximumWindowMetrics exists from API 30; on older builds the resulting error is caught as
     * a Throwable and false is returned.
     */
    public static boolean isFoldScreen(Context context) {
        boolean isFold = false;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            android.view.WindowMetrics windowMetrics = windowManager.getMaximumWindowMetrics();
            Rect rect = windowMetrics.getBounds();
            float screenHeight = rect.height();
            float screenWidth = rect.width();
            float aspectRatio = screenHeight > screenWidth ? (screenHeight / screenWidth) : (screenWidth / screenHeight);
            isFold = aspectRatio > 1.67F ? true : false;
            return isFold;
        } catch (Throwable throwable) {
            VLog.e("ResponsiveDebug/ResponsiveCalculate", "isFolderByDisplay error : " + throwable.getMessage());
        }
        return false;
    }
    /**
     * Packs 1 to 4 bytes big-endian, first byte most significant; masking with 255 stops sign
     * extension. Example: {0x01, 0x02} gives 258, and {(byte) 0xFF} gives 255, not -1. It reverses
     * intToBytes for 4-byte input; an empty or longer array throws SecurityKeyException with code
     * 1000.
     */
    public static int bytesToInt(byte[] data) throws SecurityKeyException {
        if (data.length == 0) {
            throw new SecurityKeyException("Data received  must have value", 1000);
        } else if (data.length > 4) {
            throw new SecurityKeyException("Size of data received  must less than 4", 1000);
        } else {
            int bytes = 0;
            int length = data.length;
            for(int i = 0; i < length; ++i) {
                byte b = data[i];
                bytes <<= 8;
                bytes |= b & 255;
            }
            return bytes;
        }
    }
    /**
     * Reflectively finds getWindowControllerCallback among the declared methods of the window's
     * superclass, invokes it, then calls the freeform-mode query declared on the returned object's
     * class. If the first method is absent it logs and returns false. When reflection throws, it
     * searches the configuration's string form for a freeform marker instead, with a different
     * marker from API 35 on.
     */
    public static boolean isFreeformWindow(Activity activity) {
        Window window = activity.getWindow();
        boolean isFreeformWindow = false;
        try {
            Class<?> cls = window.getClass();
            java.lang.reflect.Method superMethod = null;
            if (null != cls.getSuperclass()) {
                java.lang.reflect.Method[] methods;
                // The last matching declared method wins; methods inherited from the superclass's
                // own parents are not searched.
                for (Method method : methods = cls.getSuperclass().getDeclaredMethods()) {
                    if (null != method && "getWindowControllerCallback".equals(method.getName())) {
                        superMethod = method;
                    }
                }
            }
            if (superMethod != null) {
                Object windowControllerCallback = superMethod.invoke(window);
                if (windowControllerCallback != null) {
                    Class<?> windowControllerClass = windowControllerCallback.getClass();
                    java.lang.reflect.Method methodIsInVivoFreeformMode = null;
                    Method[] methods;
                    for (Method method : methods = windowControllerClass.getDeclaredMethods()) {
                        if (null != method && "isInVivoFreeformMode".equals(method.getName())) {
                            methodIsInVivoFreeformMode = method;
                        }
                    }
                    isFreeformWindow = (Boolean) methodIsInVivoFreeformMode.invoke(windowControllerCallback);
                    AllDocsLog.debug("WindowModeUtil", "isInVivoFreeform = " + isFreeformWindow);
                }
            } else {
                AllDocsLog.error("WindowModeUtil", "<isWindowModeFreeForm> registerActivityObserver not implement in IActivityManager");
            }
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("WindowModeUtil", "<isWindowModeFreeForm> registerActivityObserver-e = ", e);
            Configuration configuration = activity.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM ? configuration.toString().contains("freeform") : configuration.toString().contains("vivofreeform")) {
                isFreeformWindow = true;
            }
            AllDocsLog.errorWithThrowable("WindowModeUtil", "<isWindowModeFreeForm> registerActivityObserver-e = ", e);
        }
        return isFreeformWindow;
    }
    /**
     * Streams the file in 20 KB chunks through SHA-256 and returns 64 uppercase hex digits from
     * bytesToHex. A path that is not a regular file, or any read or digest failure, gives the
     * empty string; the stream is closed in finally on every path that opened it.
     */
    public static String sha256File(File file) {
        if(!file.isFile()) {
            return "";
        }
        FileInputStream fin = null;
        byte[] buffer = new byte[20480];
        byte[] messageDigest = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            fin = new FileInputStream(file);
            int len = 0;
            while((len = fin.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            messageDigest = digest.digest();
            return VivoUiUtils.bytesToHex(messageDigest);
        } catch (Exception e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        } finally {
            if(fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
                }
            }
        }
        return "";
    }
    /**
     * Checks only the first configured locale, joined as language-country. "zh-CN" and "zh-" (no
     * country) return true; "zh-TW" and "en-US" return false.
     */
    public static boolean isChineseLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (!language.endsWith("zh-") && !language.endsWith("zh-CN") && !language.endsWith("zh-rCN")) {
            return false;
        } else {
        return true;
        }
    }
    /**
     * Returns a one-key JSON object such as {"cipherMode":2}. A null cipherMode makes
     * JSONObject.put remove the key, giving "{}".
     */
    public static String buildCipherModeJson(Integer cipherMode) {
        JSONObject cipherJson = new JSONObject();
        try {
            cipherJson.put("cipherMode", cipherMode);
        } catch (JSONException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return cipherJson.toString();
    }
    /**
     * 判断系统是否打开了大密度模式
     */
    public static boolean isLargeDensityMode(Context context) {
        // Reads the density index from secure settings. If the setting is missing, it tries the
        // hidden Settings.Secure.getIntForUser for user 0, and a non-Integer result counts as -1.
        int densityIndex = -1;
        try {
            densityIndex = Settings.Secure.getInt(context.getContentResolver(), "vivo_settings_density_index");
        } catch (Settings.SettingNotFoundException e) {
            densityIndex = VivoUiUtils.toIntOr(-1, ReflectionUtils.invokeStaticMethod(Settings.Secure.class.getName(), "getIntForUser", new Class[] { ContentResolver.class, String.class, Integer.TYPE }, new Object[] { context.getContentResolver(), "vivo_settings_density_index", 0 }));
        }

        // Calls FtDeviceInfo.getDeviceType with a null receiver; any failure leaves bFold false,
        // so the non-foldable threshold applies.
        boolean bFold = false;
        try {
            Class clz = Class.forName("android.util.FtDeviceInfo");
            Method getDeviceTypeMethod = clz.getDeclaredMethod("getDeviceType");
            getDeviceTypeMethod.setAccessible(true);
            bFold = "foldable".equals((String)getDeviceTypeMethod.invoke((Object)null));
        } catch (Exception e) {
            TorviRiaLog.warn("VFontSizeLimitUtils","isFold exception, e = " + e.getMessage());
        }
        // Large mode needs a font level of 6 or more and a density index of at least 3 on a
        // foldable, or at least 4 elsewhere. Example: on a non-foldable with index 4 and fontScale
        // 1.54 (level 6 in the default table) the result is true. Index 3 makes it false there but
        // true on a foldable.
        int fontLevel = VivoUiUtils.getFontScaleLevel(context);
        if (bFold) {
            if (densityIndex < 3 || fontLevel < 6) {
                return false;
            }
            return true;
        }
        if (densityIndex < 4 || fontLevel < 6) {
            return false;
        }
        return true;
    }
    /**
     * Joins entries as key=value pairs with &, URL-encoding each non-empty key and value as UTF-8.
     * Keys are optionally sorted, and the whole result is optionally encoded once more. Example:
     * {b:"2", a:"x y"} sorted gives "a=x+y&b=2", and with encodeUtf8 it gives "a%3Dx%2By%26b%3D2".
     * A null value is appended as the text "null".
     */
    public static String buildQueryString(Map<String, String> map, boolean sort, boolean encodeUtf8) throws UnsupportedEncodingException {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> keys = new ArrayList(map.keySet());
        if (sort) {
            Collections.sort(keys);
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = (String) map.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, "utf-8");
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, "utf-8");
            }
            // The last pair gets no trailing &; an empty map yields an empty string.
            if (i == keys.size() - 1) {
                stringBuilder.append(key).append("=").append(value);
            } else {
                stringBuilder.append(key).append("=").append(value).append("&");
            }
        }
        String ret = stringBuilder.toString();
        if (encodeUtf8) {
            ret = URLEncoder.encode(ret, "utf-8");
        }
        return ret;
    }
    /**
     * True for the codes calculateResponsiveState gives near-full-width split windows (2, 4 and
     * 8), narrower windows (32, 64 and 128) and freeform windows (256); the full-screen codes 1
     * and 16 return false.
     */
    public static boolean isMultiWindowMode(int responsiveState) {

        switch (responsiveState) {
            case 2:
            case 4:
            case 8:
            case 32:
            case 64:
            case 128:
            case 256:
                return true;
        }
        return false;
    }

    /**
     * Same digest and hex form as sha256File, but over an in-memory array; the empty string means
     * the digest failed.
     */
    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            byte[] messageDigest = digest.digest();
            return VivoUiUtils.bytesToHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        } catch (Exception e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return "";
    }

    /**
     * Masks uiMode down to its night bits; an undefined night mode counts as not dark.
     */
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
    /**
     * Copies into a new HashMap every entry with a non-null, non-empty value, dropping any key
     * equal to jvq_sign ignoring case. The input's iteration order is not kept, and a null or
     * empty map gives an empty map.
     */
    public static HashMap<String, String> filterParams(Map<String, String> map) {
        HashMap<String, String> retMap = new HashMap();
        if (map == null || map.size() <= 0) {
            return retMap;
        }
        for (String key : map.keySet()) {
            String value = (String) map.get(key);
            if (!(value == null || value.equals("") || key.equalsIgnoreCase("jvq_sign"))) {
                retMap.put(key, value);
            }
        }
        return retMap;
    }
    /**
     * Decides whether the process runs as the second-space user by comparing the current user id
     * with UserHandle's hidden XSPACE_USER_ID. The answer is memoized after the first call,
     * whatever context a later call passes.
     */
    public static boolean isPrivacyFileManager(Context context) {
        Integer num;
        int currentUserId = -1;
        if (userIdResolved) {
            TorviRiaLog.debug("VVXSpaceUtils", "isPrivacyFileManager:" + privacyFileManager);
            return privacyFileManager;
        }
        try {
            if (myUserIdMethod == null) {
                myUserIdMethod = UserHandle.class.getDeclaredMethod("myUserId");
            }
            myUserIdMethod.setAccessible(true);
            // myUserId is static, hence the null receiver; a non-Integer result is handled like a
            // failure.
            Object result = myUserIdMethod.invoke(null);
            if (result instanceof Integer) {
                num = (Integer) result;
            } else {
                num = null;
            }
        } catch (Exception e) {
            TorviRiaLog.errorWithException("VVXSpaceUtils", "getUserId error = ", e);
            num = null;
        }
        TorviRiaLog.debug("VVXSpaceUtils", "getCurrentUserId:" + num);
        Integer currentUserId2 = num;

        if (currentUserId2 == null || currentUserId2 == -1) {
            // The fallback derives the user from the app uid. Android gives each user a block of
            // 100000 uids, so uid 1010123 maps to user 10 and uid 10123 to user 0.
            currentUserId = Math.max(context.getApplicationInfo().uid / 100000, 0);
            TorviRiaLog.info("VVXSpaceUtils", "==isPrivacyFileManager==currentUserId:" + currentUserId);
        } else {
            currentUserId = currentUserId2;
            TorviRiaLog.info("VVXSpaceUtils", "==isPrivacyFileManager==currentUserId:" + currentUserId);
        }
        int xSpaceId;
        if (xSpaceUserIdCached) {
            TorviRiaLog.debug("VVXSpaceUtils", "getXSpaceUserId:" + xSpaceUserId);
            xSpaceId = xSpaceUserId;
        } else {
            xSpaceId = -1;
            try {
                Class cls = UserHandle.class;
                Field field = null;
                // walk up the class hierarchy looking for the hidden field
                while (true) {
                    // Stops at Object with field still null. getDeclaredField throws for a missing
                    // name, and the inner catch turns that into a step to the superclass.
                    if (cls == Object.class) {
                        break;
                    }
                    try {
                        field = cls.getDeclaredField("XSPACE_USER_ID");
                        if (field != null) {
                            break;
                        }
                    } catch (Exception e) {
                    }
                    cls = cls.getSuperclass();
                }
                if (field != null) {
                    field.setAccessible(true);
                    xSpaceId = ((Integer) field.get(null)).intValue();
                }
            } catch (Exception e2) {
                TorviRiaLog.warn("VVXSpaceUtils", "getXSpaceUserId error:" + e2.getMessage());
            }
            // Only a value other than -1 is cached. When nothing is found, xSpaceId stays -1,
            // which cannot equal currentUserId because any -1 was replaced above.
            if (xSpaceId != -1) {
                xSpaceUserIdCached = true;
                xSpaceUserId = xSpaceId;
            }
            TorviRiaLog.debug("VVXSpaceUtils", "getXSpaceUserId:" + xSpaceUserId);
        }
        boolean isPrivacy = currentUserId == xSpaceId;
        privacyFileManager = isPrivacy;
        userIdResolved = true;
        TorviRiaLog.debug("VVXSpaceUtils", "isPrivacyFileManager:" + privacyFileManager);
        return privacyFileManager;
    }

    /**
     * 解析 url 中 ? 之后的请求参数
     */
    public static LinkedHashMap<String, String> parseQueryParams(String urlQueryString) throws SecurityKeyException {
        // Parses only what follows the first '?', keeping insertion order. Pairs split on '&' and
        // then on the first '=': "x?a=1&b=&c" gives {a:"1", b:"", c:""}, and "a=1=2" keeps "1=2"
        // as the value. Values are not percent-decoded.
        LinkedHashMap<String, String> current = new LinkedHashMap();
        if (TextUtils.isEmpty(urlQueryString)) {
            return current;
        }
        String extStr = null;
        // No '?', or nothing after it, returns an empty map rather than null.
        if (!urlQueryString.contains("?")) {
            extStr = null;
        } else {
            String[] arrUndo = urlQueryString.split("[?]", 2);
            if (arrUndo != null && 2 == arrUndo.length) {
                extStr = arrUndo[1];
            } else {
                extStr = null;
            }
        }
        if (TextUtils.isEmpty(extStr)) {
            return current;
        }
        Scanner scanner = null;
        try {
            scanner = new Scanner(extStr);
            scanner.useDelimiter("&");
            while (scanner.hasNext()) {
                String[] namevalue = scanner.next().split("=", 2);
                String value;
                if (namevalue.length > 2) {
                    throw new SecurityKeyException("bad parameter", 1000);
                }
                String name = namevalue[0];
                if (namevalue.length == 1) {
                    value = "";
                } else {
                    value = namevalue[1];
                }
                // A repeated name aborts the parse with SecurityKeyException code 187, which is
                // rethrown; any other exception returns null. Callers therefore see three
                // outcomes: a map, null or an exception.
                if (current.containsKey(name)) {
                    throw new SecurityKeyException("contain same key,not support", 187);
                }
                current.put(name, value);
            }
        } catch (SecurityKeyException e) {
            Log.w("SecurityKey", "parseRequestParam SecurityKeyException:" + e.getMessage());
            throw e;
        } catch (Exception e2) {
            Log.w("SecurityKey", "parseRequestParam" + e2.getMessage());
            return null;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return current;
    }

    /**
     * Only 0 counts as no value.
     */
    public static boolean isNoneValue(int sceneType) {
        if (sceneType == 0) {
            return true;
        }
        return false;
    }
    /**
     * 是否有有效网络可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // Without ACCESS_NETWORK_STATE the method cannot query connectivity and answers true. Only
        // a granted permission can produce false, from a missing or disconnected active network.
        // Any throwable also gives false.
        try {
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                Log.i("SecurityKey", "granted permission ACCESS_NETWORK_STATE");
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    return false;
                }
                return true;
            }
            Log.w("SecurityKey", "not granted permission android.permission.ACCESS_NETWORK_STATE");
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
    /**
     * Dispatches on view type. A CommonWebView wrapping a WebView, or a plain WebView, uses the
     * content-height test. Other CommonWebView contents, including nested wrappers, ask
     * canScrollVertically(1). An AbsListView needs its last adapter item visible, with the last
     * child's bottom inside the measured height.
     */
    public static boolean isAtBottom(int scrollThreshold, View targetView) {
        if (targetView == null) {
            return false;
        }
        boolean z = false;
        if (targetView instanceof CommonWebView) {
            CommonWebView cwv = (CommonWebView) targetView;
            if (cwv.getWebView() instanceof WebView) {
                return isWebViewAtBottom((WebView) cwv.getWebView(), scrollThreshold);
            }
        }
        // Reached for a CommonWebView only when its inner view is not a WebView. Being unable to
        // scroll further down means at bottom, and a null inner view also counts as at bottom
        // because z stays false.
        if (targetView instanceof CommonWebView) {
            View nvh = (View) ((CommonWebView) targetView).getWebView();
            if (nvh != null) {
                if (nvh instanceof CommonWebView) {
                    View realWeb = ((CommonWebView) nvh).getWebView();
                    if (realWeb != null) {
                        z = realWeb.canScrollVertically(1);
                    } else {
                        z = nvh.canScrollVertically(1);
                    }
                } else {
                    z = nvh.canScrollVertically(1);
                }
            }
            return !z;
        } else if (targetView instanceof WebView) {
            return isWebViewAtBottom((WebView) targetView, scrollThreshold);
        } else {
            if (targetView instanceof AbsListView) {
                AbsListView absListView = (AbsListView) targetView;
                // An absent adapter, no children, or a last visible position short of the final
                // item all leave z false.
                if (!(absListView.getAdapter() == null || absListView.getChildCount() <= 0 || absListView.getLastVisiblePosition() != absListView.getAdapter().getCount() - 1)) {
                    if (absListView.getChildAt(absListView.getChildCount() - 1).getBottom() <= absListView.getMeasuredHeight()) {
                        z = true;
                    }
                }
                return z;
            } else if (!(targetView instanceof ViewGroup)) {
                return false;
            } else {
                // Other containers compare the first child's measured height with the visible
                // bottom edge: a 2000 px child with scrollY 1200 in an 800 px view gives 2000 <=
                // 2000, at bottom. A view that is not a container returns false.
                View scrollerView = ((ViewGroup) targetView).getChildAt(0);
                return scrollerView != null && scrollerView.getMeasuredHeight() <= targetView.getScrollY() + targetView.getHeight();
            }
        }
    }
    /**
     * Big-endian split with unsigned shifts: 258 gives {0, 0, 1, 2}, and -1 gives four 0xFF bytes.
     * bytesToInt reverses it.
     */
    public static byte[] intToBytes(int src) {
        byte[] result = new byte[4];
        result[0] = (byte) (src >>> 24);
        result[1] = (byte) (src >>> 16);
        result[2] = (byte) (src >>> 8);
        result[3] = (byte) (src >>> 0);
        return result;
    }
    /**
     * 指定view 是否已经到顶,abs(scrollTop)<=scrollThreshold
     *
     * @param scrollThreshold 滚动阈值
     * @param targetView 目标view
     */
    public static boolean isAtTop(int scrollThreshold, View targetView) {
        // A CommonWebView is at top while its inner view's scrollY is strictly below the
        // threshold. An AbsListView is at top only when the first item is shown with its top flush
        // against the top padding, and the threshold is ignored. Any other view is at top when its
        // absolute scrollY is within the threshold, inclusive.
        if (targetView == null) {
            return false;
        }
        if (targetView instanceof CommonWebView) {
            return ((CommonWebView) targetView).getWebView() != null && ((CommonWebView) targetView).getWebView().getScrollY() < scrollThreshold;
        } else if (targetView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) targetView;
            // An empty list keeps firstChildTop at 0, so at first position 0 it counts as at top.
            int firstChildTop = 0;
            if (absListView.getChildCount() > 0) {
                firstChildTop = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
            }
            if (absListView.getFirstVisiblePosition() == 0 && firstChildTop == 0) {
                return true;
            }
            return false;
        } else if (Math.abs(targetView.getScrollY()) <= scrollThreshold) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Eight big-endian bytes, most significant first; bytesToLong reverses it. Example: 1L gives
     * seven zero bytes followed by 1.
     */
    public static byte[] longToBytes(long src) {
        byte[] result = new byte[8];
        result[0] = (byte) ((int) (src >>> 56));
        result[1] = (byte) ((int) (src >>> 48));
        result[2] = (byte) ((int) (src >>> 40));
        result[3] = (byte) ((int) (src >>> 32));
        result[4] = (byte) ((int) (src >>> 24));
        result[5] = (byte) ((int) (src >>> 16));
        result[6] = (byte) ((int) (src >>> 8));
        result[7] = (byte) ((int) (src >>> 0));
        return result;
    }
    /**
     * Measures the content left below the view: content height times scale, minus the visible
     * bottom edge. Example: content of 1000 at scale 2.0 is 2000 px; a height of 800 and scrollY
     * of 1190 leave 10 px, which is at bottom for a threshold of 10. A null view returns false.
     */
    public static boolean isWebViewAtBottom(WebView targetView, int scrollThreshold) {
        if (targetView != null && ((float) targetView.getContentHeight()) * targetView.getScale() - ((float) (targetView.getHeight() + targetView.getScrollY())) <= scrollThreshold) {
            return true;
        }
        return false;
    }
    /**
     * Two big-endian bytes; 0x0102 gives {1, 2}.
     */
    public static byte[] shortToBytes(short src) {
        byte[] result = new byte[2];
        result[0] = (byte) (src >>> 8);
        result[1] = (byte) (src >>> 0);
        return result;
    }
    /**
     * Same reflective probe as isFreeformWindow, but null-safe for the activity and without the
     * configuration fallback: any exception yields false. calculateResponsiveState relies on it.
     */
    public static boolean isFreeformMode(Activity activity) {
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        boolean isFreeformWindow = false;
        try {
            Class<?> cls = window.getClass();
            Method superMethod = null;
            if (null != cls.getSuperclass()) {
                for (Method method : cls.getSuperclass().getDeclaredMethods()) {
                    if (null != method && "getWindowControllerCallback".equals(method.getName())) {
                        superMethod = method;
                    }
                }
            }
            if (superMethod != null) {
                Object windowControllerCallback = superMethod.invoke(window);
                if (windowControllerCallback != null) {
                    Class<?> windowControllerClass = windowControllerCallback.getClass();
                    Method methodIsInVivoFreeformMode = null;
                    Method[] methodArr;
                    methodArr = windowControllerClass.getDeclaredMethods();
                    for (Method method : methodArr) {
                        if (null != method && "isInVivoFreeformMode".equals(method.getName())) {
                            methodIsInVivoFreeformMode = method;
                        }
                    }
                    isFreeformWindow = ((Boolean) methodIsInVivoFreeformMode.invoke(windowControllerCallback)).booleanValue();
                }
            } else {
                VLog.e("ResponsiveDebug/ResponsiveCalculate", "<isWindowModeFreeForm> registerActivityObserver not implement in IActivityManager");
            }
            return isFreeformWindow;
        } catch (Exception e) {
            VLog.e("ResponsiveDebug/ResponsiveCalculate", "<isWindowModeFreeForm> registerActivityObserver-e = ", e);
            return false;
        }
    }

    /**
     * Reads native library directories out of the class loader's toString text. It takes
     * everything after the nativeLibraryDirectories marker, removes the opening text and every
     * ']', and splits on commas. Parts are not trimmed and may carry text that follows the list;
     * the result is null when the loader or the marker is missing.
     */
    public static String[] getNativeLibraryDirs_26() {
        ClassLoader classLoader = VivoUiUtils.class.getClassLoader();
        if (classLoader == null) {
            return null;
        }
        String classLoaderStr = classLoader.toString();
        int ps = classLoaderStr.indexOf("nativeLibraryDirectories");
        if (ps != -1) {

            String lib = classLoaderStr.substring(ps);
            lib = lib.replace("nativeLibraryDirectories=[", "");
            lib = lib.replaceAll("]", "");
            String[] libs = lib.split(",");
            return libs;
        }

        return null;
    }

    /**
     * Shows a non-cancelable dialog with the loading string, using the library's alert style, with
     * flag bit 0x2000 set before setLoadingMessage. The showing handler is returned, and the
     * caller holds the only reference for dismissing it.
     */
    public static TouchEventHandler showAlertDialog(Context context) {
        VigourAlertDialogBuilder build = new VigourAlertDialogBuilder(context, com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);
        String msg = context.getResources().getString(com.vivo.alldocuments.R.string.loading);
        build.flags |= 0x2000;
        VigourAlertDialogBuilder dialogBuilder = (VigourAlertDialogBuilder) build.setLoadingMessage(msg);
        dialogBuilder.setCancelable(false);
        TouchEventHandler progressDialog = dialogBuilder.create();
        DialogUtils.sTorviRiaEnabled = true;
        progressDialog.show();
        return progressDialog;
    }
    /**
     * Long counterpart of bytesToInt: 1 to 8 bytes big-endian, masked to avoid sign extension.
     * {0x01, 0x00} gives 256; an empty array or one longer than 8 throws code 1000.
     */
    public static long bytesToLong(byte[] data) throws SecurityKeyException {
        if (data.length == 0) {
            throw new SecurityKeyException("Data received  must have value", 1000);
        } else if (data.length > 8) {
            throw new SecurityKeyException("Size of data received  must less than 8", 1000);
        } else {
            long bytes = 0L;
            byte[] buffer = data;
            int offset = data.length;
            for (int boff = 0; boff < offset; boff++) {
                bytes = (bytes << 8) | ((long) (buffer[boff] & 255));
            }
            return bytes;
        }
    }
    /**
     * Exact, case-sensitive match: only "GET" and "HEAD" return false, so "get" or any other verb
     * returns true.
     */
    public static boolean requiresBody(String str) {
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }
    /**
     * Two uppercase hex digits per byte, zero-padded: {0x0A, (byte) 0xFF} gives "0AFF", and an
     * empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i] & 255;
            String hexstr = Integer.toHexString(digital);
            if (hexstr.length() == 1) {
                md5str.append("0");
            }
            md5str.append(hexstr);
        }
        return md5str.toString().toUpperCase();
    }
    /**
     * Uses the system display density rather than a context's, rounding to nearest: 300 px at
     * density 3.0 gives 100.
     */
    public static int pxToDp(int px) {
        return Math.round(((float) px) / Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Opens the APK as a zip and collects X.509 certificates from META-INF entries ending in .RSA
     * or .DSA, in either case, wrapping each encoded certificate in a Signature. Returns null for
     * an empty or missing path, no matching certificates, or any failure.
     */
    public static Signature[] getApkSignatures(String apkFilePath) {
        Signature[] signatureArr = null;
        ZipFile zipFile = null;
        try {
            if (TextUtils.isEmpty(apkFilePath) || !new File(apkFilePath).exists()) {
                return null;
            }
            zipFile = new ZipFile(apkFilePath);
            Enumeration<? extends ZipEntry> enumEntries = zipFile.entries();
            if (enumEntries == null) {
                return null;
            }
            List<Certificate[]> allCertificates = new ArrayList();
            while (enumEntries.hasMoreElements()) {
                ZipEntry zipEntry = enumEntries.nextElement();
                if (zipEntry != null) {
                    if (!zipEntry.isDirectory()) {
                        String zipEntryName = zipEntry.getName();
                        // The name must be non-empty and start with META-INF/ before the extension
                        // test counts.
                        if (!(TextUtils.isEmpty(zipEntryName) || !zipEntryName.startsWith("META-INF/")) && (zipEntryName.endsWith(".RSA") || zipEntryName.endsWith(".DSA") || zipEntryName.endsWith(".rsa") || zipEntryName.endsWith(".dsa"))) {
                            InputStream inputStream = zipFile.getInputStream(zipEntry);
                            Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X509").generateCertificates(inputStream);
                            Certificate[] certificateArr = certificates.toArray(new Certificate[certificates.size()]);
                            allCertificates.add(certificateArr);
                            inputStream.close();
                        }
                    }
                }
            }
            if (allCertificates.size() > 0) {
                List<Signature> signatures = new ArrayList();
                for (Certificate[] certificates : allCertificates) {
                    for (Certificate certificate : certificates) {
                        byte[] encodedCertificate = certificate.getEncoded();
                        Signature signature = new Signature(encodedCertificate);
                        // The reflective getPublicKey call runs for each certificate; if it
                        // throws, the whole method lands in the catch and returns null.
                        Method publicKeyMethod = signature.getClass().getDeclaredMethod("getPublicKey", new Class[0]);
                        publicKeyMethod.setAccessible(true);
                        PublicKey publicKey = (PublicKey) publicKeyMethod.invoke(signature, new Object[0]);
                        signatures.add(signature);
                    }
                }
                Signature[] signatureArray = new Signature[signatures.size()];
                signatureArr = signatures.toArray(signatureArray);
            } else {
                Log.w("SecurityKey", "Package " + apkFilePath + " has no certificates; ignoring!");
            }
            return signatureArr;
        } catch (Throwable ex) {
            VLog.e("SecurityKey", "Error: " + ex.getMessage(), ex);
            return null;
        } finally {
            // The zip is closed in finally on every path after it opens, including the early
            // return; close errors are ignored.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e5) {
                }
            }
        }
    }

    /**
     * Caps a TextView's size at font level fontLimit: when the system level is at or above the
     * limit, the size is rescaled from the current fontScale to the limit's scale. Example with
     * the default table: 48 px at fontScale 1.54 with fontLimit 5 (1.25) becomes 48 / 1.54 * 1.25
     * ≈ 38.96 px.
     */
    public static void resetFontSizeIfNeeded(Context context, TextView font_switch, int fontLimit) {
        if (font_switch != null) {
            List<TextView> list = new ArrayList();
            list.add(font_switch);
            int curFontLevel = VivoUiUtils.getFontScaleLevel(context);
            float[] fontSizeLevels = VivoUiUtils.getFontSizeLevels();
            try {
                float curFontsize = context.getResources().getConfiguration().fontScale;
                StringBuffer stringBuffer = new StringBuffer();
                // A non-positive limit, a current level below the limit or outside the table, or
                // an empty list skips the work. Because the level is at most the table length and
                // at least fontLimit, fontSizeLevels[fontLimit - 1] is in range.
                if (fontLimit <= 0 || curFontLevel < fontLimit || curFontLevel <= 0 || curFontLevel > fontSizeLevels.length || DebugLog.isEmpty(list)) {
                    TorviRiaLog.warn("VFontSizeLimitUtils", "resetFontsizeIfneeded-s2: sb = " + stringBuffer);
                } else {
                    stringBuffer.append("【");
                    for (TextView tv : list) {
                        try {
                            String viewName = null;
                            if (tv != null) {
                                Context viewContext = tv.getContext();
                                int viewId = tv.getId();
                                viewName = "" + viewId;
                                try {
                                    viewName = viewContext.getResources().getResourceName(viewId);
                                } catch (Exception e) {
                                }
                            }
                            stringBuffer.append("textView = " + viewName + ";");
                            float curTextSize = tv.getTextSize();
                            float curFontLimit = fontSizeLevels[fontLimit - 1];
                            float fTotextSize = (curTextSize / curFontsize) * curFontLimit;
                            // Three view tags remember the last run: the size before scaling, the
                            // limit used and the size applied. They let repeated calls avoid
                            // compounding the scale.
                            Object obj = ViewUtils.getTagValue(R.id.tag_last_set_fontlevel_curtextsize, tv);
                            float fTagCurTextSize = -1.0f;
                            if (obj instanceof Float) {
                                fTagCurTextSize = ((Float) obj).floatValue();
                            }
                            int nTagCurFontLimit = VivoUiUtils.toIntOr(-1, ViewUtils.getTagValue(R.id.tag_last_set_fontlevel_curfontlimit, tv));
                            Object objCurToTextSize = ViewUtils.getTagValue(R.id.tag_last_set_fontlevel_curtotextsize, tv);
                            float fTagCurToTextSize = -1.0f;
                            if (objCurToTextSize instanceof Float) {
                                fTagCurToTextSize = ((Float) objCurToTextSize).floatValue();
                            }
                            stringBuffer.append("curTextSize  = " + curTextSize + ";");
                            stringBuffer.append("curFontLimit  =【" + fontLimit + "__" + curFontLimit + "】;");
                            stringBuffer.append("curTotextSize  = " + fTotextSize + ";");
                            stringBuffer.append("tagCurTextSize  = " + fTagCurTextSize + ";");
                            stringBuffer.append("tagCurFontLimit  = " + nTagCurFontLimit + ";");
                            stringBuffer.append("tagCurToTextSize  = " + fTagCurToTextSize + ";");
                            String action = "===>do[0];";
                            // With all three tags present, an unchanged applied size and limit
                            // means nothing to do. The same applied size with a new limit rescales
                            // from the stored original. A size changed since the last run with the
                            // same limit rescales from the current size.
                            if (fTagCurTextSize > 0.0f && fTagCurToTextSize > 0.0f && nTagCurFontLimit > 0) {
                                if (curTextSize == fTagCurToTextSize && nTagCurFontLimit == fontLimit) {
                                    stringBuffer.append("===>do[continue];");
                                    continue;
                                }
                                // Example: the last run took 48 px to 38.96 px at limit 5. With
                                // limit 4 (1.12) and the view still at 38.96 px, the new size is
                                // 48 / 1.54 * 1.12 ≈ 34.91 px, and the stored original stays 48.
                                if (fTagCurToTextSize == curTextSize && nTagCurFontLimit != fontLimit) {
                                    fTotextSize = (fTagCurTextSize / curFontsize) * curFontLimit;
                                    action = "===>do[1];";
                                    curTextSize = fTagCurTextSize;
                                }
                                if (fTagCurToTextSize != curTextSize && nTagCurFontLimit == fontLimit) {
                                    fTotextSize = (curTextSize / curFontsize) * curFontLimit;
                                    action = "===>do[2];";
                                }
                            } else if (curFontLevel == fontLimit) {
                                stringBuffer.append("===>do[curFontLevel == curFontLimit];");
                                continue;
                            }
                            stringBuffer.append(action);
                            // Tags are written before setTextSize so that the next call sees the
                            // applied size as current and takes the skip branch.
                            ViewUtils.setTagValue(tv, R.id.tag_last_set_fontlevel_curtextsize, Float.valueOf(curTextSize));
                            ViewUtils.setTagValue(tv, R.id.tag_last_set_fontlevel_curfontlimit, Integer.valueOf(fontLimit));
                            ViewUtils.setTagValue(tv, R.id.tag_last_set_fontlevel_curtotextsize, Float.valueOf(fTotextSize));
                            // The computed pixel size is applied without further scaling.
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTotextSize);
                        } catch (Exception e) {
                            TorviRiaLog.warn("VFontSizeLimitUtils", "resetFontsizeIfneeded error=" + e.getMessage());
                        }
                    }
                    TorviRiaLog.debug("VFontSizeLimitUtils", "resetFontsizeIfneeded-s1: sb = " + stringBuffer.append("】"));
                }
            } catch (Exception e2) {
                TorviRiaLog.warn("VFontSizeLimitUtils", "resetFontsizeIfneeded error=" + e2.getMessage());
            }
        }
    }


    /**
     * 获取80字节数据返回
     *
     * @param dataByte 原数据
     * @return 原数据长度大于80字节时，截取前80字节，否者为原数据
     */
    public static byte[] truncateTo80(byte[] dataByte) {
        // When no truncation is needed, including for null, the same array instance is returned,
        // not a copy.
        if (dataByte == null || dataByte.length <= 80) {
            return dataByte;
        }
        byte[] encAesRandByte = new byte[80];
        System.arraycopy(dataByte, 0, encAesRandByte, 0, 80);
        return encAesRandByte;
    }
    /**
     * Anything that is not a Boolean, including null, gives the default.
     */
    public static boolean toBooleanOr(Object objValue, boolean nDefaultValue) {
        return (objValue instanceof Boolean) ? ((Boolean) objValue).booleanValue() : nDefaultValue;
    }
    /**
     * Classifies the window: 1 for full-screen portrait, 16 for full-screen non-portrait, 256 for
     * freeform, 2/4/8 for a near-full-width window by height share, and 32/64/128 for narrower
     * windows by width share. Above API 34, freeform is tested first, even outside multi-window
     * mode.
     */
    public static int calculateResponsiveState(Display mDisplay, Activity mActivity) {
        int mState = 1;
        if (mActivity != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE && VivoUiUtils.isFreeformMode(mActivity)) {
                return 256;
            }
            if (!mActivity.isInMultiWindowMode()) {
                if (mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                    mState = 16;
                }
            } else if (VivoUiUtils.isFreeformMode(mActivity)) {
                return 256;
            } else {
                // Shares compare the activity's display-metric size with the real display size, as
                // percentages.
                Rect mAbsRect = new Rect();
                Point realSize = new Point();
                mDisplay.getRealSize(realSize);
                mAbsRect.set(0, 0, realSize.x, realSize.y);
                Point size = new Point();
                mDisplay.getSize(size);
                Rect mRect = new Rect();
                mRect.set(0, 0, size.x, size.y);
                int mAbsHeight = mAbsRect.height();
                int mAbsWidth = mAbsRect.width();
                int mHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
                int mWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
                VLog.i("ResponsiveDebug/ResponsiveCalculate", androidx.activity.result.StringLogHelpers.builderWithTwoInts("calculateResponsiveState mAbsHeight:", mAbsHeight, " ,mAbsWidth:", mAbsWidth, " ,windowHeight: ").append(mHeight).append(" ,windowWidth: ").append(mWidth).append(" ,displayHeight: ").append(mRect.height()).append(" ,displayWidth: ").append(mRect.width()).append(" , responsive_5.0.0.1").toString());
                // A window smaller than the display in both directions counts as freeform when the
                // smartmultiwindow_freeform system setting is 1; a failed read falls through to
                // the share checks.
                if (mWidth < mAbsWidth && mHeight < mAbsHeight) {
                    try {
                        if (Settings.System.getInt(mActivity.getContentResolver(), "smartmultiwindow_freeform", 0) == 1) {
                            return 256;
                        }
                    } catch (Exception e) {
                    }
                }
                // Width at least 95% of the real width selects the height bands: (20, 40] gives 8,
                // (40, 55] gives 4, and (55, 80) gives 2. Example: 1080x1150 on a 1080x2400
                // display is 47.9%, giving 4. Shares at or below 20, or at or above 80, give 4
                // while still in multi-window mode.
                if (mWidth == mAbsWidth || mWidth >= ((double) mAbsWidth) * 0.95d) {
                    double heightRatio = (float) mHeight / mAbsHeight * 100.0F;
                    if (heightRatio > 20.0d && heightRatio <= 40.0d) {
                        return 8;
                    }
                    if (heightRatio > 40.0d && heightRatio <= 55.0d) {
                        return 4;
                    }
                    if (heightRatio > 55.0d && heightRatio < 80.0d) {
                        return 2;
                    }
                    if (!mActivity.isInMultiWindowMode()) {
                        return mState;
                    }
                    return 4;
                }
                // Otherwise the width bands apply: (20, 40] gives 128, (40, 55] gives 64, and (55,
                // 80) gives 32, with out-of-band shares giving 64 in multi-window mode. Example:
                // 1260 of a 2400 px width is 52.5%, giving 64.
                double widthRatio = (float) mWidth / mAbsWidth * 100.0F;
                if (widthRatio > 20.0d && widthRatio <= 40.0d) {
                    return 128;
                }
                if (widthRatio > 40.0d && widthRatio <= 55.0d) {
                    return 64;
                }
                if (widthRatio > 55.0d && widthRatio < 80.0d) {
                    return 32;
                }
                if (!mActivity.isInMultiWindowMode()) {
                    return mState;
                }
                return 64;
            }
        }
        return mState;
    }

    /**
     * Only a boxed Integer is unwrapped; a Long, a String or null gives the default.
     */
    public static int toIntOr(int nDefaultValue, Object objValue) {
        return (objValue instanceof Integer) ? ((Integer) objValue).intValue() : nDefaultValue;
    }

    /**
     * Resolves the activity behind any wrapper through findActivity. A context with no activity
     * underneath, such as the application context, is reported as not alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = VivoUiUtils.findActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
    /**
     * Hands the callback the activity when it is still alive; otherwise the work is dropped.
     */
    public static void runWithActivity(Activity activity, app.callback.UriTaskCallback callback) {
        if (VivoUiUtils.isActivityAlive(activity)) {
            callback.onActivity(activity);
        }
    }
    public static void setButtonEnabled(VButton button, boolean must){
        if(button == null){
            return;
        }
        button.setEnabled(must);
    }
    /**
     * Publishes the freeform state to DocumentIntentState.spareFlagL. Below API 35, or with no
     * configuration, it uses isFreeformWindow. From API 35 it reads Configuration's hidden
     * windowConfiguration field and treats windowing mode 106 as freeform, with any reflective
     * error giving false.
     */
    public static void updateFreeformState(Activity activity) {
        boolean z;
        Configuration configuration = activity.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT < 35) {
            z = isFreeformWindow(activity);
        } else if (configuration != null) {
            z = false;
            try {
                java.lang.reflect.Field declaredField = Configuration.class.getField("windowConfiguration");
                declaredField.setAccessible(true);
                Object windowConfigurationObj = declaredField.get(configuration);
                java.lang.reflect.Method method = windowConfigurationObj.getClass().getMethod("getWindowingMode", new Class[0]);
                int getWindowingModeResult = ((Integer) method.invoke(windowConfigurationObj, new Object[0])).intValue();
                AllDocsLog.info("WindowModeUtil", "isWindowInFreeFormByTaskInfo, windowingMode: " + getWindowingModeResult);
                if (getWindowingModeResult == 106) {
                    z = true;
                }
            } catch (Exception e) {
                AllDocsLog.error("WindowModeUtil", "Reflect failed, " + e);
            }
        } else {
            z = isFreeformWindow(activity);
        }
        // The shared flag is written only when it differs; the log line after it reports the value
        // either way.
        if (z != DocumentIntentState.spareFlagL) {
           DocumentIntentState.spareFlagL = z;
        }
        AllDocsLog.debug("WindowModeUtil", "GlobalInfo.sIsWindowModeFreeForm====" +DocumentIntentState.spareFlagL);
    }
    /**
     * Changes layout only when the margin differs and the params are margin-aware; reassigning the
     * params and then requesting layout makes the new margin take effect.
     */
    public static void setButtonBottomMargin(int bottomMargin, VButton vButton) {
        if(vButton == null) {
            return;
        }
        if(!(vButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vButton.getLayoutParams();
        if(lp.bottomMargin != bottomMargin) {
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin);
                vButton.setLayoutParams(lp);
                vButton.requestLayout();
        }
    }
    /**
     * Edits the params in place and only requests layout, without reassigning them as
     * setButtonBottomMargin does; a null view or non-margin params are left alone.
     */
    public static void setTopMargin(int marginTop, View view) {
        if(view == null) {
            return;
        }
        if(!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if(lp.topMargin != marginTop) {
            lp.setMargins(lp.leftMargin, marginTop, lp.rightMargin, lp.bottomMargin);
            view.requestLayout();

        }
    }
    /**
     * Values up to 0.2 px collapse to 0; others are rounded after adding 0.5. For example, 10 dp
     * at density 3.0 is 30 px and gives round(30.5) = 31, and 1.5 dp at density 2.0 gives
     * round(3.5) = 4.
     */
    public static int dpToPx(Activity activity, float dpValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        float px = scale * dpValue;
        return px <= 0.2f ? 0 : Math.round(px + 0.5f);
    }
    public static void setPaddingSafe(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if(view == null) {
            return;
        }
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    /**
     * Recursively unwraps ContextWrapper base contexts and reads the host activity of AndroidX or
     * framework fragments; a detached fragment or any other object gives null.
     */
    public static Activity findActivity(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        }
        if (obj instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) obj).getBaseContext());
        }
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getActivity();
        }
        if (obj instanceof android.app.Fragment) {
            return ((android.app.Fragment) obj).getActivity();
        }
        return null;
    }
    /**
     * Applies the same padding to left and right while keeping the current top and bottom.
     */
    public static void setHorizontalPadding(int padding, View view) {
        if(view == null) {
            return;
        }
        VivoUiUtils.setPaddingSafe(view, padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
    /**
     * Throws unless globalContextSet is true; the returned context comes from the weak activityRef
     * and can be null once that referent is gone.
     */
    public static Context getGlobalContext() {
        if(!VivoUiUtils.globalContextSet) {
            throw new IllegalStateException("null context, call GlobalContext.set() in Application");
        }
        return (Context) VivoUiUtils.activityRef.get();
    }
    /**
     * Sets the title view's top padding to the status bar height, or to 0 in a landscape window.
     * The framework status_bar_height dimension wins over the app default when present, and the
     * other padding sides are kept.
     */
    public static void setStatusBarPadding(Context context, CommonTitleView view) {
        int height2;
        if (DeviceInfoUtils.isLandscapeWindow()) {
            height2 = 0;
        } else {
            int height = DeviceUtils.getDimenPixelSize(context, com.vivo.alldocuments.R.dimen.status_bar_height_default);
            int rawHeight = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (rawHeight > 0) {
                height = DeviceUtils.getDimenPixelSize(context, rawHeight);
            }
            height2 = height;
        }
        view.setPadding(view.getPaddingLeft(), height2, view.getPaddingRight(), view.getPaddingBottom());
    }
    /**
     * Builds but does not show a one-button message dialog; the acknowledge button goes through
     * DialogButtonForwarder with tag 0. The caller must show it, and cancelable is left at the
     * builder's default.
     */
    public static Dialog createDialog(Context context, int resId, DialogClickListener listener) {
        DialogBuilder builder;
        if (ReflectionUtils.getMergedRomVersion(context) >= 13) {
            builder = new VigourAlertDialogBuilder(context, -1);
        } else {
            builder = new AlertDialogBuilder(context, -1);
        }
        Dialog dialog = builder.setMessageRes(resId)
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.alert_I_know, new DialogButtonForwarder(0, listener))
                .create();
        DialogUtils.sTorviRiaEnabled = true;
        return dialog;
    }
    /**
     * A negativeBtnResId of 0 selects the default save-confirm label; the listener handles that
     * button, and cancel uses DialogClickListener(11).
     */
    public static void showOfficeDialog(OfficeActivity activity, int msgResId, int titleResId, int negativeBtnResId, DialogInterface.OnClickListener listener) {
        DialogBuilder builder;
        if (ReflectionUtils.getMergedRomVersion(activity) >= 13) {
            builder = new VigourAlertDialogBuilder(activity, -1);
        } else {
            builder = new AlertDialogBuilder(activity, -1);
        }
        if (negativeBtnResId == 0) {
            negativeBtnResId = com.vivo.alldocuments.R.string.save_confirm;
        }
        Dialog dialog = builder.setMessageRes(msgResId)
                .setTitleRes(titleResId)
                .setNegativeButtonRes(negativeBtnResId, listener)
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(11))
                .setCancelable(false)
                .create();
        DialogUtils.sTorviRiaEnabled = true;
        dialog.show();
    }
    /**
     * 0 serves both as the failure value and as fully transparent, so a real transparent color
     * cannot be told from a missing one. Uses the theme-less Resources.getColor.
     */
    public static int getColorSafe(Context context, int id) {
        int result = 0;
        if(context == null) {
            return result;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return result;
            }
            result = context.getResources().getColor(id);
        } catch (Exception exception) {
        }
        return result;
    }
    /**
     * The title comes from a string resolved up front and the message from a resource id; continue
     * goes to negativeButtonListener and cancel to positiveButtonListener.
     */
    public static void showDeleteDialog(Context context, DialogInterface.OnClickListener negativeButtonListener, DialogInterface.OnClickListener positiveButtonListener) {
        DialogBuilder compatBuilder;
        String string = context.getResources().getString(com.vivo.alldocuments.R.string.flow_alert_msg);
        if (ReflectionUtils.getMergedRomVersion(context) >= 13) {
            compatBuilder = new VigourAlertDialogBuilder(context, -2);
        } else {
            compatBuilder = new AlertDialogBuilder(context, -2);
        }
        Dialog create = compatBuilder.setMessageRes(com.vivo.alldocuments.R.string.flow_alert)
                .setTitle(string)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.doc_continue, negativeButtonListener)
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, positiveButtonListener)
                .setCancelable(false)
                .create();
        DialogUtils.sTorviRiaEnabled = true;
        create.show();
    }
    /**
     * null for a null context, an invalid id or a failed lookup; uses the theme-less Resources
     * overload.
     */
    public static ColorStateList getColorStateListSafe(Context context, int id) {
        ColorStateList result = null;
        if(context == null) {
            return result;
        }
        try {
            if(!VivoUiUtils.isValidResId(id)) {
                return result;
            }
            result = context.getResources().getColorStateList(id);
        } catch (Exception exception) {
        }
        return result;
    }
    /**
     * Confirms cancelling an analysis: confirm goes to listener and cancel to
     * DialogClickListener(7). This prompt passes -3 to its builder, where the others pass -1 or
     * -2.
     */
    public static void showCancelDialog(Context context, DialogInterface.OnClickListener listener) {
        DialogBuilder compatBuilder;
        if (ReflectionUtils.getMergedRomVersion(context) >= 13) {
            compatBuilder = new VigourAlertDialogBuilder(context, -3);
        } else {
            compatBuilder = new AlertDialogBuilder(context, -3);
        }
        Dialog create = compatBuilder.setMessageRes(com.vivo.alldocuments.R.string.cancel_analysis)
                .setNegativeButtonRes(com.vivo.alldocuments.R.string.common_confirm, listener)
                .setPositiveButtonRes(com.vivo.alldocuments.R.string.common_cancel, new DialogClickListener(7))
                .setCancelable(false)
                .create();
        DialogUtils.sTorviRiaEnabled = true;
        create.show();
    }

}

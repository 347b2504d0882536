/*
 * Keeps static device state that the rest of the viewer reads. This state is the application
 * context, the display scale and screen size, the drawing surface size and the OpenGL extension
 * string. The scale and screen fields start from the system resources. setUserDpi, onAppStart and
 * onResume replace them with the activity's display values, so dip2px and px2dip use whichever
 * values were stored last. The lifecycle helpers must run in order: the context is set first, then
 * the metrics are updated, and only then does the application context hear the event.
 */
package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Locale;

/**
 * Device and screen helper of the viewer: display scale and size, the drawing surface size,
 * pad/fold and window-mode state, network state, messages and once-only flags.
 */
public class ElreVan_Api_Utility {
    /**
     * These are seeded from the system resources when the class loads, so conversions work before
     * any activity has reported its display.
     */
    public static float sScale = Resources.getSystem().getDisplayMetrics().density;
    public static int sScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int sScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /**
     * setContext always stores getApplicationContext() of what it receives, so this field never
     * holds an activity.
     */
    private static Context sContext;
    /**
     * Both sizes stay zero until setSurfaceSize is called; nothing here derives them.
     */
    private static int sSurfaceWidth;
    private static int sSurfaceHeight;
    /**
     * The field starts empty and the setter maps null to "", so the getter never returns null.
     */
    private static String sOpenGLExtensions = "";

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Object getSystemService(String name) {
        // This returns null before any context is set, and both network checks then report false.
        return sContext == null ? null : sContext.getSystemService(name);
    }

    /** Takes the scale and screen size of the activity's display. */
    public static void setUserDpi(Activity activity) {
        // The context is only filled when none is set yet, so an earlier context is kept.
        if (sContext == null) {
            setContext(activity);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        sScale = metrics.density;
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the truncating cast rounds to the nearest pixel. For example, 10dp at
        // scale 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * sScale + 0.5f);
    }

    public static int px2dip(float px) {
        // For example, 100px at scale 2.75 gives 36.36 + 0.5 = 36.86, which truncates to 36dp.
        return (int) (px / sScale + 0.5f);
    }

    public static void setSurfaceSize(int width, int height) {
        sSurfaceWidth = width;
        sSurfaceHeight = height;
    }

    public static int getSurfaceWidth() {
        return sSurfaceWidth;
    }

    public static int getSurfaceHeight() {
        return sSurfaceHeight;
    }

    public static void setOpenGLExtensionsString(String extensions) {
        sOpenGLExtensions = extensions == null ? "" : extensions;
    }

    public static String getOpenGLExtensionsString() {
        return sOpenGLExtensions;
    }

    public static boolean isLandscape() {
        // Without a context, this falls back to the system resources' configuration.
        Resources res = sContext != null ? sContext.getResources() : Resources.getSystem();
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A tablet: the smallest screen width is 600dp or more. */
    public static boolean isPad() {
        Resources res = sContext != null ? sContext.getResources() : Resources.getSystem();
        // A hinge device never counts as a pad, even when it is wide. For example, a smallest
        // width of 840dp gives true without a hinge sensor and false with one.
        return res.getConfiguration().smallestScreenWidthDp >= 600 && !isFold();
    }

    /** A foldable device: it has a hinge angle sensor. */
    public static boolean isFold() {
        // This is false whenever no context is set, so before setContext isPad decides on width
        // alone.
        return sContext != null && sContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** A foldable device that is folded: the activity's screen is phone-sized. */
    public static boolean isFolder(Activity activity) {
        // The same 600dp threshold as isPad is used, read from the activity's configuration. For
        // example, 412dp on a hinge device counts as folded.
        return isFold() && activity.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isFoldOpen(Activity activity) {
        return isFold() && !isFolder(activity);
    }

    public static boolean isPadOrFoldOpen(Activity activity) {
        return isPad() || isFoldOpen(activity);
    }

    /** A pad or an open foldable that shows the activity in full screen. */
    public static boolean isOnlyPadOrFoldOpen(Activity activity) {
        // For example, a tablet in split-screen passes isPadOrFoldOpen but fails here.
        return isPadOrFoldOpen(activity) && !isWindowModeMutilWindow(activity);
    }

    public static boolean isWindowModeMutilWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }

    public static boolean isWindowModeFreeForm(Activity activity, Configuration configuration) {
        // Freeform is only detected while in multi-window mode, by looking for "freeform" in the
        // configuration's string form.
        return activity.isInMultiWindowMode() && configuration.toString().contains("freeform");
    }

    public static boolean isZhCN() {
        Locale locale = Locale.getDefault();
        // Both parts must match exactly, so zh_TW or a bare zh locale gives false.
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    public static boolean checkNetWorkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // This requires the internet capability, which does not prove that a server can be
        // reached.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // This checks the transport only, so a Wi-Fi network without internet still counts.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static void showMessage(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    /** A message box with a title and an OK button; iconId 0 shows no icon. */
    public static void showMessage(Context context, String title, String message, int iconId) {
        // With a null listener, the OK button only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(iconId)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private static SharedPreferences functionPrefs(Context context) {
        // All flags share one private preferences file, keyed "Function" plus the number. For
        // example, function 3 is stored under "Function3".
        return context.getSharedPreferences("ZWFunctionCalled", Context.MODE_PRIVATE);
    }

    /** Whether the once-only function (a guide or tip) numbered function has run already. */
    public static boolean isFunctionCalled(Context context, int function) {
        return functionPrefs(context).getBoolean("Function" + function, false);
    }

    public static void setFuncitonCalled(Context context, int function) {
        // apply writes to disk in the background, but a read in the same process right afterwards
        // already sees true.
        functionPrefs(context).edit().putBoolean("Function" + function, true).apply();
    }

    /** The viewer's start, resume and pause, handed on to the application context's hooks. */
    public static void onAppStart(Activity activity) {
        // The context is set first so that setUserDpi finds it, and the hook runs only after the
        // metrics are current.
        setContext(activity);
        setUserDpi(activity);
        if (ElreVan_Api_ApplicationContext.getInstance() != null) {
            ElreVan_Api_ApplicationContext.getInstance().onAppStart(activity);
        }
    }

    public static void onResume(Activity activity) {
        // The metrics are refreshed on every resume, so a display change made while paused is
        // picked up before the hook runs.
        setUserDpi(activity);
        if (ElreVan_Api_ApplicationContext.getInstance() != null) {
            ElreVan_Api_ApplicationContext.getInstance().onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        // Pause only forwards the event; the stored metrics stay as they are.
        if (ElreVan_Api_ApplicationContext.getInstance() != null) {
            ElreVan_Api_ApplicationContext.getInstance().onPause(activity);
        }
    }
}

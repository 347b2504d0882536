/*
 * Static helpers for font scaling, navigation bar styling, click throttling and save-as
 * scheduling, sharing state through public static fields. Font level factors come from a system
 * property parsed once into fontLevels, and getFontScaleLevel and limitFontSize index into that
 * table. The navigation bar helpers read secure settings on each call and combine them in
 * isNavBarUpSide, which gates the transparency and home indicator calls. updateNavBarStyle also
 * reads scrollPosition, scrollThreshold and sysLayoutMode, which callers must set beforehand for
 * the scroll-based choice to take effect.
 */
package app.document;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.documents.DocumentIntentState;
import app.file.BackgroundTask;
import app.file.io.ScrollListener;
import app.file.io.ScrollThread;
import app.util2.VivoUiUtils;

import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.constant.Constants.DOCUMENT_TYPE;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class FontAndNavBarUtils {
    /**
     * Epoch milliseconds of the last click accepted by isRepeatedClick; it is 0 until the first
     * click, so that click is always accepted.
     */
    public static long lastClickTime;
    public static long lastSaveTime;

    /**
     * Any value other than -1 makes the next isRepeatedClick accept the click and reset this to
     * -1.
     */
    public static int clickState = -1;
    public static int scrollPosition;
    public static float scrollThreshold;
    public static int sysLayoutMode;
    /**
     * Cache for getFontSizeLevels; null until first use.
     */
    public static float[] fontLevels;

    /**
     * Rounds to the nearest pixel for positive values; for example, density 2.625 and 60 dp give
     * 157.5 + 0.5 = 158.
     */
    public static int dpToPx(float dp) {
        return (int) (OfficeApplication.instance.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Returns the 1-based index of the first level at or just above the current fontScale, with
     * 0.001 tolerance for float error. With the default table, fontScale 1.0 gives 3 and 1.3 gives
     * 6. A scale above every level falls back to 3.
     */
    public static int getFontScaleLevel(Context context) {
        float f = context.getResources().getConfiguration().fontScale;
        float[] levels = getFontSizeLevels();
        for (int i = 0; i < levels.length; i++) {
            if (f < levels[i] + 0.001f) {
                return i + 1;
            }
        }
        return 3;
    }

    public static int getDocumentIconRes(DOCUMENT_TYPE documentType) {
        switch (documentType) {
            case CAD:
                return R.drawable.ic_cad;
            case KEYNOTE:
                return R.drawable.ic_key;
            case NUMBERS:
                return R.drawable.ic_numbers;
            case PAGES:
                return R.drawable.ic_pages;
            case PSD:
                return R.drawable.ic_ps;
            case VISIO:
                return R.drawable.ic_visio;
            case ADOBEILLUSTRAOTR:
                return R.drawable.ic_adobellustraotr;
            case MARKDOWN:
                return R.drawable.ic_markdown;
            default:
                return R.drawable.ic_fenbevo;
        }
    }

    /**
     * Uses decimal units (1000, not 1024) and two decimals in the default locale: 1536 gives "1.54
     * K", 999 gives "999.00 B" and 2500000 gives "2.50 M".
     */
    public static String formatFileSize(double d) {
        return d < 1000.0d ? String.format("%.2f", Double.valueOf(d)).concat(" B") :
                d < 1000000.0d ? String.format("%.2f", Double.valueOf(d / 1000.0d)).concat(" K") :
                        String.format("%.2f", Double.valueOf(d / 1000000.0d)).concat(" M");
    }

    /**
     * Looks up the framework's status bar background view by its id name in the android package.
     */
    public static View getStatusBarView(OfficeActivity officeActivity) {
        Window window = officeActivity.getWindow();
        int identifier = officeActivity.getResources().getIdentifier("statusBarBackground", "id", "android");
        return window.getDecorView().findViewById(identifier);
    }

    /**
     * The property holds semicolon-separated floats, each parsed into the cached table. A null
     * property or any parse failure falls back to the seven built-in levels, which are cached as
     * well, so the property is not read again once a table exists.
     */
    public static float[] getFontSizeLevels() {
        float[] fArr = fontLevels;
        if (fArr != null) {
            return fArr;
        }
        try {
            String systemFontSizeLevel = getSystemFontSizeLevel();
            AllDocsLog.debug("FontSizeUtils", "getSysLevel: " + systemFontSizeLevel);
            if (systemFontSizeLevel != null) {
                String[] split = systemFontSizeLevel.split(";");
                FontAndNavBarUtils.fontLevels = new float[split.length];
                for (int i = 0; i < split.length; i++) {
                    fontLevels[i] = Float.parseFloat(split[i]);
                }
                return fontLevels;
            }
        } catch (Exception e) {
            AllDocsLog.error("FontSizeUtils", "getSysLevel error=" + e.getMessage());
        }
        float[] fArr2 = new float[]{0.8f, 0.9f, 1.0f, 1.12f, 1.25f, 1.54f, 1.88f};
        fontLevels = fArr2;
        return fArr2;
    }

    /**
     * Calls SystemProperties.get through reflection and returns null on any failure.
     */
    public static String getSystemFontSizeLevel() {
        String str = null;
        try {
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
            method.setAccessible(true);
            return (String) method.invoke(null, new Object[]{"persist.vivo.font_size_level"});
        } catch (Exception e) {
            AllDocsLog.error("FontSizeUtils", "getSystemProperties exception, e = " + e.getMessage());
            return str;
        }
    }

    /**
     * 78 dp when the bar sits on the up side, otherwise 60 dp, both converted with dpToPx.
     */
    public static int getNavBarHeight() {
        return isNavBarUpSide() ? dpToPx(78.0f) : dpToPx(60.0f);
    }

    /**
     * The setting defaults to 0 when absent, which counts as three-button navigation; an exception
     * while reading returns false.
     */
    public static boolean isThreeButtonNavigation(Context context) {
        boolean z = false;
        try {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    "navigation_gesture_on", 0) == 0) {
                z = true;
            }
        } catch (Exception e) {
            AllDocsLog.error("NavBarUpUtil", "isAndroidThreeButtonGesture error:" + e);
        }
        return z;
    }

    /**
     * True only with gesture navigation, the home indicator shown and the bottom gesture inset
     * setting equal to 1; every check reads a secure setting afresh.
     */
    public static boolean isNavBarUpSide() {
        boolean z = false;
        boolean isThreeButtonNavigation = isThreeButtonNavigation(OfficeApplication.instance);
        if (isThreeButtonNavigation) {
            return false;
        }
        boolean isNavBarShow = isNavBarShow(OfficeApplication.instance);
        AllDocsLog.debug("NavBarUpUtil", "isNavBarShow:" + isNavBarShow);
        if (isNavBarShow) {
            boolean isNavBarUpsideOpen = isNavBarUpsideOpen(OfficeApplication.instance);
            AllDocsLog.debug("NavBarUpUtil", "isNavBarUpsideOpen:" + isNavBarUpsideOpen);
            if (isNavBarUpsideOpen) {
                z = true;
            }
        }
        AllDocsLog.debug("NavBarUpUtil", "isNavBarUpSide:" + z);
        return z;
    }

    private static boolean isNavBarShow(Context context) {
        boolean z = false;
        try {
            // getInt without a default throws when the setting is missing; that is caught and
            // gives false. Any other value than 12 counts as shown.
            if (Settings.Secure.getInt(context.getContentResolver(),
                    "navigation_home_indicator_icon_style") != 12) {
                z = true;
            }
        } catch (Exception e) {
            AllDocsLog.error("NavBarUpUtil", "isNavBarShow error:" + e);
        }
        return z;
    }

    private static boolean isNavBarUpsideOpen(Context context) {
        boolean z = false;
        try {
            if (Settings.Secure.getInt(context.getContentResolver(),
                    "navigation_bottom_gesture_insets") == 1) {
                z = true;
            }
        } catch (Exception e) {
            AllDocsLog.error("NavBarUpUtil", "isNavBarUpsideOpen error:" + e);
        }
        return z;
    }

    /**
     * Returns true only when clickState is -1, an earlier click was accepted and less than 500 ms
     * has passed since it. Rejected clicks leave lastClickTime unchanged, so the window runs from
     * the last accepted click: taps at 1000, 1300 and 1600 ms give false, true, false.
     */
    public static boolean isRepeatedClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = lastClickTime;
        if (clickState != -1 || j <= 0 || currentTimeMillis - j >= 500) {
            lastClickTime = currentTimeMillis;
            clickState = -1;
            return false;
        }
        return true;
    }

    public static boolean isIWorkDocument() {
        return DocumentIntentState.documentType == DOCUMENT_TYPE.PAGES || DocumentIntentState.documentType == DOCUMENT_TYPE.KEYNOTE
                || DocumentIntentState.documentType == DOCUMENT_TYPE.NUMBERS;
    }

    /**
     * Pads only with gesture navigation and an up-side bar, when neither DocumentIntentState spare
     * flag is set, isLandscapeWindow is false and the display's real width does not exceed its
     * height.
     */
    public static boolean shouldPadNavBar(Activity activity) {
        if (isThreeButtonNavigation(activity)) {
            return false;
        }
        if (!isNavBarUpSide()) {
            return false;
        }
        if (!DocumentIntentState.spareFlagL && !DocumentIntentState.spareFlagM && !DeviceInfoUtils.isLandscapeWindow()) {
            WindowManager windowManager = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService("window");
            Point point = new Point();
            windowManager.getDefaultDisplay().getRealSize(point);
            int width = point.x;
            WindowManager windowManager2 = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService("window");
            Point point2 = new Point();
            windowManager2.getDefaultDisplay().getRealSize(point2);
            if (width <= point2.y) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNightMode() {
        return (VivoUiUtils.getGlobalContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * i is the highest allowed 1-based level. When the current level exceeds it, each TextView's
     * pixel size is divided by the current level's factor and multiplied by the limit's. Example
     * with the default table: level 6 (1.54) limited to 4 (1.12) turns 54 px into 54 / 1.54 * 1.12
     * = 39.27 px. Returns true only when sizes changed; a non-positive limit, an out-of-range
     * level or an exception returns false.
     */
    public static boolean limitFontSize(int i, Context context, ArrayList<TextView> arrayList) {
        int _level = 0;
        try {
            _level = FontAndNavBarUtils.getFontScaleLevel(context);
            float[] fontSizeLevels = FontAndNavBarUtils.getFontSizeLevels();
            if (i <= 0 || _level <= i || _level <= 0 || _level > fontSizeLevels.length) {
                return false;
            }
            Iterator<TextView> it = arrayList.iterator();
            while (it.hasNext()) {
                TextView textView = it.next();
                float textSize = textView.getTextSize() / fontSizeLevels[_level - 1] * fontSizeLevels[i - 1];
                AllDocsLog.debug("FontSizeUtils", "need limt font size, current sys level=" + _level + ", limit level=" + i + ", current size=" + textView.getTextSize() + ", limit size=" + textSize);
                // Pixels, matching getTextSize().
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            return true;

        } catch (Exception e) {
            AllDocsLog.error("FontSizeUtils", "resetFontsizeIfneeded error=" + e.getMessage());
            return false;
        }
    }

    /**
     * Does nothing when the source file is missing or the target uri is null. Otherwise it clears
     * saving, starts the shared ScrollThread if it is not alive, and posts a BackgroundTask for
     * the file and uri to ScrollThread.handler with a 500 ms delay.
     */
    public static void saveFileAs(File file, Uri uri, ScrollListener atomicIntegerAggregator) {
        if (!file.exists() || uri == null) {
            AllDocsLog.error("FileSaveAsUtil", "origin file not exist or new path is null");
            return;
        }
        saving = false;
        BackgroundTask backgroundTask = new BackgroundTask(file, uri, atomicIntegerAggregator, 9);
        if (!ScrollThread.thread.isAlive()) {
            ScrollThread.thread.start();
        }
        ScrollThread.handler.postDelayed(backgroundTask, 500);
    }

    /**
     * volatile, so a write on one thread is seen by reads on others.
     */
    public static volatile boolean saving;

    /**
     * str becomes the content description, str2 the click label and i the flags; the delegate's
     * constructor takes them in the order description, flags, label.
     */
    public static void setAccessibilityAction(View view, String str, String str2, int i) {
        if (view != null) {
            view.setFocusable(true);
            view.setAccessibilityDelegate(new ClickableAccessibilityDelegate(str, i, str2));
        }
    }

    /**
     * Acts only with an up-side bar and gesture navigation. It sets bit 512 of the decor's system
     * UI visibility, sets the bar color to 0 (fully transparent), and sets the home indicator to 1
     * in night mode and 0 otherwise.
     */
    public static void applyTransparentNavBar(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!isNavBarUpSide()) {
            return;
        }
        if (isThreeButtonNavigation(activity)) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | 512);
        activity.getWindow().setNavigationBarColor(0);
        setHomeIndicatorState(activity, isNightMode() ? 1 : 0);
    }

    /**
     * Nothing happens without an up-side bar. With three-button navigation, only bit 512 is
     * cleared. With gesture navigation, the bar becomes transparent without contrast enforcement
     * and an indicator state is chosen: it follows night mode when z is true, and the document
     * rules below decide otherwise.
     */
    public static void updateNavBarStyle(Activity activity, boolean z) {
        if (isNavBarUpSide()) {
            if (isThreeButtonNavigation(activity)) {
                int visibility = activity.getWindow().getDecorView().getSystemUiVisibility() & -513;
                activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
                return;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | 512);
            activity.getWindow().setNavigationBarContrastEnforced(false);
            activity.getWindow().setNavigationBarColor(0);
            boolean indicatorState = false;
            if (z) {
                indicatorState = isNightMode();
            } else {
                DOCUMENT_TYPE documentType = DocumentIntentState.documentType;
                DOCUMENT_TYPE document_type = DOCUMENT_TYPE.FENBEVO;
                // The base choice is layout mode 1 with a document that is not CAD, PSD or iWork.
                boolean z2 = sysLayoutMode == 1 && DocumentIntentState.documentType != DOCUMENT_TYPE.CAD &&
                        DocumentIntentState.documentType != DOCUMENT_TYPE.PSD && !isIWorkDocument();
                // In layout modes above 1, for documents that are neither PSD nor iWork, or iWork
                // ones at night, a positive threshold switches the choice to scroll position.
                // Example: a threshold of 1000 and a 180 px bar give true once scrollPosition
                // passes 820.
                if (sysLayoutMode > 1 && (((isNightMode() && isIWorkDocument()) || DocumentIntentState.documentType != DOCUMENT_TYPE.PSD && !isIWorkDocument())) && scrollThreshold > 0.0f) {
                    z2 = ((float) scrollPosition) > scrollThreshold - ((float) getNavBarHeight());
                }
                // Markdown at night forces true. PSD ignores every rule above and uses true except
                // on compact foldables.
                if (DocumentIntentState.documentType == DOCUMENT_TYPE.MARKDOWN && isNightMode()) {
                    z2 = true;
                }
                if (DocumentIntentState.documentType == DOCUMENT_TYPE.PSD) {
                    if (!DeviceInfoUtils.isCompactFoldable()) {
                        indicatorState = true;
                    }
                } else {
                    indicatorState = z2;
                }
            }
            setHomeIndicatorState(activity, indicatorState ? 1 : 0);
            return;
        }
    }

    /**
     * Looks up Window.setHomeIndicatorState(int) by reflection and calls it on the activity's
     * window; any failure, such as the method not existing, is logged and ignored.
     */
    public static void setHomeIndicatorState(Activity activity, int value) {
        try {
            Class cls = (Class) Class.class.getDeclaredMethod("forName", new Class[]{String.class}).invoke(null, new Object[]{"android.view.Window"});
            ((Method) Class.class.getDeclaredMethod("getMethod", new Class[]{String.class, Class[].class}).invoke(cls, new Object[]{"setHomeIndicatorState", new Class[]{Integer.TYPE}})).invoke(activity.getWindow(), new Object[]{Integer.valueOf(value)});
        } catch (Exception e) {
            AllDocsLog.error("NavBarUpUtil", "Exception:" + e);
        }
    }
}

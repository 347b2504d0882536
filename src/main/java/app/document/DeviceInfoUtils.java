/*
 * Works out the device kind and the current window's size class, and packs them into ScreenState
 * and DeviceInfo objects. getDeviceType asks the platform once and caches the answer, together
 * with the phone and foldable flags that isPhone and isFoldable otherwise fill lazily.
 * buildDeviceInfo measures the default display and either classifies the window itself from size
 * ratios or, when given an activity, delegates to VivoUiUtils. getDeviceInfo2 picks between these
 * paths from the context and the top activity. logDeviceInfo2 logs a result only when it differs
 * from the last one logged.
 */
package app.document;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.FtDeviceInfo;
import android.view.Display;
import android.view.WindowManager;

import app.device.DeviceInfo;
import app.layout.ScreenState;
import app.task.DeviceUtils;
import app.util2.ActivityStackHolder;
import app.util2.VivoUiUtils;

import alldocs.logging.AllDocsLog;

public abstract class DeviceInfoUtils {
    /**
     * Lazy caches where null means not yet computed; getDeviceType sets both, so later isPhone and
     * isFoldable calls reuse its result.
     */
    public static Boolean isPhoneFlag;
    public static Boolean isFoldableFlag;
    public static DeviceInfo lastDeviceInfo;

    public static final String[] specialModels = new String[]{"PD2178", "PD2266"};
    /**
     * Once non-null, this is returned without querying the platform again.
     */
    public static String deviceType;

    /**
     * getSize gives the usable window area and getRealSize the whole display. With a null activity
     * the window type and screen type are computed here; otherwise VivoUiUtils supplies both. The
     * result is a new ScreenState holding the sizes and both types.
     */
    public static ScreenState buildDeviceInfo(Context context, Activity activity) {
        int i;
        int screenType;
        ScreenState deviceInfo = new ScreenState();
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        deviceInfo.display = defaultDisplay;
        Point point2 = new Point();
        defaultDisplay.getRealSize(point2);
        // Rotations 1 and 3 (90 and 270 degrees) compare widths, and 0 and 2 compare heights, as a
        // rounded percentage. Example: a window height of 2200 against a real height of 2400 gives
        // 2200*100/2400 + 0.5 = 92.17, stored as 92.
        switch (defaultDisplay.getRotation()) {
            case 0:
                i = (int) (((point.y * 100.0d) * 1.0d) / point2.y + 0.5d);
                break;
            case 1:
                i = (int) (((point.x * 100.0d) * 1.0d) / point2.x + 0.5d);
                break;
            case 2:
                i = (int) (((point.y * 100.0d) * 1.0d) / point2.y + 0.5d);
                break;
            case 3:
                i = (int) (((point.x * 100.0d) * 1.0d) / point2.x + 0.5d);
                break;
            default:
                i = 0;
                break;
        }
        deviceInfo.displayPercent = i;
        int windowType;
        if (activity == null) {
            int calculateViewType;
            Rect rect = new Rect();
            rect.set(0, 0, point2.x, point2.y);
            Rect rect2 = new Rect();
            rect2.set(0, 0, point.x, point.y);
            int mAbsHeight = rect.height();
            int mAbsWidth = rect.width();
            int windowHeight = rect2.height();
            int windowWidth = rect2.width();
            AllDocsLog.info("DeviceInfoUtils", "calculateResponsiveState mAbsHeight:" + mAbsHeight + " ,mAbsWidth:" + mAbsWidth + " ," + "windowHeight: " + windowHeight + " ," + "windowWidth: " + windowWidth + " ,displayHeight: " + rect2.height()
                    + " ,displayWidth: " + rect2.width());
            // A window at least 95% as wide as the display counts as full width and is banded by
            // its height share; narrower windows are banded by width share. Example: 1040 of 1080
            // px passes 1026, so height decides, and 1100 of 2400 px is 45.8%, giving 4.
            if (windowWidth == mAbsWidth || windowWidth >= 0.95d * mAbsWidth) {
                double heightPercentage = (windowHeight / (float) mAbsHeight) * 100.0f;
                if (heightPercentage > 20 && heightPercentage <= 40) {
                    calculateViewType = 8;
                } else if (heightPercentage > 40 && heightPercentage <= 55) {
                    calculateViewType = 4;
                } else if (heightPercentage <= 55 || heightPercentage >= 80) {
                    calculateViewType = 1;
                } else {
                    calculateViewType = 2;
                }
            } else {
                double widthPercentage = (windowWidth / (float) mAbsWidth) * 100.0f;
                if (widthPercentage > 20 && widthPercentage <= 40) {
                    calculateViewType = 128;
                } else if (widthPercentage > 40 && widthPercentage <= 55) {
                    calculateViewType = 64;
                } else if (widthPercentage <= 55 || widthPercentage >= 80) {
                    calculateViewType = 1;
                } else {
                    calculateViewType = 32;
                }
            }
            windowType = calculateViewType;
            //device type judgement
            if (isPhone()) {
                screenType = 1;//phone
            } else if (isFlipDevice()) {
                screenType = 16;
            } else if (isFoldable()) {
                float screenMaxHeight = DeviceUtils.getMaxWindowHeight();
                float screenMaxWidth = DeviceUtils.getMaxWindowWidth();
                float ratio;
                if (screenMaxHeight > screenMaxWidth) {
                    ratio = screenMaxHeight / screenMaxWidth;
                } else {
                    ratio = screenMaxWidth / screenMaxHeight;
                }
                // Foldables whose longer-to-shorter side ratio is 1.8 or more get 4. Example: 2400
                // by 1080 gives 2.22, so 4, while 2200 by 1800 gives 1.22 and goes to the compact
                // check.
                if (ratio >= 1.8f) {
                    screenType = 4;
                } else {
                    if (isCompactFoldable()) {
                        screenType = 8;
                    } else {
                        screenType = 2;
                    }
                }
            } else {
                // isFoldable has just cached false, so isCompactFoldable returns false and this
                // branch gives 2.
                if (isCompactFoldable()) {
                    screenType = 8;
                } else {
                    screenType = 2;
                }
            }
        } else {
            windowType = VivoUiUtils.calculateResponsiveState(defaultDisplay, activity);
            screenType = VivoUiUtils.getDeviceWindowType(activity, VivoUiUtils.isMultiWindowMode(windowType));
        }
        int screenStateInt;
        // Window types 1, 2, 4, 8 and 15 map to foldState 1, and every other value maps to 2; for
        // example, 32 or 64 gives 2.
        switch (windowType) {
            case 1:
                screenStateInt = 1;
                break;
            case 2:
                screenStateInt = 1;
                break;
            case 4:
                screenStateInt = 1;
                break;
            case 8:
                screenStateInt = 1;
                break;
            default:
                switch (windowType) {
                    case 15:
                        screenStateInt = 1;
                        break;
                    default:
                        screenStateInt = 2;
                        break;
                }
                break;
        }
        deviceInfo.foldState = screenStateInt;
        deviceInfo.updateWindowWidth(point.x);
        deviceInfo.windowHeight = point.y;
        deviceInfo.windowType = windowType;
        deviceInfo.screenType = screenType;
        return deviceInfo;
    }

    /**
     * An activity reachable from context is used directly; otherwise the top activity is
     * consulted. With neither present, the global context is measured without an activity. With
     * only the top activity, its display info is used; with only a context, that context is
     * measured alone. When both exist, the activity-aware path runs only if both are on display 0,
     * the default display; a null or other display falls back to measuring the context alone.
     */
    public static DeviceInfo getDeviceInfo2(Context context) {
        DeviceInfo deviceInfo;
        Activity activity = VivoUiUtils.findActivity(context);
        if (activity != null) {
            deviceInfo = new DeviceInfo(VivoUiUtils.getDisplayInfo(activity));
            logDeviceInfo2(deviceInfo, "getDeviceInfo(): context = " + context + ", activity = " + activity);
            return deviceInfo;
        }
        Activity topActivity = ActivityStackHolder.activityStack.getCurrentActivity();
        if (context == null && topActivity == null) {
            deviceInfo = new DeviceInfo(buildDeviceInfo(VivoUiUtils.getGlobalContext(), null));
            logDeviceInfo2(deviceInfo, "getDeviceInfo(): context == null && activity == null");
            return deviceInfo;
        } else if (context == null) {
            deviceInfo = new DeviceInfo(VivoUiUtils.getDisplayInfo(topActivity));
            logDeviceInfo2(deviceInfo, "getDeviceInfo(): context == null && activity != null: activity = " + topActivity);
            return deviceInfo;
        } else if (topActivity == null) {
            deviceInfo = new DeviceInfo(buildDeviceInfo(context, null));
            logDeviceInfo2(deviceInfo, "getDeviceInfo(): context != null && activity == null: context = " + context);
            return deviceInfo;
        } else {
            Display ctxDisplay = context.getDisplay();
            if (ctxDisplay == null || ctxDisplay.getDisplayId() != 0) {
                deviceInfo = new DeviceInfo(buildDeviceInfo(context, null));
                logDeviceInfo2(deviceInfo, "getDeviceInfo(): different display: context = " + context + ", activity = " + topActivity);
            } else {
                ctxDisplay = topActivity.getDisplay();
                if (ctxDisplay == null || ctxDisplay.getDisplayId() != 0) {
                    deviceInfo = new DeviceInfo(buildDeviceInfo(context, null));
                    logDeviceInfo2(deviceInfo, "getDeviceInfo(): different display: context = " + context + ", activity = " + topActivity);
                } else {
                    deviceInfo = new DeviceInfo(buildDeviceInfo(context, topActivity));
                    logDeviceInfo2(deviceInfo, "getDeviceInfo(): same display: context = " + context + ", activity = " + topActivity);
                }
            }
            return deviceInfo;
        }
    }

    /**
     * Starts from "phone" and takes the platform-reported type when that class and method exist;
     * the missing-API errors are swallowed, leaving "phone". A manufacturer other than the single
     * one checked forces "tablet". The phone and foldable flags are then filled from the result,
     * overwriting any earlier values.
     */
    public static String getDeviceType() {
        if (deviceType != null) {
            return deviceType;
        }
        deviceType = "phone";
        try {
            deviceType = FtDeviceInfo.getDeviceType();
        } catch (NoSuchMethodError e) {
        } catch (NoClassDefFoundError e2) {
        }
        if (!"vivo".equals(Build.MANUFACTURER)) {
            deviceType = "tablet";
        }
        Boolean equal = DeviceUtils.isEqual("phone", deviceType);
        isPhoneFlag = equal;
        DeviceUtils.isEqual("tablet", deviceType);
        Boolean equal2 = DeviceUtils.isEqual("foldable", deviceType);
        isFoldableFlag = equal2;
        return deviceType;
    }

    public static boolean isSpecialModel() {
        int length = specialModels.length;
        for (int i = 0; i < length; i++) {
            if (Build.DEVICE.equals(specialModels[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a foldable whose longer-to-shorter ratio is below 1.8; for example, 2200 by
     * 1800 gives 1.22, so true.
     */
    public static boolean isCompactFoldable() {
        if (!isFoldable()) {
            return false;
        }
        float f2;
        float screenMaxHeight = DeviceUtils.getMaxWindowHeight();
        float screenMaxWidth = DeviceUtils.getMaxWindowWidth();
        if (screenMaxHeight > screenMaxWidth) {
            f2 = screenMaxHeight / screenMaxWidth;
        } else {
            f2 = screenMaxWidth / screenMaxHeight;
        }
        if (f2 < 1.8f) {
            return true;
        }
        return false;
    }

    /**
     * Reports landscape only for phones, flip devices and foldables with ratio 1.8 or more, and
     * only when the real width exceeds the real height. Other devices, and square displays, give
     * false.
     */
    public static boolean isLandscapeWindow() {
        WindowManager windowManager = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        int width = point.x;
        WindowManager windowManager2 = (WindowManager) VivoUiUtils.getGlobalContext().getSystemService(Context.WINDOW_SERVICE);
        Point point2 = new Point();
        windowManager2.getDefaultDisplay().getRealSize(point2);
        int height = point2.y;
        if ((isPhone() || (isFoldable() && screenRatio() >= 1.8f) || isFlipDevice()) && width > height) {
            return true;
        }
        return false;
    }

    // Ratio of the longer to the shorter maximum screen side.
    private static float screenRatio() {
        float screenMaxHeight = DeviceUtils.getMaxWindowHeight();
        float screenMaxWidth = DeviceUtils.getMaxWindowWidth();
        return screenMaxHeight > screenMaxWidth ? screenMaxHeight / screenMaxWidth : screenMaxWidth / screenMaxHeight;
    }

    /**
     * Queries the platform type by reflection on every call, with no caching; any exception,
     * including a missing class or method, returns false.
     */
    public static boolean isFlipDevice() {
        try {
            return "flip".equals((String) Class.forName("android.util.FtDeviceInfo").getMethod("getDeviceType", new Class[0]).invoke(null, new Object[0]));
        } catch (Exception e2) {
            AllDocsLog.debug("DeviceInfoUtils", "FtDeviceInfo getDeviceType Exception");
            return false;
        }
    }

    public static boolean isFoldable() {
        if (isFoldableFlag != null) {
            return isFoldableFlag.booleanValue();
        }
        isFoldableFlag = DeviceUtils.isEqual("foldable", getDeviceType());
        return isFoldableFlag.booleanValue();
    }

    public static boolean isPhone() {
        if (isPhoneFlag != null) {
            return isPhoneFlag.booleanValue();
        }
        Boolean equal;
        equal = DeviceUtils.isEqual("phone", getDeviceType());
        isPhoneFlag = equal;
        return  isPhoneFlag.booleanValue();
    }

    public static boolean isTablet() {
        return "tablet".equals(getDeviceType());
    }

    /**
     * Logs at error level only when deviceInfo is not equal, by DeviceInfo.equals, to the
     * previously logged one, and then remembers it; repeated identical results produce no output.
     */
    public static void logDeviceInfo2(DeviceInfo deviceInfo, String text) {
        if (lastDeviceInfo == null || !lastDeviceInfo.equals(deviceInfo)) {
            lastDeviceInfo = deviceInfo;
            AllDocsLog.error("DeviceInfoUtils", "logDeviceInfo(): " + text + ", " + deviceInfo);
        }
    }
}

/*
 * Collects device and ROM facts from system properties, Settings and Build, mostly through
 * reflection on android.os.SystemProperties. The static initializer reads the product solution
 * property once at class load to set the Qualcomm and MTK flags. The build number, device type and
 * ABI list are computed on first use and cached in static fields; they are recomputed while the
 * cache is still empty. The TalkBack flag changes only when updateTalkBackState runs, and
 * isTalkBackEnabled returns the last result, which is false before any update.
 */
package com.vivo.upgradelibrary.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.activity.result.StringLogHelpers;

import com.vivo.upgradelibrary.common.log.AppLog;
import com.vivo.upgradelibrary.common.modulebridge.ModuleBridge;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 
 * ro.vivo.product.solution属性值是高通MTK系列判断工具。
 */
public final class SystemUtils {
    /**
     * TAG
     */
    private static final String TAG = "SystemUtils";
    /**
     * PRODUCTSOLUTION
     */
    private static String productSolutionProp = "ro.vivo.product.solution";
    /**
     * QualcommPlatform
     */
    private static String qcomPlatform = "QCOM";
    /**
     * MtkPlatform
     */
    private static String mtkPlatform = "MTK";
    /**
     * product solution field
     */
    private static String productSolution = "";
    /**
     * isQualcomm
     */
    private static boolean isQualcomm = false;
    /**
     * isMtk
     */
    private static boolean isMtk = false;
    /**
     * IS_CTCC_OPERATOR
     */
    private static final boolean isCtccOperator = getSystemProperty(
            "ro.vivo.op.entry", "no").contains("CTCC");
    /**
     * deviceType
     */
    private static String deviceType = null;

    /**
     * mDeviceId
     */
    private static final String deviceId = ModuleBridge.getInstance().getDeviceIdProvider().getDeviceId("123456789012345");
    /**
     * buildNumber
     */
    private static String buildNumber;
    /**
     * 锁
     */
    private static final byte[] lock = new byte[0];

    /**
     * supportedAbis
     */
    private static String supportedAbis;

    /**
     * hasMultiSimCard
     */
    private static boolean hasMultiSimCard = false;

    /**
     * Every exit path of updateTalkBackState assigns this, including the exception path, so a
     * failed check never leaves an earlier true in place.
     */
    private static boolean talkBackEnabled;

    static {
        // A flag is set only when the property is exactly "QCOM" or "MTK" (case-sensitive); an
        // unset property yields "" and leaves both flags false.
        productSolution = getSystemProperty(productSolutionProp, "");
        isQualcomm = qcomPlatform.equals(productSolution);
        isMtk = mtkPlatform.equals(productSolution);
        hasMultiSimCard = hasMultiSimCard();
        AppLog.debug(TAG, "isMtk " + isMtk + " isMulSimCard " + hasMultiSimCard);
    }

    /**
     * 获取系统属性
     *
     * @param prop         属性
     * @param defaultValue 默认值
     * @return 返回属性值
     */
    public static String getSystemProperty(String prop, String defaultValue) {
        // Looks up SystemProperties.get(String) by reflection on every call, with no cached
        // Method; any reflection or invocation failure is logged and leaves defaultValue in place.
        String value = defaultValue;
        try {
            Method method = Class.forName("android.os.SystemProperties").getMethod("get",
                    String.class);// 获取反射方法
            value = (String) method.invoke(null, prop);
        } catch (Exception e) {
            StringLogHelpers.logErrorWithMessage(e, "Exception:", TAG, e);
        }
        // An unset property comes back empty, so null and empty are both mapped to defaultValue;
        // an unset property is then indistinguishable from one whose value equals defaultValue.
        if (value == null || value.length() == 0) {
            return defaultValue;
        }
        return value;
    }

    /**
     * 判断系统UID
     *
     * @param context context
     * @return boolean
     */
    public static boolean isSystemUid(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        int pUid = -1;
        try {
            // Taking the uid modulo 100000 removes Android's per-user offset, so system uid 1000
            // is recognised in any user, for example 1001000 % 100000 = 1000.
            pUid = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).uid % 100000;
        } catch (Exception e) {
            // Any lookup failure, such as the package not being found, counts as not being the
            // system uid.
            AppLog.error(TAG, "getuid" + " : " + "Exception:" + e);
            return false;
        }
        return pUid == 1000;
    }

    /**
     * 是否是低电量模式
     *
     * @return boolean
     */
    public static boolean isPowerSaveMode(Context context) {
        if (null == context) {
            return false;
        }
        // When SystemFeatureUtils says not to use PowerManager, the "power_save_type" System
        // setting decides and only the value 2 means power saving; the default of 1 makes a
        // missing setting read as off. Otherwise PowerManager.isPowerSaveMode decides.
        if (!SystemFeatureUtils.usePowerManagerSaveMode()) {
            int powerSaveModeType = 1;
            try {
                powerSaveModeType = Settings.System.getInt(context.getContentResolver(),
                        "power_save_type", 1);
            } catch (Exception e) {
                AppLog.error(TAG, "checkLowPowerMode" + " : " + "Exception:" + e);
                return false;
            }
            return powerSaveModeType == 2;
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                return pm.isPowerSaveMode();
            } else {
                return false;
            }
        }
    }

    /**
     * 获取生产商
     *
     * @return 返回
     */
    public static String getManufacturer() {
        // Never returns null, so callers can compare or concatenate without a check.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /**
     * 获取ROM版本号
     *
     * @return 返回
     */
    public static String getBuildNumber() {
        // The cache is tested with isEmpty, so an empty result is looked up again on the next
        // call. If the first lookup throws, buildNumber stays null and null is returned.
        if (TextUtils.isEmpty(buildNumber)) {
            try {
                // The two-argument get(key, default) lets each read below supply its own fallback,
                // mostly Build.DISPLAY.
                Method sysPropsmethod = SystemFeatureUtils.getMethod(Class.forName(
                        "android.os.SystemProperties"), "get", String.class, String.class);
                String entryNetEnabledProp = "ro.vivo.net.entry";
                String netBuildNumberProp = "ro.build.netaccess.version";
                String opEntryProp = "ro.vivo.op.entry";
                String opEntryVersionProp = "ro.vivo.op.entry.version";
                final String cmccOperatorCmccRwEntry = "CMCC";
                final String cmccOperatorEntry = "CMCC_RW";
                // Priority: if the net entry property is "yes", the net access version wins.
                // Otherwise an operator entry containing "CMCC_RW" or equal to "CMCC" selects the
                // operator entry version. Otherwise the bbk custom version is used, with an
                // operator tag spliced in.
                if ("yes".equals((String) sysPropsmethod.invoke(null, entryNetEnabledProp, "no"))) {
                    buildNumber =
                            (String) sysPropsmethod.invoke(null, netBuildNumberProp, Build.DISPLAY);
                } else {
                    String opEntryValue = (String) sysPropsmethod.invoke(null, opEntryProp, "no");
                    if ((!TextUtils.isEmpty(opEntryValue) && opEntryValue.contains(
                            cmccOperatorEntry)) || cmccOperatorCmccRwEntry.equals(opEntryValue)) {
                        buildNumber = (String) sysPropsmethod.invoke(null, opEntryVersionProp,
                                Build.DISPLAY);
                    } else {
                        final String customVersionBbkProp = "ro.build.version.bbk";
                        final String customProductPhone = "ro.product.customize.bbk";
                        String customVersion = (String) sysPropsmethod.invoke(null,
                                customVersionBbkProp, Build.DISPLAY);
                        String defValue = "N";
                        String customValue = (String) sysPropsmethod.invoke(null,
                                customProductPhone, defValue);
                        // A tag is inserted only when the version contains an underscore, and only
                        // at the first one; for example "PD1234_A_1.0" with customize value
                        // "CN-DX" becomes "PD1234-DX_A_1.0".
                        if (customVersion.indexOf("_") >= 0) {
                            if ("CN-YD".equals(customValue)) {
                                // For model PD1421 under CN-YD, "PD1421D" is rewritten to
                                // "PD1421L" instead of adding a "-YD" tag; if that substring is
                                // absent, the version is left unchanged.
                                if ("PD1421".equals((String) sysPropsmethod.invoke(null,
                                        "ro.vivo.product.model", "unknown"))) {
                                    customVersion = customVersion.replaceFirst("PD1421D", "PD1421L");
                                } else {
                                    customVersion = customVersion.replaceFirst("_", "-YD_");
                                }
                            } else if ("CN-DX".equals(customValue)) {
                                customVersion = customVersion.replaceFirst("_", "-DX_");
                            } else if ("CN-YD-A".equals(customValue)) {
                                customVersion = customVersion.replaceFirst("_", "-YD-A_");
                            } else if ("CN-YD-B".equals(customValue)) {
                                customVersion = customVersion.replaceFirst("_", "-YD-B_");
                            }
                        }
                        buildNumber = customVersion;
                    }
                }
            } catch (Exception e) {
                AppLog.error(TAG, "getBuildNumber error ");
            }
        }
        return buildNumber;
    }

    /**
     * getMarketName
     *
     * @return marketName or InternetName
     */
    public static String getMarketName() {
        // Prefers the internet name, then the market name, then Build.MODEL. The first two get a
        // "vivo " prefix unless they already contain "vivo" in any case, so "X60" becomes "vivo
        // X60" and "VIVO X60" is kept. Build.MODEL is returned as is.
        final String internetModel = getSystemProperty("ro.vivo.internet.name", "unknown");
        if (!TextUtils.isEmpty(internetModel) && !"unknown".equals(internetModel)) {
            if (!internetModel.toLowerCase().contains("vivo")) {
                return "vivo ".concat(internetModel);
            } else {
                return internetModel;
            }
        } else {
            String marketModel = getSystemProperty("ro.vivo.market.name", "unknown");
            if ("unknown".equals(marketModel) || TextUtils.isEmpty(marketModel)) {
                marketModel = Build.MODEL;
            } else if (!marketModel.toLowerCase().contains("vivo")) {
                marketModel = "vivo ".concat(marketModel);
            }
            return marketModel;
        }
    }

    /**
     * 查询是否开启黑暗模式
     *
     * @return true 是夜间模式
     */
    public static boolean isNightModeOn(Context context) {
        // context must be non-null because it is dereferenced before SystemSettingUtils can guard.
        // Only 1 means on, so the -2 fallback for a missing key or a failure reads as off.
        int nightMode = SystemSettingUtils.getSystemInt(context.getContentResolver(),
                "vivo_nightmode_used");
        AppLog.debug(TAG, "nightMode is " + String.valueOf(nightMode));
        return 1 == nightMode;
    }

    /**
     * 获取设备类型
     *
     * @return 返回
     */
    public static String getDeviceType() {
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        } else {
            try {
                // Reflects on the ROM's FtDeviceInfo.getDeviceType. Where that class is missing,
                // the failure is logged at debug level and "phone" is used; that fallback is
                // cached too, so the lookup normally runs once per process.
                Class<?> clazzDeviceInfo = Class.forName("android.util.FtDeviceInfo");
                Method method = clazzDeviceInfo.getDeclaredMethod("getDeviceType");
                method.setAccessible(true);
                deviceType = (String) method.invoke(null);
            } catch (Exception e) {
                AppLog.debug(TAG, "getDeviceType is not rom ");
            }
            if (TextUtils.isEmpty(deviceType)) {
                deviceType = "phone";
            }
        }
        return deviceType;
    }

    /**
     * 获取SUPPORTED_ABIS
     *
     * @return 返回
     */
    public static String getSupportedAbis() {
        if (!TextUtils.isEmpty(supportedAbis)) {
            return supportedAbis;
        } else {
            // Arrays.toString yields a bracketed, comma-separated string such as "[arm64-v8a,
            // armeabi-v7a]", and that string is what gets cached and returned.
            supportedAbis = Arrays.toString(Build.SUPPORTED_ABIS);
            return supportedAbis;
        }
    }

    public static boolean isTalkBackEnabled() {
        return talkBackEnabled;
    }

    /**
     * The result is true only if three checks pass in order: OS 2.0 or above, touch exploration
     * enabled, and the TalkBack service present in the secure enabled-services list. Each failed
     * check sets false and returns early, and any exception falls through to false.
     */
    public static void updateTalkBackState() {
        try {
            if (!SystemFeatureUtils.isOs2OrAbove()) {
                talkBackEnabled = false;
                AppLog.debug(TAG, "is not os2.0");
                return;
            }

            AccessibilityManager accessibilityManager = (AccessibilityManager) ModuleBridge.getInstance().getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean isEnabledTouchExploration = accessibilityManager.isTouchExplorationEnabled();
            if (!isEnabledTouchExploration) {
                AppLog.debug(TAG, "isTouchExplorationEnabled false");
                talkBackEnabled = false;
                return;
            }
            String enabledServicesSetting = Settings.Secure.getString(ModuleBridge.getInstance().getContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (TextUtils.isEmpty(enabledServicesSetting)) {
                AppLog.debug(TAG, "enabledServicesSetting empty");
                talkBackEnabled = false;
                return;
            }
            // The enabled-services setting is a colon-separated list of flattened component names;
            // entries that fail to unflatten become null and are skipped.
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            colonSplitter.setString(enabledServicesSetting);
            ComponentName componentNameToFind = new ComponentName("com.google.android.marvin.talkback",
                    "com.google.android.marvin.talkback.TalkBackService");
            while (colonSplitter.hasNext()) {
                String componentNameString = colonSplitter.next();
                ComponentName enabledService = ComponentName.unflattenFromString(
                        componentNameString);
                // compareTo returns 0 only when both the package and the class name match exactly.
                if (enabledService != null && enabledService.compareTo(componentNameToFind) == 0) {
                    AppLog.error(TAG, "updateTalkBackState true");
                    talkBackEnabled = true;
                    return;
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, "updateTalkBackState " + e.getMessage());
        }
        AppLog.error(TAG, "updateTalkBackState false");
        talkBackEnabled = false;
    }

    private static boolean hasMultiSimCard() {
        return false;
    }
}

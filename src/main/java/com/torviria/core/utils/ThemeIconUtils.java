/*
 * Caches the system theme color and corner settings in static fields and resolves colors and
 * corner sizes from them. initThemeIcon runs on ROM 13 or later. It first has
 * refreshThemeIconResource read the current values, then registers ThemeIconManager listeners that
 * overwrite the same fields on each change. ROM 13 uses a primary/secondary color pair, and ROM 14
 * and later use a color wheel array. Readers such as pickByFilletLevel, isSystemColorEnabled and
 * applySystemColorWithMode call initThemeIcon first; below ROM 13 the fields keep their defaults
 * unless the setters are used.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.Color;

import com.vivo.framework.themeicon.ThemeIconManager;

import java.util.Arrays;

import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import vivo.app.themeicon.SystemColorListener;
import vivo.app.themeicon.SystemColorWheelListener;
import vivo.app.themeicon.SystemFilletListener;

public abstract class ThemeIconUtils {

    private static final String TAG = "VThemeIconUtilsDemestic";
    // 系统颜色模式，初始值为-1
    public static int systemColorMode = -1;
    public static Object colorListener;
    // 系统主色（ROM13），初始值为-1
    public static int primaryColor = -1;
    // 系统辅色（ROM13），初始值为-1
    public static int secondaryColor = -1;
    public static Object colorWheelListener;
    // 颜色列表（ROM14）
    public static int[] systemColorWheelList;
    public static Object filletListener;
    // 系统圆角等级，初始值为-1
    public static int filletLevel = -1;
    // 系统圆角大小，初始值为-1
    public static int fillet = -1;
    // 初始化标识
    public static boolean initialized = false;

    /**
     * Because the two base constants are equal, getThemeIconColor always picks between the legacy
     * and ROM 15 colors by ROM version.
     */
    public static final int defaultBaseColor = 0xFF579CF8;
    public static final int defaultAltColor = 0xFF579CF8;
    public static final int defaultColorLegacy = 0xFF579CF8;
    public static final int defaultColorRom15 = 0xFF0F77FF;
    //是否需要判断日夜间模式
    public static final boolean dayNightSupported = true;

    public static void setSystemColorMode(int colorMode) {
        systemColorMode = colorMode;
    }

    public static void setSystemColorWheelList(int[] colorList) {
        systemColorWheelList = colorList;
    }

    public static void setPrimaryColor(int mPrimaryColor) {
        primaryColor = mPrimaryColor;
    }

    public static void setSecondaryColor(int mSecondaryColor) {
        secondaryColor = mSecondaryColor;
    }

    public static void setFilletLevel(int mFilletLevel) {
        filletLevel = mFilletLevel;
    }

    public static void setFillet(int mFillet) {
        fillet = mFillet;
    }

    /**
     * Scales each RGB channel by 0.9, truncating, and keeps alpha; for example, a channel of 100
     * becomes 90.
     */
    public static int darkenColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        float darknessFactor = 0.9F;
        return Color.argb(alpha, (int) (red * darknessFactor),
                (int) (green * darknessFactor), (int) (blue * darknessFactor));
    }

    /**
     * Level 0 picks large, 2 picks medium and 3 picks small. Any other level, including the unset
     * -1, picks standard.
     */
    public static int pickByFilletLevel(int cornerLarge, int cornerStandard,
                                        int cornerMedium, int cornerSmall) {
        initThemeIcon();
        if (filletLevel == 0) {
            return cornerLarge;
        } else if (filletLevel == 2) {
            return cornerMedium;
        } else if (filletLevel == 3) {
            return cornerSmall;
        }
        return cornerStandard;
    }

    public static int getThemeIconColor(Context context) {
        int colorPrimary = defaultBaseColor;
        // This is always true for the current constants, so the color depends only on the merged
        // ROM version.
        if (defaultBaseColor == defaultAltColor) {
            colorPrimary = (ReflectionUtils.getMergedRomVersion(context) >= 15) ? defaultColorRom15 : defaultColorLegacy;
        }
        if (dayNightSupported) {
            if (VivoUiUtils.isDarkMode(context)) {
                if (ReflectionUtils.getMergedRomVersion(context) >= 15) {
                    // In dark mode on ROM 15 or later, each channel is blended 10% toward white
                    // and rounded, so 100 becomes 116. Older ROMs darken the color instead.
                    colorPrimary = Color.argb(Color.alpha(colorPrimary),
                            Math.round(Color.red(colorPrimary) * 0.9F + Color.red(Color.WHITE) * 0.1F),
                            Math.round(Color.green(colorPrimary) * 0.9F + Color.green(Color.WHITE) * 0.1F),
                            Math.round(Color.blue(colorPrimary) * 0.9F + Color.blue(Color.WHITE) * 0.1F)
                    );
                } else {
                    colorPrimary = darkenColor(colorPrimary);
                }
            }
        }
        return colorPrimary;
    }

    public static void initThemeIcon() {
        final float romVersion = ReflectionUtils.getRomVersion();
        // Later calls return at once after a successful init, and nothing is registered below ROM
        // 13.
        if (initialized || romVersion < 13) {
            // 标识初始化，不重复初始化
            return;
        }
        try {
            TorviRiaLog.debug(TAG, "init start vcore_5.0.1.14");
            // Current values are read before registering, so the fields are set even if no change
            // event ever arrives.
            refreshThemeIconResource();
            ThemeIconManager themeIconManager = ThemeIconManager.getInstance();
            // ROM 13 listens for primary/secondary colors, and ROM 14 or later for the color wheel
            // array; both update systemColorMode.
            if (romVersion < 14) {
                themeIconManager.registerSystemColorChangeListener(new SystemColorListener() {
                    @Override
                    public void onSystemColorChange(int colorMode, int primaryColor,
                                                    int secondaryColor) {
                        TorviRiaLog.debug(TAG, "onSystemColorChange start");
                        ThemeIconUtils.primaryColor = primaryColor;
                        ThemeIconUtils.secondaryColor = secondaryColor;
                        ThemeIconUtils.systemColorMode = colorMode;
                        TorviRiaLog.debug(TAG, "onSystemColorChange end");
                    }
                });
            } else {
                themeIconManager.registerSystemColorWheelChangeListener(new SystemColorWheelListener() {
                    @Override
                    public void onColorWheelChange(int colorMode, int[] systemColor) {
                        TorviRiaLog.debug(TAG, "onColorWheelChange start");
                        ThemeIconUtils.systemColorWheelList = systemColor;
                        ThemeIconUtils.systemColorMode = colorMode;
                        TorviRiaLog.debug(TAG, "onColorWheelChange end");
                    }
                });
            }
            // Corner settings are tracked on every supported ROM.
            themeIconManager.registerSystemFilletChangeListener(new SystemFilletListener() {
                @Override
                public void onSystemFilletChange(int filletlevel, int fillet) {
                    TorviRiaLog.debug(TAG, "onSystemFilletChange start");
                    ThemeIconUtils.filletLevel = filletlevel;
                    ThemeIconUtils.fillet = fillet;
                    TorviRiaLog.debug(TAG, "onSystemFilletChange end");
                }
            });
            initialized = true;
            TorviRiaLog.debug(TAG, "init end");
        } catch (Throwable e) {
            TorviRiaLog.error(TAG, e.toString());
        }
    }

    public static void refreshThemeIconResource() {
        final float romVersion = ReflectionUtils.getRomVersion();
        if (romVersion < 13) {
            return;
        }
        try {
            TorviRiaLog.debug(TAG, "resetThemeIconResource start");
            ThemeIconManager themeIconManager = ThemeIconManager.getInstance();
            // Each getter overwrites its field. A throw stops the rest, leaving later fields at
            // their old values.
            systemColorMode = themeIconManager.getSystemColorMode();
            TorviRiaLog.debug(TAG, "sSystemColorMode = " + systemColorMode);
            if (romVersion < 14) {
                primaryColor = themeIconManager.getSystemPrimaryColor();
                secondaryColor = themeIconManager.getSystemSecondaryColor();
                TorviRiaLog.debug(TAG, "sPrimaryColor = " + primaryColor + ", sSecondaryColor = " + secondaryColor);
            } else {
                systemColorWheelList = themeIconManager.getSystemColorWheelIntArray();
                TorviRiaLog.debug(TAG, "sSystemColorList = " + Arrays.toString(systemColorWheelList));
            }
            filletLevel = themeIconManager.getSystemFilletLevel();
            fillet = themeIconManager.getSystemFillet();
            TorviRiaLog.debug(TAG, "sSystemFilletLevel = " + filletLevel + ", sSystemFillet = " + fillet);
            TorviRiaLog.debug(TAG, "resetThemeIconResource end");
        } catch (Throwable e) {
            TorviRiaLog.error(TAG, e.toString());
        }
    }


    public static boolean isValidColorList(int[] colorList) {
        // Needs a non-null list of at least 15 entries whose second entry is exactly white.
        return colorList != null && colorList.length >= 15 && colorList[1] == Color.WHITE;
    }

    public static boolean isNightMode(Context context) {
        return VivoUiUtils.isDarkMode(context);
    }

    public static boolean isSystemColorEnabled() {
        initThemeIcon();
        // A mode of 1 or above counts as enabled; the unset -1 and 0 do not.
        return systemColorMode >= 1;
    }

    /**
     * Passes nightMode 0, so the ROM14 choice follows the current dark mode.
     */
    public static void applySystemColor(Context context, boolean setSystemColor, VThemeIconUtils.ISystemColorRom14 iSystemColorRom14) {
        applySystemColorWithMode(context, setSystemColor, iSystemColorRom14, 0);
    }

    /**
     * Calls one method on iSystemColorRom14. It uses the default color when there is no context,
     * setSystemColor is false or system color is off. It uses the ROM13 method below ROM 14 or
     * when the wheel list is missing or shorter than 15 entries. Otherwise it uses a ROM14 day or
     * night method chosen by nightMode.
     */
    public static void applySystemColorWithMode(Context context, boolean setSystemColor, VThemeIconUtils.ISystemColorRom14 iSystemColorRom14,int nightMode) {
        initThemeIcon();
        if (iSystemColorRom14 == null) {
            return;
        }
        // Anything thrown by the callbacks is caught and ignored.
        try {
            if (context == null || !setSystemColor) {
                iSystemColorRom14.setViewDefaultColor();
                return;
            }
            if (!isSystemColorEnabled()) {
                iSystemColorRom14.setViewDefaultColor();
                return;
            }
            // Uses the merged ROM version here, unlike the init code, and passes it on to the
            // ROM13 method.
            final float romVersion = ReflectionUtils.getMergedRomVersion(context);
            if (romVersion < 14) {
                iSystemColorRom14.setSystemColorRom13AndLess(romVersion);
                return;
            }

            initThemeIcon();

            int[] colorList = systemColorWheelList;
            if (colorList == null || colorList.length < 15) {
                iSystemColorRom14.setSystemColorRom13AndLess(romVersion);
                return;
            }
            // A value of -1 calls the night method when the system is not in dark mode and the day
            // method when it is; 1 forces night and 2 forces day.
            if (nightMode == -1) {
                if (!VivoUiUtils.isDarkMode(context)) {
                    iSystemColorRom14.setSystemColorNightModeRom14(colorList);
                } else {
                    iSystemColorRom14.setSystemColorByDayModeRom14(colorList);
                }
            } else {
                if (nightMode == 1) {
                    iSystemColorRom14.setSystemColorNightModeRom14(colorList);
                } else if (nightMode == 2) {
                    iSystemColorRom14.setSystemColorByDayModeRom14(colorList);
                } else {
                    // Any other value, such as 0 from applySystemColor, follows the current dark
                    // mode.
                    if (VivoUiUtils.isDarkMode(context)) {
                        iSystemColorRom14.setSystemColorNightModeRom14(colorList);
                    } else {
                        iSystemColorRom14.setSystemColorByDayModeRom14(colorList);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }

}

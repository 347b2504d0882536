package com.torviria.core.utils;

/**
 * Holds the callback through which ThemeIconUtils.applySystemColor hands the system colours to a
 * view.
 */
public abstract class VThemeIconUtils extends ThemeIconUtils {

    public interface ISystemColorRom14 {
        default void setMyDynamicColor() {
        }

        default void setMyDynamicColorNightMode() {
        }

        void setSystemColorByDayModeRom14(int[] colors);

        void setSystemColorNightModeRom14(int[] colors);

        void setSystemColorRom13AndLess(float romVersion);

        void setViewDefaultColor();
    }
}

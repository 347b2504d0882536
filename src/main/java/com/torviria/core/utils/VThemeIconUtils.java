package com.torviria.core.utils;

/**
 * Holds the callback through which ThemeIconUtils (which keeps the colour state itself) hands
 * the system colours to a view.
 */
public abstract class VThemeIconUtils {

    /**
     * A view that only follows the dynamic colour (setMyDynamicColor*) gets it for the ROM 14
     * day and night palettes, and its default colours below ROM 14.
     */
    public interface ISystemColorRom14 {
        default void setMyDynamicColor() {
        }

        default void setMyDynamicColorNightMode() {
        }

        default void setSystemColorByDayModeRom14(int[] colors) {
            setMyDynamicColor();
        }

        default void setSystemColorNightModeRom14(int[] colors) {
            setMyDynamicColorNightMode();
        }

        default void setSystemColorRom13AndLess(float romVersion) {
            setViewDefaultColor();
        }

        void setViewDefaultColor();
    }
}

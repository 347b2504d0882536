/*
 * Reports whether the ROM version from SystemFeatureUtils is 4.5 or higher; exactly 4.5 counts as
 * passing.
 */
package com.vivo.upgradelibrary.common.utils;

public final class RomVersionChecker {

    private static float cachedVersion = -1.0f;

    /**
     * 判断Rom版本>=4.5
     *
     * @return true为符合规定
     */
    public static boolean isRomVersionAtLeast45() {
        if (SystemFeatureUtils.getRomVersion() >= 4.5f)
            return true;
        return false;
    }
}

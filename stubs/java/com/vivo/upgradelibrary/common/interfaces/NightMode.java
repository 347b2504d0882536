// Stand-in for the vendor app-upgrade SDK's night-mode constants (not served by any registry).
package com.vivo.upgradelibrary.common.interfaces;

public final class NightMode {
    public static final int CUSTOM_NIGHT_MODE = 2;

    private NightMode() {
    }
}

/*
 * Layout resource identifiers for two snackbar layouts, a main one and an include variant.
 */
package com.torviria.widget.snackbar;

public final class R$layout {
    public static final int torviria_snackbar_mtrl_layout_snackbar_include_rom_13_5 = 2131493094;
    public static final int torviria_snackbar_mtrl_layout_snackbar_rom_13_5 = 2131493095;

    private R$layout() {}
}

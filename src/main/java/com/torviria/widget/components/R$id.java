/*
 * Two view identifiers whose names tie them to the move-bool-button rotating loading colors at
 * rom15_0.
 */
package com.torviria.widget.components;

public final class R$id {
    public static final int torviria_vmoveboolbutton_rotateloading_loadingColor_rom15_0 = 2131297149;
    public static final int torviria_vmoveboolbutton_rotateloading_ringEndColor_rom15_0 = 2131297150;

    private R$id() {}
}

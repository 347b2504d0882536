/*
 * Holds int ids for the sheet's dimension resources, which Resources turns into pixels at runtime;
 * VBottomSheet's getSystemRadius picks one of the four corner-radius ids below.
 */
package com.torviria.widget.sheet;

public final class R$dimen {
    public static final int bottom_sheet_dialog_handle_bar_height = 2131165267;
    public static final int bottom_sheet_dialog_handle_bar_margin_top = 2131165268;
    public static final int bottom_sheet_dialog_handle_bar_width = 2131165269;
    public static final int bottom_sheet_dialog_hotspot_height = 2131165270;
    public static final int bottom_sheet_dialog_hotspot_margin_top = 2131165271;
    public static final int bottom_sheet_dialog_hotspot_width = 2131165272;
    public static final int bottom_sheet_dialog_image_height = 2131165273;
    public static final int bottom_sheet_dialog_image_width = 2131165274;
    public static final int bottom_sheet_dialog_max_width = 2131165275;
    public static final int bottom_sheet_dialog_max_width_pad = 2131165276;
    public static final int bottom_sheet_dialog_title_margin_top = 2131165277;
    public static final int design_bottom_sheet_peek_height_min = 2131165307;
    public static final int mtrl_min_touch_target_size = 2131165688;
    /**
     * getSystemRadius maps filletLevel 0, 2 and 3 to leve0, leve2 and leve3. It uses leve1 for any
     * other level, when followSystemRadius is off, or when the merged ROM version is below 14.
     */
    public static final int torviria_sheet_corner_radius_leve0_rom13_5 = 2131166193;
    public static final int torviria_sheet_corner_radius_leve1_rom13_5 = 2131166194;
    public static final int torviria_sheet_corner_radius_leve2_rom13_5 = 2131166195;
    public static final int torviria_sheet_corner_radius_leve3_rom13_5 = 2131166196;

    /**
     * Not instantiable; only static constants live here.
     */
    private R$dimen() {
    }
}

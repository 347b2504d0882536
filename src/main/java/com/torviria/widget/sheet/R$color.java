/*
 * Holds compile-time int ids for the sheet's color resources, resolved to colors through Resources
 * at runtime; VBottomSheet's ensureInflated resolves the shadow color id to tint the sheet's spot
 * shadow.
 */
package com.torviria.widget.sheet;

public final class R$color {
    public static final int torviria_sheet_close_icon_color_rom14_0 = 2131100382;
    public static final int torviria_sheet_close_icon_color_rom15_0 = 2131100383;
    public static final int torviria_sheet_divider_color_rom15_0 = 2131100384;
    public static final int torviria_sheet_handle_bar_color_rom14_0 = 2131100385;
    public static final int torviria_sheet_handle_bar_color_rom15_0 = 2131100386;
    public static final int torviria_sheet_layout_card_color_rom14_0 = 2131100387;
    public static final int torviria_sheet_layout_color_rom14_0 = 2131100388;
    public static final int torviria_sheet_shadow_color_rom14_0 = 2131100389;
    public static final int torviria_sheet_text_center_title_color_rom14_0 = 2131100390;
    public static final int torviria_sheet_text_description_color_rom14_0 = 2131100391;
    public static final int torviria_sheet_text_description_color_rom15_0 = 2131100392;
    public static final int torviria_sheet_text_title_color_rom14_0 = 2131100393;
    public static final int torviria_sheet_text_title_color_rom15_0 = 2131100394;

    /**
     * Private so the class can't be instantiated; it only carries static constants.
     */
    private R$color() {
    }
}

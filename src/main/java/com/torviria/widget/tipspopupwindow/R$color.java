/*
 * Color resource identifiers for the tips popup window: a base background with a dark variant,
 * text and scrollbar thumb colors, and two themed sets, help and tool, each with its own
 * background, text and close colors.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$color {
    public static final int torviria_vtipspopupwindow_background_color_dark_rom13_5 = 2131100507;
    public static final int torviria_vtipspopupwindow_background_color_rom13_5 = 2131100508;
    /**
     * The help entries add a button color and a stroke color, while the tool set below has a
     * shadow color in their place.
     */
    public static final int torviria_vtipspopupwindow_help_background_color_rom14_0 = 2131100509;
    public static final int torviria_vtipspopupwindow_help_btn_color_rom14_0 = 2131100510;
    public static final int torviria_vtipspopupwindow_help_close_color_rom14_0 = 2131100511;
    public static final int torviria_vtipspopupwindow_help_stroke_color_rom_14_0 = 2131100512;
    public static final int torviria_vtipspopupwindow_help_text_color_rom14_0 = 2131100513;
    public static final int torviria_vtipspopupwindow_scrollbar_thumbDrawable_color_rom13_0 = 2131100514;
    public static final int torviria_vtipspopupwindow_text_color_rom13_5 = 2131100515;
    public static final int torviria_vtipspopupwindow_tool_background_color_rom14_0 = 2131100516;
    public static final int torviria_vtipspopupwindow_tool_close_color_rom14_0 = 2131100517;
    public static final int torviria_vtipspopupwindow_tool_shadow_color_rom_14_0 = 2131100518;
    public static final int torviria_vtipspopupwindow_tool_text_color_rom14_0 = 2131100519;

    /**
     * Holder of constants only, so it cannot be instantiated.
     */
    private R$color() {}
}

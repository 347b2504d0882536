/*
 * Color resource identifiers for the snackbar, grouped by the suffixes rom13_5 and rom15_0. The
 * action text color is the only entry that has both variants.
 */
package com.torviria.widget.snackbar;

public final class R$color {
    public static final int torviria_vsnackbar_action_text_color_rom13_5 = 2131100501;
    public static final int torviria_vsnackbar_action_text_color_rom15_0 = 2131100502;
    public static final int torviria_vsnackbar_background_color_rom13_5 = 2131100503;
    public static final int torviria_vsnackbar_background_stroke_color_rom13_5 = 2131100504;
    public static final int torviria_vsnackbar_secondary_text_color_rom13_5 = 2131100505;
    public static final int torviria_vsnackbar_text_color_rom13_5 = 2131100506;

    /**
     * The private constructor blocks instantiation; the fields are read statically.
     */
    private R$color() {}
}

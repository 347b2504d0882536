/*
 * Drawable resource identifiers for light-style progress bar images, split by rom12_0 and rom13_5
 * suffixes and by whether the name carries change_color or v17.
 */
package com.torviria.widget.components;

public final class R$drawable {
    public static final int torviria_vprogress_light_change_color_rom12_0 = 2131231457;
    public static final int torviria_vprogress_light_change_color_rom13_5 = 2131231458;
    public static final int torviria_vprogress_light_drawable_rom12_0 = 2131231459;
    public static final int torviria_vprogress_light_rom12_0 = 2131231460;
    public static final int torviria_vprogress_light_rom13_5 = 2131231461;
    public static final int torviria_vprogress_light_v17_change_color_rom13_5 = 2131231462;
    public static final int torviria_vprogress_light_v17_rom13_5 = 2131231463;

    private R$drawable() {}
}

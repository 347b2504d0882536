/*
 * Dimension resource identifiers for the snackbar's corner, bottom distance, action text alpha and
 * vertical padding, with a separate padding value for two-line text.
 */
package com.torviria.widget.snackbar;

public final class R$dimen {
    public static final int torviria_snackbar_action_text_color_alpha_rom13_5 = 2131166197;
    public static final int torviria_snackbar_background_corner_rom13_5 = 2131166198;
    public static final int torviria_snackbar_bottom_distance_rom13_5 = 2131166199;
    public static final int torviria_snackbar_padding_vertical_2lines_rom13_5 = 2131166200;
    public static final int torviria_snackbar_padding_vertical_rom13_5 = 2131166201;

    private R$dimen() {}
}

/*
 * Dimension resource identifiers for the tips popup: arrow width and height in fos14 and rom13_5
 * variants, plus elevation, image size and text size.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$dimen {
    public static final int torviria_vtipspopupwindow_arrow_height_fos14 = 2131166323;
    public static final int torviria_vtipspopupwindow_arrow_height_rom13_5 = 2131166324;
    public static final int torviria_vtipspopupwindow_arrow_width_fos14 = 2131166325;
    public static final int torviria_vtipspopupwindow_arrow_width_rom13_5 = 2131166326;
    public static final int torviria_vtipspopupwindow_elevation_rom14_0 = 2131166327;
    public static final int torviria_vtipspopupwindow_image_height_rom14_0 = 2131166328;
    public static final int torviria_vtipspopupwindow_image_width_rom14_0 = 2131166329;
    public static final int torviria_vtipspopupwindow_text_size_rom13_5 = 2131166330;

    /**
     * The private constructor blocks instantiation; only the static values are used.
     */
    private R$dimen() {}
}

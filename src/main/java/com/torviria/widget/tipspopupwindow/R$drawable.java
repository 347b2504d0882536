/*
 * Drawable resource identifiers for the tips popup: one arrow per side, exit icons for the plain,
 * help and tool styles, and the vertical scrollbar thumb.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$drawable {
    public static final int torviria_vtipspopupwindow_arrow_bottom_rom14_0 = 2131231469;
    public static final int torviria_vtipspopupwindow_arrow_left_rom14_0 = 2131231470;
    public static final int torviria_vtipspopupwindow_arrow_right_rom14_0 = 2131231471;
    public static final int torviria_vtipspopupwindow_arrow_top_rom14_0 = 2131231472;
    public static final int torviria_vtipspopupwindow_exit_rom13_5 = 2131231473;
    public static final int torviria_vtipspopupwindow_help_exit_rom14_0 = 2131231474;
    /**
     * VTipsContainer sets this drawable as the thumb of the wrapped scroll view whenever
     * setFollowSystemColor runs with a wrapper set.
     */
    public static final int torviria_vtipspopupwindow_scroller_bar_vertical_rom13_0 = 2131231475;
    public static final int torviria_vtipspopupwindow_tool_exit_rom14_0 = 2131231476;

    private R$drawable() {}
}

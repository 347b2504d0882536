/*
 * Holds int ids for the sheet's drawable resources.
 */
package com.torviria.widget.sheet;

/**
 * Drawable resource ids; VBottomSheet casts torviria_sheet_bg_rom14_0 to GradientDrawable.
 */
public final class R$drawable {
    /**
     * Callers mutate() the loaded drawable before setting radii or color, so those edits stay off
     * the shared resource state.
     */
    public static final int torviria_sheet_bg_rom14_0 = 2131231377;
    public static final int torviria_sheet_exit_no_color_rom14_0 = 2131231378;
    public static final int torviria_sheet_exit_rom14_0 = 2131231379;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2131231380;

    private R$drawable() {
    }
}

/*
 * Dimension resource identifiers for the divider height, the horizontal progress bar height and
 * the move-bool-button geometry such as thumb radii and padding.
 */
package com.torviria.widget.components;

public final class R$dimen {
    /**
     * VDivider reads one of these two heights through getDimensionPixelOffset, choosing by
     * isRomBelow15, whenever the dividerHeight attribute is absent.
     */
    public static final int torviria_divider_default_height_rom13_0 = 2131166191;
    public static final int torviria_divider_default_height_rom15_0 = 2131166192;
    public static final int torviria_vcomponents_vprogressbar_horizontal_height = 2131166205;
    public static final int globaltheme_moveboolbutton_bottompadding = 2131165348;
    public static final int globaltheme_moveboolbutton_toppadding = 2131165349;
    public static final int moveboolbutton_bg_off_width = 2131165554;
    public static final int moveboolbutton_bg_on_height = 2131165555;
    public static final int moveboolbutton_radius_endX = 2131165556;
    public static final int moveboolbutton_thumb_maxR = 2131165557;
    public static final int moveboolbutton_thumb_minR = 2131165558;
    public static final int moveboolbutton_thumb_off_feedback_radius = 2131165559;
    public static final int moveboolbutton_thumb_on_feedback_radius = 2131165560;

    private R$dimen() {}
}

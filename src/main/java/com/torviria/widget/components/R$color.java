/*
 * Constant color resource identifiers, grouped by name into divider, progress-bar and
 * move-bool-button families, with suffixes such as rom13_0, rom13_5, rom14_0 and rom15_0
 * separating variants of the same role. Callers pass these ids to Resources.getColor or use them
 * as attribute defaults; the private constructor leaves the class as a namespace of static ints.
 */
package com.torviria.widget.components;

public final class R$color {
    /**
     * Divider entries whose names add pad, dialog or immerse sit beside the two default entries;
     * the divider view here reads only the two defaults.
     */
    public static final int torviria_divider_default_pad_rom13_0 = 2131100349;
    /**
     * VDivider picks this id when ReflectionUtils.isRomBelow15 is true, both as the fallback color
     * and as the colorResId it re-resolves on a uiMode change; the resolved value is also compared
     * in updateBackground to choose the theme path.
     */
    public static final int torviria_divider_default_rom13_0 = 2131100350;
    /**
     * The counterpart chosen when isRomBelow15 is false; a color equal to either default sends
     * VDivider down the theme path rather than a plain setBackgroundColor.
     */
    public static final int torviria_divider_default_rom15_0 = 2131100351;
    public static final int torviria_divider_dialog_rom13_0 = 2131100352;
    public static final int torviria_divider_immerse_rom13_0 = 2131100353;
    /**
     * Circle and point colors come in rom14_0 and rom15_0 forms, matching the two VProgressBar
     * attributes declared in R$attr.
     */
    public static final int torviria_progressbar_circle_color_rom14_0 = 2131100359;
    public static final int torviria_progressbar_circle_color_rom15_0 = 2131100360;
    public static final int torviria_progressbar_color_internet_center_light_rom12 = 2131100361;
    public static final int torviria_progressbar_color_progressbar_bottom_light_rom12 = 2131100362;
    /**
     * Horizontal progress bar colors come as background, progress and second color, each in a
     * rom13_5 and a rom15_0 form.
     */
    public static final int torviria_progressbar_horizontal_background_rom13_5 = 2131100363;
    public static final int torviria_progressbar_horizontal_background_rom15_0 = 2131100364;
    public static final int torviria_progressbar_horizontal_progress_rom13_5 = 2131100365;
    public static final int torviria_progressbar_horizontal_progress_rom15_0 = 2131100366;
    public static final int torviria_progressbar_horizontal_second_color_rom13_5 = 2131100367;
    public static final int torviria_progressbar_horizontal_second_color_rom15_0 = 2131100368;
    public static final int torviria_progressbar_point_color_rom14_0 = 2131100369;
    public static final int torviria_progressbar_point_color_rom15_0 = 2131100370;
    /**
     * Move-bool-button colors pair a beginColor with an endColor for the bg, ring and thumb parts;
     * the ring and thumb pairs also carry disable variants at rom13_5.
     */
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom13_5 = 2131100400;
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom14_0 = 2131100401;
    public static final int torviria_vcomponents_moveboolbutton_bg_beginColor_rom15_0 = 2131100402;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom13_5 = 2131100403;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom14_0 = 2131100404;
    public static final int torviria_vcomponents_moveboolbutton_bg_endColor_rom15_0 = 2131100405;
    /**
     * In this vcomponents group the loading entries appear only in the rom15_0 form.
     */
    public static final int torviria_vcomponents_moveboolbutton_loading_beginColor_rom15_0 = 2131100406;
    public static final int torviria_vcomponents_moveboolbutton_loading_endColor_rom15_0 = 2131100407;
    public static final int torviria_vcomponents_moveboolbutton_loading_ring_endColor_rom15_0 = 2131100408;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_disable_rom13_5 = 2131100409;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom13_5 = 2131100410;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom14_0 = 2131100411;
    public static final int torviria_vcomponents_moveboolbutton_ring_beginColor_rom15_0 = 2131100412;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_disable_rom13_5 = 2131100413;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom13_5 = 2131100414;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom14_0 = 2131100415;
    public static final int torviria_vcomponents_moveboolbutton_ring_endColor_rom15_0 = 2131100416;
    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_disable_rom13_5 = 2131100417;
    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom13_5 = 2131100418;
    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom14_0 = 2131100419;
    public static final int torviria_vcomponents_moveboolbutton_thumb_beginColor_rom15_0 = 2131100420;
    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_disable_rom13_5 = 2131100421;
    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom13_5 = 2131100422;
    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom14_0 = 2131100423;
    public static final int torviria_vcomponents_moveboolbutton_thumb_endColor_rom15_0 = 2131100424;
    /**
     * A second set of button color names without the vcomponents prefix, all at rom13_5 apart from
     * the globaltheme loading color at rom14_0.
     */
    public static final int torviria_vmoveboolbutton_bg_begin_color_rom13_5 = 2131100488;
    public static final int torviria_vmoveboolbutton_bg_end_color_rom13_5 = 2131100489;
    public static final int torviria_vmoveboolbutton_globaltheme_loadingColor_rom14_0 = 2131100490;
    public static final int torviria_vmoveboolbutton_ring_begin_color_rom13_5 = 2131100491;
    public static final int torviria_vmoveboolbutton_ring_end_color_rom13_5 = 2131100492;
    public static final int torviria_vmoveboolbutton_thumb_begin_color_rom13_5 = 2131100493;
    public static final int torviria_vmoveboolbutton_thumb_end_color_rom13_5 = 2131100494;

    private R$color() {}
}

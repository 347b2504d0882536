/*
 * Binds color-related names to fixed int values, one public static final field per name, with no
 * methods and no state that changes at run time. Callers read a value directly as R$color.name and
 * compare or pass it on as a plain int. Every initializer is a constant expression, so the Java
 * compiler copies each number into the code that uses it, and an edited value reaches a caller
 * only once that caller is compiled again. The values rise strictly in declaration order, from
 * 2131099648 to 2131100911, so no two names share a value.
 */
package com.ElreVan.Api;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor instantiated
 * from outside and every member is reached statically. Each field is a compile-time constant int
 * with a distinct value, so the names can also serve as case labels in one switch statement
 * without clashing.
 */
public final class R$color {
   /**
    * Neighbouring values usually step by 1, as in the first five fields (2131099648 to
    * 2131099652), but not always: abc_color_highlight_material is 2131099652 and the next field,
    * abc_hint_foreground_material_dark, is 2131099655. Nothing in this class gives a meaning to
    * the size of a step.
    */
   public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
   public static final int abc_background_cache_hint_selector_material_light = 2131099649;
   public static final int abc_btn_colored_borderless_text_material = 2131099650;
   public static final int abc_btn_colored_text_material = 2131099651;
   public static final int abc_color_highlight_material = 2131099652;
   /**
    * Names that differ only in a final _dark or _light sit next to each other, dark first because
    * "dark" sorts before "light". In every such pair in this table the _light value is the _dark
    * value plus 1, for example accent_material_dark 2131099675 and accent_material_light
    * 2131099676.
    */
   public static final int abc_hint_foreground_material_dark = 2131099655;
   public static final int abc_hint_foreground_material_light = 2131099656;
   public static final int abc_primary_text_disable_only_material_dark = 2131099657;
   public static final int abc_primary_text_disable_only_material_light = 2131099658;
   public static final int abc_primary_text_material_dark = 2131099659;
   public static final int abc_primary_text_material_light = 2131099660;
   /**
    * A base name comes before its longer variants, which then follow in letter order:
    * abc_search_url_text is 2131099661, then _normal, _pressed and _selected take 2131099662 to
    * 2131099664.
    */
   public static final int abc_search_url_text = 2131099661;
   public static final int abc_search_url_text_normal = 2131099662;
   public static final int abc_search_url_text_pressed = 2131099663;
   public static final int abc_search_url_text_selected = 2131099664;
   public static final int abc_secondary_text_material_dark = 2131099665;
   public static final int abc_secondary_text_material_light = 2131099666;
   public static final int abc_tint_btn_checkable = 2131099667;
   public static final int abc_tint_default = 2131099668;
   public static final int abc_tint_edittext = 2131099669;
   public static final int abc_tint_seek_thumb = 2131099670;
   public static final int abc_tint_spinner = 2131099671;
   public static final int abc_tint_switch_track = 2131099672;
   public static final int accent_material_dark = 2131099675;
   public static final int accent_material_light = 2131099676;
   public static final int background_floating_material_dark = 2131099681;
   public static final int background_floating_material_light = 2131099682;
   public static final int background_material_dark = 2131099683;
   public static final int background_material_light = 2131099684;
   /**
    * Order follows the spelling, not the meaning: bg_black (2131099685) and bg_white (2131099686)
    * come before black (2131099687) because "bg" sorts before "bl".
    */
   public static final int bg_black = 2131099685;
   public static final int bg_white = 2131099686;
   public static final int black = 2131099687;
   /**
    * In each _normal/_pressed pair the _normal field comes first and the _pressed field is 1
    * higher, as here with 2131099699 and 2131099700, and likewise for operation_ and
    * viewmode_btn_bg_ further down.
    */
   public static final int block_btn_bg_normal = 2131099699;
   public static final int block_btn_bg_pressed = 2131099700;
   public static final int bright_foreground_disabled_material_dark = 2131099702;
   public static final int bright_foreground_disabled_material_light = 2131099703;
   public static final int bright_foreground_inverse_material_dark = 2131099704;
   public static final int bright_foreground_inverse_material_light = 2131099705;
   public static final int bright_foreground_material_dark = 2131099706;
   public static final int bright_foreground_material_light = 2131099707;
   public static final int button_material_dark = 2131099708;
   public static final int button_material_light = 2131099709;
   /**
    * A numbered twin follows its unnumbered base name directly, since the base is a prefix of it:
    * button_text_color is 2131099710 and button_text_color2 is 2131099711.
    */
   public static final int button_text_color = 2131099710;
   public static final int button_text_color2 = 2131099711;
   public static final int cardview_dark_background = 2131099714;
   public static final int cardview_light_background = 2131099715;
   public static final int cardview_shadow_end_color = 2131099716;
   public static final int cardview_shadow_start_color = 2131099717;
   public static final int checkbox_themeable_attribute_color = 2131099719;
   public static final int colorbtn_unselected = 2131099722;
   public static final int colorpicker_gray_boundary = 2131099723;
   public static final int common_button_color_selector = 2131099724;
   public static final int common_text_color_selector = 2131099726;
   public static final int common_text_color_selector2 = 2131099727;
   public static final int dark_blue = 2131099728;
   public static final int design_bottom_navigation_shadow_color = 2131099731;
   public static final int design_box_stroke_color = 2131099732;
   /**
    * The thirteen design_dark_default_color_ fields (2131099733 to 2131099745) are matched name
    * for name by the thirteen design_default_color_ fields that follow. Each of the latter is
    * exactly 13 higher than its counterpart; the background pair, for example, is 2131099733 and
    * 2131099746.
    */
   public static final int design_dark_default_color_background = 2131099733;
   public static final int design_dark_default_color_error = 2131099734;
   public static final int design_dark_default_color_on_background = 2131099735;
   public static final int design_dark_default_color_on_error = 2131099736;
   public static final int design_dark_default_color_on_primary = 2131099737;
   public static final int design_dark_default_color_on_secondary = 2131099738;
   public static final int design_dark_default_color_on_surface = 2131099739;
   public static final int design_dark_default_color_primary = 2131099740;
   public static final int design_dark_default_color_primary_dark = 2131099741;
   public static final int design_dark_default_color_primary_variant = 2131099742;
   public static final int design_dark_default_color_secondary = 2131099743;
   public static final int design_dark_default_color_secondary_variant = 2131099744;
   public static final int design_dark_default_color_surface = 2131099745;
   public static final int design_default_color_background = 2131099746;
   public static final int design_default_color_error = 2131099747;
   public static final int design_default_color_on_background = 2131099748;
   public static final int design_default_color_on_error = 2131099749;
   public static final int design_default_color_on_primary = 2131099750;
   public static final int design_default_color_on_secondary = 2131099751;
   public static final int design_default_color_on_surface = 2131099752;
   public static final int design_default_color_primary = 2131099753;
   public static final int design_default_color_primary_dark = 2131099754;
   public static final int design_default_color_primary_variant = 2131099755;
   public static final int design_default_color_secondary = 2131099756;
   public static final int design_default_color_secondary_variant = 2131099757;
   public static final int design_default_color_surface = 2131099758;
   public static final int design_error = 2131099759;
   public static final int design_fab_shadow_end_color = 2131099760;
   public static final int design_fab_shadow_mid_color = 2131099761;
   public static final int design_fab_shadow_start_color = 2131099762;
   public static final int design_fab_stroke_end_inner_color = 2131099763;
   public static final int design_fab_stroke_end_outer_color = 2131099764;
   public static final int design_fab_stroke_top_inner_color = 2131099765;
   public static final int design_fab_stroke_top_outer_color = 2131099766;
   public static final int design_icon_tint = 2131099767;
   public static final int design_snackbar_background_color = 2131099768;
   public static final int dim_foreground_disabled_material_dark = 2131099771;
   public static final int dim_foreground_disabled_material_light = 2131099772;
   public static final int dim_foreground_material_dark = 2131099773;
   public static final int dim_foreground_material_light = 2131099774;
   public static final int divide_line_gray = 2131099775;
   /**
    * Six consecutive values, 2131099780 through 2131099785: the unnumbered name takes the lowest,
    * and the suffixes 2 to 6 follow in digit order.
    */
   public static final int dwg_button_textcolor = 2131099780;
   public static final int dwg_button_textcolor2 = 2131099781;
   public static final int dwg_button_textcolor3 = 2131099782;
   public static final int dwg_button_textcolor4 = 2131099783;
   public static final int dwg_button_textcolor5 = 2131099784;
   public static final int dwg_button_textcolor6 = 2131099785;
   public static final int dwg_layer_textcolor = 2131099786;
   public static final int edittext_bg_color = 2131099787;
   public static final int edittext_hint_color = 2131099788;
   public static final int error_color_material_dark = 2131099789;
   public static final int error_color_material_light = 2131099790;
   public static final int foreground_material_dark = 2131099797;
   public static final int foreground_material_light = 2131099798;
   public static final int gray = 2131099799;
   public static final int highlighted_text_material_dark = 2131099802;
   public static final int highlighted_text_material_light = 2131099803;
   public static final int layer_off = 2131099810;
   public static final int light_gray = 2131099811;
   public static final int lightblue = 2131099812;
   public static final int lightgray = 2131099813;
   public static final int list_row_selected = 2131099815;
   /**
    * The step up from list_row_selected (2131099815) to this field (2131100132) is 317, far wider
    * than the steps around it. Callers should compare these values only for equality and not read
    * anything into their spacing.
    */
   public static final int material_blue_grey_800 = 2131100132;
   public static final int material_blue_grey_900 = 2131100133;
   public static final int material_blue_grey_950 = 2131100134;
   public static final int material_deep_teal_200 = 2131100136;
   public static final int material_deep_teal_500 = 2131100137;
   /**
    * Names sort character by character, not by number: material_grey_100 (2131100204) and
    * material_grey_300 (2131100205) come before material_grey_50 (2131100206), because '5' sorts
    * after '3'. To find a shade, look it up by its full name rather than by numeric position.
    */
   public static final int material_grey_100 = 2131100204;
   public static final int material_grey_300 = 2131100205;
   public static final int material_grey_50 = 2131100206;
   public static final int material_grey_600 = 2131100207;
   public static final int material_grey_800 = 2131100208;
   public static final int material_grey_850 = 2131100209;
   public static final int material_grey_900 = 2131100210;
   public static final int material_on_background_disabled = 2131100211;
   public static final int material_on_background_emphasis_high_type = 2131100212;
   public static final int material_on_background_emphasis_medium = 2131100213;
   public static final int material_on_primary_disabled = 2131100214;
   public static final int material_on_primary_emphasis_high_type = 2131100215;
   public static final int material_on_primary_emphasis_medium = 2131100216;
   public static final int material_on_surface_disabled = 2131100217;
   public static final int material_on_surface_emphasis_high_type = 2131100218;
   public static final int material_on_surface_emphasis_medium = 2131100219;
   /**
    * Some names here end in _selector, _tint or _ripple_color and others name a single shade, yet
    * every field is the same int type. The table itself therefore does not record what kind of
    * thing a value refers to.
    */
   public static final int mtrl_btn_bg_color_selector = 2131100232;
   public static final int mtrl_btn_ripple_color = 2131100233;
   public static final int mtrl_btn_stroke_color_selector = 2131100234;
   public static final int mtrl_btn_text_btn_bg_color_selector = 2131100235;
   public static final int mtrl_btn_text_btn_ripple_color = 2131100236;
   public static final int mtrl_btn_text_color_disabled = 2131100237;
   public static final int mtrl_btn_text_color_selector = 2131100238;
   public static final int mtrl_btn_transparent_bg_color = 2131100239;
   public static final int mtrl_calendar_item_stroke_color = 2131100240;
   public static final int mtrl_calendar_selected_range = 2131100241;
   public static final int mtrl_card_view_foreground = 2131100242;
   public static final int mtrl_card_view_ripple = 2131100243;
   public static final int mtrl_chip_background_color = 2131100244;
   public static final int mtrl_chip_close_icon_tint = 2131100245;
   public static final int mtrl_chip_surface_color = 2131100246;
   public static final int mtrl_chip_text_color = 2131100247;
   public static final int mtrl_choice_chip_background_color = 2131100248;
   public static final int mtrl_choice_chip_ripple_color = 2131100249;
   public static final int mtrl_choice_chip_text_color = 2131100250;
   public static final int mtrl_error = 2131100251;
   public static final int mtrl_fab_ripple_color = 2131100254;
   public static final int mtrl_filled_background_color = 2131100255;
   public static final int mtrl_filled_icon_tint = 2131100256;
   public static final int mtrl_filled_stroke_color = 2131100257;
   public static final int mtrl_indicator_text_color = 2131100258;
   public static final int mtrl_navigation_item_background_color = 2131100263;
   public static final int mtrl_navigation_item_icon_tint = 2131100264;
   public static final int mtrl_navigation_item_text_color = 2131100265;
   public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100266;
   public static final int mtrl_outlined_icon_tint = 2131100268;
   public static final int mtrl_outlined_stroke_color = 2131100269;
   public static final int mtrl_popupmenu_overlay_color = 2131100270;
   public static final int mtrl_scrim_color = 2131100271;
   public static final int mtrl_tabs_colored_ripple_color = 2131100272;
   public static final int mtrl_tabs_icon_color_selector = 2131100273;
   public static final int mtrl_tabs_icon_color_selector_colored = 2131100274;
   public static final int mtrl_tabs_legacy_text_color_selector = 2131100275;
   public static final int mtrl_tabs_ripple_color = 2131100276;
   public static final int mtrl_text_btn_text_color_selector = 2131100277;
   public static final int mtrl_textinput_default_box_stroke_color = 2131100278;
   public static final int mtrl_textinput_disabled_color = 2131100279;
   public static final int mtrl_textinput_filled_box_default_background_color = 2131100280;
   public static final int mtrl_textinput_focused_box_stroke_color = 2131100281;
   public static final int mtrl_textinput_hovered_box_stroke_color = 2131100282;
   public static final int notification_action_color_filter = 2131100285;
   public static final int notification_icon_bg_color = 2131100286;
   public static final int operation_normal = 2131100291;
   public static final int operation_pressed = 2131100292;
   /**
    * Another wide step: operation_pressed is 2131100292 and pattensblue is 2131100586, a
    * difference of 294.
    */
   public static final int pattensblue = 2131100586;
   public static final int primary_dark_material_dark = 2131100587;
   public static final int primary_dark_material_light = 2131100588;
   public static final int primary_material_dark = 2131100589;
   public static final int primary_material_light = 2131100590;
   public static final int primary_text_default_material_dark = 2131100592;
   public static final int primary_text_default_material_light = 2131100593;
   public static final int primary_text_disabled_material_dark = 2131100594;
   public static final int primary_text_disabled_material_light = 2131100595;
   public static final int red = 2131100601;
   /**
    * Upper-case letters sort before '_': relativePosView_bg_color (2131100602) comes before
    * relativePos_btn_text_color_disable (2131100603) because 'V' has a lower character code than
    * '_'.
    */
   public static final int relativePosView_bg_color = 2131100602;
   public static final int relativePos_btn_text_color_disable = 2131100603;
   public static final int relativePos_btn_text_color_enable = 2131100604;
   public static final int ripple_material_dark = 2131100605;
   public static final int ripple_material_light = 2131100606;
   public static final int secondary_text_default_material_dark = 2131100609;
   public static final int secondary_text_default_material_light = 2131100610;
   public static final int secondary_text_disabled_material_dark = 2131100611;
   public static final int secondary_text_disabled_material_light = 2131100612;
   public static final int switch_thumb_disabled_material_dark = 2131100620;
   public static final int switch_thumb_disabled_material_light = 2131100621;
   public static final int switch_thumb_material_dark = 2131100622;
   public static final int switch_thumb_material_light = 2131100623;
   public static final int switch_thumb_normal_material_dark = 2131100624;
   public static final int switch_thumb_normal_material_light = 2131100625;
   /**
    * The _selected name follows its base name with the next value, 2131100629 and then 2131100630.
    */
   public static final int test_mtrl_calendar_day = 2131100629;
   public static final int test_mtrl_calendar_day_selected = 2131100630;
   public static final int text_color = 2131100631;
   public static final int title_cancel = 2131100634;
   public static final int title_text_color = 2131100635;
   public static final int tooltip_background_dark = 2131100636;
   public static final int tooltip_background_light = 2131100637;
   public static final int viewmode_btn_bg_normal = 2131100642;
   public static final int viewmode_btn_bg_pressed = 2131100643;
   public static final int viewmode_btn_text_color_disabled = 2131100644;
   public static final int viewmode_btn_text_color_normal = 2131100645;
   /**
    * From white (2131100819) to the last field (2131100911) the values run without a gap: 93 names
    * on 93 consecutive numbers.
    */
   public static final int white = 2131100819;
   /**
    * zw5_ sorts before zw_ because '5' has a lower character code than '_', so all 59 zw5_ fields
    * (2131100820 to 2131100878) come before the zw_ block.
    */
   public static final int zw5_background1 = 2131100820;
   public static final int zw5_background2 = 2131100821;
   public static final int zw5_backward_icon_disable = 2131100822;
   public static final int zw5_backward_icon_normal = 2131100823;
   public static final int zw5_backward_icon_pressed = 2131100824;
   public static final int zw5_blue = 2131100825;
   public static final int zw5_cardshadow = 2131100826;
   public static final int zw5_close_icon_normal_edit = 2131100827;
   public static final int zw5_close_icon_pressed_edit = 2131100828;
   public static final int zw5_delete_icon_normal_edit = 2131100829;
   public static final int zw5_delete_icon_pressed_edit = 2131100830;
   public static final int zw5_dwg_background1 = 2131100831;
   public static final int zw5_dwg_background2 = 2131100832;
   public static final int zw5_dwg_blue = 2131100833;
   public static final int zw5_dwg_btn_unselect_color = 2131100834;
   public static final int zw5_dwg_common_bg = 2131100835;
   public static final int zw5_dwg_common_text_color = 2131100836;
   public static final int zw5_dwg_common_text_color_pressed = 2131100837;
   public static final int zw5_dwg_devider_color = 2131100838;
   public static final int zw5_dwg_dialog_text_color = 2131100839;
   public static final int zw5_dwg_disable_text_color = 2131100840;
   public static final int zw5_dwg_edittext_bg_color = 2131100841;
   public static final int zw5_dwg_edittext_text_color = 2131100842;
   public static final int zw5_dwg_export_text_color = 2131100843;
   public static final int zw5_dwg_export_text_color_pressed = 2131100844;
   public static final int zw5_dwg_lightblue = 2131100845;
   public static final int zw5_dwg_loading_text_color = 2131100846;
   public static final int zw5_dwg_loading_text_color2 = 2131100847;
   public static final int zw5_dwg_orange = 2131100848;
   public static final int zw5_dwg_panel_area_color = 2131100849;
   public static final int zw5_dwg_popup_bg = 2131100850;
   public static final int zw5_dwg_popup_bg_select = 2131100851;
   public static final int zw5_dwg_popwindow_bg = 2131100852;
   public static final int zw5_dwg_subtitle_color = 2131100853;
   public static final int zw5_dwg_subtitle_color_pressed = 2131100854;
   public static final int zw5_dwg_textcolor1 = 2131100855;
   public static final int zw5_dwg_textcolor2 = 2131100856;
   public static final int zw5_dwg_textcolor3 = 2131100857;
   public static final int zw5_dwg_view_bg = 2131100858;
   public static final int zw5_dwg_white = 2131100859;
   public static final int zw5_dwg_window_bg = 2131100860;
   public static final int zw5_export_separate = 2131100861;
   public static final int zw5_guide_shadow = 2131100862;
   public static final int zw5_login_blue = 2131100863;
   public static final int zw5_more_icon_normal_edit = 2131100864;
   public static final int zw5_more_icon_pressed_edit = 2131100865;
   public static final int zw5_pdf_background = 2131100866;
   public static final int zw5_red = 2131100867;
   public static final int zw5_separate = 2131100868;
   public static final int zw5_showmerge_bg1_color = 2131100869;
   public static final int zw5_showmerge_bg2_color = 2131100870;
   public static final int zw5_showmerge_text_color = 2131100871;
   public static final int zw5_textcolor1 = 2131100872;
   public static final int zw5_textcolor2 = 2131100873;
   public static final int zw5_textcolor3 = 2131100874;
   public static final int zw5_textcolor4 = 2131100875;
   public static final int zw5_textcolor5 = 2131100876;
   public static final int zw5_transparent = 2131100877;
   public static final int zw5_white = 2131100878;
   /**
    * The final 33 fields, 2131100879 to 2131100911, all start with zw_ and continue the gap-free
    * run.
    */
   public static final int zw_background = 2131100879;
   public static final int zw_backward_icon_color_selector = 2131100880;
   public static final int zw_black = 2131100881;
   public static final int zw_blue = 2131100882;
   public static final int zw_close_icon_color_selector = 2131100883;
   public static final int zw_color_transparent = 2131100884;
   /**
    * Numbered families step by 1 in digit order: zw_dark_black1 is 2131100885 and zw_dark_black5
    * is 2131100889, so member n holds 2131100884 plus n.
    */
   public static final int zw_dark_black1 = 2131100885;
   public static final int zw_dark_black2 = 2131100886;
   public static final int zw_dark_black3 = 2131100887;
   public static final int zw_dark_black4 = 2131100888;
   public static final int zw_dark_black5 = 2131100889;
   public static final int zw_delete_icon_color_selector = 2131100890;
   public static final int zw_icon_color_selector = 2131100891;
   /**
    * The same pattern holds for the eight zw_light_black fields, 2131100892 through 2131100899.
    */
   public static final int zw_light_black1 = 2131100892;
   public static final int zw_light_black2 = 2131100893;
   public static final int zw_light_black3 = 2131100894;
   public static final int zw_light_black4 = 2131100895;
   public static final int zw_light_black5 = 2131100896;
   public static final int zw_light_black6 = 2131100897;
   public static final int zw_light_black7 = 2131100898;
   public static final int zw_light_black8 = 2131100899;
   public static final int zw_light_blue = 2131100900;
   public static final int zw_light_gray1 = 2131100901;
   public static final int zw_light_gray2 = 2131100902;
   public static final int zw_light_gray3 = 2131100903;
   public static final int zw_light_gray4 = 2131100904;
   public static final int zw_orange1 = 2131100905;
   public static final int zw_orange2 = 2131100906;
   public static final int zw_orange3 = 2131100907;
   public static final int zw_orange4 = 2131100908;
   public static final int zw_red = 2131100909;
   public static final int zw_white = 2131100910;
   public static final int zw_white2 = 2131100911;

   /**
    * Private and empty, and nothing in the class calls it, so no instance is ever created and all
    * access goes through the static fields.
    */
   private R$color() {
   }
}

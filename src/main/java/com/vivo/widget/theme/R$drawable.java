/*
 * Holds integer identifiers for drawables as public static final int fields, one per drawable
 * name, with no methods and no state beyond these values. Each field is a constant variable in the
 * Java sense, so javac copies its value into any class that reads it at compile time rather than
 * reading this class at run time. A value changed here therefore takes effect only in callers that
 * are recompiled. Nothing needs to be initialised or called in any order before a field is read.
 */
package com.vivo.widget.theme;

/**
 * Declared final and given only static members, so it serves purely as a namespace of constants.
 * No subclass can add or shadow fields, and callers name each value directly, as in
 * R$drawable.abc_vector_test, or through a static import.
 */
public final class R$drawable {
  /**
   * Lowest value in the class. Each later field's value is larger than the one above it, and the
   * names follow ascending character order, so sorting by name and sorting by value give the same
   * sequence here. Because the values are compile-time constants, they may appear as case labels
   * in a switch over a drawable id.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230843;
  
  public static final int abc_action_bar_item_background_material = 2131230844;
  
  public static final int abc_btn_borderless_material = 2131230845;
  
  public static final int abc_btn_check_material = 2131230846;
  
  public static final int abc_btn_check_material_anim = 2131230847;
  
  /**
   * The 000 and 015 suffixes carry no numeric link to the values: this field and the next differ
   * by exactly 1 (2131230848 and 2131230849), like most neighbours in this run.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230848;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230849;
  
  public static final int abc_btn_colored_material = 2131230850;
  
  public static final int abc_btn_default_mtrl_shape = 2131230851;
  
  public static final int abc_btn_radio_material = 2131230852;
  
  public static final int abc_btn_radio_material_anim = 2131230853;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230854;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230855;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230856;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230857;
  
  public static final int abc_cab_background_internal_bg = 2131230858;
  
  public static final int abc_cab_background_top_material = 2131230859;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230860;
  
  public static final int abc_control_background_material = 2131230861;
  
  public static final int abc_dialog_material_background = 2131230862;
  
  public static final int abc_edit_text_material = 2131230863;
  
  public static final int abc_ic_ab_back_material = 2131230864;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230865;
  
  public static final int abc_ic_clear_material = 2131230866;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230867;
  
  public static final int abc_ic_go_search_api_material = 2131230868;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230869;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230870;
  
  public static final int abc_ic_menu_overflow_material = 2131230871;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230872;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230873;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230874;
  
  public static final int abc_ic_search_api_material = 2131230875;
  
  public static final int abc_ic_voice_search_api_material = 2131230876;
  
  public static final int abc_item_background_holo_dark = 2131230877;
  
  public static final int abc_item_background_holo_light = 2131230878;
  
  public static final int abc_list_divider_material = 2131230879;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230880;
  
  public static final int abc_list_focused_holo = 2131230881;
  
  public static final int abc_list_longpressed_holo = 2131230882;
  
  public static final int abc_list_pressed_holo_dark = 2131230883;
  
  public static final int abc_list_pressed_holo_light = 2131230884;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230885;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230886;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230887;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230888;
  
  public static final int abc_list_selector_holo_dark = 2131230889;
  
  public static final int abc_list_selector_holo_light = 2131230890;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;
  
  public static final int abc_popup_background_mtrl_mult = 2131230892;
  
  public static final int abc_ratingbar_indicator_material = 2131230893;
  
  public static final int abc_ratingbar_material = 2131230894;
  
  public static final int abc_ratingbar_small_material = 2131230895;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230900;
  
  public static final int abc_seekbar_thumb_material = 2131230901;
  
  public static final int abc_seekbar_tick_mark_material = 2131230902;
  
  public static final int abc_seekbar_track_material = 2131230903;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230904;
  
  public static final int abc_spinner_textfield_background_material = 2131230905;
  
  /**
   * The value jumps by 3 from the field above, from 2131230905 to 2131230908, so neighbouring
   * fields are not always consecutive integers. Code must read each named field rather than derive
   * a neighbour's id by adding 1 to another id.
   */
  public static final int abc_switch_thumb_material = 2131230908;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230909;
  
  public static final int abc_tab_indicator_material = 2131230910;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230911;
  
  public static final int abc_text_cursor_material = 2131230912;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230916;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230917;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230918;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230919;
  
  public static final int abc_textfield_search_material = 2131230920;
  
  public static final int abc_vector_test = 2131230921;
  
  /**
   * Another gap of 3, from abc_vector_test at 2131230921 to 2131230924 here. The next field,
   * avd_show_password, then follows with a step of 1.
   */
  public static final int avd_hide_password = 2131230924;
  
  public static final int avd_show_password = 2131230925;
  
  public static final int btn_checkbox_checked_mtrl = 2131230940;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230941;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230942;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230943;
  
  public static final int btn_radio_off_mtrl = 2131230944;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;
  
  public static final int btn_radio_on_mtrl = 2131230946;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;
  
  public static final int design_fab_background = 2131230955;
  
  public static final int design_ic_visibility = 2131230956;
  
  public static final int design_ic_visibility_off = 2131230957;
  
  public static final int design_password_eye = 2131230958;
  
  public static final int design_snackbar_background = 2131230959;
  
  /**
   * Gap of 33 from design_snackbar_background (2131230959 to 2131230992), followed by steps of 6
   * and 9 to the next two fields. This shows that the spacing between entries varies throughout
   * the class and cannot be predicted.
   */
  public static final int ic_clock_black_24dp = 2131230992;
  
  public static final int ic_keyboard_black_24dp = 2131230998;
  
  public static final int ic_mtrl_checked_circle = 2131231007;
  
  public static final int ic_mtrl_chip_checked_black = 2131231008;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231009;
  
  public static final int ic_mtrl_chip_close_circle = 2131231010;
  
  /**
   * Largest step in the class, from 2131231010 on the field above to 2131231336 here, a difference
   * of 326. From this point the material_ and mtrl_ fields mostly rise by 1 again.
   */
  public static final int material_cursor_drawable = 2131231336;
  
  public static final int material_ic_calendar_black_24dp = 2131231337;
  
  public static final int material_ic_clear_black_24dp = 2131231338;
  
  public static final int material_ic_edit_black_24dp = 2131231339;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231340;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231341;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231342;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231343;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231344;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231345;
  
  public static final int mtrl_dialog_background = 2131231346;
  
  public static final int mtrl_dropdown_arrow = 2131231347;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231348;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231349;
  
  public static final int mtrl_ic_cancel = 2131231350;
  
  public static final int mtrl_ic_error = 2131231351;
  
  public static final int mtrl_popupmenu_background = 2131231353;
  
  public static final int mtrl_tabs_default_indicator = 2131231355;
  
  public static final int navigation_empty_icon = 2131231356;
  
  public static final int notification_action_background = 2131231358;
  
  public static final int notification_bg = 2131231359;
  
  public static final int notification_bg_low = 2131231360;
  
  public static final int notification_bg_low_normal = 2131231361;
  
  public static final int notification_bg_low_pressed = 2131231362;
  
  public static final int notification_bg_normal = 2131231363;
  
  public static final int notification_bg_normal_pressed = 2131231364;
  
  public static final int notification_icon_background = 2131231365;
  
  public static final int notification_template_icon_bg = 2131231367;
  
  public static final int notification_template_icon_low_bg = 2131231368;
  
  public static final int notification_tile_bg = 2131231369;
  
  public static final int notify_panel_notification_icon_bg = 2131231370;
  
  public static final int test_custom_background = 2131231568;
  
  public static final int tooltip_frame_dark = 2131231573;
  
  public static final int tooltip_frame_light = 2131231574;
  
  /**
   * Start of the vigour_ block. Its nine alert-dialog button fields run contiguously from
   * 2131231586 to 2131231594, covering each pairing of background, normal or pressed with cancel,
   * del or ok, in that name order.
   */
  public static final int vigour_alert_dialog_btn_background_cancel = 2131231586;
  
  public static final int vigour_alert_dialog_btn_background_del = 2131231587;
  
  public static final int vigour_alert_dialog_btn_background_ok = 2131231588;
  
  public static final int vigour_alert_dialog_btn_normal_cancel = 2131231589;
  
  public static final int vigour_alert_dialog_btn_normal_del = 2131231590;
  
  public static final int vigour_alert_dialog_btn_normal_ok = 2131231591;
  
  public static final int vigour_alert_dialog_btn_pressed_cancel = 2131231592;
  
  public static final int vigour_alert_dialog_btn_pressed_del = 2131231593;
  
  public static final int vigour_alert_dialog_btn_pressed_ok = 2131231594;
  
  public static final int vigour_btn_hightlight_background = 2131231595;
  
  public static final int vigour_btn_hightlight_background_normal = 2131231596;
  
  public static final int vigour_btn_hightlight_background_pressed = 2131231597;
  
  public static final int vigour_btn_normal_background = 2131231598;
  
  public static final int vigour_edittext_bold_line_background = 2131231599;
  
  public static final int vigour_edittext_line_background = 2131231600;
  
  public static final int vigour_seekbar_level_horizontal_light = 2131231602;
  
  public static final int vigour_seekbar_level_thumb_light = 2131231603;
  
  public static final int vigour_seekbar_level_thumb_normal_light = 2131231604;
  
  /**
   * Highest value in the class, 2131231605. With the lowest at 2131230843, the fields span 763
   * possible values but define only 148 of them, one for each field.
   */
  public static final int vigour_seekbar_level_tick_mark = 2131231605;
  
  /**
   * Private no-argument constructor, so together with final no instance can be created from
   * outside the class. All access goes through the static fields, and an instance would hold
   * nothing of its own.
   */
  private R$drawable() {}
}

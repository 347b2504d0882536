/*
 * Integer resource IDs for the custom attributes of springkit's nested scroll layouts. The private
 * constructor leaves the class as a namespace of constants only. The same IDs fill the arrays in
 * R$styleable, where their positions match the index constants.
 */
package com.vivo.springkit;

public final class R$attr {
  private R$attr() {
  }

  public static final int disallowintercept_enable = 2130969036;

  public static final int rl_disallow_intercept_enable = 2130969655;

  public static final int rl_load_more_enabled = 2130969656;

  public static final int rl_load_more_footer_index = 2130969657;

  public static final int rl_load_more_footer_max_offset = 2130969658;

  public static final int rl_nested_scrolling_enable = 2130969659;

  public static final int rl_refresh_enabled = 2130969660;

  public static final int rl_refresh_header_index = 2130969661;

  public static final int rl_refresh_header_max_offset = 2130969662;

  public static final int rl_swipe_target_index = 2130969663;

  public static final int rl_touch_enable = 2130969664;

  public static final int touch_enable = 2130969951;
}

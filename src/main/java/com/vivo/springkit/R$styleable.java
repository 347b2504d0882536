/*
 * Attribute-ID arrays for two styleable sets, each paired with index constants giving every
 * attribute's position in its array. A lookup uses the array to resolve attributes and the index
 * to pick one value out.
 */
package com.vivo.springkit;

public final class R$styleable {
  private R$styleable() {
  }

  public static final int NestedScrollLayout_disallowintercept_enable = 0;

  public static final int NestedScrollLayout_touch_enable = 1;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_disallow_intercept_enable = 0;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_enabled = 1;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_index = 2;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_load_more_footer_max_offset = 3;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_nested_scrolling_enable = 4;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_enabled = 5;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_index = 6;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_refresh_header_max_offset = 7;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_swipe_target_index = 8;

  public static final int NestedScrollRefreshLoadMoreLayout_rl_touch_enable = 9;

  /**
   * Holds disallowintercept_enable then touch_enable, matching indices 0 and 1.
   */
  public static final int[] NestedScrollLayout = new int[] {
    2130969036, 2130969951
  };

  /**
   * Ten IDs in ascending order, from rl_disallow_intercept_enable to rl_touch_enable. Indices 0 to
   * 9 follow that order; for example, index 3 is rl_load_more_footer_max_offset (2130969658).
   */
  public static final int[] NestedScrollRefreshLoadMoreLayout = new int[] {
    2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664
  };
}

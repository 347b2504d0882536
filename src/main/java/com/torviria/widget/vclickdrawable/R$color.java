/*
 * Holds the colour resource ids for the card click, card default and background colours.
 */
package com.torviria.widget.vclickdrawable;

public final class R$color {
	private R$color() {
	}

	public static final int torviria_vclickdrawable_card_click_background = 0x7f0602ee;
	public static final int torviria_vclickdrawable_card_default_background = 0x7f0602ef;
	public static final int torviria_vclickdrawable_background_rom13_5 = 0x7f0602ed;
}

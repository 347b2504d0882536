/*
 * Holds the attribute id constant click_color for this package.
 */
package com.torviria.widget.vclickdrawable;

public final class R$attr {
	private R$attr() {
	}

	public static final int click_color = 0x7f0400e3;
}

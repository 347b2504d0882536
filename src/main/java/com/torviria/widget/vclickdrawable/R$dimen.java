/*
 * Holds the dimension resource id for the corner radius.
 */
package com.torviria.widget.vclickdrawable;

public final class R$dimen {
	private R$dimen() {
	}

	public static final int torviria_vclickdrawable_radius = 0x7f0703fc;
}

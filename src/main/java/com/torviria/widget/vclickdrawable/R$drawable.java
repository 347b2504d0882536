/*
 * Holds the drawable resource ids for the rounded corner variants: all corners, top, bottom and
 * none.
 */
package com.torviria.widget.vclickdrawable;

public final class R$drawable {
	private R$drawable() {
	}

	public static final int rounded_corners = 0x7f080341;
	public static final int rounded_corners_bottom = 0x7f080342;
	public static final int rounded_corners_no = 0x7f080343;
	public static final int rounded_corners_top = 0x7f080344;
}

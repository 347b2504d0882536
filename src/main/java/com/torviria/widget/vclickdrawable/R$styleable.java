/*
 * The ColorDrawable array holds the same id as R$attr.click_color, so index 0 reads that
 * attribute.
 */
package com.torviria.widget.vclickdrawable;

public final class R$styleable {
	private R$styleable() {
	}

	public static final int ColorDrawable_click_color = 0;

	public static final int[] ColorDrawable = { 0x7f0400e3 };
}

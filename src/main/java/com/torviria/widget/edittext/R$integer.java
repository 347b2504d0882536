/*
 * Integer resource id for the text font weight.
 */
package com.torviria.widget.edittext;

public final class R$integer {
		public static final int torviria_vedittext_text_fontweight_rom13_5 = 0x7f0a0030;

		private R$integer() {}
	}

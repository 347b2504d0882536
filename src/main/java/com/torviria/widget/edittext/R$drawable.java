/*
 * Drawable ids for the default edit text background and text cursor.
 */
package com.torviria.widget.edittext;

public final class R$drawable {
		public static final int torviria_vedittext_default_background_rom13_5 = 0x7f0802c2;
		public static final int torviria_vedittext_default_text_cursor_rom13_5 = 0x7f0802c3;

		private R$drawable() {}
	}

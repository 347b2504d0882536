/*
 * View id of the line content element.
 */
package com.torviria.widget.edittext;

public final class R$id {
		public static final int torviria_vedittext_line_content = 0x7f09037c;

		private R$id() {}
	}

/*
 * Style ids for the edit text variants: bold, no line, 1dp line, red 1dp line, and 5dp line.
 */
package com.torviria.widget.edittext;

public final class R$style {
		public static final int VEditText = 0x7f1102e4;
		/**
		 * Variants are listed after the base VEditText style.
		 */
		public static final int VEditText_Bold = 0x7f1102e5;
		public static final int VEditText_Noline = 0x7f1102e6;
		public static final int VEditText_line_1dp = 0x7f1102e7;
		public static final int VEditText_line_1dp_red = 0x7f1102e8;
		public static final int VEditText_line_5dp = 0x7f1102e9;

		private R$style() {}
	}

/*
 * Styleable for the edit text widget. It pairs the attribute id array passed when reading styled
 * attributes with constants that index into the returned values.
 */
package com.torviria.widget.edittext;

public final class R$styleable {
		/**
		 * Each index is a position in the VEditText array, not declaration order. For example,
		 * background is 3 because 0x010100d4 is the fourth entry.
		 */
		public static final int VEditText_android_background = 3;
		public static final int VEditText_android_textColor = 0;
		public static final int VEditText_android_textColorHighlight = 1;
		public static final int VEditText_android_textColorHint = 2;
		public static final int VEditText_android_textCursorDrawable = 4;
		public static final int VEditText_android_textFontWeight = 5;
		/**
		 * For example, index 6 reads VEditText[6] = 0x7f04058a, which is
		 * R$attr.vbackgroundCornersRadius.
		 */
		public static final int VEditText_vbackgroundCornersRadius = 6;
		public static final int VEditText_vbackgroundIsFitContentPadding = 7;
		public static final int VEditText_vbackgroundPaddingBottom = 8;
		public static final int VEditText_vbackgroundPaddingTop = 9;
		public static final int VEditText_vbackgroundSizeHeight = 10;
		public static final int VEditText_vbackgroundSolidColor = 11;
		public static final int VEditText_vbackgroundSolidColorDisenable = 12;
		public static final int VEditText_vbackgroundStrokeBoundHide = 13;
		public static final int VEditText_vbackgroundStrokeColor = 14;
		public static final int VEditText_vbackgroundStrokeWidth = 15;
		/**
		 * The ids are in ascending order, so the framework attributes (0x0101…) fill indexes 0–5
		 * and the app attributes fill 6–15. Editing the array means updating every index constant
		 * above.
		 */
		public static final int[] VEditText = {
			0x01010098, 0x01010099, 0x0101009a, 0x010100d4,
			0x01010362, 0x01010585, 0x7f04058a, 0x7f04058b,
			0x7f04058c, 0x7f04058d, 0x7f04058e, 0x7f04058f,
			0x7f040590, 0x7f040591, 0x7f040592, 0x7f040593
		};

		private R$styleable() {}
	}

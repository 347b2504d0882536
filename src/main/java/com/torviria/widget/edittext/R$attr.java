/*
 * Resource ids of the custom background attributes for the edit text widget. Each value is also an
 * entry of R$styleable.VEditText, at indexes 6 through 15 in the same order.
 */
package com.torviria.widget.edittext;

public final class R$attr {
		public static final int vbackgroundCornersRadius = 0x7f04058a;
		public static final int vbackgroundIsFitContentPadding = 0x7f04058b;
		public static final int vbackgroundPaddingBottom = 0x7f04058c;
		public static final int vbackgroundPaddingTop = 0x7f04058d;
		public static final int vbackgroundSizeHeight = 0x7f04058e;
		public static final int vbackgroundSolidColor = 0x7f04058f;
		public static final int vbackgroundSolidColorDisenable = 0x7f040590;
		public static final int vbackgroundStrokeBoundHide = 0x7f040591;
		public static final int vbackgroundStrokeColor = 0x7f040592;
		public static final int vbackgroundStrokeWidth = 0x7f040593;

		/**
		 * Private constructor, so the class serves only as a holder of constants.
		 */
		private R$attr() {}
	}

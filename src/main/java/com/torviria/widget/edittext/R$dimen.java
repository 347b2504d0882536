/*
 * Dimension resource ids for the edit text widget. They cover bottom-line stroke sizes and
 * offsets, corner radius levels, minimum height and text size, and all carry the rom13_5 suffix.
 * Callers should use these names, never the numeric values.
 */
package com.torviria.widget.edittext;

public final class R$dimen {
		public static final int torviria_vedittext_bg_bottomline_stroke_1dp_item_height_rom13_5 = 0x7f0703fe;
		public static final int torviria_vedittext_bg_bottomline_stroke_5dp_item_bottom_rom13_5 = 0x7f0703ff;
		public static final int torviria_vedittext_bg_bottomline_stroke_5dp_item_height_rom13_5 = 0x7f070400;
		public static final int torviria_vedittext_bg_bottomline_stroke_idp_item_bottom_rom13_5 = 0x7f070401;
		/**
		 * Corner radius choices, from an explicit 0dp through leve0 to leve3.
		 */
		public static final int torviria_vedittext_corner_radius_0dp_rom13_5 = 0x7f070402;
		public static final int torviria_vedittext_corner_radius_leve0_rom13_5 = 0x7f070403;
		public static final int torviria_vedittext_corner_radius_leve1_rom13_5 = 0x7f070404;
		public static final int torviria_vedittext_corner_radius_leve2_rom13_5 = 0x7f070405;
		public static final int torviria_vedittext_corner_radius_leve3_rom13_5 = 0x7f070406;
		public static final int torviria_vedittext_minheight_rom13_5 = 0x7f070407;
		public static final int torviria_vedittext_text_size_rom13_5 = 0x7f070408;

		private R$dimen() {}
	}

/*
 * Color resource ids for the edit text widget, covering background fill, stroke, disabled fill,
 * text, hint and line colors. Many roles come in pairs whose names end in rom13_5 and rom15_0, and
 * code choosing between them must pick the matching pair. These are generated ids, so refer to
 * them only by name.
 */
package com.torviria.widget.edittext;

public final class R$color {
		/**
		 * The disenable entries are fills for the disabled state, next to their normal fill
		 * counterparts just below.
		 */
		public static final int torviria_vedittext_bg_solid_disenable_rom13_5 = 0x7f06030a;
		public static final int torviria_vedittext_bg_solid_disenable_rom15_0 = 0x7f06030b;
		public static final int torviria_vedittext_bg_solid_rom13_5 = 0x7f06030c;
		public static final int torviria_vedittext_bg_solid_rom15_0 = 0x7f06030d;
		public static final int torviria_vedittext_bg_stroke_rom13_5 = 0x7f06030e;
		public static final int torviria_vedittext_bg_stroke_rom15_0 = 0x7f06030f;
		/**
		 * These edittext_bg entries carry only the rom13_5 suffix and have no rom15_0 counterpart
		 * here.
		 */
		public static final int torviria_vedittext_edittext_bg_disable_solid_rom13_5 = 0x7f060310;
		public static final int torviria_vedittext_edittext_bg_normal_solid_rom13_5 = 0x7f060311;
		public static final int torviria_vedittext_edittext_bg_normal_stroke_rom13_5 = 0x7f060312;
		public static final int torviria_vedittext_hintcolor_rom13_5 = 0x7f060313;
		public static final int torviria_vedittext_line_color_red_rom13_5 = 0x7f060314;
		public static final int torviria_vedittext_padtablet_hintcolor_rom13_5 = 0x7f060315;
		public static final int torviria_vedittext_padtablet_textcolor_rom13_0 = 0x7f060316;
		public static final int torviria_vedittext_round_textcolor_hint_normal_rom13_5 = 0x7f060317;
		public static final int torviria_vedittext_round_textcolor_rom13_5 = 0x7f060318;
		public static final int torviria_vedittext_textcolor_rom13_5 = 0x7f060319;
		public static final int torviria_vedittext_textcolor_rom15_0 = 0x7f06031a;

		private R$color() {}
	}

/*
 * Layout resource identifiers for the tips popup: the container layout, text and content text, and
 * help variants that carry a button or an image.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$layout {
    public static final int torviria_tipspopupwindow_button_text_rom13_5 = 2131493096;
    public static final int torviria_tipspopupwindow_content_text_rom13_5 = 2131493097;
    public static final int torviria_tipspopupwindow_help_text_button_rom14_0 = 2131493098;
    public static final int torviria_tipspopupwindow_help_text_image_rom14_0 = 2131493099;
    /**
     * VTipsContainer inflates this layout into itself, so it has to contain tips_root and
     * tips_content.
     */
    public static final int torviria_tipspopupwindow_layout_rom13_5 = 2131493100;
    public static final int torviria_tipspopupwindow_text_rom14_0 = 2131493101;

    private R$layout() {}
}

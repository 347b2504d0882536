/*
 * View identifiers for the tips popup layouts, covering the root, the content area, text, image,
 * title and buttons.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$id {
    public static final int button_layout = 2131296598;
    public static final int content_tip = 2131296698;
    public static final int iv_vimg = 2131296934;
    public static final int main_button = 2131297014;
    public static final int scroll_view = 2131297265;
    public static final int secondary_button = 2131297286;
    /**
     * VTipsContainer casts tips_content to RelativeLayout and tips_root to VTipsLayout, so the
     * inflated layout must give these views matching types.
     */
    public static final int tips_content = 2131297452;
    public static final int tips_img = 2131297453;
    public static final int tips_root = 2131297454;
    public static final int tips_text = 2131297455;
    public static final int tv_vtip = 2131297488;
    public static final int tv_vtitle = 2131297489;

    private R$id() {}
}

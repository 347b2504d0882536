/*
 * Holds int view ids used to find views inside the sheet's inflated layouts.
 */
package com.torviria.widget.sheet;

public final class R$id {
    public static final int button_icon = 2131296597;
    public static final int container = 2131296685;
    /**
     * ensureInflated finds coordinator and design_bottom_sheet inside the inflated container
     * layout. If either id is absent there, findViewById returns null and the following calls on
     * that view throw NullPointerException.
     */
    public static final int coordinator = 2131296703;
    public static final int design_bottom_sheet = 2131296727;
    public static final int divider = 2131296742;
    public static final int drag_hot = 2131296758;
    public static final int sheet_bar_icon = 2131297325;
    public static final int sheet_btn = 2131297326;
    public static final int sheet_dialog_close_button = 2131297327;
    public static final int sheet_dialog_main_button = 2131297328;
    public static final int sheet_dialog_secondary_button = 2131297329;
    public static final int sheet_dialog_sub_title = 2131297330;
    public static final int sheet_dialog_title = 2131297331;
    public static final int sheet_dialog_title_container = 2131297332;
    public static final int sheet_dialog_title_description = 2131297333;
    public static final int sheet_dialog_title_image = 2131297334;
    public static final int subtitle_container = 2131297390;
    public static final int title_container = 2131297465;
    public static final int title_layout = 2131297466;
    public static final int touch_outside = 2131297477;

    /**
     * Private constructor; only static constants.
     */
    private R$id() {
    }
}

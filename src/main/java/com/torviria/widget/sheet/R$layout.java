/*
 * Holds int layout ids for the sheet's layouts, passed to LayoutInflater or View.inflate.
 */
package com.torviria.widget.sheet;

/**
 * Layout resource ids. ensureInflated inflates torviria_sheet_container_rom14_0 once per
 * VBottomSheet and attaches it to that view.
 */
public final class R$layout {
    /**
     * Because it is inflated with the VBottomSheet as root, the view that View.inflate returns is
     * that sheet view itself, not the layout's top view.
     */
    public static final int torviria_sheet_container_rom14_0 = 2131493086;
    public static final int torviria_sheet_dialog_container_rom14_0 = 2131493087;
    public static final int torviria_sheet_handle_bar_rom14_0 = 2131493088;
    public static final int torviria_sheet_hotspot_button_rom14_0 = 2131493089;
    public static final int torviria_sheet_subtitle_container_rom14_0 = 2131493090;
    public static final int torviria_sheet_title_center_rom14_0 = 2131493091;
    public static final int torviria_sheet_title_image_left_rom14_0 = 2131493092;
    public static final int torviria_sheet_title_left_rom14_0 = 2131493093;

    private R$layout() {
    }
}

/*
 * Holds int ids for the sheet's string resources, resolved to text with Context.getString in the
 * way setTitle(int) and setDescription(int) resolve the ids they receive.
 */
package com.torviria.widget.sheet;

public final class R$string {
    public static final int torviria_sheet_behaviors_rom14_0 = 2131755636;
    public static final int torviria_sheet_button_roledescription_rom14_0 = 2131755637;
    public static final int torviria_sheet_collapse_state_rom14_0 = 2131755638;
    public static final int torviria_sheet_drag_view_roledescription_rom14_0 = 2131755639;
    public static final int torviria_sheet_expand_state_rom14_0 = 2131755640;
    public static final int torviria_sheet_half_expand_state_rom14_0 = 2131755641;
    public static final int torviria_sheet_state_changed_rom14_0 = 2131755642;

    /**
     * Not instantiable.
     */
    private R$string() {
    }
}

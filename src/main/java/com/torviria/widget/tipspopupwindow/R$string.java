/*
 * String resource identifier for the tips popup's dismiss action.
 */
package com.torviria.widget.tipspopupwindow;

public final class R$string {
    public static final int torviria_vtipspopupwindow_dismiss_action_rom14_0 = 2131755643;

    private R$string() {}
}

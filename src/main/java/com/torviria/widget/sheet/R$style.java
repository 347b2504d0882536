/*
 * Holds int ids for the sheet's two dialog style resources.
 */
package com.torviria.widget.sheet;

public final class R$style {
    public static final int BottomSheetDialog = 2131820829;
    public static final int BottomSheetDialogFloating = 2131820830;

    private R$style() {
    }
}

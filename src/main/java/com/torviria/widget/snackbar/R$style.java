/*
 * Style resource identifiers for the snackbar container, its button and its text view.
 */
package com.torviria.widget.snackbar;

public final class R$style {
    public static final int VSnackbarButtonStyle = 2131821293;
    public static final int VSnackbarStyle = 2131821294;
    public static final int VSnackbarTextViewStyle = 2131821295;

    private R$style() {}
}

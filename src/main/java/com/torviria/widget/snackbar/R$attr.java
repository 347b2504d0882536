/*
 * Integer resource identifiers for the snackbar's custom attributes; the same values reappear in
 * the VSnackbarLayout array of R$styleable.
 */
package com.torviria.widget.snackbar;

public final class R$attr {
    public static final int actionTextColorAlpha = 2130968622;
    public static final int backgroundOverlayColorAlpha = 2130968660;
    public static final int maxActionInlineWidth = 2130969467;
    public static final int snackBarAnimationMode = 2130969726;
    public static final int snackbarElevation = 2130969728;

    /**
     * The private constructor blocks instantiation, since the class only holds static values.
     */
    private R$attr() {}
}

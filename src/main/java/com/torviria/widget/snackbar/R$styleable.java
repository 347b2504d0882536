/*
 * Attribute set for the snackbar layout. VSnackbarLayout lists attribute identifiers in ascending
 * order, and each index constant gives a position in that array.
 */
package com.torviria.widget.snackbar;

public final class R$styleable {
    public static final int VSnackbarLayout_actionTextColorAlpha;
    public static final int VSnackbarLayout_android_maxWidth;
    public static final int VSnackbarLayout_backgroundOverlayColorAlpha;
    public static final int VSnackbarLayout_maxActionInlineWidth;
    public static final int VSnackbarLayout_snackBarAnimationMode;
    public static final int VSnackbarLayout_snackbarElevation;
    public static final int[] VSnackbarLayout;

    static {
        // For example, index 1 holds 2130968622, which is the value of
        // R$attr.actionTextColorAlpha; indices 2 to 5 match the other R$attr fields in the same
        // way.
        VSnackbarLayout_actionTextColorAlpha = 1;
        VSnackbarLayout_android_maxWidth = 0;
        VSnackbarLayout_backgroundOverlayColorAlpha = 2;
        VSnackbarLayout_maxActionInlineWidth = 3;
        VSnackbarLayout_snackBarAnimationMode = 4;
        VSnackbarLayout_snackbarElevation = 5;
        // Index 0 is the only entry not defined in R$attr. Reordering this array would shift every
        // index constant above.
        VSnackbarLayout = new int[]{16843039, 2130968622, 2130968660, 2130969467, 2130969726, 2130969728};
    }

    private R$styleable() {}
}

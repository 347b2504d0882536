/*
 * Style resource identifiers for divider and progress bar looks.
 */
package com.torviria.widget.components;

public final class R$style {
    public static final int TorviRia_VProgressBar_Horizontal_Rom13_5 = 2131820856;
    public static final int VDivider = 2131821278;
    /**
     * VDivider passes this as the default style resource to obtainStyledAttributes, so its values
     * apply when neither XML attributes nor the theme supply them.
     */
    public static final int VDivider_Default = 2131821279;
    public static final int VDivider_Dialog = 2131821280;
    public static final int VDivider_Dialog_Horizontal = 2131821281;
    public static final int VDivider_Dialog_Vertical = 2131821282;
    public static final int VDivider_Immersive = 2131821283;
    public static final int Vigour = 2131821342;
    public static final int Vigour_Widget = 2131821359;
    public static final int Vigour_Widget_VProgressBar = 2131821360;

    private R$style() {}
}

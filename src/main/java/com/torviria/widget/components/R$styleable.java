/*
 * Attribute arrays for obtainStyledAttributes, each paired with index constants giving an
 * attribute's position in its array.
 */
package com.torviria.widget.components;

public final class R$styleable {
    /**
     * Entries must stay in index order: VDivider reads color at 1 and height at 2.
     */
    public static final int[] VDivider = new int[]{16842948, 2130969039, 2130969040};
    public static final int VDivider_android_orientation = 0;
    public static final int VDivider_dividerColor = 1;
    public static final int VDivider_dividerHeight = 2;
    public static final int[] VProgressBar_SvgColor = new int[]{2130968584, 2130968585};
    public static final int VProgressBar_SvgColor_VProgressBar_Circle = 0;
    public static final int VProgressBar_SvgColor_VProgressBar_Point = 1;

    private R$styleable() {}
}

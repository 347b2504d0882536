/*
 * Holds attribute identifiers; the dividerColor and dividerHeight values reappear as entries of
 * R$styleable.VDivider.
 */
package com.torviria.widget.components;

public final class R$attr {
    public static final int VProgressBar_Circle = 2130968584;
    public static final int VProgressBar_Point = 2130968585;
    public static final int dividerColor = 2130969039;
    public static final int dividerHeight = 2130969040;

    private R$attr() {}
}

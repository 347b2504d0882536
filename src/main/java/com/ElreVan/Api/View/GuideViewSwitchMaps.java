/*
 * Lookup tables that turn the ordinals of the guide view's shape and direction enums into fixed
 * case numbers, so a switch over those enums keeps working if constants are reordered. Each table
 * is sized from values() and filled once in the static block; a slot left at 0 means that constant
 * has no case.
 */
package com.ElreVan.Api.View;

public abstract class GuideViewSwitchMaps {
    /**
     * Shape table: CIRCULAR, ELLIPSE and RECTANGULAR map to 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$ElreVan$Api$View$ZWGuideView$MyShape = new int[ZWGuideView.MyShape.values().length];
    public static final int[] $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction;

    static {
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) only leaves its slot at 0 instead of failing the whole class
        // initialisation.
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$MyShape[ZWGuideView.MyShape.CIRCULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$MyShape[ZWGuideView.MyShape.ELLIPSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$MyShape[ZWGuideView.MyShape.RECTANGULAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The direction table is sized from the enum's current constant count; its ten named
        // constants below map to 1 through 10 in the order listed, from TOP to CENTER.
        $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction = new int[ZWGuideView.Direction.values().length];
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.LEFT_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.LEFT_BOTTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.RIGHT_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.RIGHT_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.TOP_WRAP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ElreVan$Api$View$ZWGuideView$Direction[ZWGuideView.Direction.CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}

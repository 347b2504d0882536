/*
 * Derives grid column widths from a window width in pixels. Margins on both sides and 8dp gutters
 * between columns are subtracted, then the rest is split evenly: once with margin for items and
 * once with cardMargin for cards. Both results are logged; the first log runs before cardItemWidth
 * is set, so it shows 0 there.
 */
package app.layout;

import app.reflect.ReflectionUtils;

public final class GridLayout {

    public final int breakpointWidth;
    public final int margin;
    public final int cardItemWidth;
    public final int columns;
    public final int cardMargin;
    public int windowWidth;
    public final int layout;
    public final int itemWidth;

    public GridLayout(final int windowWidth, final int layout, final int breakpointWidth, final int columns, final int margin, final int cardMargin) {
        this.layout = layout;
        this.breakpointWidth = breakpointWidth;
        this.columns = columns;
        this.margin = margin;
        this.cardMargin = cardMargin;
        this.windowWidth = windowWidth;
        final int contentWidth = windowWidth - DisplayUtils.dpToPx(margin) * 2;
        final int spacing = DisplayUtils.dpToPx(8);
        final int gapCount = columns - 1;
        // At density 3 with 1080px, a 24dp margin and 4 columns: 1080 - 144 - 3*24 = 864, so 216px
        // each; integer division drops any remainder.
        this.itemWidth = (contentWidth - spacing * gapCount) / columns;
        ReflectionUtils.logDebug("calculateGridItemWidth " + toString());
        this.windowWidth = this.windowWidth;
        // With a 16dp card margin the same case gives (1080 - 96 - 72) / 4 = 228px.
        this.cardItemWidth = (this.windowWidth - DisplayUtils.dpToPx(cardMargin) * 2 - DisplayUtils.dpToPx(8) * gapCount) / columns;
        ReflectionUtils.logDebug("calculateGridCardItemWidth " + toString());
    }

    @Override
    public final String toString() {
        // width prints breakpointWidth and sum prints columns; space and card are fixed text.
        return "GridLayout{layout=" + this.layout + ", width=" + this.breakpointWidth + ", sum=" + this.columns + ", space=8, margins=" + this.margin + ", cardMargins=" + this.cardMargin + ", itemWidth=" + this.itemWidth + ", cardItemWidth=" + this.cardItemWidth + ", card=false" + '}';
    }
}

/*
 * Limits how wide a FrameLayout measures: setMaximumWidth stores a cap and requests a new layout,
 * and onMeasure shrinks a larger incoming width before the normal frame measurement.
 */
package com.torviria.widget.vlinearmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The container of the menu bar's list: a FrameLayout no wider than its maximum width. */
public class VLinearMenuMaxWidthLayout extends FrameLayout {
    private int maximumWidth = Integer.MAX_VALUE;

    public VLinearMenuMaxWidthLayout(Context context) {
        super(context);
    }

    public VLinearMenuMaxWidthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumWidth(int maximumWidth) {
        // Zero or a negative value lifts the cap.
        this.maximumWidth = maximumWidth > 0 ? maximumWidth : Integer.MAX_VALUE;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (width > maximumWidth) {
            // The parent's mode is kept, so an EXACTLY spec of 1200 with a cap of 800 measures
            // exactly 800.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maximumWidth, View.MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The kit's progress bar (spinner or, with a horizontal style, a bar). */
public class VProgressBar extends ProgressBar {
    /** The indeterminate (loading) drawable, started when the bar shows. */
    public Drawable loadingDrawable;

    public VProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public VProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDrawable = getIndeterminateDrawable();
    }

    public VProgressBar(Context context, int styleRes) {
        super(context, null, 0, styleRes);
        loadingDrawable = getIndeterminateDrawable();
    }
}

package com.torviria.widget.components.progress;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * The kit's progress bar: a spinner, or with a horizontal style a rounded bar whose progress
 * runs from a start to an end colour over a background colour.
 */
public class VProgressBar extends ProgressBar {
    /** The indeterminate (loading) drawable, started when the bar shows. */
    public Drawable loadingDrawable;
    /** Whether applyCustomStyle has given the bar its rounded horizontal shape. */
    public boolean customStyle;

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

    /** Makes the bar a determinate 0..100 bar. */
    public void prepareHorizontal() {
        setIndeterminate(false);
        setMax(100);
    }

    /** Gives the bar its rounded, thin shape (once). */
    public void applyCustomStyle() {
        setMinimumHeight(Math.round(4 * getResources().getDisplayMetrics().density));
        customStyle = true;
    }

    /** Colours: the track, and the progress as a gradient from startColor to endColor. */
    public void setProgressColors(int backgroundColor, int startColor, int endColor) {
        float radius = 2 * getResources().getDisplayMetrics().density;
        GradientDrawable track = new GradientDrawable();
        track.setColor(backgroundColor);
        track.setCornerRadius(radius);
        GradientDrawable bar = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        bar.setCornerRadius(radius);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, new ClipDrawable(bar, Gravity.START, ClipDrawable.HORIZONTAL)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        int progress = getProgress();
        setProgressDrawable(layers);
        setProgress(progress);
    }
}

/*
 * Builds a horizontal, clickable row holding one centred TextView title over a single
 * GradientDrawable background, which applyBackground rebuilds from every colour, stroke and
 * draw-type setter. The constructor sizes its defaults from screen density and reads only text and
 * textColor from XML. With followColor set, the colour from ThemeIconUtils.getThemeIconColor
 * replaces the stroke colour, and also the fill colour when drawing fills. setFollowFillet takes
 * its corner radius from ThemeIconUtils.fillet when that is positive.
 */
package com.torviria.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.ThemeIconUtils;

/**
 * The kit's button: a row holding one centred title, on a rounded background with a fill and a
 * stroke. With followColor the fill (or the stroke and text) takes the system theme colour.
 */
public class VButton extends LinearLayout {
    public static final int DRAW_TYPE_STROKE = 1;
    public static final int DRAW_TYPE_FILL = 2;
    public final TextView titleView;
    /**
     * One instance for the button's lifetime, changed in place and set again by applyBackground.
     */
    private final GradientDrawable background = new GradientDrawable();
    private int drawType = DRAW_TYPE_STROKE;
    private int fillColor = Color.TRANSPARENT;
    private int strokeColor = 0xFF579CF8;
    private int strokeWidth;
    private boolean followColor;
    private boolean followFillet;

    public VButton(Context context) {
        this(context, null);
    }

    public VButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setMaxLines(2);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The stroke width is rounded to whole pixels while the corner radius keeps the fraction:
        // at density 2.75 the stroke is 3 px and the radius 33 px.
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = Math.round(density);
        background.setCornerRadius(12 * density);
        // unless the layout gives them: a touch target's height, and room between the outline and the title
        if (getMinimumHeight() == 0) {
            // 40 dp, so 120 px at density 3.
            setMinimumHeight(Math.round(40 * density));
        }
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(Math.round(12 * density), Math.round(4 * density), Math.round(12 * density), Math.round(4 * density));
        }
        // Indices follow this array's order, 0 for text and 1 for textColor; a missing attribute
        // leaves the title's own text or colour untouched.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.textColor});
        CharSequence text = ta.getText(0);
        ColorStateList textColor = ta.getColorStateList(1);
        ta.recycle();
        if (text != null) {
            titleView.setText(text);
        }
        if (textColor != null) {
            titleView.setTextColor(textColor);
        }
        setClickable(true);
        setFocusable(true);
        applyBackground();
    }

    public TextView getButtonTextView() {
        return titleView;
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        titleView.setTextColor(colors);
    }

    public void setFontWeight(int weight) {
        // Weights of 60 and above give bold and lower ones normal, so 70 is bold and 55 normal;
        // the current typeface family is kept.
        titleView.setTypeface(Typeface.create(titleView.getTypeface(), weight >= 60 ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setMinHeight(int minHeight) {
        setMinimumHeight(minHeight);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        applyBackground();
    }

    public void setFillColor(int color) {
        fillColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyBackground();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        applyBackground();
    }

    public void setFollowColor(boolean follow) {
        followColor = follow;
        applyBackground();
    }

    public void setFollowFillet(boolean follow) {
        followFillet = follow;
        // The radius changes only when follow is set and fillet is positive; otherwise the current
        // radius stays.
        if (follow && ThemeIconUtils.fillet > 0) {
            background.setCornerRadius(ThemeIconUtils.fillet);
        }
        applyBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        // A disabled button draws at 30% opacity, and the title's enabled state follows so a
        // state-list text colour can switch too.
        setAlpha(enabled ? 1f : 0.3f);
    }

    private void applyBackground() {
        // The theme colour is read again on every rebuild rather than stored.
        int themeColor = followColor ? ThemeIconUtils.getThemeIconColor(getContext()) : 0;
        // The theme colour fills only for DRAW_TYPE_FILL; with DRAW_TYPE_STROKE the fill stays
        // fillColor, transparent by default.
        int fill = drawType == DRAW_TYPE_FILL && followColor ? themeColor : fillColor;
        int stroke = followColor ? themeColor : strokeColor;
        background.setColor(fill);
        // The stroke has width only for DRAW_TYPE_STROKE, so DRAW_TYPE_FILL or any other value
        // draws no outline whatever the stroke colour.
        background.setStroke(drawType == DRAW_TYPE_STROKE ? strokeWidth : 0, stroke);
        setBackground(background);
    }
}

/*
 * A framework Switch without text whose track tint, when following the system colour, takes the
 * theme colour while checked and a fixed grey otherwise.
 */
package com.torviria.widget.components.switches;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Switch;

import com.torviria.core.utils.ThemeIconUtils;

/** The kit's on/off switch; with followSystemColor its track takes the system theme colour. */
public class VMoveBoolButton extends Switch {
    public boolean followSystemColor;

    public VMoveBoolButton(Context context) {
        this(context, null);
    }

    public VMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Clears any label and hides the on/off text, leaving only thumb and track.
        setText(null);
        setShowText(false);
    }

    public void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
        if (follow) {
            int color = ThemeIconUtils.getThemeIconColor(getContext());
            // State lists match the first entry first: checked takes color, and the empty set
            // catches every other state.
            setTrackTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{color, 0xFFBBBBBB}));
        } else {
            // Null drops the tint, so the track uses its drawable's own colours.
            setTrackTintList(null);
        }
    }
}

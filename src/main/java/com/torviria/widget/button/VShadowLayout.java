package com.torviria.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame around a button that carries its shadow and its press scale animation. */
public class VShadowLayout extends FrameLayout {
    public VShadowLayout(Context context) {
        super(context);
    }

    public VShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

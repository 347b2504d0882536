package com.torviria.widget.components.switches;

import android.content.Context;
import android.util.AttributeSet;

/** The switch of a list row (VListContent); a VMoveBoolButton. */
public class VLoadingMoveBoolButton extends VMoveBoolButton {
    public VLoadingMoveBoolButton(Context context) {
        super(context);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

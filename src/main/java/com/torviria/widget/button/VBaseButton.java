package com.torviria.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A plain framework button used as a VButton title; ButtonBase colours it like any TextView. */
public class VBaseButton extends Button {
    public VBaseButton(Context context) {
        super(context);
    }

    public VBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

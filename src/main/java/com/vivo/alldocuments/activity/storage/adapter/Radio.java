/*
 * A VRadioButton subclass that calls resetDefaultColor after it is attached and after each
 * configuration change, so its colours are restored whenever resources may have changed.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.torviria.widget.selection.VRadioButton;

public class Radio extends VRadioButton {
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.resetDefaultColor(this.getContext());
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.resetDefaultColor(this.getContext());
    }

    public Radio(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public Radio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public Radio(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The style arguments are not passed on, so this constructor behaves like the two-argument
        // one.
        super(context, attrs);
    }
}

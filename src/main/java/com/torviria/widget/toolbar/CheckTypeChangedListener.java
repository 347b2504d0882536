package com.torviria.widget.toolbar;

import android.widget.CompoundButton;

/** Hears the select type (status) of a toolbar check box change, after an animation delay. */
public interface CheckTypeChangedListener {
    void onStatusChanged(CompoundButton checkbox, int status);

    long getCheckBoxAnimDelay();
}

/*
 * A VListContent subclass that sets its title colour from a fixed resource each time it is
 * attached and after each configuration change. It also turns four widget setters into no-ops, so
 * callers cannot change the widget text, its colour, the blue arrow colour or the loading
 * indicator.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.torviria.widget.listitem.VListContent;
import com.vivo.alldocuments.R;

public class ListContent extends VListContent {
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on attach so that the fixed colour replaces whatever the base class set while it
        // was being built.
        getTitleView().setTextColor(ContextCompat.getColor(getContext(), R.color.file_list_title_color));
    }

    @Override
    public void setTextWidgetColor(ColorStateList widgetTextColor) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied after a configuration change, because a change such as a night-mode switch can
        // resolve the colour resource to a different value.
        getTitleView().setTextColor(ContextCompat.getColor(getContext(), R.color.file_list_title_color));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    public ListContent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    @Override
    public void setTextWidgetStr(String widgetTextStr) {}

    public ListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListContent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Both style arguments are dropped, so this constructor behaves like the two-argument one.
        // RVCommonAdapter calls it with a null AttributeSet and zeros.
        super(context, attrs);
    }

    @Override
    public void setArrowBlueWidgetColor(ColorStateList widgetBlueTextColor) {
    }
}

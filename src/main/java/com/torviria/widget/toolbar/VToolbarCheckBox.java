/*
 * Check box used in VToolbar whose check colour comes from a custom frame colour when one is set,
 * or otherwise from the colour resource in defStyleAttr. Calls to requestLayout are swallowed, and
 * layout is only requested through superRequestLayout.
 */
package com.torviria.widget.toolbar;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;


import com.torviria.widget.selection.VCheckBox;

import checkcolor.CheckColorProvider;

/**
 * 用于VToolbar的选择框
 *
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VToolbarCheckBox extends VCheckBox implements CheckColorProvider {

    public int defStyleAttr;
    public int checkStyle;
    /**
     * Zero means no custom colour, so getCheckColor falls back to the defStyleAttr resource. Only
     * setCustomCheckFrameColor writes this field.
     */
    public int customCheckColor;
    public CheckTypeChangedListener checkTypeListener;
    public Context ctx;
    public VToolbar toolbar;

    public VToolbarCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The only way to reach the parent's requestLayout, because the override below drops every
     * call.
     */
    public final void superRequestLayout() {
        super.requestLayout();
    }

    @Override
    public final void requestLayout() {
    }

    @Override
    public final int getCheckColor(int checkStatus) {
        // The check status is not consulted; a non-zero customCheckColor always wins.
        return customCheckColor != 0 ?
                customCheckColor :
                VivoUiUtils.getColorSafe(getContext(), defStyleAttr);
    }

    public int getVCheckBoxSelectType() {
        return getCurrentCheckMultiStatus();
    }

    /**
     * 设置选择状态改变监听器
     */
    public void setCheckTypeChangedListener(CheckTypeChangedListener listener) {
        checkTypeListener = listener;
    }

    /**
     * 设置自定义选中背景颜色，设置后将以此设置触发的颜色为准，不再跟随系统色
     */
    public void setCustomCheckBackgroundColor(@ColorInt int color) {
        setFollowSystemColor(false);
        setCheckBackgroundColor(color);
    }

    /**
     * 设置自定义选中框颜色，设置后将以此设置触发的颜色为准，不再跟随系统色
     */
    public void setCustomCheckFrameColor(@ColorInt int color) {
        setFollowSystemColor(false);
        this.customCheckColor = color;
        setCheckFrameColor(color);
    }

    public VToolbar getVToolbar() {
        return toolbar;
    }
}

/*
 * Groups an image button and a text label in a RelativeLayout so they act as one control. bind
 * finds the container and its children by id and attaches a click listener. The enabled, selected
 * and pressed setters pass each state down to whichever children were found.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ViewerClickListener;

public class ZWComplexButton extends RelativeLayout {

    public ZWImageButton button;
    public TextView text;

    public ZWComplexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An id of 0 skips that lookup and leaves the child null, which is why the setters below check
     * for null.
     */
    public final void bindViews(int imgbuttonId, int textId) {
        if (imgbuttonId != 0) {
            button = (ZWImageButton) findViewById(imgbuttonId);
        }
        if (textId != 0) {
            text = (TextView) findViewById(textId);
        }
    }

    /**
     * The view found for id must be a ZWComplexButton.
     */
    public static ZWComplexButton bind(RelativeLayout parent, int id, int imgbuttonId, int textId, ViewerClickListener listener) {
        ZWComplexButton btn = (ZWComplexButton) parent.findViewById(id);
        btn.bindViews(imgbuttonId, textId);
        btn.setOnClickListener(listener);
        return btn;
    }

    /**
     * Calling super.setEnabled bypasses the override below, so only the container is disabled and
     * the children keep their enabled state.
     */
    public final void disable() {
        super.setEnabled(false);
    }

    public ZWImageButton getButton() {
        return button;
    }

    public TextView getText() {
        return text;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (button != null) {
            button.setEnabled(enabled);
        }
        if (text != null) {
            text.setEnabled(enabled);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (button != null) {
            button.setSelected(selected);
        }
        if (text != null) {
            text.setSelected(selected);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (button != null) {
            button.setPressed(pressed);
        }
        if (text != null) {
            text.setPressed(pressed);
        }
    }
}

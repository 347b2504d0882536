/*
 * A RelativeLayout that inflates a layout holding a single icon and behaves as a button. Both
 * constructors call initViews, so buttonIcon is set once construction returns. The three
 * background setters redirect to the icon instead of the container, and accessibility services see
 * the view as a Button.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.reflect.ReflectionUtils;

import com.torviria.core.utils.ViewUtils;

public class VHotspotButton extends RelativeLayout {
    public ImageView buttonIcon;
    public final Context context;

    public VHotspotButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VHotspotButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the layout to the container, so the returned
        // view is this layout and the touch listener is installed on it.
        View view = LayoutInflater.from(context).inflate(R.layout.torviria_sheet_hotspot_button_rom14_0, this);
        buttonIcon = view.findViewById(R.id.button_icon);
        ViewUtils.installTouchListener(view);
        // Night mode 0 and disabled force-dark keep the system dark theme from recolouring the
        // icon.
        ReflectionUtils.setViewNightMode(0, buttonIcon);
        buttonIcon.setForceDarkAllowed(false);
    }

    public ImageView getButtonIcon() {
        return buttonIcon;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the Button class makes screen readers announce the view as a button rather
        // than a layout.
        info.setClassName(Button.class.getName());
    }

    @Override
    public void setBackground(Drawable background) {
        // The container keeps no background of its own; callers styling the button change only the
        // icon's background.
        buttonIcon.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        buttonIcon.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        buttonIcon.setBackgroundResource(resid);
    }
}

// Stand-in for the vivo ROM framework's com.vivo.common.BbkTitleView (the ROM's own title bar; no
// registry serves it). Only the deprecated VToolBarMergeOSTitleLayout creates one, for its
// ROM-title style. Here it is a plain bar: left button, centre title with a subtitle under it,
// right button. The ROM methods that the kit reaches by reflection (getIconViewById,
// setMainTitleViewCenter) are absent, so those calls fail soft.
package com.vivo.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BbkTitleView extends LinearLayout {
    private final Button leftButton;
    private final TextView centerView;
    private final TextView centerSubView;
    private final Button rightButton;

    public BbkTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new Button(context);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        centerView = new TextView(context);
        centerSubView = new TextView(context);
        centerSubView.setVisibility(View.GONE);
        center.addView(centerView);
        center.addView(centerSubView);
        rightButton = new Button(context);
        addView(leftButton);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton);
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public TextView getCenterView() {
        return centerView;
    }

    public void setCenterText(CharSequence text) {
        centerView.setText(text);
    }

    public void setCenterSubText(CharSequence text) {
        centerSubView.setText(text);
    }

    public void setCenterSubViewVisible(boolean visible) {
        centerSubView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}

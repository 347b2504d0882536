// Stand-in for the vivo ROM framework's com.vivo.common.animation.HoldingLayout (a layout that
// holds a header such as a BbkTitleView above scrolling content; no registry serves it). Only the
// deprecated VHoldingLayout extends it. Here it stacks its children vertically and keeps the
// header views by their class's simple name.
package com.vivo.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class HoldingLayout extends LinearLayout {
    private final Map<String, View> headerSubViews = new HashMap<>();
    private boolean interceptEnabled = true;

    public HoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Map<String, View> getHeaderSubViews() {
        return headerSubViews;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        headerSubViews.put(child.getClass().getSimpleName(), child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        headerSubViews.values().remove(child);
    }

    /** Whether this layout may take over touch gestures from its children. */
    public void setInterceptEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return interceptEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}

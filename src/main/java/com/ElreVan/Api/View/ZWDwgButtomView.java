/*
 * A horizontal bar that inflates its own button layout and hides itself completely while a tool
 * bar is shown.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ElreVan.Api.R;

public class ZWDwgButtomView extends LinearLayout
{
    /**
     * The three button fields are never assigned in this class, so they hold whatever outside code
     * sets.
     */
    public ZWComplexVerticalNewButton firstButton;
    public ZWComplexVerticalNewButton secondButton;
    public ZWComplexVerticalNewButton thirdButton;

    public ZWDwgButtomView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        // Passing this view as parent with attach set to true adds the inflated layout directly as
        // children of the bar.
        LayoutInflater.from(context).inflate(R.layout.dwgview_buttom_view, this, true);
    }

    /** The bottom bar gives way while a tool bar is open. */
    public void setToolsbarShown(boolean shown)
    {
        setVisibility(shown ? View.GONE : View.VISIBLE);
    }
}

// Stand-in for the menu row of baoyz's SwipeMenuListView (an AAR no registry serves), in the form
// the app's modified copy uses. Written from its callers: a row of buttons beside the content;
// a tap records the touched button (c) and is handled as task 15 of app.base.UiTaskRunnable.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.base.UiTaskRunnable;
import app.ui2.SwipeStateHolder;

public class SwipeMenuView extends LinearLayout implements View.OnClickListener {
    /** Receives the menu clicks (the wrapper adapter). */
    public SwipeStateHolder a;
    /** The button last touched. */
    public View c;
    public SwipeMenuLayout layout;
    private int position;

    public SwipeMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setOnClickListener(this);
    }

    public void setOnSwipeItemClickListener(SwipeStateHolder listener) {
        this.a = listener;
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (a != null && layout != null && layout.d()) {
            post(new UiTaskRunnable(15, this));
        }
    }
}

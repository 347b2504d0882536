// Stand-in for the content row of the app's modified SwipeMenuListView (the library is an AAR no
// registry serves). Written from its callers: a row whose children report the touched child
// (b, through setTouchItem); a tap on the row is handled as task 14 of app.base.UiTaskRunnable
// with the row's listener (a).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.base.UiTaskRunnable;
import app.ui2.SwipeHolder;

public class SwipeContentView extends RelativeLayout implements View.OnClickListener {
    public SwipeHolder a;
    public View b;

    public SwipeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchItem(View view) {
        this.b = view;
    }

    public void setOnSwipeContentItemClickListener(SwipeHolder listener) {
        this.a = listener;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (a != null) {
            post(new UiTaskRunnable(14, this));
        }
    }
}

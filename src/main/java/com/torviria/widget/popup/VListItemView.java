package com.torviria.widget.popup;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Root of a VListPopupWindow row; keeps the popup's main-thread handler for its posts. */
public class VListItemView extends LinearLayout {
    public Handler handler;

    public VListItemView(Context context) {
        super(context);
    }

    public VListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}

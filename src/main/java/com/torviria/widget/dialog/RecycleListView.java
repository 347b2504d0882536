package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of a list dialog (the kit's dialog layouts inflate it). */
public class RecycleListView extends ListView {
    public RecycleListView(Context context) {
        super(context);
    }

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * List view that lets its parent take over a gesture only while the list is scrolled to its first
 * row.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ZWSheetListView extends ListView {
    public ZWSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZWSheetListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // At touch down, a list already scrolled down stops the parent from intercepting so the
        // drag scrolls the list; at the top the parent may intercept. Up or cancel always lifts
        // the block.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!canScrollVertically(-1)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(ev);
    }
}

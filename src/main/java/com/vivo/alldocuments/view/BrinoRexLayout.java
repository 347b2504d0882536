/*
 * A NestedScrollLayout that guards its end-of-nested-scroll callback: any Throwable raised by the
 * superclass is logged instead of propagating.
 */
package com.vivo.alldocuments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import alldocs.logging.AllDocsLog;

public class BrinoRexLayout extends NestedScrollLayout implements NestedScrollingParent {

    public BrinoRexLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BrinoRexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onStopNestedScroll(View child) {
        // Throwable is caught, so Errors as well as exceptions from the superclass end here and
        // are logged with the tag BrinoRexLayout.
        try {
            super.onStopNestedScroll(child);
        } catch (Throwable throwable) {
            AllDocsLog.errorWithThrowable("BrinoRexLayout", "onStopNestedScroll(): ", throwable);
        }
    }
}

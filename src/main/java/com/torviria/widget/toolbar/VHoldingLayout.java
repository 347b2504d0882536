/*
 * Extends HoldingLayout only to log, under the tag "VHoldingLayout", when inflation finishes and
 * each child that is added; removal passes straight through.
 */
package com.torviria.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.TorviRiaLog;
import com.vivo.common.animation.HoldingLayout;

@Deprecated
@RestrictTo(RestrictTo.Scope.TESTS)
public class VHoldingLayout extends HoldingLayout
{
    private static String TAG = "VHoldingLayout";

    public VHoldingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        TorviRiaLog.info(TAG,"onFinishInflate: ");
    }

    @Override
    public final void onViewAdded(View child)
    {
        super.onViewAdded(child);
        // The child is logged through string concatenation, which uses its toString output.
        TorviRiaLog.info(TAG,"onViewAdded: child = " + child);
    }


    @Override
    public final void onViewRemoved(View child)
    {
        super.onViewRemoved(child);
    }

}

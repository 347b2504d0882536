/*
 * A RecyclerView that measures its height against a very large AT_MOST bound, so it grows to fit
 * all of its rows instead of limiting itself to the height its parent offers.
 */
package com.vivo.alldocuments.activity.settings.thirdfile;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NonScrollRecyclerView extends RecyclerView {

    public NonScrollRecyclerView(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollRecyclerView(@NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Let the list take its full content height instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST);

        // Only the height spec is replaced; the parent's width spec passes through unchanged, so
        // width still follows the layout.
        super.onMeasure(widthSpec, expandSpec);
    }
}

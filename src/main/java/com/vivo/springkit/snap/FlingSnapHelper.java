/*
 * A RecyclerView fling listener whose constructor builds a SnapScrollListener holding this helper,
 * and whose onFling logs the start of a fling.
 */
package com.vivo.springkit.snap;

import androidx.recyclerview.widget.RecyclerView;

import app.debug.SpringKitLog;

public class FlingSnapHelper extends RecyclerView.OnFlingListener {

    public FlingSnapHelper() {
        new SnapScrollListener(this);
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        SpringKitLog.logVerbose("FlingSnapHelper", "fling begin");
        // Always fails with a NullPointerException.
        throw null;
    }
}

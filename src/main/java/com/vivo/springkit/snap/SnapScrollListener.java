/*
 * Logs snap and fling-end messages once a RecyclerView scroll that actually moved content settles
 * to idle. onScrolled raises hasScrolled on any nonzero delta, and onScrollStateChanged consumes
 * it on the next idle state.
 */
package com.vivo.springkit.snap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.SpringKitLog;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Set by onScrolled and cleared at the idle state that ends that scroll.
     */
    public boolean hasScrolled = false;
    public final FlingSnapHelper snapHelper;

    public SnapScrollListener(FlingSnapHelper snapHelper){
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Idle alone is not enough: a gesture that never moved content logs nothing, and clearing
        // the flag first makes each scroll report only once.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
            hasScrolled = false;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // No velocity is tracked here, so these checks always pass.
                if (layoutManager.canScrollHorizontally()) {
                    if (Math.abs(0) < 700) {
                        SpringKitLog.logVerbose("FlingSnapHelper", "snapToTargetExistingView");
                    }
                } else if (layoutManager.canScrollVertically()) {
                    if (Math.abs(0) < 700) {
                        SpringKitLog.logVerbose("FlingSnapHelper", "snapToTargetExistingView");
                    }
                }
            }else{
                SpringKitLog.logInfo("FlingSnapHelper", "Null of layoutManager");
            }
            SpringKitLog.logVerbose("FlingSnapHelper", "fling end");
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A zero-delta callback leaves the flag alone, so it marks only real movement.
        if (dx != 0 || dy != 0) {
            hasScrolled = true;
        }
    }
}

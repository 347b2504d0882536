/*
 * Relays RecyclerView scroll callbacks to the fast scroller. When the owner's controller is set,
 * it stores the vertical delta in clampMode and redraws; otherwise it runs the fallback task.
 */
package fastscroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hooks up scrolling to update the fast scroller.
 */
public final class ScrollCallbackListener extends RecyclerView.OnScrollListener {
    public final Runnable fallback;
    public final RecyclerViewScroller owner;

    public ScrollCallbackListener(RecyclerViewScroller owner, ScrollTask fallback) {
        this.owner = owner;
        this.fallback = fallback;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (owner.controller != null) {
            // dy is this callback's vertical scroll amount: positive when scrolling down, and 0 on
            // a layout pass.
            owner.controller.clampMode = dy;
            owner.controller.updateDrawables();
        } else {
            fallback.run();
        }
    }
}

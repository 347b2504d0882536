/*
 * Forwards scroll and refresh events from the nested refresh layout to its load-more footer view.
 * A call is dropped when load-more is disabled or the footer doesn't implement the matching
 * interface. Trigger, complete, pause and resume also require particular layout state values. A
 * footer view therefore only needs to implement the callbacks it cares about.
 */
package scroll.refresh;

import android.view.View;

import app.util2.VivoUiUtils;

import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

public final class LoadMoreFooterProxy implements ScrollStateListener, RefreshTriggerListener {

    public final NestedScrollRefreshLoadMoreLayout layout;

    public LoadMoreFooterProxy(NestedScrollRefreshLoadMoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onProgress(int progress, boolean pull, boolean bottom, boolean isNested) {
        if (layout.isLoadMoreEnabled()) {
            View view = layout.loadMoreFooterView;
            if (view instanceof ScrollStateListener) {
                ((ScrollStateListener) view).onProgress(progress, pull, bottom, isNested);
            }
        }
    }

    @Override
    public final void onTrigger() {
        // Trigger is passed on only in state 3, and only to a footer implementing
        // RefreshTriggerListener, which is separate from ScrollStateListener.
        if (layout.isLoadMoreEnabled() && layout.state == 3) {
            View view = layout.loadMoreFooterView;
            if (view instanceof RefreshTriggerListener) {
                ((RefreshTriggerListener) view).onTrigger();
            }
        }
    }

    @Override
    public final void onRelease() {
        if (layout.isLoadMoreEnabled()) {
            View view = layout.loadMoreFooterView;
            if (view instanceof ScrollStateListener) {
                ((ScrollStateListener) view).onRelease();
            }
        }
    }

    @Override
    public final void onComplete() {
        if (layout.isLoadMoreEnabled()) {
            View view = layout.loadMoreFooterView;
            // Complete is passed on only when the state is 2.
            if (view instanceof ScrollStateListener && layout.state == 2) {
                ((ScrollStateListener) view).onComplete();
            }
        }
    }

    @Override
    public final void onPause() {
        // Pause and resume share the same gate: load-more enabled, the footer a
        // ScrollStateListener, and VivoUiUtils.isNoneValue true for the current state.
        if (layout.isLoadMoreEnabled() && layout.loadMoreFooterView instanceof ScrollStateListener && VivoUiUtils.isNoneValue(layout.state)) {
            ((ScrollStateListener) layout.loadMoreFooterView).onPause();
        }
    }

    @Override
    public final void onResume() {
        if (layout.isLoadMoreEnabled() && layout.loadMoreFooterView instanceof ScrollStateListener && VivoUiUtils.isNoneValue(layout.state)) {
            ((ScrollStateListener) layout.loadMoreFooterView).onResume();
        }
    }
}

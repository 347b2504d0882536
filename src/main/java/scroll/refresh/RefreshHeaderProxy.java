/*
 * Header counterpart of the load-more proxy. It forwards scroll and refresh events from the nested
 * refresh layout to its refresh header view only while refresh is enabled and the header
 * implements the matching interface. Trigger and complete use the state values -3 and -2 where the
 * footer proxy uses 3 and 2. Pause and resume fire only when isNoneValue accepts the state.
 */
package scroll.refresh;

import android.view.View;

import app.util2.VivoUiUtils;

import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

public final class RefreshHeaderProxy implements ScrollStateListener, RefreshTriggerCallback {

    public final NestedScrollRefreshLoadMoreLayout layout;

    public RefreshHeaderProxy(NestedScrollRefreshLoadMoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onProgress(int progress, boolean pull, boolean bottom, boolean isNested) {
        if (layout.isRefreshEnabled()) {
            View view = layout.refreshHeaderView;
            if (view instanceof ScrollStateListener) {
                ((ScrollStateListener) view).onProgress(progress, pull, bottom, isNested);
            }
        }
    }

    @Override
    public final void onTrigger() {
        // Trigger requires state -3 and a header implementing RefreshTriggerCallback, independent
        // of ScrollStateListener.
        if (layout.isRefreshEnabled() && layout.state == -3) {
             View view = layout.refreshHeaderView;
             if (view instanceof RefreshTriggerCallback) {
                 ((RefreshTriggerCallback) view).onTrigger();
             }
        }
    }

    @Override
    public final void onRelease() {
        if (layout.isRefreshEnabled()) {
             View view = layout.refreshHeaderView;
             if (view instanceof ScrollStateListener) {
                 ((ScrollStateListener) view).onRelease();
             }
        }
    }

    @Override
    public final void onComplete() {
        if (layout.isRefreshEnabled()) {
             View view = layout.refreshHeaderView;
             // Complete is forwarded only in state -2; in any other state the call is dropped.
             if (view instanceof ScrollStateListener && layout.state == -2) {
                 ((ScrollStateListener) view).onComplete();
             }
        }
    }

    @Override
    public final void onPause() {
        if (layout.isRefreshEnabled()) {
             View view = layout.refreshHeaderView;
             // Pause and resume both require isNoneValue to accept the current state, so calls in
             // other states have no effect.
             if (view instanceof ScrollStateListener && VivoUiUtils.isNoneValue(layout.state)) {
                 ((ScrollStateListener) view).onPause();
             }
        }
    }

    @Override
    public final void onResume() {
        if (layout.isRefreshEnabled()) {
             View view = layout.refreshHeaderView;
             if (view instanceof ScrollStateListener && VivoUiUtils.isNoneValue(layout.state)) {
                 ((ScrollStateListener) view).onResume();
             }
        }
    }
}

/*
 * Scroll-change listener bound to one LinearLayout and a mode fixed at construction. On each
 * scroll event it casts the layout to the nested-scroll type that the mode selects and touches
 * that layout's state.
 */
package app.scroll;

import android.view.View;
import android.widget.LinearLayout;

import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

public final class ScrollChangeAdapter implements View.OnScrollChangeListener {
    public final int mode;
    public final LinearLayout layout;

    public ScrollChangeAdapter(LinearLayout target, int mode) {
        this.mode = mode;
        this.layout = target;
    }

    @Override
    public final void onScrollChange(View v, int sx, int sy, int ox, int oy) {
        // Mode 0 expects a NestedScrollLayout and any other mode expects a
        // NestedScrollRefreshLoadMoreLayout; a mismatched layout throws ClassCastException at the
        // cast.
        int mode = this.mode;
        LinearLayout layout = this.layout;
        // Both branches only check that their target is present.
        switch (mode) {
            case 0:
                ((NestedScrollLayout) layout).nestedListener.getClass();
                return;
            default:
                NestedScrollRefreshLoadMoreLayout refreshLayout = (NestedScrollRefreshLoadMoreLayout) layout;
                int ignored = NestedScrollRefreshLoadMoreLayout.loadCheck;
                refreshLayout.getClass();
                return;
        }
    }
}

package app.toolbar;

import app.base.CallbackDispatcher;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;

/**
 * One queued bar change of the main tool bar (ZWMainToolsbarFragment.processQueue). Kind 0 brings
 * up unit bar 21 or 22, kind 2 closes the selected bar and shows the main bar again, kind 3 swaps
 * the bar on screen for tool bar barIndex. When the change is done the selection is recorded and
 * the queue goes on with action.
 */
public final class PendingBarTask implements Action {
    public final ZWMainToolsbarFragment fragment;
    /** The same fragment, under the name the bar-shown callbacks read. */
    public final ZWMainToolsbarFragment toolbarFragment;
    public final int barIndex;
    public final Action action;
    public final int kind;

    public PendingBarTask(ZWMainToolsbarFragment fragment, int barIndex, Action action, int kind) {
        this.fragment = fragment;
        this.toolbarFragment = fragment;
        this.barIndex = barIndex;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ZWMainToolsbarFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                fragment.currentBarIndex = barIndex;
                fragment.secondaryToolsbar = fragment.getToolsbar(barIndex);
                if (barIndex == 21 && fragment.currentToolsbar != null) {
                    fragment.layoutViewBars(false);
                } else {
                    fragment.layoutBar(fragment.getBarLayout(barIndex), barIndex, false);
                }
                fragment.processQueue(action);
                return;
            }
            case 2: {
                int shown = fragment.selectedBarIndex;
                fragment.layoutBar(fragment.getBarLayout(shown), shown, true);
                fragment.postShowBar(0, new CallbackDispatcher(4, this));
                return;
            }
            default: {
                int shown = fragment.selectedBarIndex;
                fragment.layoutBar(fragment.getBarLayout(shown), shown, true);
                fragment.showBar(barIndex, new CallbackDispatcher(4, this));
                return;
            }
        }
    }
}

package app.toolbar;

import app.base.CallbackDispatcher;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;

/**
 * Runs once a unit bar has been moved off screen (ZWMainToolsbarFragment.prepareUnitBar). Kinds 0
 * (unit view bar 21) and 1 (unit editor 22) clear the unit-bar state and run action; kind 2 is the
 * action of a queued "clear unit bar" entry and goes on with the queue.
 */
public final class ToolsbarCallback implements Action {
    public final int kind;
    public final Action action;
    public final ZWMainToolsbarFragment fragment;

    public ToolsbarCallback(int kind, Action action, ZWMainToolsbarFragment fragment) {
        this.kind = kind;
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            fragment.processQueue(action);
        } else {
            new CallbackDispatcher(2, this).run();
        }
    }
}

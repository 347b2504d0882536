/*
 * Runs a main-toolbar action chosen by mode. Mode 0 shows the remembered bar again, and any other
 * mode resets to bar 0.
 */
package app.toolbar;

import app.base.CallbackDispatcher;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;

public final class ToolbarAction implements Action {

    public final int mode;
    public final ZWMainToolsbarFragment fragment;

    public ToolbarAction(ZWMainToolsbarFragment zWMainToolsbarFragment, int i) {
        this.mode = i;
        this.fragment = zWMainToolsbarFragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ZWMainToolsbarFragment zWMainToolsbarFragment = this.fragment;
        switch (i) {
            case 0:
                // A remembered index of 0 means nothing to show again, so nothing happens.
                // Otherwise the bar is posted with a dispatcher built from this action.
                int i2 = zWMainToolsbarFragment.selectedBarIndex;
                if (i2 != 0) {
                    zWMainToolsbarFragment.postShowBar(i2, new CallbackDispatcher(3, this));
                    return;
                }
                return;
            default:
                // The remembered index is cleared before bar 0 is shown, so a later mode-0 run
                // does nothing.
                zWMainToolsbarFragment.selectedBarIndex = 0;
                zWMainToolsbarFragment.postShowBar(0, null);
                return;
        }
    }
}

/*
 * Handles clicks on the measure toolbar by telling the owning fragment to refresh the main
 * toolbar.
 */
package app.toolbar;

import android.view.View;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;

public final class MeasureToolbarClickListener implements View.OnClickListener {

    public final int mode;
    public final ZWMeasureToolsbarFragment fragment;

    public MeasureToolbarClickListener(ZWMeasureToolsbarFragment zWMeasureToolsbarFragment, int i) {
        this.mode = i;
        this.fragment = zWMeasureToolsbarFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ZWMeasureToolsbarFragment zWMeasureToolsbarFragment = this.fragment;
        // Both branches call refreshMainToolsbar, so every mode value gives the same result.
        switch (i) {
            case 0:
                zWMeasureToolsbarFragment.refreshMainToolsbar();
                return;
            default:
                zWMeasureToolsbarFragment.refreshMainToolsbar();
                return;
        }
    }
}

/*
 * Refreshes the main toolbar when the bottom sheet it watches becomes hidden.
 */
package app.toolbar;

import android.view.View;

import com.ElreVan.Api.Fragment.ToolsBar.ZWToolsbarFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ToolbarSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ZWToolsbarFragment toolbar;

    public ToolbarSheetCallback(ZWToolsbarFragment zWToolsbarFragment) {
        super();
        this.toolbar = zWToolsbarFragment;
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN. Other states and slide offsets cause no action.
        if (i == 5) {
            this.toolbar.refreshMainToolsbar();
        }
    }
}

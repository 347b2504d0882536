package app.base;

import android.view.View;
import android.widget.Toast;

import app.config.PaletteManager;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_PaletteManager;

/**
 * Ends a palette delete started in the block picker: the progress view goes away, and a
 * successful delete reloads the palette list and refreshes the picker; a failed one says so.
 */
public final class PaletteDeleteListener implements ElreVan_Api_PaletteManager.DeleteCompleteCallback {
    public final ZWBlockPickerActivity activity;
    public final String paletteName;

    public PaletteDeleteListener(ZWBlockPickerActivity activity, String paletteName) {
        this.activity = activity;
        this.paletteName = paletteName;
    }

    @Override
    public final void onCompelete(boolean success) {
        this.activity.progressView.setVisibility(View.INVISIBLE);
        if (success) {
            PaletteManager.getInstance().reloadPaletteList();
            ZWBlockPickerActivity.refreshPalettes(this.activity);
        } else {
            Toast.makeText(this.activity, this.paletteName, Toast.LENGTH_SHORT).show();
        }
    }
}

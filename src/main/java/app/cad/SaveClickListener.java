/*
 * Dialog button listener that saves and exits through the DWG viewer bridge, with the saveAs flag
 * fixed at construction choosing between save-as-and-exit and save-and-exit.
 */
package app.cad;

import android.app.Activity;
import android.content.DialogInterface;

import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean saveAs;
    public final DwgViewerBridgeImpl viewer;

    public SaveClickListener(DwgViewerBridgeImpl dwgViewerBridgeImpl, boolean saveAs, Activity activity) {
        this.viewer = dwgViewerBridgeImpl;
        this.saveAs = saveAs;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean saveAs = this.saveAs;
        Activity activity = this.activity;
        ElreVan_Api_DwgViewerBridge dwgViewerBridge = this.viewer;
        // The button index is ignored, so only the constructor flag decides which bridge call
        // runs.
        if (saveAs) {
            dwgViewerBridge.optToSaveasAndExit(activity);
        } else {
            dwgViewerBridge.optToSaveAndExit(activity);
        }
    }
}

/*
 * Dialog button listener that calls the DWG viewer bridge's optToExitFile for the stored activity,
 * whichever button was pressed.
 */
package app.cad;

import android.app.Activity;
import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final DwgViewerBridgeImpl viewer;

    public ExitClickListener(DwgViewerBridgeImpl dwgViewerBridgeImpl, Activity activity) {
        viewer = dwgViewerBridgeImpl;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        viewer.optToExitFile(activity);
    }
}

/*
 * Dialog button listener that reports a cancelled file choice to the DWG viewer bridge, passing a
 * null path along with the stored export flag, type and request code.
 */
package app.cad;

import android.app.Activity;
import android.content.DialogInterface;

public final class DiscardClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean exportMode;
    public final int requestCode;
    public final int type;
    public final DwgViewerBridgeImpl viewer;

    public DiscardClickListener(DwgViewerBridgeImpl dwgViewerBridgeImpl, Activity activity, boolean exportMode, int type, int requestCode) {
        this.viewer = dwgViewerBridgeImpl;
        this.activity = activity;
        this.exportMode = exportMode;
        this.type = type;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null path with result 0 is also what SaveNameClickListener sends when the typed name
        // is empty.
        viewer.selectFileResult(activity, null, 0, exportMode, type, requestCode);
    }
}

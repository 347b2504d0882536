/*
 * Dialog button listener that turns the name typed into an EditText into a full output path and
 * passes it to the DWG viewer bridge's selectFileResult. The extension comes from the source path,
 * is forced to dwg for the temp file, and in export mode is set from the format. An empty name is
 * reported as a null path.
 */
package app.cad;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

public final class SaveNameClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean exportMode;
    public final int format;
    public final String path;
    public final EditText nameInput;
    public final int resultCode;
    public final DwgViewerBridgeImpl viewer;

    public SaveNameClickListener(DwgViewerBridgeImpl dwgViewerBridgeImpl, EditText editText, Activity activity, boolean exportMode, int format, int resultCode, String path) {
        this.viewer = dwgViewerBridgeImpl;
        this.nameInput = editText;
        this.activity = activity;
        this.exportMode = exportMode;
        this.format = format;
        this.resultCode = resultCode;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String name = this.nameInput.getText().toString();
        if ("".equals(name)) {
            this.viewer.selectFileResult(activity, null, 0, exportMode, format, resultCode);
            return;
        }
        String path = this.path;
        String extension = ZWString.pathExtension(path);
        // The temp file path's own extension is not used; it is always saved as dwg.
        if (path.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath())) {
            extension = "dwg";
        }
        if (this.exportMode) {
            // Format 0 gives jpg, 1 gives dwf and 2 gives pdf; any other format keeps the
            // extension chosen above.
            switch (this.format) {
                case 0:
                    extension = "jpg";
                    break;
                case 1:
                    extension = "dwf";
                    break;
                case 2:
                    extension = "pdf";
                    break;
            }
        }
        // Example: name "site", source "/x/a.dxf", not exporting: the result is "site.dxf" in the
        // Drawings folder under the document directory. Exporting with format 2 gives "site.pdf"
        // there instead.
        String drawPath = ZWString.stringByAppendPathExtension(ZWString.stringByAppendPathComponent(ZWString.stringByAppendPathComponent(ZWFileManagerImpl.getInstance().documentDircetory(), "/Drawings"), name), extension);
        this.viewer.selectFileResult(activity, drawPath, 0, this.exportMode, this.format, this.resultCode);
    }
}

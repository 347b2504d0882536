/*
 * Click handler that fetches the application's DWG viewer bridge from the context singleton on
 * each click and calls its selectFile with the multi-file activity, FileType.UNKNOWN and 1.
 */
package multifile;

import android.view.View;

import com.ElreVan.Api.MultiFile.ZWMultiFileActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;

public final class AddFileClickListener implements View.OnClickListener {
    public final ZWMultiFileActivity activity;

    public AddFileClickListener(ZWMultiFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ElreVan_Api_DwgViewerBridge dwgViewerBridge = ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge();
        dwgViewerBridge.selectFile(this.activity, ElreVan_Api_FileTypeManager.FileType.UNKNOWN, 1);
    }
}

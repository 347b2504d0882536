/*
 * Click handler that asks the DWG viewer bridge to let the user pick a DWG file for the
 * create-palette fragment.
 */
package app.dialog2;

import android.app.Fragment;
import android.view.View;

import com.ElreVan.Api.Fragment.Dialog.ZWCreatePaletteFragment;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;

public final class SelectDwgFileClickListener implements View.OnClickListener {

    public final ZWCreatePaletteFragment fragment;

    public SelectDwgFileClickListener(ZWCreatePaletteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment target = fragment;
        // Clicks arriving after the fragment has left its activity are ignored.
        if (target.getActivity() == null) return;
        ElreVan_Api_DwgViewerBridge bridge = ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge();
        // The fragment is passed as the selection target, together with the value 1.
        bridge.selectFile(target, ElreVan_Api_FileTypeManager.FileType.DWG, 1);
    }
}

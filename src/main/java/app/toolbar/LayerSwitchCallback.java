package app.toolbar;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Makes the layer at position the current layer once the premium check lets it run. kind tells
 * where the request came from (0 swipe menu, 1 colour button, 2 name); tag is the row's views, or
 * null when the row is not on screen. The engine's layer-changed callback marks the row.
 */
public final class LayerSwitchCallback implements Runnable {
    public final LayerItemTag tag;
    public final int position;
    public final int kind;

    public LayerSwitchCallback(LayerItemTag tag, int position, int kind) {
        this.tag = tag;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
        if (activity == null || activity.getMainToolsbarFragment() == null) {
            return;
        }
        ZWLayerListToolsbarFragment fragment = activity.getMainToolsbarFragment().layerListToolsbar;
        if (fragment != null) {
            ZWLayerListToolsbarFragment.switchLayer(fragment, position);
        }
    }
}

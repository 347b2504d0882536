/*
 * Deferred task that changes one layer's state in the native drawing by its index and then logs a
 * hide_show layer event.
 */
package app.toolbar;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class LayerVisibilityRunnable implements Runnable {
    public final long layerIndex;

    public LayerVisibilityRunnable(long layerIndex) {
        this.layerIndex = layerIndex;
    }

    @Override
    public final void run() {
        // only act while the layer list is shown
        ZWDwgViewerActivity activity = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
        ZWLayerListToolsbarFragment layerListToolsbarFragment =
                (ZWLayerListToolsbarFragment) activity.getFragmentManager()
                        .findFragmentByTag("LayerListToolsbar");
        if (layerListToolsbarFragment == null) {
            return;
        }
        // The long index is narrowed to int, so it must lie within int range; the event is logged
        // only after the state change.
        ZWDwgJni.changeLayerStateByIndex((int) layerIndex);
        ZWLayerListToolsbarFragment.logLayerEvent("hide_show");
    }
}

package app.toolbar;

import app.ui2.SwipeHolder;

import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.baoyz.swipemenulistview.SwipeContentView;

import java.lang.ref.WeakReference;

/**
 * Content-click owner of one layer list row: the layer list, the row's position and a weak
 * reference to the row view, whose tag the click handler reads.
 */
public final class LayerMenuState implements SwipeHolder {
    public final ZWLayerListToolsbarFragment owner;
    public final int position;
    public final WeakReference<SwipeContentView> viewRef;

    public LayerMenuState(ZWLayerListToolsbarFragment owner, SwipeContentView row, int position) {
        this.owner = owner;
        this.position = position;
        this.viewRef = new WeakReference<>(row);
    }
}

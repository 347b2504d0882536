/*
 * Toggles a pending mark on one row of the layer list fragment, with pendingLayerIndex -1 meaning
 * none: the first call hides that row's state button and records its position, and the next call
 * shows the button again and resets the index to -1, whichever position it is given.
 */
package app.toolbar;

import android.view.View;

import app.ui2.SwipeCallbackHolder;
import swipe.SwipeMenuListener;
import swipe.SwipeStateListener;

import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public final class LayerSwipeListener implements
        SwipeStateListener,
        SwipeCallbackHolder,
        SwipeMenuListener {
    public final ZWLayerListToolsbarFragment fragment;

    public LayerSwipeListener(ZWLayerListToolsbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void toggleMenuAt(int position) {
        if (fragment.fastView) {
            return;
        }
        SwipeMenuListView layerList = fragment.layerList;
        View v;
        View cv;
        LayerItemTag tag = null;
        // Adapter positions become child indices by subtracting the first visible position, e.g.
        // position 12 with row 10 at the top is child 2; an off-screen row gives no child, so no
        // tag is found and nothing changes.
        v = layerList.getChildAt(position - layerList.getFirstVisiblePosition());
        if (v != null && v instanceof SwipeMenuLayout) {
            cv = ((SwipeMenuLayout) v).getContentView();
            if (cv != null) {
                tag = (LayerItemTag) cv.getTag();
            }
        }
        if (fragment.pendingLayerIndex == -1) {
            if (tag != null) {
                if ((fragment.layerList.g != null && fragment.layerList.g.d())
                        || fragment.layerList.g == null) {
                    tag.stateButton.setVisibility(View.GONE);
                    fragment.pendingLayerIndex = position;
                }
            }
        } else {
            if (tag != null) {
                tag.stateButton.setVisibility(View.VISIBLE);
                fragment.pendingLayerIndex = -1;
            }
        }
    }
}

/*
 * Click handler for the layer list toolbar, with the action chosen by the type given at
 * construction.
 */
package app.toolbar;

import android.view.View;

import app.base.ActionRunnable;

import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

public final class LayerToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final ZWLayerListToolsbarFragment fragment;

    public LayerToolbarClickListener(ZWLayerListToolsbarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Type 0 hands ActionRunnable(16) to the premium-feature check under the key
                // LayerTools_CreateLayer instead of running it directly.
                ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(
                        fragment.getActivity(),
                        "LayerTools_CreateLayer",
                        new ActionRunnable(16)
                );
                return;
            case 1:
                // Type 1 and every other type behave alike: bar 10 is queued when
                // isPickFistEmpty() returns false, otherwise bar 0.
                if (!ZWDwgJni.isPickFistEmpty()) {
                    fragment.mainToolsbar.enqueueBar(10, null);
                } else {
                    fragment.mainToolsbar.enqueueBar(0, null);
                }
                return;
            default:
                if (!ZWDwgJni.isPickFistEmpty()) {
                    fragment.mainToolsbar.enqueueBar(10, null);
                } else {
                    fragment.mainToolsbar.enqueueBar(0, null);
                }
        }
    }
}

package app.toolbar;

import android.widget.RelativeLayout;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;

/**
 * Posted on the viewer's task queue to bring a tool bar on screen: the bar's layout goes to its
 * shown position and the follow-up action runs. showBar and postShowBar build it with their
 * arguments in different orders.
 */
public final class ShowBarTask implements Runnable {
    public final int index;
    public final RelativeLayout layout;
    public final Action action;

    public ShowBarTask(int index, RelativeLayout layout, Action action) {
        this.index = index;
        this.layout = layout;
        this.action = action;
    }

    public ShowBarTask(RelativeLayout layout, int index, Action action) {
        this(index, layout, action);
    }

    @Override
    public final void run() {
        ZWDwgViewerActivity activity = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
        if (activity == null) {
            return;
        }
        ZWMainToolsbarFragment fragment = activity.getMainToolsbarFragment();
        if (fragment != null) {
            ZWMainToolsbarFragment.finishShowBar(fragment, index, layout, action);
        }
    }
}

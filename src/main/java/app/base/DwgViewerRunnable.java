/*
 * Applies one captured boolean to the activity held by the viewer's shared task queue. Mode 0 sets
 * annotation image visibility. Other modes store the flag as the prompt view's posViewShown and
 * then call updateRelativePosVisibility.
 */
package app.base;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.View.ZWDwgPromtView;

// Simple Runnable with a single boolean: calls setAnnotationImageVisible, or sets dwgPromtView.posViewShown and refreshes it
public final class DwgViewerRunnable implements Runnable {
    public final int mode;
    public final boolean flag;

    public DwgViewerRunnable(boolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (mode) {
            // Both branches cast getActivity to ZWDwgViewerActivity, so any other activity held
            // there throws ClassCastException.
            case 0:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).setAnnotationImageVisible(flag);
                break;
            default:
                ZWDwgPromtView dwgPromtView = ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).dwgPromtView;
                dwgPromtView.posViewShown = flag;
                dwgPromtView.updateRelativePosVisibility();
                break;
        }
    }
}

/*
 * Holds a mode and a point and applies it to the viewer activity when executed: mode 0 sets the
 * prompt view's relative origin, and every other mode, including negatives, shows the last point.
 */
package app.command;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Passes a point to the viewer: mode 0 sets the prompt view's base point,
 * any other mode shows the last point.
 */
public final class PointUpdateTask extends ActionTask {
    public final int mode;
    public final double x;
    public final double y;

    public PointUpdateTask(int mode, double x, double y) {
        super();
        this.mode = mode;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                final ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // Both coordinates are narrowed from double to float, so any precision beyond
                // float is lost.
                activity.dwgPromtView.posState.relativeOrigin.x = (float)this.x;
                activity.dwgPromtView.posState.relativeOrigin.y = (float)this.y;
                return;
            }
            default: {
                final ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                activity.showLastPoint((float)this.x, (float)this.y);
                return;
            }
        }
    }
}

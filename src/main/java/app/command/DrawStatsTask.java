package app.command;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Shows the last draw time and the frame rate in the viewer's status text.
 */
public final class DrawStatsTask extends ActionTask {
    public final long drawTimeMs;
    public final float fps;

    public DrawStatsTask(long drawTimeMs, float fps) {
        super();
        this.drawTimeMs = drawTimeMs;
        this.fps = fps;
    }

    @Override
    public final void execute() {
        final ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
        // statusText is looked up by ViewerStateTask code 1. The format follows the default
        // locale, so 59.987 may appear as "59,99".
        activity.statusText.setText((CharSequence)String.format("Draw:%dms FPS: %.2f", this.drawTimeMs, this.fps));
    }
}

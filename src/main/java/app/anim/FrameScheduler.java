package app.anim;

import android.view.Choreographer;

import app.dialog3.DialogFrameCallback;
import app.holder.ContentHolder;

/** Asks the Choreographer for the next frame, on which the host's animations are stepped. */
public final class FrameScheduler {
    public final ContentHolder holder;

    public FrameScheduler(ContentHolder holder) {
        this.holder = holder;
    }

    public void postFrame() {
        Choreographer.getInstance().postFrameCallback(new DialogFrameCallback(1, this));
    }
}

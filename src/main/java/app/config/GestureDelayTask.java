/*
 * Runnable that TouchGestureHandler posts on its Handler to act after a delay. Mode 0 reports a
 * cancelled press and clears the owner's pendingTask. Any other mode is the long-press timer: it
 * moves a single-finger press that is still in state 1 to state 3 or 4, then clears longPressTask.
 */
package app.config;

import android.graphics.PointF;

import com.ElreVan.Api.Jni.ZWDwgJni;

// 手势延迟执行任务
public final class GestureDelayTask implements Runnable {
    public final int mode;
    public final TouchGestureHandler owner;

    public GestureDelayTask(TouchGestureHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TouchGestureHandler owner = this.owner;
        switch (mode) {
            case 0:
                GestureListener listener = owner.listener;
                if (listener != null) {
                    listener.onPressCancelled();
                }
                owner.pendingTask = null;
                break;
            default:
                if (owner.listener != null) {
                    if (owner.gestureState == 1) {
                        PointF p = owner.focus;
                        // The native check at the current focus picks state 4 when a drag should
                        // begin there, otherwise state 3; the listener then gets true only for
                        // state 3.
                        if (ZWDwgJni.shouldBeginDrag(p.x, p.y)) {
                            owner.gestureState = 4;
                        } else {
                            owner.gestureState = 3;
                        }
                        if (!owner.moved) {
                            owner.moved = true;
                        }
                        boolean isLongPressActive = owner.gestureState == 3;
                        owner.listener.onLongPressChanged(isLongPressActive);
                    }
                    owner.longPressTask = null;
                }
                break;
        }
    }
}

/*
 * Holds state for dragging and sliding a dialog window: touch tracking, the window's layout
 * parameters, the spring animator, the choreographer and a handler. Its frameCallback, built with
 * type 0, reads these fields each frame to move the window.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import app.physics.ReboundSpring;
import com.ElreVan.Api.View.WeakRefHandler;

public final class VDialogSlideHelper {

    public boolean attached = false;

    public boolean enabled = true;

    public boolean dragging = false;

    public float touchStartY = 0.0f;

    public float lastTouchY = 0.0f;

    public int moveCount = 0;

    public WindowManager.LayoutParams layoutParams = null;

    /**
     * Compared with the current y by the frame callback; frames stop being requested once they
     * match.
     */
    public int lastY = 0;

    public float lastOffset = 0.0f;

    public long startTime = 0;

    public Choreographer choreographer = null;

    public boolean closing = false;

    public final DialogFrameCallback frameCallback = new DialogFrameCallback(0, this);

    public ReboundSpring animator;

    public VelocityTracker velocityTracker;
    /**
     * Must be set before the frame callback runs, since that callback reads its looper.
     */
    public WeakRefHandler handler = null;

    public long lastEventTime = 0;
    public boolean pressed = false;
    public boolean dismissed = false;
    public int activePointerId = -1;
    public boolean flinging = false;
    public int touchSlop = 0;
    public final Window window;
    public final DialogInterface dialogInterface;
    public final Context context;

    public VDialogSlideHelper(DialogInterface dialog, Window window, Context context) {
        this.dialogInterface = dialog;
        this.context = context;
        this.window = window;
    }

    public final boolean isOutsideTouch(Context context, MotionEvent event) {
        long now = System.currentTimeMillis();
        // Within 550 ms of lastEventTime a touch is never reported as outside.
        if (now - this.lastEventTime < 550) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        View decorView = this.window.getDecorView();
        // Outside means beyond the decor view bounds by more than the scaled window touch slop,
        // e.g. with width 1000 and slop 16, x 1017 is outside and x 1016 is not.
        return x < (-slop) || y < (-slop) || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }
}

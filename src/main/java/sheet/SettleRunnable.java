/*
 * Steps a bottom sheet's settle animation one frame per run. Each run advances the drag helper's
 * scroller, moves the captured view by the vertical difference and reports the new position. While
 * the helper is still settling, the runnable reposts itself on the next animation frame. When
 * settling ends, or there is no drag helper, it applies targetState through the behavior.
 */
package sheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.torviria.widget.sheet.VBottomSheetBehavior;

import app.brinorex.ReboundOverScroller;
import brinorex.ReboundScrollerAxis;

public final class SettleRunnable implements Runnable {

    public final View view;

    public final VBottomSheetBehavior behavior;

    /**
     * State handed to setStateInternal once the animation stops; it is not final, so it can change
     * while frames are still pending.
     */
    public int targetState;

    /**
     * Cleared at the end of every run, including runs that repost themselves.
     */
    public boolean settling;

    public SettleRunnable(VBottomSheetBehavior vBottomSheetBehavior, View view, int targetState) {
        this.behavior = vBottomSheetBehavior;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        SheetDragHelper dragHelper = behavior.x;
        if (dragHelper != null) {
            // 2: the captured view is settling
            if (dragHelper.dragState == 2) {
                ReboundOverScroller scroller = dragHelper.scroller;
                boolean keepGoing = scroller.computeScrollOffset();
                ReboundScrollerAxis scrollerX = scroller.scrollerX;
                int currentX = scrollerX.currentPosition;
                ReboundScrollerAxis scrollerY = scroller.scrollerY;
                int currentY = scrollerY.currentPosition;
                // Deltas between the scroller's position and the view's current edges. For
                // example, a top of 400 and a scroller y of 380 give dy -20, moving the view up
                // 20. Only dy moves the view, but either delta triggers the callback, which
                // receives the absolute y.
                int dx = currentX - dragHelper.capturedView.getLeft();
                int dy = currentY - dragHelper.capturedView.getTop();
                if (dy != 0) {
                    ViewCompat.offsetTopAndBottom(dragHelper.capturedView, dy);
                }
                if (dx != 0 || dy != 0) {
                    dragHelper.callback.onPositionChanged(dragHelper.capturedView, currentY);
                }
                // If the scroller has reached its final point but still reports running, it is
                // aborted at once instead of waiting another frame. Either way the switch to idle
                // is posted, not made here.
                if (keepGoing && currentX == scrollerX.finalPosition && currentY == scrollerY.finalPosition) {
                    scroller.abortAnimation();
                    dragHelper.parentView.post(dragHelper.setIdleRunnable);
                } else if (!keepGoing) {
                    dragHelper.parentView.post(dragHelper.setIdleRunnable);
                }
            }
            // Re-checked after stepping, so the next frame is scheduled only while settling
            // continues.
            if (dragHelper.dragState == 2) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                behavior.setStateInternal(targetState);
            }
        } else {
            behavior.setStateInternal(targetState);
        }
        settling = false;
    }
}

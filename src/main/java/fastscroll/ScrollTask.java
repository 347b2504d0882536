/*
 * Runs one FastScroller action, chosen by an int code, so the same class can be posted for hiding,
 * redrawing or animating views out. Code 0 calls hideThumbs and 1 calls updateDrawables. Any other
 * value animates the track and the drag thumb out through the controller's ViewVisibilityAnimator.
 */
package fastscroll;

/**
 * Runs one of the fast scroller's deferred actions.
 */
public final class ScrollTask implements Runnable {
    public final FastScroller controller;
    public final int action;

    /**
     * @param fastScroller
     * @param action       0:autoHide,1:update,other:hideThumbs
     */
    public ScrollTask(FastScroller fastScroller, int action) {
        this.action = action;
        this.controller = fastScroller;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                controller.hideThumbs();
                break;
            case 1:
                controller.updateDrawables();
                break;
            default:
                // The track fades out only when trackEnabled is set, while the drag thumb always
                // slides out.
                if (controller.trackEnabled) {
                    ((ViewVisibilityAnimator) controller.listener).fadeOut(controller.trackView);
                }
                ((ViewVisibilityAnimator) controller.listener).slideOut(controller.dragThumbView);
                break;
        }
    }
}

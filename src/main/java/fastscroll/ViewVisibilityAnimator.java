/*
 * Animates views in and out with ViewPropertyAnimator. The slide methods move a view sideways
 * while changing alpha, and the fade methods change alpha with translationX kept at 0. Two flags
 * block repeats: shown starts true and is toggled by the slide methods, and hidden starts false
 * and is toggled by the fade methods. Each method returns early when its flag already has the
 * state it would set.
 */
package fastscroll;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

/**
 * Handles animated changes to view visibility.
 */
public final class ViewVisibilityAnimator implements ThumbController {
    public static final PathInterpolator fadeInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
    public static final PathInterpolator slideInterpolator = new PathInterpolator(0.28f, 0.4f, 0.2f, 1.0f);
    public static final PathInterpolator defaultInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1.0f);
    public final View container;
    public boolean pending;
    /**
     * Set true by fadeIn and false by fadeOut. Because it starts false, fadeOut does nothing until
     * fadeIn has run.
     */
    public boolean hidden = false;
    public boolean shown = true;

    public ViewVisibilityAnimator(ViewGroup container) {
        this.container = container;
    }

    public void slideOut(View target) {
        if (!shown) {
            return;
        }
        shown = false;
        final View container = this.container;
        // Slides toward the container's end edge: right in LTR, left in RTL.
        final int direction = container.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1 : 1;
        final int width = Math.max(target.getWidth(), target.getWidth());
        float endX = 0;
        if (direction > 0) {
            // Only a view flush with that edge moves off by its width. E.g. in LTR, a 24 px thumb
            // whose right equals the container width ends at translationX 24; otherwise it fades
            // in place at 0.
            endX = target.getRight() == container.getWidth() ? width : 0;
        } else {
            endX = target.getLeft() == 0 ? -width : 0;
        }
        target.animate().alpha(0f).translationX(endX).setDuration(200L).setInterpolator(slideInterpolator).start();
    }

    public void fadeOut(View target) {
        if (!hidden) {
            return;
        }
        hidden = false;

        target.animate().alpha(0f).translationX(0).setDuration(150L).setInterpolator(fadeInterpolator).start();
    }

    public void slideIn(View target) {
        if (shown) {
            return;
        }
        shown = true;

        // Resets translationX to 0, undoing any offset set by slideOut.
        target.animate().alpha(1f).translationX(0).setDuration(150L).setInterpolator(slideInterpolator).start();
    }

    public void fadeIn(View target) {
        if (hidden) {
            return;
        }
        hidden = true;

        target.animate().alpha(1f).translationX(0).setDuration(150L).setInterpolator(fadeInterpolator).start();
    }
}

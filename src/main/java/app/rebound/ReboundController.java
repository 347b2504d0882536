/*
 * Holds and applies the vertical overscroll offset of a `ReboundLayout`. `applyDragDelta` damps a
 * raw drag delta according to how far the content is already pulled. It then passes the result to
 * `setOffset`, which accepts or rejects it, stores it in the layout and moves the layout's rebound
 * view by that amount.
 */
package app.rebound;

import android.view.View;

import com.vivo.ic.rebound.widget.ReboundLayout;

public final class ReboundController {
    public boolean canRebound;
    public boolean isAnimating;
    public final ReboundLayout layout;
    public int state;

    public ReboundController(ReboundLayout reboundLayout) {
        this.layout = reboundLayout;
        this.state = 0;
        this.canRebound = false;
        this.isAnimating = false;
    }

    public static void applyDragDelta(ReboundController reboundController, float delta) {
        reboundController.getClass();
        if (delta != 0.0f) {
            ReboundLayout reboundLayout = reboundController.layout;
            float maxOffset = delta > 0.0f ? reboundLayout.maxOverScrollTop : reboundLayout.maxOverScrollBottom;
            if (maxOffset != 0.0f) {
                // Resistance grows with the square of the current offset relative to the limit.
                reboundController.setOffset(reboundLayout.overScrollOffset + ((int) (delta / ((((float) Math.pow(reboundLayout.overScrollOffset / maxOffset, 2.0d)) * 4.0f) + 2.0f))));
            }
        }
    }

    public final void setOffset(float offset) {
        ReboundLayout reboundLayout = this.layout;
        // Mode bit 1 allows positive (top) offsets and bit 2 allows negative (bottom) ones. An
        // offset past its limit is rejected, not clamped, so the previous offset stays. Zero
        // passes every check.
        if ((reboundLayout.getReboundMode() & 1) == 0 && offset > 0.0f) {
            return;
        }
        if ((reboundLayout.getReboundMode() & 2) == 0 && offset < 0.0f) {
            return;
        }
        if (offset > 0.0f && offset > reboundLayout.maxOverScrollTop) {
            return;
        }
        if (offset < 0.0f && Math.abs(offset) > reboundLayout.maxOverScrollBottom) {
            return;
        }
        reboundLayout.overScrollOffset = offset;
        View view = reboundLayout.reboundView;
        if (view != null) {
            view.setTranslationY(offset);
        }
    }
}

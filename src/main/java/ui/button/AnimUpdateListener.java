/*
 * Applies each frame of a ValueAnimator to a view group, with the behaviour picked by a kind code
 * fixed at construction. Kinds 0 and 1 take the same steps: they treat the target as a
 * VShadowLayout and copy the animator's named scaleX and scaleY values onto it, scaling about its
 * centre. Any other kind treats the target as a NestedScrollRefreshLoadMoreLayout, fades its swipe
 * target out as the animated value rises, and resets the scroll container's offset once the fade
 * is nearly done.
 */
package ui.button;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.torviria.widget.button.VShadowLayout;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ViewGroup target;
    /**
     * Selects the branch in onAnimationUpdate; the target is cast to the matching class without a
     * check, so a mismatched pair throws ClassCastException.
     */
    public final int kind;

    public AnimUpdateListener(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        switch (kind) {
            case 0:
                VShadowLayout tg = (VShadowLayout) target;
                int width = tg.getWidth();
                // The pivot is recomputed every frame from the current size, so scaling stays
                // centred even if the layout changes size mid-animation; width >> 1 halves it,
                // e.g. 201 px gives pivot 100.
                tg.setPivotX(width >> 1);
                int height = tg.getHeight();
                tg.setPivotY(height >> 1);
                // Reads named values, so the animator must be built with property holders named
                // scaleX and scaleY.
                float scaleX = (float) va.getAnimatedValue("scaleX");
                tg.setScaleX(scaleX);
                float scaleY = (float) va.getAnimatedValue("scaleY");
                tg.setScaleY(scaleY);
                tg.invalidate();
                return;
            case 1:
                tg = (VShadowLayout) target;
                width = tg.getWidth();
                tg.setPivotX(width >> 1);
                height = tg.getHeight();
                tg.setPivotY(height >> 1);
                scaleX = (float) va.getAnimatedValue("scaleX");
                tg.setScaleX(scaleX);
                scaleY = (float) va.getAnimatedValue("scaleY");
                tg.setScaleY(scaleY);
                tg.invalidate();
                return;
            default:
                // Fading runs only when the layout asks for it; otherwise the frame changes
                // nothing.
                NestedScrollRefreshLoadMoreLayout refreshLayout = (NestedScrollRefreshLoadMoreLayout) target;
                if (refreshLayout.shouldFadeOutOnComplete()) {
                    // Uses the unnamed animated value, so this branch expects a single-value
                    // animator, e.g. 0 to 1: a value of 0.3 gives alpha 0.7, and anything outside
                    // 0..1 is clamped before setAlpha.
                    float alpha = 1.0f - (float) va.getAnimatedValue();
                    if (alpha < 0.0f) {
                        alpha = 0.0f;
                    }
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    }
                    refreshLayout.swipeTarget.setAlpha(alpha);
                    //淡出到一定程度后复位滚动偏移
                    if (alpha < 0.2f) {
                        // Below 0.2 opacity (value above 0.8), scrolling back by scrollOffset
                        // along the layout's axis and clearing translation undo the pull; zeroing
                        // scrollOffset afterwards makes later frames scroll by 0, so the reset
                        // takes effect once.
                        boolean flag = refreshLayout.isVertical();
                        float v = refreshLayout.scrollOffset;
                        if (flag) {
                            // The int cast truncates toward zero, so an offset of 12.7 scrolls
                            // back by 12.
                            refreshLayout.scrollContainer.scrollBy(0, (int) -v);
                            refreshLayout.scrollContainer.setTranslationY(0.0f);
                        } else {
                            refreshLayout.scrollContainer.scrollBy((int) -v, 0);
                            refreshLayout.scrollContainer.setTranslationX(0.0f);
                        }
                        refreshLayout.scrollOffset = 0.0f;
                    }
                }
                return;
        }
    }
}

/*
 * Shared end-of-animation listener that dispatches on mode. Mode 0 marks an OpacitySelectorEffect
 * finished and prunes its animators, mode 1 hides a TopGuideView, and any other mode resets a
 * refresh layout's swipe-target translation when that layout fades out on complete. The target is
 * cast by mode, so each mode must be paired with a target of the matching type or the cast throws.
 */
package vclick.selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vivo.alldocuments.view.topguide.TopGuideView;
import com.vivo.springkit.nestedScroll.nestedrefresh.NestedScrollRefreshLoadMoreLayout;

/**
 * 按mode区分目标的动画结束监听。
 *
 */
public final class SelectorAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;

    public SelectorAnimatorListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                OpacitySelectorEffect ose = (OpacitySelectorEffect) target;
                // 动画结束，不过还是得等draw来删除效果
                ose.finished = true;
                // SelectorDrawable.draw drops effects flagged finished from its array on the next
                // frame.
                ose.removeFinishedAnimators();
                break;
            case 1:
                super.onAnimationEnd(animation);
                TopGuideView tgv = (TopGuideView) target;
                tgv.setVisibility(View.GONE);
                break;
            default:
                super.onAnimationEnd(animation);
                NestedScrollRefreshLoadMoreLayout layout = (NestedScrollRefreshLoadMoreLayout) target;
                // Resets only the axis the layout scrolls along.
                if (layout.shouldFadeOutOnComplete()) {
                    if (layout.isVertical()) {
                        layout.swipeTarget.setTranslationY(0);
                    } else {
                        layout.swipeTarget.setTranslationX(0);
                    }
                }
                break;
        }
    }

}

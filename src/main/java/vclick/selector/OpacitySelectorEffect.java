/*
 * Draws the press-highlight layer for a SelectorDrawable at an animated alpha and tracks the
 * animators that drive it. The owner starts a 0-to-pressAlpha animator on press and a
 * pressAlpha-to-0 animator on release, both tuned by configureAnimator. Each frame writes opacity
 * through the shared property and invalidates the owner, whose draw then paints this effect.
 * finish ends every tracked animator, and removeFinishedAnimators drops those that are no longer
 * started.
 */
package vclick.selector;

import com.torviria.core.utils.SmoothCornerPath;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.TorviRiaLog;

import java.util.ArrayList;

/**
 * 用来实现按压前景色的动画
 *
 */
public final class OpacitySelectorEffect extends SelectorEffect {

    public static final OpacityProperty opacityProperty;
    /**
     * Paint alpha in 0..255, written by the animators and applied when drawing.
     */
    public int opacity;
    public static final PathInterpolator defaultPressInterpolator;
    public static final PathInterpolator defaultReleaseInterpolator;
    /**
     * These custom settings treat zero or null as "use defaults" in configureAnimator. The owner
     * resets them before starting each animator.
     */
    public int releaseDuration;
    public int pressDuration;
    public PathInterpolator customPressInterpolator;
    public PathInterpolator customReleaseInterpolator;
    public int customType;
    public final ArrayList<Animator> animators;
    /**
     * Attached only to release animators. Its mode 0 marks this effect finished when the fade-out
     * ends.
     */
    public final SelectorAnimatorListener endListener;

    static {
        // Press and release use the same curve but separate instances.
        defaultPressInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
        defaultReleaseInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
        opacityProperty = new OpacityProperty(Integer.class, "opacity");
    }

    public OpacitySelectorEffect(SelectorDrawable owner) {
        this.owner = owner;
        this.opacity = 0;
        this.pressDuration = 0;
        this.releaseDuration = 0;
        this.customType = 0;

        this.animators = new ArrayList<>();
        this.endListener = new SelectorAnimatorListener(0, this);
    }

    /**
     * 配置一个动画的相关属性
     *
     * @param animator 待配置的动画
     * @param type     定制化的类型
     * @param duration 定制化的时长
     * @param interpolator   定制化的动效插值器
     * @param mode     动画模式，按下true，抬起false
     */
    public static void configureAnimator(ObjectAnimator animator, int type,
                                                      int duration, PathInterpolator interpolator, boolean mode) {
        // A positive type takes precedence over duration. Type 1 gives 60 ms on press and 300 ms
        // on release, type 2 gives 150 ms either way, and any other positive type only logs,
        // leaving the animator's own duration. With type 0 or below, a positive duration is used
        // as given, otherwise 60 ms on press or 300 ms on release. For example, type 0 with
        // duration 0 on release gives 300 ms.
        TorviRiaLog.info("VivoSelectorOpacity", "customType = " + type + ";customDuration = "
                + duration + ";mode = " + mode);
        if (type > 0) {
            switch (type) {
                case 1:
                    animator.setDuration(mode ? 60 : 300);
                    break;
                case 2:
                    animator.setDuration(150);
                    break;
                default:
                    TorviRiaLog.info("VivoSelectorOpacity", "模块type传参错误");
            }
        } else {
            // duration定制化
            if (duration > 0) {
                animator.setDuration(duration);
            } else {
                // 没有定制化按照原流程
                if (mode) {
                    animator.setDuration(60);
                } else {
                    animator.setDuration(300);
                }
            }
        }

        // 插值器定制化
        if (interpolator != null) {
            TorviRiaLog.info("VivoSelectorOpacity", "customInterpolator");
            // A custom interpolator applies whatever the type.
            animator.setInterpolator(interpolator);
        } else {
            if (mode) {
                animator.setInterpolator(defaultPressInterpolator);
            } else {
                animator.setInterpolator(defaultReleaseInterpolator);
            }
        }
    }

    /**
     * 按cornerType选择圆角，在给定的canvas上绘制效果
     */
    @Override
    public final void drawEffect(int cornerType, Canvas canvas, Paint paint) {
        // Stopped animators are pruned first. The alpha below is whatever value the last animator
        // frame left in opacity.
        this.removeFinishedAnimators();
        paint.setAlpha(this.opacity);
        // The path covers the owner's full bounds with a radius argument of 0. The four flags
        // choose which corners get the smooth path.
        RectF bounds = new RectF(this.owner.getBounds());
        float left = bounds.left;
        float top = bounds.top;
        float right = bounds.right;
        float bottom = bounds.bottom;
        Path path = null;
        // cornerType 1 sets all four corner flags, 2 the first two, 3 the last two, and any other
        // value none.
        if (cornerType == 1) {
            path = SmoothCornerPath.fillG2RoundCornerPath(null, left, top, right, bottom, 0, true, true, true, true);
        } else if (cornerType == 2) {
            path = SmoothCornerPath.fillG2RoundCornerPath(null, left, top, right, bottom, 0, true, true, false, false);
        } else if (cornerType == 3) {
            path = SmoothCornerPath.fillG2RoundCornerPath(null, left, top, right, bottom, 0, false, false, true, true);
        } else {
            path = SmoothCornerPath.fillG2RoundCornerPath(null, left, top, right, bottom, 0, false, false, false, false);
        }

        TorviRiaLog.infoWithCaller("path " + path);
        canvas.drawPath(path, paint);
    }

    /**
     * 结束所有的动画，并清理资源
     */
    @Override
    public final void finish() {
        // Iterates a copy because end() can fire the end listener, which calls
        // removeFinishedAnimators and changes the live list mid-loop.
        final ArrayList<Animator> tracked = new ArrayList<>(this.animators);
        for (int i = 0; i < tracked.size(); i++) {
            tracked.get(i).end();
        }
        this.animators.clear();
    }

    /**
     * 移除已结束的动画
     */
    public final void removeFinishedAnimators() {
        final ArrayList<Animator> animators = this.animators;
        // 不为空，则遍历
        if (!animators.isEmpty()) {
            // Walking backwards means removing index i never shifts entries that have not been
            // visited yet.
            for (int i = animators.size() - 1; i >= 0; i--) {
                Animator a = animators.get(i);
                // isStarted stays true during a start delay, so a release animator still waiting out
                // its delay is kept.
                if (!a.isStarted()) {
                    animators.remove(i);
                }
            }
        }
    }

}

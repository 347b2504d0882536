/*
 * Plays a press animation on enabled, clickable views and forwards every touch event to a listener
 * stored on the view. On down it shrinks and fades the view. On up or cancel it hands over to
 * ViewUtils.animateRelease, and on up it can first perform a click if the finger lifted inside the
 * view. All animators and settings live in view tags, so one shared instance can serve many views.
 * The down and release animators cancel each other and start from the other's current values, so a
 * fast press, release and press does not jump.
 */
package com.torviria.core.utils;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.torviria.core.R;

/**
 * 控件统一Touch监听
 * <p>暂时默认支持缩小<br><br>
 *
 */
public final class ViewTouchListener implements View.OnTouchListener {

    /** 抬起时执行点击 */
    public final boolean performClickOnUp;

    /**
     * performClickOnUp is also what onTouch returns when no forwarded listener is stored, so false
     * leaves the event for the view's own handling.
     */
    public ViewTouchListener(boolean performClickOnUp) {
        this.performClickOnUp = performClickOnUp;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Disabled or non-clickable views get no animation but still reach the forwarding
                // step at the end.
                if (ViewUtils.isInteractive(view)) {

                    // 待初始化的值
                    Object downTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_down_animator_rom14, view);
                    Object upTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_up_animator_rom14, view);
                    Object animTypeTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_animType_rom14, view);
                    Object scaleTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_scale_rom14, view);
                    Object alphaTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_alpha_rom14, view);
                    ValueAnimator downAnimator = downTag instanceof ValueAnimator ? (ValueAnimator) downTag : null;
                    ValueAnimator upAnimator = upTag instanceof ValueAnimator ? (ValueAnimator) upTag : null;
                    int animType = animTypeTag instanceof Integer ? (Integer) animTypeTag : 2;
                    float scale = scaleTag instanceof Float ? (Float) scaleTag : 0.9f;
                    float alpha = alphaTag instanceof Float ? (Float) alphaTag : 0.3f;

                    // The cached animator is cancelled and stripped before reuse, so an update
                    // listener from an earlier press cannot keep driving the view next to the new
                    // one.
                    if (downAnimator != null) {
                        if (downAnimator.isRunning()) {
                            downAnimator.cancel();
                        }

                        // 重置属性
                        downAnimator.removeAllUpdateListeners();
                        downAnimator.removeAllListeners();
                    }

                    // 上次未播放完的动画信息
                    float scaleX = 1.0f;
                    float scaleY = 1.0f;
                    float alphaValue = 1.0f;
                    // While the release animation is still running, its current values become the
                    // start values. For example, a view halfway back at scaleX 0.95 shrinks from
                    // 0.95 to 0.9 instead of jumping to 1 first.
                    if (upAnimator != null) {
                        if (upAnimator.isRunning()) {
                            // 已取消回弹动画，保存现场
                            scaleX = (float) upAnimator.getAnimatedValue("scaleX");
                            scaleY = (float) upAnimator.getAnimatedValue("scaleY");
                            alphaValue = (float) upAnimator.getAnimatedValue("alpha");
                            upAnimator.cancel();
                        }

                        // 重置属性
                        upAnimator.removeAllUpdateListeners();
                        upAnimator.removeAllListeners();
                    }

                    // The animator is stored in the view tag so later presses and animateRelease
                    // find and cancel this same instance.
                    if (downAnimator == null) {// 无对象，重新构造
                        downAnimator = new ValueAnimator();
                        downAnimator.setInterpolator(ViewUtils.interpolator);
                        ViewUtils.setTagValue(view, R.id.torviria_vcore_viewtouchlistener_down_animator_rom14, downAnimator);
                    }

                    downAnimator.setDuration(200);
                    // The update listener must be added again on each press because the listeners
                    // were removed above; this path passes 0 where animateRelease passes 1.
                    downAnimator.addUpdateListener(new ScaleAlphaUpdateListener(animType, 0, view));
                    downAnimator.setValues(
                            PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, scale),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, scale),
                            PropertyValuesHolder.ofFloat(View.ALPHA, alphaValue, alpha));

                    // 播放动画
                    downAnimator.start();
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
                ViewUtils.animateRelease(view);
                break;

            case MotionEvent.ACTION_UP:
                float[] point = new float[2];
                point[0] = event.getX();
                point[1] = event.getY();

                // The hit test uses view-local coordinates. Rect.contains excludes the right and
                // bottom edge, so with width 100 an x of 99.6 rounds to 100 and misses.
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                if (rect.contains(Math.round(point[0]), Math.round(point[1]))
                        && performClickOnUp) {// 触点在范围内，模拟点击
                    view.performClick();
                }
                // The release animation runs whether or not a click was performed.
                ViewUtils.animateRelease(view);
                break;

            default:
                break;
        }

        // 交给原有的Touch监听处理
        Object onTouchHook = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14, view);
        if (onTouchHook instanceof View.OnTouchListener) {
            return ((View.OnTouchListener) onTouchHook).onTouch(view, event);
        }
        return performClickOnUp;
    }
}

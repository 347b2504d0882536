/*
 * Runs press and release animations on a view group from a MotionEvent stream, configured from
 * AnimLayout style attributes read once in the constructor. animType is a bit mask: bit 1 scales,
 * bit 2 animates a colour, bit 4 fades alpha and bit 8 animates stroke width. A down event cancels
 * running sets and plays one toward the pressed values, with listeners coded 0 to 4 attached; up,
 * cancel or outside plays a reverse set starting from startScaleX, startScaleY, startAlpha,
 * startColor and currentStrokeWidth. drawStroke paints the outline on a given canvas at
 * currentStrokeWidth.
 */
package ui.button;

import app.layout.DisplayUtils;


import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.torviria.widget.button.R;

import okio.ViewerScreenHelper;

public final class TouchAnimHelper {

    //是否启用动画效果
    public boolean enableAnim;
    //动画执行时缩放比例
    public float startScaleX;
    public float startScaleY;
    //动画执行时透明度
    public float startAlpha;
    //动画执行时颜色
    public int startColor;
    //按下时缩放比例
    public float pressScaleX = 0.95f;
    public float pressScaleY = 0.95f;
    //按下时透明度
    public float pressAlpha = 0.3f;
    //按下时阴影变化颜色
    public final int shadowEndColor;
    //描边宽度
    public final int strokeWidth;
    //按下时描边宽度
    public final int strokeEndWidth;
    //是否启用描边
    public boolean strokeEnable = false;
    //描边动画
    public boolean strokeAnimEnable = false;
    //动画策略
    public int animType = 0;
    //描边颜色
    public int strokeColor = -11035400;
    /**
     * Created on the first drawStroke with stroke enabled and reused afterwards.
     */
    public Paint strokePaint;

    /**
     * Kept so the next gesture can cancel them; downAnimator also supplies the elapsed time that
     * sizes the release.
     */
    public AnimatorSet downAnimator, upAnimator;
    /**
     * Elapsed play time of the press set when release arrives, e.g. a release after 120 ms of a
     * 200 ms press gives a 120 ms release.
     */
    public long currentPlayTime;

    //点击与松开插值器
    public final PathInterpolator interpolatorDown;
    public final PathInterpolator interpolatorUp;
    //点击与松开动画时长
    public final int durationDown;
    public final int durationUp;

    /**
     * Width actually drawn; starts at strokeWidth and is where the release stroke animation
     * begins.
     */
    public float currentStrokeWidth;
    /**
     * Start colour of the press colour animation, used whatever the enabled state.
     */
    public final static int disabledColor = Color.parseColor("#B2B2B2");


    public final ViewGroup target;

    public TouchAnimHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyle, ViewGroup target) {
        // Fallback pixel widths when the style leaves strokeWidth or strokeEndWidth unset: 3 dp at
        // rest, 2 dp pressed.
        int strokeWidth1 = DisplayUtils.dpToPx(3.0f);
        int strokeEndWidth1 = DisplayUtils.dpToPx(2.0f);
        //引入动画效果
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimLayout, defStyleAttr, defStyle);
        durationDown = typedArray.getInteger(R.styleable.AnimLayout_durationDown, 200);
        durationUp = typedArray.getInteger(R.styleable.AnimLayout_durationUp, 200);
        this.target = target;
        int interpolatorDownResId = typedArray.getResourceId(R.styleable.AnimLayout_interpolatorDown, R.anim.torviria_anim_touch_down_interpolator_rom13_0);
        // The cast requires the interpolator resource to inflate to a PathInterpolator; any other
        // type throws ClassCastException.
        interpolatorDown = (PathInterpolator) AnimationUtils.loadInterpolator(context, interpolatorDownResId);
        int interpolatorUpResId = typedArray.getResourceId(R.styleable.AnimLayout_interpolatorUp, R.anim.torviria_anim_touch_up_interpolator_rom13_0);
        interpolatorUp = (PathInterpolator) AnimationUtils.loadInterpolator(context, interpolatorUpResId);
        // The field initializers (0.95 scale, 0.3 alpha, type 0) run before the constructor body,
        // so their values serve as the defaults here.
        pressScaleX = typedArray.getFloat(R.styleable.AnimLayout_scaleX, pressScaleX);
        pressScaleY = typedArray.getFloat(R.styleable.AnimLayout_scaleY, pressScaleY);
        enableAnim = typedArray.getBoolean(R.styleable.AnimLayout_enableAnim, false);
        pressAlpha = typedArray.getFloat(R.styleable.AnimLayout_alpahEnd, pressAlpha);
        shadowEndColor = typedArray.getColor(R.styleable.AnimLayout_shadowColorEnd, Color.parseColor("#b2b2b2"));
        // Default 0 leaves every bit clear, so handleTouch does nothing unless the style sets a
        // mask.
        animType = typedArray.getInt(R.styleable.AnimLayout_animType, animType);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.AnimLayout_strokeWidth, strokeWidth1);
        strokeEndWidth = typedArray.getDimensionPixelSize(R.styleable.AnimLayout_strokeEndWidth, strokeEndWidth1);
        strokeEnable = typedArray.getBoolean(R.styleable.AnimLayout_strokeEnable, false);
        strokeAnimEnable = typedArray.getBoolean(R.styleable.AnimLayout_strokeAnimEnable, false);
        currentStrokeWidth = strokeWidth;
        typedArray.getBoolean(R.styleable.AnimLayout_filletEnable, false);
        typedArray.getDimensionPixelSize(R.styleable.AnimLayout_cornerFillet, 0);
        strokeColor = typedArray.getColor(R.styleable.AnimLayout_strokeColor, -11035400);
        // Recycled after the last read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    public final void handleTouch(MotionEvent event) {
        // Disabled targets or a false enableAnim ignore every touch and leave any running
        // animation untouched.
        if (target.isEnabled() && enableAnim) {
            // Only the low four bits count; a mask such as 16 has none of them and is ignored.
            if ((animType & 0xF) == 0) {
                return;
            }
            // Moves and any other action match no case below and change nothing.
            int action = event.getAction();
            boolean anim = strokeAnimEnable;
            boolean enable = strokeEnable;
            int startWidth = strokeWidth;
            int end = disabledColor;
            int endWidth = strokeEndWidth;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Cancelling first keeps a half-played release from running alongside the new
                    // press.
                    cancelAnimators();
                    AnimatorSet downAnimatorSet = new AnimatorSet();
                    // All five animators are built, but only those whose bit is set join the set;
                    // the rest never start, so their listeners never fire.
                    ValueAnimator bgColor = ValueAnimator.ofArgb(end, shadowEndColor);
                    ValueAnimator strokeWidth = ValueAnimator.ofFloat(startWidth, endWidth);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.target, "scaleX", 1f, pressScaleX);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.target, "scaleY", 1f, pressScaleY);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(this.target, "alpha", 1f, pressAlpha);
                    // Repeated playTogether calls add to one set, so chosen animators start
                    // together, e.g. mask 5 plays scale X, scale Y and alpha.
                    if ((animType & 1) != 0) {
                        downAnimatorSet.playTogether(scaleX);
                        downAnimatorSet.playTogether(scaleY);
                    }
                    if ((animType & 4) != 0) {
                        downAnimatorSet.playTogether(alpha);
                    }
                    if ((animType & 2) != 0) {
                        downAnimatorSet.playTogether(bgColor);
                    }
                    // Stroke width needs bit 8 plus both strokeEnable and strokeAnimEnable; with
                    // any missing, no stroke animation is added.
                    if ((animType & 8) != 0 && enable && anim) {
                        downAnimatorSet.playTogether(strokeWidth);
                    }
                    // Duration and interpolator set on the AnimatorSet apply to each child
                    // animator.
                    downAnimatorSet.setDuration(durationDown);
                    downAnimatorSet.setInterpolator(interpolatorDown);
                    // The integer passed with this helper tells each listener which animator it is
                    // receiving frames from.
                    bgColor.addUpdateListener(new ButtonColorUpdateListener(this, 0));
                    strokeWidth.addUpdateListener(new ButtonColorUpdateListener(this, 1));
                    scaleX.addUpdateListener(new ButtonColorUpdateListener(this, 2));
                    scaleY.addUpdateListener(new ButtonColorUpdateListener(this, 3));
                    alpha.addUpdateListener(new ButtonColorUpdateListener(this, 4));
                    downAnimator = downAnimatorSet;
                    downAnimatorSet.start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    if (downAnimator != null) {
                        // Read before cancelling, so it reflects how far the press animation got.
                        currentPlayTime = downAnimator.getCurrentPlayTime();
                    } else {
                        currentPlayTime = 0;
                    }
                    cancelAnimators();
                    AnimatorSet set = new AnimatorSet();
                    // Release heads back to resting values: colour to white, stroke to
                    // strokeWidth, scale and alpha to 1.
                    ValueAnimator color = ValueAnimator.ofArgb(startColor, Color.WHITE);
                    ValueAnimator width = ValueAnimator.ofFloat(currentStrokeWidth, startWidth);
                    ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(this.target, "scaleX", startScaleX, 1);
                    ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(this.target, "scaleY", startScaleY, 1);
                    ObjectAnimator alphaAni = ObjectAnimator.ofFloat(this.target, "alpha", startAlpha, 1);
                    if ((animType & 1) != 0) {
                        set.playTogether(scaleXAni);
                        set.playTogether(scaleYAni);
                    }
                    if ((animType & 4) != 0) {
                        set.playTogether(alphaAni);
                    }
                    if ((animType & 2) != 0) {
                        set.playTogether(color);
                    }
                    if ((animType & 8) != 0 && enable && anim) {
                        set.playTogether(width);
                    }
                    // A release mirrors the press length, e.g. an 80 ms press gives an 80 ms
                    // release; with no press recorded (0) it uses durationUp.
                    if (currentPlayTime > 0) {
                        set.setDuration(currentPlayTime);
                    } else {
                        set.setDuration(durationUp);
                    }
                    set.setInterpolator(interpolatorUp);
                    // Only colour and width get listeners on release; the ObjectAnimators write
                    // scale and alpha straight to the target.
                    color.addUpdateListener(new ButtonColorUpdateListener(this, 5));
                    width.addUpdateListener(new ButtonColorUpdateListener(this, 6));
                    upAnimator = set;
                    set.start();
                    break;
            }
        }
    }

    public final void drawStroke(Canvas canvas) {
        // Nothing is drawn unless strokeEnable is set, whatever animType holds.
        if (strokeEnable) {
            if (strokePaint == null) {
                strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            }
            strokePaint.setStyle(Paint.Style.STROKE);
            //禁用时描边颜色透明度降为30%
            strokePaint.setColor(target.isEnabled() ? strokeColor : (int) (Color.alpha(strokeColor) * 0.3f) << 24 | 0xffffff & strokeColor);
            strokePaint.setStrokeWidth(currentStrokeWidth);
            // Integer division halves the resting width, e.g. 9 px gives 4; insetting by that
            // keeps a stroke of that width, centred on the edge, inside the view bounds.
            float startW = strokeWidth / 2;
            float startH = strokeWidth / 2;
            float endW = target.getWidth() - strokeWidth / 2;
            float endH = target.getHeight() - strokeWidth / 2;
            // Zero corner radii make this a plain rectangle.
            canvas.drawRoundRect(startW, startH, endW, endH, 0, 0, strokePaint);
        }
    }

    public final void cancelAnimators() {
        // Only running sets are cancelled; null sets (before the first gesture) and finished ones
        // are left alone.
        if (downAnimator != null && downAnimator.isRunning()) {
            downAnimator.cancel();
        }
        if (upAnimator != null && upAnimator.isRunning()) {
            upAnimator.cancel();
        }
    }
}

/*
 * LayerDrawable that paints a press highlight over its single color layer, fading it in on press
 * and out on release. onStateChange decides whether the view counts as pressed: enabled plus
 * pressed, hovered, or, when allowed, selected or activated. Entering that state starts a fade-in
 * on pressEffect. Leaving it moves pressEffect into the effects array with a fade-out and clears
 * pressEffect. draw compacts away effects whose end listener marked them finished, then paints the
 * remaining effects and the current pressEffect in the press color at each effect's opacity.
 * Hiding, jumpToCurrentState and cancelEffects end animations and empty the array.
 */
package vclick.selector;

import com.torviria.core.utils.ThemeIconUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.vclickdrawable.R;

import app.config.DocumentHelper;
import app.util2.VivoUiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VivoListView使用的选择器Drawable，按压时绘制渐变的高亮效果。
 */
public final class SelectorDrawable extends LayerDrawable {

    /**
     * Copied once at class load.
     */
    public static final boolean debugLogging = TorviRiaLog.debugEnabled;

    public final boolean stateChangesEnabled;
    public final boolean fadeEnabled;
    /**
     * Both constructors fix this at -1, so draw always takes the plain-rectangle branch (below 1)
     * instead of drawEffect.
     */
    public final int cornerType;
    public final ColorStateList baseColor;

    public SelectorDrawable(Context context) {
        // Uses the resource color as the base color.
        this(context, VivoUiUtils.getColorSafe(context, R.color.torviria_vclickdrawable_background_rom13_5));
    }

    public SelectorDrawable(Context context, int color) {
        // A single empty ColorDrawable is the base layer.
        super(new Drawable[] {new ColorDrawable()});

        fadeEnabled = true;
        cornerType = -1;
        stateChangesEnabled = true;

        ColorStateList colorStateList = ColorStateList.valueOf(color);

        if (colorStateList == null) {
            throw new IllegalArgumentException(
                    "VivoListViewSelectorDrawable requires a non-null color");
        }
        baseColor = colorStateList;
        ThemeIconUtils.applySystemColorWithMode(context, true, new DocumentHelper(this, context, 14), 0);

        TorviRiaLog.debug("vclickdrawable_5.0.0.3", "vclickdrawable_5.0.0.3");
    }

    /**
     * The effect for the current press. It is null when not pressed, after a release and after
     * hiding.
     */
    public OpacitySelectorEffect pressEffect;
    /**
     * Released effects that are still fading out. The array is allocated lazily with 10 slots, and
     * only the first effectCount entries are live.
     */
    public SelectorEffect[] effects;
    public Paint paint;

    /**
     * Target alpha for the press fade-in. It stays 0 until setPressColor runs, because inflate
     * changes pressColor but not this value.
     */
    public int pressAlpha = 0;
    /**
     * Lets selected or activated states count as pressed.
     */
    public boolean allowSelectedPress = true;
    /**
     * The last computed press state. onStateChange acts only when it flips.
     */
    public boolean pressed = false;

    /**
     * Fallback highlight list, replaced by inflate or setPressColor.
     */
    public ColorStateList pressColor = ColorStateList.valueOf(0xFFF2F2F2);
    public int effectCount = 0;


    /**
     * 结束并清空所有的效果，然后重绘
     */
    public final void cancelEffects() {
        // effects can be null only while effectCount is 0, so the loop never indexes a null array.
        final int count = effectCount;
        SelectorEffect[] activeEffects = effects;
        for (int i = 0; i < count; i++) {
            activeEffects[i].finish();
        }
        if (activeEffects != null) {
            // Nulls the slots so released effects are no longer referenced.
            Arrays.fill(activeEffects, 0, count, null);
        }
        effectCount = 0;
        super.invalidateSelf();
    }

    /**
     * 刷新，等价于super.invalidateSelf()。
     */
    public final void refresh() {
        super.invalidateSelf();
    }

    /**
     * 设置按压色，按压透明度取自按压状态下的颜色
     */
    public final void setPressColor(ColorStateList color) {
        if (color == null) {
            throw new IllegalArgumentException("color cannot be null");
        }
        // 记录按压高亮色
        pressColor = color;
        // 更新透明度，从传入的highlight中取
        int highlightColor = color.getColorForState(
                new int[]{android.R.attr.state_pressed},
                color.getDefaultColor());
        // Uses the pressed-state color's alpha, or the default color's alpha when there is no
        // pressed entry. For example, an alpha byte of 0x80 gives pressAlpha 128.
        pressAlpha = Color.alpha(highlightColor);
        if (debugLogging) {
            TorviRiaLog.debug("vclickdrawable_5.0.0.3", "pressColor:"+highlightColor+"  mPressAlpha:"+pressAlpha+" this:"+this);
        }
        super.invalidateSelf();
    }

    /**
     * 开始按压动画
     */
    public final void startPressAnimation() {
        // 如果当前动画数量超过上限了
        if (effectCount >= 10) {
            // Refusing a press at 10 keeps pressEffect null, so the matching release adds nothing
            // and the 10-slot effects array cannot overflow.
            return;
        }

        // 检查当前的对象是不是空的
        if (pressEffect == null) {
            // Release clears pressEffect, so each new press gets a fresh effect.
            pressEffect = new OpacitySelectorEffect(this);
        }

        OpacitySelectorEffect effect = pressEffect;
        // Resetting the custom settings makes configureAnimator pick the 60 ms press default and
        // the default interpolator.
        effect.pressDuration = 0;
        effect.customPressInterpolator = null;
        effect.customType = 0;
        effect.owner.refresh();

        // The release uses this to keep the fade-in visible for at least 100 ms.
        effect.startTime = AnimationUtils.currentAnimationTimeMillis();
        ArrayList<Animator> animators = effect.animators;
        for (int i = 0; i < animators.size(); i++) {
            // Cancels any animator still running on this effect so two animators never write
            // opacity at once.
            animators.get(i).cancel();
        }
        animators.clear();
        int[] values = new int[] {0, effect.owner.pressAlpha}; // 按下时， 0->pressAlpha
        ObjectAnimator animator = ObjectAnimator.ofInt(effect,
                OpacitySelectorEffect.opacityProperty, values);
        OpacitySelectorEffect.configureAnimator(animator, effect.customType,
                effect.pressDuration, effect.customPressInterpolator, true /* mode */);
        animator.start();
        animators.add(animator);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void draw(Canvas canvas) {
        // The color layer is drawn first so the highlight sits on top of it.
        super.draw(canvas);

        // 移除已结束的效果
        SelectorEffect[] activeEffects = this.effects;
        final int count = effectCount;

        // Compacts in place, keeping unfinished effects in order at the front. For example, [A
        // done, B, C done] with count 3 becomes [B, null, null] with count 1.
        int nextIdx = 0;
        for (int i = 0; i < count; i++) {
            SelectorEffect entry = activeEffects[i];
            if (!entry.finished) {
                activeEffects[nextIdx++] = entry;
            }
        }
        for (int i = nextIdx; i < count; i++) {
            activeEffects[i] = null;
        }
        effectCount = nextIdx;

        // 没有按压效果且效果集合为空时，直接退出
        if (pressEffect == null && nextIdx <= 0) {
            return;
        }

        // 初始化画笔
        if (paint == null) {
            // The same lazily created paint is shared with setColorFilter, so an earlier color
            // filter is kept.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }

        // 用传入的颜色来绘制效果动画，如果没有传则用默认的高亮色
        int color = this.pressColor.getColorForState(
                getState(),
                0xFFF2F2F2);
        // Each effect's setAlpha below overrides the alpha of this state color.
        paint.setColor(color);

        // 利用画笔来绘制自身的Effect，比如按下高亮等
        int type = this.cornerType;
        if (nextIdx > 0) {
            activeEffects = this.effects;
            for (int i = 0; i < nextIdx; i++) {
                // Below 1, each effect is drawn as a bounds rectangle at its own opacity,
                // bypassing drawEffect.
                if (type < 1) {
                    OpacitySelectorEffect effect = (OpacitySelectorEffect) activeEffects[i];
                    effect.removeFinishedAnimators();
                    paint.setAlpha(effect.opacity);
                    canvas.drawRect(effect.owner.getBounds(), paint);
                } else {  // type>=1
                    activeEffects[i].drawEffect(type, canvas, paint);
                }
            }
        }

        // The live press effect is drawn last, above any effects that are fading out.
        if (pressEffect != null) {
            if (type < 1) {
                pressEffect.removeFinishedAnimators();
                paint.setAlpha(pressEffect.opacity);
                canvas.drawRect(pressEffect.owner.getBounds(), paint);
            } else {  // type >=1
                pressEffect.drawEffect(type, canvas, paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Always translucent, because the highlight alpha varies.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void getOutline(Outline outline) {
        // The outline covers the full bounds, and alpha 0..255 maps to 0..1.
        outline.setRect(getBounds());
        outline.setAlpha(getAlpha() / 255f);
    }

    @Override
    public final void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme t) throws IOException, XmlPullParserException {
        TypedArray a;
        // Only the click_color attribute is read. The styled lookup is used when a theme is given.
        int[] attrArray = R.styleable.ColorDrawable;
        if (t == null) {
            a = r.obtainAttributes(attrs, attrArray);
        } else {
            a = t.obtainStyledAttributes(attrs, attrArray, 0, 0);
        }
        super.setPaddingMode(1);
        super.inflate(r, parser, attrs, t);
        ColorStateList clickColor = a.getColorStateList(R.styleable.ColorDrawable_click_color);
        // When the attribute is absent, the previous press color is kept. pressAlpha is not
        // updated here.
        if (clickColor != null) {
            pressColor = clickColor;
        }
        // The TypedArray must be recycled after the last read.
        a.recycle();
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final void jumpToCurrentState() {
        super.jumpToCurrentState();
        // Ends the fade-in at once, so opacity lands on its final value, and ends every releasing
        // effect. pressEffect itself stays in place.
        if (pressEffect != null) {
            pressEffect.finish();
        }
        cancelEffects();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Each refresh invalidates this drawable so the next draw uses the new bounds.
        if (pressEffect != null) {
            pressEffect.owner.refresh();
        }
        final int count = effectCount;
        if (count > 0) {
            SelectorEffect[] activeEffects = effects;
            for (int i = 0; i < count; i++) {
                activeEffects[i].owner.refresh();
            }
        }
        super.invalidateSelf();
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        boolean enabled = false;
        boolean focused = false;
        boolean pressed = false;
        boolean hovered = false;
        boolean selected = false;
        boolean activated = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused) {
                focused = true;
            } else if (state == android.R.attr.state_pressed) {
                pressed = true;
            } else if (state == android.R.attr.state_hovered) {
                hovered = true;
            } else if (state == android.R.attr.state_selected) {
                selected = true;
            } else if (state == android.R.attr.state_activated) {
                activated = true;
            }
             else if (state == android.R.attr.state_active) {
                // state_active counts the same as selected.
                selected = true;
            }
        }

        if (debugLogging) {
            TorviRiaLog.debug("vclickdrawable_5.0.0.3", "enabled:"+enabled+" focused:"+focused+
                    " pressed:"+pressed+" hovered:"+hovered+" selected:"+selected+
                    " activated:"+activated+
                    " color:"+Integer.toHexString(pressColor.getColorForState(
                    getState(),
                    0xFFF2F2F2)
            ));
        }

        // Both constructors set this to true.
        if (this.stateChangesEnabled) {
            // 当前被按压状态，或hover（鼠标移动）状态，或被选状态
            boolean valid = false;
            boolean enable = this.allowSelectedPress;
            // Every branch requires enabled. For example, pressed without enabled is not a valid
            // press.
            if (enabled && pressed) {
                valid = true;
            } else if (enabled && hovered) {
                valid = true;
            } else if (enabled && selected && enable) {
                valid = true;
            } else if (enabled && activated && enable) {
                valid = true;
            }

            // 属性变了修改标识
            if (this.pressed != valid) {
                this.pressed = valid;
                if (valid) {
                    // 按下触发
                    startPressAnimation();
                } else {
                    // 将当前的效果加入动画列表，以便进行效果的渐变
                    OpacitySelectorEffect effect = pressEffect;
                    if (effect != null) {
                        // Allocated on the first release. The guard in startPressAnimation keeps
                        // the count at 10 or below.
                        if (effects == null) {
                            effects = new SelectorEffect[10];
                        }
                        // Hands the effect to the releasing list. pressEffect is cleared below, so
                        // a new press starts a fresh effect while this one fades.
                        effects[effectCount++] = effect;

                        // Resetting the custom settings gives the default 300 ms release and the
                        // default interpolator.
                        effect.releaseDuration = 0;
                        effect.customReleaseInterpolator = null;
                        effect.customType = 0;

                        int type = effect.customType;
                        PathInterpolator interpolator = effect.customReleaseInterpolator;
                        int duration = effect.releaseDuration;
                        int[] values = new int[] {effect.owner.pressAlpha, 0}; // 释放时， pressAlpha->0
                        ObjectAnimator animator = ObjectAnimator.ofInt(effect,
                                OpacitySelectorEffect.opacityProperty, values);
                        OpacitySelectorEffect.configureAnimator(animator, type,
                                duration, interpolator, false /* mode */);
                        // Once the fade-out ends, the listener marks the effect finished and the
                        // next draw drops it.
                        animator.addListener(effect.endListener);
                        // Example: a release 40 ms after the press gets a 60 ms start delay, so
                        // the fade-in shows for at least 100 ms. A gap of 100 ms or more, or one
                        // that is not positive, gets no delay.
                        long delay = AnimationUtils.currentAnimationTimeMillis() - effect.startTime;
                        animator.setStartDelay(delay > 0
                                && delay < 100 ? 100 - delay : 0);
                        animator.start();
                        effect.animators.add(animator);

                        this.pressEffect = null;
                    }
                }
            }
        }
        // Returns only what the layer reports. The highlight redraws through the animators'
        // refresh calls.
        return super.onStateChange(stateSet);
    }

    /**
     * Ignored, so alpha set from outside never dims the highlight.
     */
    @Override
    public final void setAlpha(int alpha) {
        // 忽略透明度设置
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Same lazy paint setup as in draw.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColorFilter(colorFilter);
        super.invalidateSelf();
    }

    @Override
    public final boolean setDrawableByLayerId(int id, Drawable drawable) {
        return super.setDrawableByLayerId(id, drawable);
    }

    @Override
    public final void setPaddingMode(int mode) {
        super.setPaddingMode(mode);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        // Hiding drops the press and all releasing effects without a fade. pressed is cleared only
        // when a press effect existed.
        boolean changed = super.setVisible(visible, restart);
        if (!visible) {
            // 从可见变成不可见
            if (pressEffect != null) {
                // Clearing pressed makes a later show skip restarting the press.
                pressEffect.finish();
                pressEffect = null;
                pressed = false;
            }
            cancelEffects();
        } else if (changed) {
            // 从不可见变成可见，恢复按压状态
            if (pressed) {
                // Restarts the fade-in. jumpToCurrentState below then ends it at once, so the
                // highlight reappears at full press alpha.
                startPressAnimation();
            }
            jumpToCurrentState();
        }

        return changed;
    }

}

/*
 * Static helpers for views. They cover the release half of the press animation, color state list
 * building, corner radii on backgrounds, and setters that ignore null views. animateRelease and
 * installTouchListener share state with ViewTouchListener through view tags. Those tags hold the
 * down and up animators, animation type, scale, alpha, release duration and a forwarded touch
 * listener. Many setters read the current value first and write only when it differs, which avoids
 * needless layout passes or redraws.
 */
package com.torviria.core.utils;

import app.util2.VivoUiUtils;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.reflect.ReflectionUtils;

import com.torviria.core.R;

public abstract class ViewUtils {

    /**
     * 功能性的插值器
     */
    public static final PathInterpolator interpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);

    static {
        // 动画插值器（0.33， 0.1， 0.67，1）
        new PathInterpolator(0.33f, 0.1f, 0.67f, 1f);
    }

    /**
     * installTouchListener compares listeners by identity against these two shared instances.
     */
    public static final ViewTouchListener clickableTouchListener = new ViewTouchListener(true);
    public static final ViewTouchListener nonClickableTouchListener = new ViewTouchListener(false);

    /**
     * Set to false the first time setTransitionAlpha throws NoSuchMethodError, so later calls go
     * straight to setAlpha.
     */
    public static boolean transitionAlphaSupported = true;
    /**
     * 表示{@link AnimatedVectorDrawableCompat}是否存在了
     */
    public static int animatedVectorCompatState = -1;
    /**
     * ColorStateList picks the first state set that matches, so pressed wins over selected and the
     * others. The empty set matches everything and must stay last. createColorStateList fills
     * colors by these exact indices.
     */
    public static final int[][] colorStates = {
            new int[]{android.R.attr.state_pressed},  // 按压
            new int[]{android.R.attr.state_selected}, // 选中
            new int[]{android.R.attr.state_activated},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_enabled}, // disabled
            new int[]{}, // default
    };

    public static void animateRelease(View v) {
        // Non-interactive views get duration 0 and snap straight back; otherwise the tag value is
        // used, falling back to 250 ms.
        long duration = ViewUtils.isInteractive(v) ?
                VivoUiUtils.toIntOr(250, getTagValue(R.id.torviria_vcore_viewtouchlistener_up_animator_duration_time_rom14, v)) : 0;

        // 待初始化的值
        Object downTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_down_animator_rom14, v);
        Object upTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_up_animator_rom14, v);
        Object animTypeTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_animType_rom14, v);
        Object scaleTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_scale_rom14, v);
        Object alphaTag = ViewUtils.getTagValue(R.id.torviria_vcore_viewtouchlistener_alpha_rom14, v);
        ValueAnimator downAnimator = downTag instanceof ValueAnimator ? (ValueAnimator) downTag : null;
        ValueAnimator upAnimator = upTag instanceof ValueAnimator ? (ValueAnimator) upTag : null;
        int animType = animTypeTag instanceof Integer ? (Integer) animTypeTag : 2;
        float scale = scaleTag instanceof Float ? (Float) scaleTag : 0.9f;
        float alpha = alphaTag instanceof Float ? (Float) alphaTag : 0.3f;

        // 上次未播放完的动画信息
        float scaleX = scale;
        float scaleY = scale;
        float alphaValue = alpha;

        // 按下动画状态恢复
        if (downAnimator != null) {
            // If the view is still shrinking, its current values are captured so the bounce starts
            // from where the view is.
            if (downAnimator.isRunning()) {
                // 正在缩小，保存上次现场
                scaleX = (float) downAnimator.getAnimatedValue("scaleX");
                scaleY = (float) downAnimator.getAnimatedValue("scaleY");
                alphaValue = (float) downAnimator.getAnimatedValue("alpha");
                downAnimator.cancel();
            }

            // 重置属性
            downAnimator.removeAllUpdateListeners();
            downAnimator.removeAllListeners();
        }

        // 弹回
        if (upAnimator != null) {
            if (upAnimator.isRunning()) {
                upAnimator.cancel();
            }

            // 重置属性
            upAnimator.removeAllUpdateListeners();
            upAnimator.removeAllListeners();
        }

        // 生成数据
        if (upAnimator == null) {// 无对象，重新构造
            upAnimator = new ValueAnimator();
            upAnimator.setInterpolator(ViewUtils.interpolator);
            ViewUtils.setTagValue(v, R.id.torviria_vcore_viewtouchlistener_up_animator_rom14, upAnimator);
        }

        upAnimator.setDuration(duration);
        upAnimator.removeAllUpdateListeners();
        upAnimator.addUpdateListener(new ScaleAlphaUpdateListener(animType, 1, v));

        // The release always ends at scale 1 and alpha 1, whatever alpha the view had before the
        // press.
        upAnimator.setValues(PropertyValuesHolder.ofFloat(View.SCALE_X, scaleX, 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleY, 1),
                PropertyValuesHolder.ofFloat(View.ALPHA, alphaValue, 1));

        // 播放动画
        upAnimator.start();
    }

    /**
     * Peels at most one wrapper level: an InsetDrawable gives its inner drawable, and a
     * LayerDrawable with more than one layer gives layer 0. A single-layer LayerDrawable or any
     * other type gives null. Only a GradientDrawable or RoundRectDrawable is ever returned.
     */
    public static Drawable unwrapCornerDrawable(Drawable d) {
        // 都不匹配取InsetDrawable
        if (!(d == null ||
                d instanceof GradientDrawable ||
                d instanceof RoundRectDrawable)) {
            if (d instanceof InsetDrawable) {
                d = ((InsetDrawable) d).getDrawable();
            } else if (d instanceof LayerDrawable) {
                // 似乎有点危险：内部可能被包了好几层
                d = ((LayerDrawable) d).getNumberOfLayers() > 1
                        ? ((LayerDrawable) d).getDrawable(0)
                        : null;
            } else {
                d = null;
            }
        }

        return d instanceof GradientDrawable || d instanceof RoundRectDrawable
                ? d
                : null;
    }

    public static int applyAlpha(float alphaRatio, int color) {
        // Scales the color's existing alpha and truncates. Ratio 0.3 on alpha 255 gives 76, and on
        // alpha 128 gives 38.
        return Color.argb((int) (alphaRatio * Color.alpha(color)),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 生成颜色状态
     *
     * @param color    基础色
     */
    public static ColorStateList createDefaultColorStateList(int color) {
        int pressedColor = applyAlpha(0.3f, color);
        // Focused and default states keep the base color; pressed, selected, activated and
        // disabled use the faded one.
        return createColorStateList(color, pressedColor, pressedColor, pressedColor, color);
    }

    public static ColorStateList createColorStateList(int focusedColor,
                                                      int disabledColor,
                                                      int pressedColor,
                                                      int selectedColor,
                                                      int color) {
        // Index 0 is pressed, 1 and 2 are selected and activated, 3 is focused, 4 is disabled, and
        // the last is the default. The array length follows colorStates.
        int[] colors = new int[colorStates.length];

        for (int i = 0; i < colorStates.length; i++) {
            if (i == 0) {
                colors[i] = pressedColor;
                continue;
            }

            if (i == 1 || i == 2) {
                colors[i] = selectedColor;
                continue;
            }

            if (i == 3) {
                colors[i] = focusedColor;
                continue;
            }

            if (i == 4) {
                colors[i] = disabledColor;
                continue;
            }

            colors[i] = color;
        }

        return new ColorStateList(colorStates, colors);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isInteractive(View view) {
        return view != null && view.isEnabled() && view.isClickable();// 同时需要clickable开启和enable激活
    }

    public static ColorStateList getThemeColorStateList(Context context, int colorResId) {
        if (!VivoUiUtils.isValidResId(colorResId)) return null;
        return ViewUtils.createDefaultColorStateList(VivoUiUtils.getColorSafe(context, colorResId));
    }

    public static Activity findActivity(Context context) {
        // Walks down the base-context chain and returns null once it reaches a context that is not
        // a wrapper without having met an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Object getTagValue(int key, View view) {
        return view == null ? null : view.getTag(key);
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAnimatedVectorDrawable(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            return true;
        }

        // Whether the compatible version introduces a compatibility jar package
        if (animatedVectorCompatState == -1) {
            boolean isClassAnimatedVectorDrawableCompatExist = true;
            try {
                Class<?> cls = AnimatedVectorDrawableCompat.class;
                Class.forName(cls.getName());
            } catch (Exception e) {
                isClassAnimatedVectorDrawableCompatExist = false;
            } finally {
                animatedVectorCompatState = isClassAnimatedVectorDrawableCompatExist ? 1 : 0;
            }
        }

        boolean isClassAnimatedVectorDrawableCompatExist = animatedVectorCompatState == 1;
        if (!isClassAnimatedVectorDrawableCompatExist) {
            return false;
        }

        return drawable instanceof AnimatedVectorDrawableCompat;
    }

    /**
     * @noinspection ConstantConditions
     */
    public static CharSequence getAccessibleText(TextView view) {
        if (view == null) return null;

        CharSequence textAccessibility = view.getContentDescription();
        // The content description takes priority; the text is the fallback. If both are empty, the
        // content description is returned.
        if (!VivoUiUtils.isEmptyOrNull(textAccessibility + "")) return textAccessibility;

        CharSequence text = view.getText();
        return VivoUiUtils.isEmptyOrNull(text + "") ? textAccessibility : text;
    }

    public static void installTouchListener(View view) {
        View.OnTouchListener listener = null;

        // 取出已设置的Touch监听
        if (view != null) {
            // Reads the listener already set on the view through reflection on its listener info,
            // so it can be kept and called later by ViewTouchListener.
            Object listenerInfo = ReflectionUtils.invokeMethod(view, "getListenerInfo", new Class[0], new Object[0]);
            Object tmp = ReflectionUtils.getFieldValue(listenerInfo, "mOnTouchListener");
            listener = tmp instanceof View.OnTouchListener
                    ? (View.OnTouchListener) tmp
                    : null;
        }

        // 默认值初始化
        ViewUtils.setTagValue(view, R.id.torviria_vcore_viewtouchlistener_animType_rom14, 2);

        // Skipping the shared instances keeps one from being stored as its own forward target,
        // which would make onTouch call itself without end.
        if (view != null && listener != ViewUtils.clickableTouchListener && listener != ViewUtils.nonClickableTouchListener) {
            ViewUtils.setTagValue(view, R.id.torviria_vcore_viewtouchlistener_customtouchlistener_rom14, listener);
            // The clickable instance is always the one installed, so onTouch returns true when
            // there is no forwarded listener.
            view.setOnTouchListener(ViewUtils.clickableTouchListener);// 不能设null，要一直生效
        }
    }

    /**
     * 禁用剪切/裁剪的效果
     */
    public static void disableClipping(Object viewInstance) {
        if (!(viewInstance instanceof ViewGroup)) return;
        ViewGroup vg = (ViewGroup) viewInstance;

        // 禁用viewGroup的裁剪
        if (vg.getClipChildren()) {
            vg.setClipChildren(false);
        }

        if (vg.getClipToPadding()) {
            vg.setClipToPadding(false);
        }
    }

    public static void setBackgroundTint(View view, ColorStateList background) {
        if (view == null) return;

        // 设置新颜色
        if (view.getBackgroundTintList() == background) return;
        view.setBackgroundTintList(background);
        view.setBackgroundTintMode(PorterDuff.Mode.SRC_IN);
    }

    public static void setImageTint(ImageButton view, ColorStateList background) {
        if (view == null) return;

        // 设置新颜色
        if (view.getImageTintList() == background) return;
        view.setImageTintList(background);
    }

    public static void setImportance(View downView, int importantForAccessibility) {
        if (!(downView instanceof View)) return;

        int currImportantForAccessibility = downView.getImportantForAccessibility();

        if (currImportantForAccessibility != importantForAccessibility) {
            downView.setImportantForAccessibility(importantForAccessibility);
        }
    }

    public static void setMarginStart(int margin, View targetView) {
        if (targetView == null || !(targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams reqParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (reqParams.getMarginStart() == margin) {
            return;
        }

        reqParams.setMarginStart(margin);
        // Resolving against the view's layout direction maps start and end onto left and right
        // before the next layout.
        reqParams.resolveLayoutDirection(targetView.getLayoutDirection());
        targetView.requestLayout();
    }

    public static void setMarginEnd(int margin, View targetView) {
        if (targetView == null || !(targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams reqParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (reqParams.getMarginEnd() == margin) {
            return;
        }

        reqParams.setMarginEnd(margin);
        reqParams.resolveLayoutDirection(targetView.getLayoutDirection());
        targetView.requestLayout();
    }

    public static void setMarginStartAndEnd(int start, int end, View targetView) {
        if (targetView == null || !(targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams reqParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        reqParams.setMarginStart(start);
        reqParams.setMarginEnd(end);
        reqParams.resolveLayoutDirection(targetView.getLayoutDirection());
        targetView.requestLayout();
    }

    public static void setMarginTop(int margin, View targetView) {
        if (targetView == null || !(targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams))
            return;

        ViewGroup.MarginLayoutParams reqParams = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (reqParams.topMargin == margin) {
            return;
        }

        // setMargins is given the current left, right and bottom margins so only the top changes.
        reqParams.setMargins(reqParams.leftMargin, margin, reqParams.rightMargin, reqParams.bottomMargin);
        targetView.requestLayout();
    }

    public static void setPaddingBottom(int paddingBottom, View targetView) {
        if (targetView == null) return;

        ViewUtils.setPaddings(targetView,
                targetView.getPaddingLeft(),
                targetView.getPaddingTop(),
                targetView.getPaddingRight(),
                paddingBottom);
    }

    public static void setPaddingTop(int paddingTop, View targetView) {
        if (targetView == null) return;

        setPaddings(targetView,
                targetView.getPaddingLeft(),
                paddingTop,
                targetView.getPaddingRight(),
                targetView.getPaddingBottom());
    }

    public static void setPaddingStartAndEnd(int paddingStart, int paddingEnd, View targetView) {
        // Uses relative padding so start and end follow the layout direction, unlike setPaddingTop
        // and setPaddingBottom.
        setRelativePaddings(targetView,
                paddingStart,
                targetView.getPaddingTop(),
                paddingEnd,
                targetView.getPaddingBottom());
    }

    /** 透明度未变化时跳过 */
    public static void setAlphaSafe(View view, float toAlpha) {
        if (view == null) return;

        float currAlpha = view.getAlpha();

        // 设置新属性
        if (currAlpha != toAlpha) {
            view.setAlpha(toAlpha);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view == null) return;

        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError ignored) {
                transitionAlphaSupported = false;
            }
        }

        view.setAlpha(alpha);
    }

    /** 内边距未变化时跳过，返回是否已设置 */
    public static boolean setRelativePaddings(View view, int start, int top, int end, int bottom) {
        if (view == null) return false;

        if (start == view.getPaddingStart() &&
                top == view.getPaddingTop() &&
                end == view.getPaddingEnd() &&
                bottom == view.getPaddingBottom()) {
            return false;
        }

        view.setPaddingRelative(start, top, end, bottom);
        return true;
    }

    public static void setTextSizeSafe(TextView view, int unit, float toSize) {
        if (view == null || toSize < -1.0f) return;

        float currSize = view.getTextSize();
        if (currSize != toSize) {
            view.setTextSize(unit, toSize);
        }
    }

    public static void setTextColorSafe(TextView view, ColorStateList colorsBackup) {
        if (view == null || colorsBackup == null) return;

        if (view.getTextColors() == colorsBackup) return;

        view.setTextColor(colorsBackup);
    }

    /** 内边距未变化时跳过 */
    public static void setPaddings(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (view == null) return;

        if (paddingLeft == view.getPaddingLeft() &&
                paddingTop == view.getPaddingTop() &&
                paddingRight == view.getPaddingRight() &&
                paddingBottom == view.getPaddingBottom()) {
            return;
        }

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void setClickListenerSafe(View view, View.OnClickListener rippleHostAttacher) {
        if (view == null) return;

        view.setOnClickListener(rippleHostAttacher);
    }

    public static Drawable tintDrawable(Drawable tintViewBackground, ColorStateList tint, PorterDuff.Mode mode) {
        if (tintViewBackground == null) {
            return null;
        }

        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        tintViewBackground = tintViewBackground.mutate();
        tintViewBackground.setTintList(tint);
        tintViewBackground.setTintMode(mode);
        return tintViewBackground;
    }

    public static void setViewEnabled(View view, boolean to) {
        if (view == null) return;

        // 设置新属性
        view.setEnabled(to);
    }

    public static void setFocusableSafe(View view, boolean focusable) {
        if (view == null || view.isFocusable() == focusable) return;

        view.setFocusable(focusable);
    }

    public static View findViewByIdSafe(int rippleHostRid, View rippleOutter) {
        return rippleOutter == null ? null : rippleOutter.findViewById(rippleHostRid);
    }

    public static void setDrawableAlpha(Drawable drawable, float alpha) {
        if (drawable == null) return;

        int currAlpha = drawable.getAlpha();
        // The fraction is converted to a 0–255 value by truncation, so 0.5 gives 127.
        int toAlpha = (int) (255 * alpha);

        // 设置新属性
        if (currAlpha == toAlpha) return;
        drawable.mutate().setAlpha(toAlpha);
    }

    /**
     * Radii forms: 0 values means square corners and 1 means the same radius everywhere. 4 values
     * give top-left, top-right, bottom-right and bottom-left, each expanded to an x/y pair; 8
     * values are raw x/y pairs. Any other count leaves a GradientDrawable unchanged but throws for
     * a RoundRectDrawable.
     */
    public static Drawable setDrawableCornerRadii(Drawable background, float... radii) {
        // 找到支持设置圆角的：1. GradientDrawable 2. RoundRectDrawable
        background = ViewUtils.unwrapCornerDrawable(background);

        if (background instanceof GradientDrawable) {
            // 角半径设置
            if (radii.length == 0) {
                ((GradientDrawable) background).setCornerRadius(0f);
            } else if (radii.length == 1) {
                ((GradientDrawable) background).setCornerRadius(radii[0]);
            } else if (radii.length == 4) {
                ((GradientDrawable) background).setCornerRadii(new float[]{
                        radii[0], radii[0],
                        radii[1], radii[1],
                        radii[2], radii[2],
                        radii[3], radii[3]
                });
            } else if (radii.length == 8) {
                ((GradientDrawable) background).setCornerRadii(new float[]{
                        radii[0], radii[1],
                        radii[2], radii[3],
                        radii[4], radii[5],
                        radii[6], radii[7]
                });
            }
        } else if (background instanceof RoundRectDrawable) {
            RoundRectDrawable bg = (RoundRectDrawable) background;

            // 最大半径
            float maxRadius = 0f;
            // RoundRectDrawable holds one radius, so the largest value is used and the per-corner
            // flags switch rounding on or off. For example, {4,0,8,0} gives radius 8 with only
            // top-left and bottom-right rounded.
            for (int i = 0; i < radii.length; i++) {
                maxRadius = Math.max(radii[i], maxRadius);
            }
            bg.cornerRadius = maxRadius;

            // 角圆角设定
            if (radii.length == 0) {
                bg.roundTopLeft = false;
                bg.roundTopRight = false;
                bg.roundBottomRight = false;
                bg.roundBottomLeft = false;
            } else if (radii.length == 1) {
                bg.roundTopLeft = true;
                bg.roundTopRight = true;
                bg.roundBottomRight = true;
                bg.roundBottomLeft = true;
            } else if (radii.length == 4) {
                bg.roundTopLeft = radii[0] > 0;
                bg.roundTopRight = radii[1] > 0;
                bg.roundBottomRight = radii[2] > 0;
                bg.roundBottomLeft = radii[3] > 0;
            } else if (radii.length == 8) {
                bg.roundTopLeft = radii[0] > 0 && radii[1] > 0;
                bg.roundTopRight = radii[2] > 0 && radii[3] > 0;
                bg.roundBottomRight = radii[4] > 0 && radii[5] > 0;
                bg.roundBottomLeft = radii[6] > 0 && radii[7] > 0;
            } else {
                throw new IllegalArgumentException("unsupported radius size");
            }
            // Redraw is requested by hand because the fields above were written directly.
            bg.invalidateSelf();
        }

        return background;
    }

    /**
     * @param visibility {@link View#GONE}、{@link View#INVISIBLE}、{@link View#VISIBLE}
     */
    public static void setVisibilitySafe(int visibility, View view) {
        if (view == null) return;

        view.setVisibility(visibility);
    }

    public static void setWidth(int width, View view) {
        if (view == null || view.getLayoutParams() == null) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipping an unchanged width avoids the layout request that setLayoutParams triggers.
        if (params.width == width) return;

        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeight(int height, View view) {
        if (view == null || view.getLayoutParams() == null) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.height == height) return;

        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setSize(int width, int height, View view) {
        if (view == null || view.getLayoutParams() == null) return;

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width == width && params.height == height) return;

        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The argument order is view then key, the reverse of getTagValue(key, view).
     */
    public static void setTagValue(View view, int key, Object value) {
        if (view == null) return;

        view.setTag(key, value);
    }
}

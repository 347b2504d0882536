/*
 * A radio button that either shows a platform radio drawable or builds its own animated state-list
 * drawable from vector drawables tinted with a background color and a frame color. The constructor
 * resolves styled attributes through a resource context and hands them to applyStyle, which
 * settles useSystemRadio once; every later color method does nothing when it is true. On the
 * custom path, default colors come from attributes or the theme, and current colors are what gets
 * painted. The theme color callbacks overwrite the current colors and call updateButtonDrawable
 * only when a value changes. setChecked loads the transition animations lazily, and onDraw
 * positions the button by vertical gravity and line count.
 */
package com.torviria.widget.selection;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RadioButton;

import graphics.DrawableUtils;
import app.reflect.ReflectionUtils;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import selection.state.RadioSelectionSet;

/**
 * The ISystemColorRom14 overrides near the end are the only places, besides setViewDefaultColor,
 * where the current colors are replaced from theme data.
 */
public class VRadioButton extends RadioButton implements VThemeIconUtils.ISystemColorRom14 {
    private final static String TAG = "VRadioButton";
    public static final boolean DEBUG = TorviRiaLog.debugEnabled;

    /**
     * With COMPAT_AUTO the merged ROM version decides. COMPAT_TO_ROM11 picks the system radio only
     * when getRomVersion() is below 13. COMPAT_LATEST keeps the custom drawable unless the global
     * theme flag is set.
     */
    public static final int COMPAT_AUTO = -1;
    public static final int COMPAT_TO_ROM11 = 20;
    public static final int COMPAT_LATEST = 10;

    public int compatType = COMPAT_AUTO;
    public int styleRes;
    /**
     * Holds the last drawable installed by applyStyle or updateButtonDrawable; it is null on the
     * system path when no platform drawable was found.
     */
    public Drawable currentButtonDrawable;
    /**
     * The current colors are what the tint calls paint. The default colors are the fallback that
     * setViewDefaultColor and the frame branch of setSystemColorRom13AndLess copy back into the
     * current colors.
     */
    public int currentRadioBackgroundColor;
    public int defaultRadioBackgroundColor;
    public int currentRadioFrameColor;
    public int defaultRadioFrameColor;
    public boolean followSystemColor = true;
    /**
     * Nonzero only when the styled attribute resolved to a color other than the library default;
     * resetDefaultColor re-reads the color from this id after a configuration change.
     */
    public int backgroundResId;
    public int frameResId;
    /**
     * Created only on the custom path, so it stays null when useSystemRadio is true. Only row 0 is
     * used; column 0 is the checked vector, 1 the unchecked vector, 2 the to-checked animation and
     * 3 the to-unchecked animation.
     */
    public RadioSelectionSet animResources;//资源
    public VectorDrawable checkedVector = null;
    public VectorDrawable uncheckedVector = null;
    public Drawable checkedDrawable = null;
    public Drawable uncheckedDrawable = null;
    /**
     * Both stay null until loadAnimResources runs. Until then updateButtonDrawable builds a
     * drawable without transitions.
     */
    public AnimatedVectorDrawable toCheckedAnimator = null;
    public AnimatedVectorDrawable toUncheckedAnimator = null;
    public final ContextBridge resourceContext;
    /**
     * Set only through setVBackgroundDrawable and setVButtonDrawable. The background flag keeps
     * updateButtonDrawable from clearing a caller's background, and the button flag stops
     * onVisibilityChanged from reapplying system colors.
     */
    public boolean backgroundDrawableSet;
    public boolean buttonDrawableSet;
    /**
     * Caches the StaticLayout that onDraw uses for multi-line, vertically centered text.
     */
    public StaticLayout textLayout;
    public boolean useSystemRadio = false; //系统控件兼容的开关

    /**
     * Uses the library default style and no default style attribute.
     */
    public VRadioButton(Context context) {
        this(context, null, 0, R.style.VRadioButton_Default);
    }

    public VRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.VRadioButton_Default);
    }

    public VRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // touches ThemeIconUtils so that it is initialized first
        boolean themeDebug = ThemeIconUtils.dayNightSupported;

        // Every later color, drawable and attribute lookup goes through resourceContext rather
        // than the context that was passed in.
        resourceContext = ResMapManager.byRomVer(context);

        // 获取自定义属性
        TypedArray typedArray = ResMapManager.obtainTypedArray(resourceContext, attrs, R.styleable.VRadioButton_Style, defStyleAttr, defStyleRes);

        // applyStyle takes ownership of the TypedArray and recycles it on both branches.
        applyStyle(typedArray);
    }

    public final void applyStyle(TypedArray typedArray) {
        // styleRes is always the default style, whatever defStyleRes was passed; its nonzero value
        // is one of the conditions setChecked needs before it loads animations.
        styleRes = R.style.VRadioButton_Default;

        //需要先读compatType
        if (typedArray.hasValue(R.styleable.VRadioButton_Style_radio_compat_type)) {
            compatType = typedArray.getInt(R.styleable.VRadioButton_Style_radio_compat_type, COMPAT_AUTO);
        }

        //默认控件是否使用系统控件
        if (VGlobalThemeUtils.isAdaptedGlobalThemeWhole(resourceContext)) {
            useSystemRadio = true;
            TorviRiaLog.debug(TAG, "user has set " + "GlobalTheme flag");
        } else {
            if (compatType == COMPAT_TO_ROM11 || compatType == COMPAT_LATEST) {
                if (compatType == COMPAT_LATEST) {
                    TorviRiaLog.debug(TAG, "user set " + "COMPAT_LATEST");
                } else if (ReflectionUtils.getRomVersion() < 13f) {
                    useSystemRadio = true;
                    TorviRiaLog.debug(TAG, "user set " + "COMPAT_TO_ROM11");
                }
            } else if (ReflectionUtils.getMergedRomVersion(resourceContext) < 13f) {
                useSystemRadio = true;
                TorviRiaLog.debug(TAG, "user set " + "torviria.version.limit");
            }
        }

        if (!useSystemRadio) {
            TorviRiaLog.debug(TAG, "show VRadioButton_vcheckbox_5.0.0.2");

            animResources = new RadioSelectionSet();

            if (typedArray.hasValue(R.styleable.VRadioButton_Style_radio_follow_sys_color)) {
                followSystemColor = typedArray.getBoolean(R.styleable.VRadioButton_Style_radio_follow_sys_color, followSystemColor);
            }
            // When the attribute resolves to the library default color, the theme icon color
            // replaces it and backgroundResId stays 0. Any other color keeps its resource id, so
            // resetDefaultColor can resolve it again.
            int radioBackgroundColor = VivoUiUtils.getColorSafe(resourceContext, R.color.torviria_selection_radio_background_color_rom13_5);
            if (typedArray.hasValue(R.styleable.VRadioButton_Style_VRadioButton_Background)) {
                defaultRadioBackgroundColor = typedArray.getColor(R.styleable.VRadioButton_Style_VRadioButton_Background, radioBackgroundColor);
            }

            if (defaultRadioBackgroundColor == radioBackgroundColor) {
                defaultRadioBackgroundColor = ThemeIconUtils.getThemeIconColor(resourceContext);
            } else {
                backgroundResId = typedArray.getResourceId(R.styleable.VRadioButton_Style_VRadioButton_Background, 0);
            }

            currentRadioBackgroundColor = defaultRadioBackgroundColor;

            int radioFrameColor = VivoUiUtils.getColorSafe(resourceContext, R.color.torviria_selection_radio_frame_color_rom13_5);
            if (typedArray.hasValue(R.styleable.VRadioButton_Style_VRadioButton_Frame)) {
                defaultRadioFrameColor = typedArray.getColor(R.styleable.VRadioButton_Style_VRadioButton_Frame, radioFrameColor);
            }

            // A frame color equal to the library default is kept as is; any other frame color
            // records its resource id for resetDefaultColor.
            if (defaultRadioFrameColor == radioFrameColor) {
                boolean themeDebug = ThemeIconUtils.dayNightSupported;
                defaultRadioFrameColor = radioFrameColor;
            } else {
                frameResId = typedArray.getResourceId(R.styleable.VRadioButton_Style_VRadioButton_Frame, 0);
            }
            currentRadioFrameColor = defaultRadioFrameColor;

            // The TypedArray must not be read after this point.
            typedArray.recycle();

            int paramDrawableIndex = 0;

            // Each vector is loaded once and also wrapped. The vector feeds the enabled states and
            // the wrapped drawable feeds the disabled states in createRadioDrawable.
            checkedVector = DrawableUtils.loadVectorDrawable(resourceContext, styleRes, animResources.drawableIdList[paramDrawableIndex][0]);
            checkedDrawable = DrawableUtils.wrapDrawable(checkedVector);

            uncheckedVector = DrawableUtils.loadVectorDrawable(resourceContext, styleRes, animResources.drawableIdList[paramDrawableIndex][1]);
            uncheckedDrawable = DrawableUtils.wrapDrawable(uncheckedVector);

            // The drawable is built with the default colors before the system color pass, so a
            // button exists even if no color callback changes anything.
            updateButtonDrawable();
            ThemeIconUtils.applySystemColorWithMode(resourceContext, followSystemColor, this, 0);
            logColorState("initOrFillRadioBtnDrawable");
        } else {
            TorviRiaLog.debug(TAG, "show SysRadioButton_vcheckbox_5.0.0.2");
            typedArray.recycle();

            // If no platform drawable is found, the inherited button drawable is left in place,
            // yet currentButtonDrawable still becomes null.
            Drawable drawable = getSysRadioDrawable();
            if (drawable != null) {
                setButtonDrawable(drawable);
            }

            // Clearing the tint and the background lets the platform drawable show its own colors.
            setButtonTintList(null);

            setBackground(null);

            currentButtonDrawable = drawable;
        }
        DebugUtils.postDebugInfo(this, "5.0.0.2");
    }

    /**
     * Looks up the first named drawable in the platform package and falls back to the second.
     * getIdentifier returns 0 when a name is missing, so the method returns null when neither name
     * exists.
     */
    private Drawable getSysRadioDrawable() {
        Drawable drawable;
        Resources res = resourceContext.getResources();
        int resourceId = res.getIdentifier("vigour_btn_radio_light", "drawable", "vivo");
        if (resourceId == 0) {
            resourceId = res.getIdentifier("btn_radio", "drawable", "vivo");
        }
        if (resourceId > 0) {
            drawable = resourceContext.getDrawable(resourceId);
        } else {
            drawable = null;
        }
        return drawable;
    }

    /**
     * Builds and logs a snapshot of all color fields only when DEBUG is on; otherwise it does
     * nothing.
     */
    public final void logColorState(String from) {
        if (DEBUG) {
            StringBuilder sb = new StringBuilder();
            sb.append(from);
            sb.append(" mCurrentRadioBackgroundColor:");
            sb.append(currentRadioBackgroundColor);

            sb.append(" mDefaultRadioBackgroundColor:");
            sb.append(defaultRadioBackgroundColor);

            sb.append(" mCurrentRadioFrameColor:");
            sb.append(currentRadioFrameColor);

            sb.append(" mDefaultRadioFrameColor:");
            sb.append(defaultRadioFrameColor);

            sb.append(" mFollowSystemColor:");
            sb.append(followSystemColor);

            sb.append(" text:");
            sb.append(getText());

            sb.append(" hash:");
            sb.append(hashCode());
            TorviRiaLog.info(TAG, sb.toString());
        }
    }

    /**
     * Re-resolves only the default colors, from the saved resource ids or from the theme, and
     * resets the text color. The current colors change only through the color callbacks that the
     * final applySystemColorWithMode call leads to.
     */
    public final void resetDefaultColor(Context context) {
        if (DEBUG) {
            TorviRiaLog.info(TAG, "resetDefaultColor uiMode:" + context.getResources().getConfiguration().uiMode + " night: " + context.getResources().getConfiguration().isNightModeActive());
        }
        if (backgroundResId != 0) {
            defaultRadioBackgroundColor = VivoUiUtils.getColorSafe(resourceContext, backgroundResId);
        } else {
            defaultRadioBackgroundColor = ThemeIconUtils.getThemeIconColor(resourceContext);
        }
        if (frameResId != 0) {
            defaultRadioFrameColor = VivoUiUtils.getColorSafe(resourceContext, frameResId);
        } else {
            int radioFrameColor = VivoUiUtils.getColorSafe(resourceContext, R.color.torviria_selection_radio_frame_color_rom13_5);
            boolean themeDebug = ThemeIconUtils.dayNightSupported;
            defaultRadioFrameColor = radioFrameColor;
        }
        setTextColor(VivoUiUtils.getColorSafe(resourceContext, R.color.torviria_selection_text_color_rom13_5));
        ThemeIconUtils.applySystemColorWithMode(resourceContext, followSystemColor, this, 0);
    }

    // radioButton 兼容居中显示
    @Override
    public final void onDraw(Canvas canvas) {

        // With no button drawable the superclass draws everything. Otherwise vertical gravity
        // chooses the button's top: centered, e.g. height 48 and button 24 give 12; bottom gives
        // height minus button height; anything else gives 0.
        Drawable buttonDrawable = getButtonDrawable();

        if (buttonDrawable == null) { super.onDraw(canvas); return; }

        final int top;
        int directionStart = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;

        int buttonHeight = buttonDrawable.getIntrinsicHeight();
        int buttonWidth = buttonDrawable.getIntrinsicWidth();
        switch (directionStart) {
            case Gravity.CENTER_VERTICAL:
                // 多行文本时按首行对齐绘制
                if (!TextUtils.isEmpty(getText()) && getHeight() > buttonHeight && getLineCount() > 1) {
                    TextPaint paint = getPaint();
                    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                    // fm.top lies at or above fm.ascent, so this difference is never negative. For
                    // example, top -30 and ascent -26 move the button 4 px below the top padding.
                    int textHeight = fm.ascent - fm.top;
                    top = Math.max(getPaddingTop() + textHeight, 0);
                    drawButtonAligned(canvas, buttonDrawable, buttonHeight, buttonWidth, top);

                    // 重新设置text Layout
                    int availableWidth = getWidth() - getPaddingStart() - getPaddingEnd() - buttonWidth;
                    // Object.equals(null) is false by contract, so this condition holds on every
                    // pass and the layout is rebuilt with the current text color and size each
                    // time.
                    if (textLayout == null || !getText().equals(null)) {
                        int textColor = getCurrentTextColor();
                        paint.setColor(textColor);
                        paint.setTextSize(getTextSize());
                        textLayout = new StaticLayout(getText().toString(), paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    }
                    if (textLayout != null) {
                        // In left-to-right layout the text starts after the start padding plus the
                        // button. In right-to-left layout it starts at the end padding, because
                        // drawButtonAligned puts the button at the right edge.
                        int textX = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getPaddingEnd() : getPaddingStart() + buttonWidth;
                        canvas.save();
                        canvas.translate(textX, 0);
                        textLayout.draw(canvas);
                        canvas.restore();
                    }
                    // Returning here keeps super.onDraw from drawing the same text a second time.
                    return;
                } else {
                    top = (getHeight() - buttonHeight) / 2;
                }
                break;
            case Gravity.BOTTOM:
                top = getHeight() - buttonHeight;
                break;
            default:
            case Gravity.TOP:
                top = 0;
                break;
        }
        // 判断text是否为空
        if (!TextUtils.isEmpty(getText())) {
            super.onDraw(canvas);
        } else {
            drawButtonAligned(canvas, buttonDrawable, buttonHeight, buttonWidth, top);
        }
    }

    /**
     * Bounds run from top to top+height. For any gravity other than exactly CENTER, the button is
     * pinned to the start edge: [0, width] left to right, or [viewWidth - width, viewWidth] right
     * to left.
     */
    public final void drawButtonAligned(Canvas canvas, Drawable buttonDrawable, int height, int width, int top) {
        int bottom = height + top;
        // Calculate drawable bounds.
        // button距离控件左(右)边距及button的宽度
        int left = 0;
        int right = 0;
        // This compares the whole gravity value, so combinations such as CENTER|TOP take the
        // start-edge branch.
        if (getGravity() != Gravity.CENTER) {
            int layoutDirection = getLayoutDirection();
            left = (layoutDirection == View.LAYOUT_DIRECTION_RTL) ? (getWidth() - width) : 0;
            right = (layoutDirection == View.LAYOUT_DIRECTION_RTL) ? getWidth() : width;
        } else {
            TextPaint textPaint = getPaint();
            float textLength = textPaint.measureText(getText().toString());
            // Centers the button and text together: a 200 px view, a 24 px button and 76 px of
            // text give left 50 and right 74.
            left = (int) ((getWidth() - buttonDrawable.getIntrinsicWidth() - textLength) / 2);
            right = left + buttonDrawable.getIntrinsicWidth();
        }

        // Update drawable bounds
        buttonDrawable.setBounds(left, top, right, bottom);
        final Drawable background = getBackground();
        if (background != null) {
            // The background gets the same bounds as the button.
            background.setBounds(left, top, right, bottom);
        }

        // Draw the drawable
        buttonDrawable.draw(canvas);
    }

    /**
     * An enabled, checked radio is reported as neither clickable nor checkable, and its click and
     * select actions are removed, so accessibility services offer no action on an option that is
     * already selected.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (info.isEnabled() && info.isChecked()) {
            info.setClickable(false);
            info.setCheckable(false);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
        }
    }

    /**
     * 变为可见时，若遵循系统色，重新应用系统颜色
     */
    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logColorState("onVisibilityChanged");
        // This reapply is skipped on the system path and when a caller has installed its own
        // button drawable through setVButtonDrawable.
        if (!useSystemRadio) {
            if (visibility == View.VISIBLE && followSystemColor && !buttonDrawableSet) {
                ThemeIconUtils.applySystemColorWithMode(resourceContext, true, this, 0);
            }
        }
    }

    /**
     * CompoundButton can call setChecked from its own constructor, before resourceContext and
     * styleRes are assigned. The null and zero checks skip animation loading in that case, as they
     * do for disabled or unfocused views.
     */
    @Override
    public void setChecked(boolean checked) {
        if (resourceContext != null && styleRes != 0 && isEnabled() && hasWindowFocus()) {
            loadAnimResources();
        }
        TorviRiaLog.info(TAG, "setChecked:" + checked);
        super.setChecked(checked);
    }

    /**
     * Acts only when the button is the AnimatedStateListDrawable that createRadioDrawable
     * produced, and only on the first call. It loads both animations, tints them with the current
     * colors and adds transitions between state ids 2 and 1. Later calls to updateButtonDrawable
     * then include them.
     */
    public final void loadAnimResources() {
        if (!useSystemRadio) {
            if (getButtonDrawable() instanceof AnimatedStateListDrawable) {
                AnimatedStateListDrawable buttonDrawable = (AnimatedStateListDrawable) getButtonDrawable();
                if (toCheckedAnimator == null) {
                    int paramDrawableIndex = 0;
                    toCheckedAnimator = DrawableUtils.loadAnimatedVectorDrawable(resourceContext, styleRes, animResources.drawableIdList[paramDrawableIndex][2]);
                    toUncheckedAnimator = DrawableUtils.loadAnimatedVectorDrawable(resourceContext, styleRes, animResources.drawableIdList[paramDrawableIndex][3]);
                    applyAnimatorColors(animResources.pressedStates[paramDrawableIndex], animResources.partialStates[paramDrawableIndex], animResources.focusedStates[paramDrawableIndex], animResources.disabledStates[paramDrawableIndex]);
                    // state id 1: checked, 2: unchecked
                    buttonDrawable.addTransition(2, 1, toCheckedAnimator, false);
                    buttonDrawable.addTransition(1, 2, toUncheckedAnimator, false);
                }
            }
            if (DEBUG) {
                TorviRiaLog.info(TAG, "loadAnimRes radio end");
            }
        }
    }

    /**
     * The to-checked animation receives the pressed and partial flags, and the to-unchecked
     * animation the focused and disabled flags. In every array, index 0 selects the background
     * layer and index 1 the frame layer.
     */
    public final void applyAnimatorColors(boolean[] pressedStates, boolean[] partialStates, boolean[] focusedStates, boolean[] disabledStates) {
        if (pressedStates != null && toCheckedAnimator != null) {
            applySolidTint(toCheckedAnimator, pressedStates);
        }
        if (partialStates != null && toCheckedAnimator != null) {
            applyPairTint(toCheckedAnimator, partialStates);
        }
        if (focusedStates != null && toUncheckedAnimator != null) {
            applySolidTint(toUncheckedAnimator, focusedStates);
        }
        if (disabledStates != null && toUncheckedAnimator != null) {
            applyPairTint(toUncheckedAnimator, disabledStates);
        }
    }

    /**
     * Maps each flagged layer name to its current solid color. With neither flag set, the map
     * passed on is empty.
     */
    public final void applySolidTint(Drawable drawable, boolean[] firedLayers) {
        if (firedLayers == null) {
            return;
        }
        Map<String, Integer> tintResId = new HashMap<>();
        if (firedLayers != null && firedLayers[0]) {
            tintResId.put("RADIO_BOX_BACKGROUND", currentRadioBackgroundColor);
        }
        if (firedLayers != null && firedLayers[1]) {
            tintResId.put("RADIO_BOX_FRAME", currentRadioFrameColor);
        }
        DrawableUtils.applySolidTintMap(drawable, tintResId, 0);
        tintResId.clear();
    }

    /**
     * Callers check for null, but the array must still hold at least two entries. The background
     * layer gets (background, frame) and the frame layer gets the swapped pair.
     */
    public final void applyPairTint(Drawable drawable, boolean[] firedLayers) {
        Map<String, Pair<Integer, Integer>> tintResId = new HashMap<>();
        if (firedLayers[0]) {
            Pair<Integer, Integer> valuePair = new Pair<>(currentRadioBackgroundColor, currentRadioFrameColor);
            tintResId.put("RADIO_BOX_BACKGROUND", valuePair);
        }
        if (firedLayers[1]) {
            Pair<Integer, Integer> valuePair = new Pair<>(currentRadioFrameColor, currentRadioBackgroundColor);
            tintResId.put("RADIO_BOX_FRAME", valuePair);
        }
        DrawableUtils.applyPairTintMap(drawable, tintResId);
        tintResId.clear();
    }

    /**
     * Only this setter marks the background as caller-owned; a plain setBackground call leaves the
     * flag unchanged.
     */
    public void setVBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        backgroundDrawableSet = drawable != null;
    }

    /**
     * Marks a caller's button drawable so onVisibilityChanged stops reapplying system colors.
     */
    public void setVButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        buttonDrawableSet = drawable != null;
    }

    /**
     * A non-empty vList must hold four drawables: checked vector, unchecked vector, wrapped
     * checked and wrapped unchecked. Only the two enabled states carry ids 1 and 2, so transitions
     * run only while the view is enabled. aList index 0 animates 1 to 2 and index 1 animates 2 to
     * 1, matching the order updateButtonDrawable adds them.
     */
    public static AnimatedStateListDrawable createRadioDrawable(ArrayList<Drawable> vList, ArrayList<AnimatedVectorDrawable> aList) {
        AnimatedStateListDrawable radio = new AnimatedStateListDrawable();
        // state id 1: checked, 2: unchecked
        if (!vList.isEmpty()) {
            radio.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, vList.get(0), 1);
            radio.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, vList.get(1), 2);
            //as dialog style bg
            radio.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, -android.R.attr.state_window_focused}, vList.get(2));
            radio.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_window_focused}, vList.get(3));
            //as view focused and disabled
            radio.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, android.R.attr.state_focused}, vList.get(2));
            radio.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, vList.get(3));
            radio.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, vList.get(3));
            radio.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, vList.get(2));
        }
        if (aList != null && !aList.isEmpty()) {
            radio.addTransition(1, 2, aList.get(0), false);
            radio.addTransition(2, 1, aList.get(1), false);
        }
        return radio;
    }

    @Override
    public final void setViewDefaultColor() {
        // Restores the default colors and rebuilds the drawable only when a current color differs
        // from its default.
        logColorState("setViewDefaultColor");
        if (currentRadioBackgroundColor != defaultRadioBackgroundColor || currentRadioFrameColor != defaultRadioFrameColor) {

            currentRadioBackgroundColor = defaultRadioBackgroundColor;
            currentRadioFrameColor = defaultRadioFrameColor;

            updateButtonDrawable();

        }
    }

    @Override
    public void setSystemColorRom13AndLess(float variable) {
        // The background takes the theme icon primary color after initialization, while the frame
        // always goes back to its default.
        ThemeIconUtils.initThemeIcon();
        int mCurrentColor = ThemeIconUtils.primaryColor;
        logColorState("setSystemColorRom13AndLess");
        if (currentRadioBackgroundColor != mCurrentColor || currentRadioFrameColor != defaultRadioFrameColor) {

            currentRadioBackgroundColor = mCurrentColor;
            currentRadioFrameColor = defaultRadioFrameColor;

            updateButtonDrawable();
        }
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColor) {
        // Both colors come from fixed positions in the array, so it must hold at least 12 entries.
        // The drawable is rebuilt only on a change.
        int mCurrentColor = systemColor[2];
        int mFrameColor = systemColor[11];

        logColorState("setSystemColorByDayModeRom14");
        if (currentRadioBackgroundColor != mCurrentColor || currentRadioFrameColor != mFrameColor) {
            currentRadioBackgroundColor = mCurrentColor;
            currentRadioFrameColor = mFrameColor;

            updateButtonDrawable();
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColor) {
        // This night-mode variant reads two other positions of the array, so the array needs at
        // least 8 entries.
        int mCurrentColor = systemColor[1];
        int mFrameColor = systemColor[7];
        if (currentRadioBackgroundColor != mCurrentColor || currentRadioFrameColor != mFrameColor) {
            currentRadioBackgroundColor = mCurrentColor;
            currentRadioFrameColor = mFrameColor;

            updateButtonDrawable();
        }
    }

    /**
     * 设置静态Tint
     */
    public final void applyStaticTint(Drawable drawable, boolean[] firedLayers) {
        // Maps the flagged layers to the current colors and applies them as a static tint; as in
        // applyPairTint, the array needs two entries.
        Map<String, Integer> tintResId = new HashMap<>();
        if (firedLayers[0]) {
            tintResId.put("RADIO_BOX_BACKGROUND", currentRadioBackgroundColor);
        }

        if (firedLayers[1]) {
            tintResId.put("RADIO_BOX_FRAME", currentRadioFrameColor);
        }
        DrawableUtils.applyStaticTintMap(drawable, tintResId, 0);
        tintResId.clear();
    }

    /**
     * 给button drawable赋值.
     */
    public final void updateButtonDrawable() {
        // This is a no-op on the system path. The first flag row tints the checked vector and its
        // wrapped form, and the second tints the unchecked pair. The animations are then retinted
        // and a new state drawable replaces the old one. No drawable is installed unless all four
        // static drawables exist.
        if (!useSystemRadio) {
            boolean[] enabledStates = animResources.enabledStates[0];
            boolean[] checkedStates = animResources.checkedStates[0];
            if (enabledStates != null) {
                if (checkedVector != null) {
                    applyStaticTint(checkedVector, enabledStates);
                    applyStaticTint(checkedDrawable, enabledStates);
                }
            }
            if (checkedStates != null) {
                if (uncheckedVector != null) {
                    applyStaticTint(uncheckedVector, checkedStates);
                    applyStaticTint(uncheckedDrawable, checkedStates);
                }
            }

            applyAnimatorColors(animResources.pressedStates[0], animResources.partialStates[0], animResources.focusedStates[0], animResources.disabledStates[0]);

            ArrayList<Drawable> vList = new ArrayList<>();
            ArrayList<AnimatedVectorDrawable> aList = new ArrayList<>();

            // Animations are added only as a pair, with to-unchecked first, matching the index use
            // in createRadioDrawable.
            if (toUncheckedAnimator != null && toCheckedAnimator != null) {
                aList.add(toUncheckedAnimator);
                aList.add(toCheckedAnimator);
            }

            Drawable radio;
            if (checkedVector != null && uncheckedVector != null && checkedDrawable != null && uncheckedDrawable != null) {
                vList.add(checkedVector);
                vList.add(uncheckedVector);
                vList.add(checkedDrawable);
                vList.add(uncheckedDrawable);
                if (!aList.isEmpty()) {
                    radio = createRadioDrawable(vList, aList);
                } else {
                    radio = createRadioDrawable(vList, null);
                }
            } else {
                radio = null;
            }

            if (radio != null) {
                setButtonDrawable(radio);
                // The tint list is cleared because the colors now live in the drawable's static
                // tint. The background is cleared only if no caller set one through
                // setVBackgroundDrawable.
                setButtonTintList(null);
                if (!backgroundDrawableSet) {
                    setBackground(null);
                }
                currentButtonDrawable = radio;
            }
            vList.clear();
            aList.clear();
        }
    }

    /**
     * 单独设置框背景色(圆的背景色)
     */
    public void setRadioBackgroundColor(int bgColor) {
        // Only the default changes here. The drawable shows the new color once a callback such as
        // setViewDefaultColor copies it into the current color.
        logColorState("setRadioBackgroundColor");
        if (!useSystemRadio) {
            defaultRadioBackgroundColor = bgColor;
            ThemeIconUtils.applySystemColorWithMode(resourceContext, followSystemColor, this, 0);
        }
    }

    /**
     * 单独设置框的描边色(圆的描边色)
     */
    public void setRadioFrameColor(int frameColor) {
        // Like setRadioBackgroundColor, this changes only the default frame color and then reruns
        // the system color pass.
        if (!useSystemRadio) {
            defaultRadioFrameColor = frameColor;
            ThemeIconUtils.applySystemColorWithMode(resourceContext, followSystemColor, this, 0);
        }
    }

    /**
     * 是否遵循系统色
     *
     * @param follow 遵循系统色
     */
    public void setFollowSystemColor(boolean follow) {
        // Ignored on the system path; otherwise the flag is stored and the color pass reruns with
        // it.
        if (!useSystemRadio) {
            followSystemColor = follow;
            ThemeIconUtils.applySystemColorWithMode(resourceContext, followSystemColor, this, 0);
        }
    }
}

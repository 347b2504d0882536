/*
 * Extends EditText so its text, hint, highlight, cursor and background colors come from styled
 * attributes and follow the system theme. The constructor reads those attributes into the five
 * style states held by a StrokeController: focusStyle for text color, hoverStyle for hint color,
 * disabledStyle for highlight, errorStyle for the cursor drawable, and strokeStyle for the
 * stroked, rounded background. Some default color resources are swapped for tablet or ROM-specific
 * variants. The colors are applied right away and applied again from the stored resource ids in
 * onConfigurationChanged and setViewDefaultColor. The theme callbacks from
 * VThemeIconUtils.ISystemColorRom14 tint the cursor, highlight and selection handles through
 * applyCursorAndHighlightTint. The public color setters set the matching state's suppressed flag,
 * while the *Internal setters change the color without setting it.
 */
package com.torviria.widget.edittext;

import app.util2.VivoUiUtils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.RoundRectDrawable;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;

import app.reflect.ReflectionUtils;

import widget.edittext.stroke.BaseStrokeState;
import widget.edittext.stroke.ColorStateHelper;
import widget.edittext.stroke.StrokeAnimatorListener;
import widget.edittext.stroke.StrokeController;
import widget.edittext.stroke.StrokeDrawable;
import widget.edittext.stroke.StrokeStyle;

public class VEditText extends EditText implements VThemeIconUtils.ISystemColorRom14 {
    public final Context context;
    /**
     * Field initializers run only after the EditText super constructor returns, so any override
     * that constructor calls sees this as null. That is why setTextColor, setBackgroundDrawable,
     * setHighlightColor and setTextCursorDrawable check it for null.
     */
    public final StrokeController helper = new StrokeController(this);
    /**
     * Starts true. setFollowSystemColor applies the system color again only when the value
     * actually changes.
     */
    public boolean followSystemColor = true;
    /**
     * Set once in the constructor from the global theme check. When true, cursorColor is looked up
     * by name and setViewDefaultColor prefers it over the theme icon color.
     */
    public boolean cursorColorEnabled = false;
    /**
     * Holds a color resource id, not a color. It stays -1 when the lookup is skipped or fails, and
     * then VivoUiUtils.isValidResId decides whether it is used.
     */
    public int cursorColor = -1;
    public float romVersion = -1;
    /**
     * Becomes non-null once setEditTextCursorTint is called, and from then on setViewDefaultColor
     * no longer replaces the cursor tint.
     */
    public ColorStateList editTextCursorTint;
    /**
     * Caches the default color of the last cursor tint so an identical tint does not rebuild the
     * drawable. A null tint stores -1. Because the field starts at 0, a first tint whose default
     * color is 0 leaves the cursor drawable untouched.
     */
    public int cursorTintColor;

    public VEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // The same default style resource is passed to obtainStyledAttributes below, so this class
        // reads attributes from the same fallback style as the superclass.
        super(context, attrs, defStyleAttr, R.style.VEditText_line_5dp);
        this.context = context;

        int oldNightMode = getResources().getConfiguration().uiMode;
        cursorColorEnabled = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);

        romVersion = ReflectionUtils.getMergedRomVersion(context);

        ReflectionUtils.setViewNightMode(0, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VEditText, defStyleAttr, R.style.VEditText_line_5dp);

        // Text color
        BaseStrokeState focusStateCVE = helper.focusStyle;
        // Only the shared default text color is remapped. For example, a phone on a ROM below 15
        // (or with romStyle set) keeps the rom13_5 color, a newer phone gets rom15_0, and a tablet
        // always gets the padtablet color. Any other declared color is kept as is, and -1 when the
        // attribute is absent.
        int focusColorRes = a.getResourceId(R.styleable.VEditText_android_textColor, -1);
        if (focusColorRes == R.color.torviria_vedittext_textcolor_rom13_5) {
            if (ReflectionUtils.isTablet()) {
                focusColorRes = R.color.torviria_vedittext_padtablet_textcolor_rom13_0;
            } else if (ReflectionUtils.isRomBelow15(helper.romVersion) || helper.romStyle) {
                focusColorRes = R.color.torviria_vedittext_textcolor_rom13_5;
            } else {
                focusColorRes = R.color.torviria_vedittext_textcolor_rom15_0;
            }
        }
        focusStateCVE.stateIndex = focusColorRes;

        // Hint color
        BaseStrokeState hintStateCVE = helper.hoverStyle;
        int hintColorRes = a.getResourceId(R.styleable.VEditText_android_textColorHint, -1);
        // Unlike the text color, the hint color depends only on whether the device is a tablet,
        // not on the ROM version.
        if (hintColorRes == R.color.torviria_vedittext_hintcolor_rom13_5) {
            hintColorRes = ReflectionUtils.isTablet()
                    ? R.color.torviria_vedittext_padtablet_hintcolor_rom13_5
                    : R.color.torviria_vedittext_hintcolor_rom13_5;
        }
        hintStateCVE.stateIndex = hintColorRes;

        // The highlight color id is kept in disabledStyle. Its validity later decides whether the
        // default theme tint may change the highlight when applyCursorAndHighlightTint is called
        // with handleBelow15 true.
        BaseStrokeState selectedStateCVE = helper.disabledStyle;
        selectedStateCVE.stateIndex = a.getResourceId(R.styleable.VEditText_android_textColorHighlight, -1);

        BaseStrokeState cursorStateCVE = helper.errorStyle;
        cursorStateCVE.stateIndex = a.getResourceId(R.styleable.VEditText_android_textCursorDrawable, -1);

        // Apply text colors immediately
        boolean isFocusValid = VivoUiUtils.isValidResId(focusStateCVE.stateIndex);
        // A missing or invalid id passes null instead of a color list, leaving the text color to
        // the helper call's handling of null.
        ViewUtils.setTextColorSafe(helper.editText, !isFocusValid ? null
                : ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(helper.context, focusStateCVE.stateIndex)));

        boolean isHintValid = VivoUiUtils.isValidResId(hintStateCVE.stateIndex);
        helper.editText.setHintTextColor(!isHintValid ? null
                : ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(helper.context, hintStateCVE.stateIndex)));

        // Text weight
        int textFontWeight = a.getInteger(R.styleable.VEditText_android_textFontWeight, 0);
        // A weight of 0 is passed when the attribute is absent.
        TextWeightUtils.applyTextWeight(helper.editText, textFontWeight);

        // Background
        int backgroundIdx = a.getResourceId(R.styleable.VEditText_android_background, -1);
        StrokeStyle backgroundStyleCVE = helper.strokeStyle;
        backgroundStyleCVE.stateIndex = backgroundIdx;
        // The background's stroke, padding, radius and color attributes are read only when the
        // background id is valid. Otherwise strokeStyle keeps its initial values.
        if (backgroundStyleCVE.isValid()) {
            backgroundStyleCVE.hasPaddingOverride = a.getBoolean(R.styleable.VEditText_vbackgroundIsFitContentPadding, false);
            backgroundStyleCVE.strokeSides = a.getInt(R.styleable.VEditText_vbackgroundStrokeBoundHide, 0);

            backgroundStyleCVE.verticalInset = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingTop, 0);
            a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundPaddingBottom, 0);
            backgroundStyleCVE.cornerRadius = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundCornersRadius, 0);
            backgroundStyleCVE.radiusBottom = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundSizeHeight, -1);
            backgroundStyleCVE.defaultStrokeWidth = a.getDimensionPixelSize(R.styleable.VEditText_vbackgroundStrokeWidth, 0);

            // When unset, the stroke color falls back to transparent. The default rom13_5 stroke
            // color is swapped for the rom15_0 one on ROM 15 and later, unless romStyle is set.
            // The fill and disabled-fill colors below follow the same rule.
            int strokeColorRes = a.getResourceId(R.styleable.VEditText_vbackgroundStrokeColor, android.R.color.transparent);
            if (strokeColorRes == R.color.torviria_vedittext_bg_stroke_rom13_5) {
                strokeColorRes = (ReflectionUtils.isRomBelow15(helper.romVersion) || helper.romStyle)
                        ? R.color.torviria_vedittext_bg_stroke_rom13_5
                        : R.color.torviria_vedittext_bg_stroke_rom15_0;
            }
            backgroundStyleCVE.strokeColorRes = strokeColorRes;

            int fillColorRes = a.getResourceId(R.styleable.VEditText_vbackgroundSolidColor, android.R.color.transparent);
            if (fillColorRes == R.color.torviria_vedittext_bg_solid_rom13_5) {
                fillColorRes = (ReflectionUtils.isRomBelow15(helper.romVersion) || helper.romStyle)
                        ? R.color.torviria_vedittext_bg_solid_rom13_5
                        : R.color.torviria_vedittext_bg_solid_rom15_0;
            }
            backgroundStyleCVE.fillColorRes = fillColorRes;

            int alternateColorRes = a.getResourceId(R.styleable.VEditText_vbackgroundSolidColorDisenable, android.R.color.transparent);
            if (alternateColorRes == R.color.torviria_vedittext_bg_solid_disenable_rom13_5) {
                alternateColorRes = (ReflectionUtils.isRomBelow15(helper.romVersion) || helper.romStyle)
                        ? R.color.torviria_vedittext_bg_solid_disenable_rom13_5
                        : R.color.torviria_vedittext_bg_solid_disenable_rom15_0;
            }
            backgroundStyleCVE.alternateColorRes = alternateColorRes;
        }

        // The TypedArray must not be read after recycle, so every attribute read comes before this
        // line.
        a.recycle();

        // Called only after all five states have their resource ids and background settings filled
        // in.
        BaseStrokeState.unsuppressAll(backgroundStyleCVE, focusStateCVE, hintStateCVE, selectedStateCVE, cursorStateCVE);

        // Cursor color
        if (cursorColorEnabled) {
            // Uses the view's own context for the by-name lookup, with the app's package name as
            // the package.
            Context themeContext = getContext();
            int cursorColorId = -1;
            try {
                cursorColorId = VivoUiUtils.getResourceIdSafe(themeContext,
                        "torviria_vsearchview_text_cursor_color_rom13_0", "color",
                        themeContext.getPackageName());
            } catch (Exception ignored) {
                // the resource id stays -1 when it cannot be resolved
            }
            cursorColor = cursorColorId;
        }

        // The background drawable is built first, and the corner radius is applied to it
        // afterwards.
        helper.applyBackground();
        helper.strokeStyle.applyCornerRadius(helper.editText);

        // Apply system color
        ThemeIconUtils.applySystemColorWithMode(context, followSystemColor, this, 0);

        DebugUtils.postDebugInfo(this, "5.0.0.1");
    }

    /**
     * Calls straight into EditText, skipping this class's setTextColor override. Internal updates
     * therefore never set focusStyle.suppressed, while outside callers of setTextColor do.
     */
    public void setTextColorInternal(ColorStateList colorStateList) {
        super.setTextColor(colorStateList);
    }

    public void setTextColorInternal(int color) {
        super.setTextColor(color);
    }

    /**
     * Same bypass for the hint color. setCustomHintTextColor is the public path that sets
     * hoverStyle.suppressed.
     */
    public void setHintTextColorInternal(ColorStateList colorStateList) {
        super.setHintTextColor(colorStateList);
    }

    private void setEditTextCursorDrawableTint(ColorStateList tint) {
        // Tints again only when the tint is null or its default color differs from the cached
        // cursorTintColor. The cursor drawable is always rebuilt from the current one with SRC_IN.
        if (tint == null || tint.getDefaultColor() != cursorTintColor) {
            Drawable cursorDrawable = getTextCursorDrawable();
            setTextCursorDrawable(ViewUtils.tintDrawable(cursorDrawable, tint, PorterDuff.Mode.SRC_IN));
            cursorTintColor = tint == null ? -1 : tint.getDefaultColor();
        }
    }

    /**
     * Tints the left, right and middle selection handles with SRC_IN. Any handle that returns null
     * is skipped, and the others are still tinted.
     */
    private void setSelectHandleTint(ColorStateList tint) {
        Drawable textSelectHandleLeftDrawable = getTextSelectHandleLeft();
        Drawable textSelectHandleRightDrawable = getTextSelectHandleRight();
        Drawable textSelectHandleDrawable = getTextSelectHandle();
        if (textSelectHandleLeftDrawable != null) {
            setTextSelectHandleLeft(ViewUtils.tintDrawable(textSelectHandleLeftDrawable, tint, PorterDuff.Mode.SRC_IN));
        }
        if (textSelectHandleRightDrawable != null) {
            setTextSelectHandleRight(ViewUtils.tintDrawable(textSelectHandleRightDrawable, tint, PorterDuff.Mode.SRC_IN));
        }
        if (textSelectHandleDrawable != null) {
            setTextSelectHandle(ViewUtils.tintDrawable(textSelectHandleDrawable, tint, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Tints the cursor and selection handles every time, but changes the highlight only when the
     * tint is far from the current text color by RGB distance.
     */
    public final void applyCursorAndHighlightTint(ColorStateList tint, boolean handleBelow15) {
        setEditTextCursorDrawableTint(tint);
        int color = tint.getDefaultColor();
        int currentTextColor = getCurrentTextColor();
        // Worked example: text color black (0,0,0) and tint (30,40,0) give sqrt(900+1600+0) = 50,
        // which counts as close, so the highlight stays. A red tint (255,0,0) gives 255, so the
        // highlight changes.
        double v1 = Math.pow(Color.red(currentTextColor) - Color.red(color), 2);
        double v2 = Math.pow(Color.green(currentTextColor) - Color.green(color), 2);
        double v3 = Math.pow(Color.blue(currentTextColor) - Color.blue(color), 2);
        // the highlight is only changed when the tint differs clearly from the text color
        boolean isCloseToTextColor = Math.sqrt(v1 + v2 + v3) <= 50;
        // When handleBelow15 is true, a distant tint still changes the highlight only if a
        // highlight color id was declared (disabledStyle is valid). With false, distance alone
        // decides.
        if (!isCloseToTextColor && (!handleBelow15 || helper.disabledStyle.isValid())) {
            // Calls super so the setHighlightColor override does not set disabledStyle.suppressed
            // for a theme-driven color.
            super.setHighlightColor(tint.getDefaultColor());
        }
        setSelectHandleTint(tint);
    }

    /**
     * Get all attribute information about the view background.
     */
    public StrokeStyle getBackgroundAttrInfo() {
        // Can be null only if called before the field initializer runs, that is, from inside the
        // super constructor.
        return helper != null ? helper.strokeStyle : null;
    }

    public float getRomVersion() {
        return romVersion;
    }

    public int getVbackgroundStrokeBoundHideFlag() {
        return helper.strokeStyle.strokeSides;
    }

    public int getVbackgroundStrokeColor() {
        StrokeStyle strokeStyle = helper.strokeStyle;
        // An animated color from setVbackgroundStrokeColor takes priority over the color resolved
        // from strokeColorRes.
        Integer customStrokeColor = strokeStyle.animatedColor;
        return customStrokeColor != null ? customStrokeColor
                : VivoUiUtils.getColorSafe(strokeStyle.context, strokeStyle.strokeColorRes);
    }

    public int getVbackgroundStrokeWidth() {
        return helper.strokeStyle.resolveStrokeWidth();
    }

    public float getViewRadius() {
        StrokeStyle strokeStyle = helper.strokeStyle;
        if (strokeStyle.isValid()) {
            StrokeDrawable strokeDrawable = strokeStyle.getStrokeDrawable();
            if (strokeDrawable != null) {
                // Returns only the first entry of the corner radii. It returns 0 when the
                // background state is invalid or has no stroke drawable.
                return strokeDrawable.cornerRadii[0];
            }
        }
        return 0.0f;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newUiMode = getResources().getConfiguration().uiMode;
        VEditText editText = helper.editText;
        BaseStrokeState focusStateCVE = helper.focusStyle;
        // Colors are resolved again from the stored resource ids, because the same id can map to a
        // different color under the new configuration, such as night mode.
        boolean isFocusValid = focusStateCVE.isValid();
        if (isFocusValid) {
            ColorStateList focusColor = ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(editText.getContext(), focusStateCVE.stateIndex));
            editText.setTextColorInternal(focusColor);
        }
        BaseStrokeState hintStateCVE = helper.hoverStyle;
        boolean isHintValid = hintStateCVE.isValid();
        if (isHintValid) {
            ColorStateList hintColor = ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(editText.getContext(), hintStateCVE.stateIndex));
            editText.setHintTextColorInternal(hintColor);
        }

        // The background is rebuilt and the corner radius applied again, then the system color is
        // applied again, in the same order as the constructor.
        helper.applyBackground();
        helper.strokeStyle.applyCornerRadius(editText);
        ThemeIconUtils.applySystemColorWithMode(context, followSystemColor, this, 0);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The super constructor can call this before helper is assigned, hence the null check.
        // After construction, any background set from outside marks strokeStyle as suppressed.
        super.setBackgroundDrawable(background);
        if (helper != null) {
            helper.strokeStyle.suppressed = true;
        }
    }

    public void setBackgroundFitContentPadding(boolean fitContentPadding) {
        // Stores the flag and recomputes the background insets at once, so the change shows
        // without a new padding call.
        helper.strokeStyle.hasPaddingOverride = fitContentPadding;
        helper.strokeStyle.updateInsets(helper.editText);
    }

    /**
     * Set cursor and select(right hand, left hand, middle) drawable tint color prevent system modification of edittext color.
     */
    public void setEditTextCursorTint(ColorStateList tint) {
        // Storing the tint first makes setViewDefaultColor skip its own cursor tint from then on.
        // The highlight here is governed only by color distance.
        this.editTextCursorTint = tint;
        applyCursorAndHighlightTint(editTextCursorTint, false);
    }

    public void setFollowSystemColor(boolean followSystemColor) {
        // Does nothing when the value is unchanged, so repeated calls do not apply the system
        // color again.
        if (this.followSystemColor != followSystemColor) {
            this.followSystemColor = followSystemColor;
            ThemeIconUtils.applySystemColorWithMode(context, followSystemColor, this, 0);
        }
    }

    public void setFollowSystemFillet(final boolean useFilletId) {
        // Reapplies the corner radius only when the flag changes. setViewRadius clears this flag,
        // so a later call with true takes effect again.
        if (helper.strokeStyle.enabled != useFilletId) {
            helper.strokeStyle.enabled = useFilletId;
            helper.strokeStyle.applyCornerRadius(helper.editText);
        }
    }

    @Override
    public void setHighlightColor(int color) {
        // Any highlight set from outside, after construction, marks disabledStyle as suppressed.
        // Internal highlight changes go through super.setHighlightColor instead.
        super.setHighlightColor(color);
        if (helper != null) {
            helper.disabledStyle.suppressed = true;
        }
    }

    @Override
    public final void setMyDynamicColor() {
        // Passes the color value 0 through every path: cursor and handle tint, text, hint, stroke
        // and fill.
        applyCursorAndHighlightTint(ColorStateList.valueOf(0), false);
        if (helper.focusStyle.isValid()) {
            setTextColorInternal(ColorStateHelper.buildColorStateList(0));
        }
        if (!helper.hoverStyle.isValid()) {
            setHintTextColorInternal(ColorStateHelper.buildColorStateList(0));
        }
        StrokeStyle strokeStyle = helper.strokeStyle;
        int strokeColorRes = strokeStyle.strokeColorRes;
        // The stroke is recolored only when its resource is not the red line color, its resolved
        // color is not 0, and the background state is valid. The current resolved width is reused.
        if (strokeColorRes != R.color.torviria_vedittext_line_color_red_rom13_5
                && VivoUiUtils.getColorSafe(strokeStyle.context, strokeColorRes) != 0 && strokeStyle.isValid()) {
            strokeStyle.setStrokeColor(strokeStyle.resolveStrokeWidth(), 0);
        }
        if (VivoUiUtils.getColorSafe(strokeStyle.context, strokeStyle.fillColorRes) != 0 && strokeStyle.isValid()) {
            // The fill is changed only when the stroke drawable wraps a RoundRectDrawable.
            // Otherwise this step does nothing.
            DrawableWrapper wrapper = strokeStyle.getStrokeDrawable();
            RoundRectDrawable fillDrawable = null;
            if (wrapper != null) {
                Drawable drawable = wrapper.getDrawable();
                if (drawable instanceof RoundRectDrawable) {
                    fillDrawable = (RoundRectDrawable) drawable;
                }
            }
            if (fillDrawable != null) {
                fillDrawable.mutate();
                fillDrawable.fillColor = ColorStateHelper.buildColorStateList(0);
                fillDrawable.updatePaints();
                fillDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Computes the night stroke and fill color by applying alpha 0.2 to color 0.
        int alphaColor = ViewUtils.applyAlpha(0.2F, 0);
        applyCursorAndHighlightTint(ColorStateList.valueOf(0), false);
        // The text color is set here only when no valid text color id is stored, the opposite of
        // the check in setMyDynamicColor.
        if (!helper.focusStyle.isValid()) {
            setTextColorInternal(ColorStateHelper.buildColorStateList(0));
        }
        if (!helper.hoverStyle.isValid()) {
            setHintTextColorInternal(ColorStateHelper.buildColorStateList(0));
        }
        StrokeStyle strokeStyle = helper.strokeStyle;
        int strokeColorRes = strokeStyle.strokeColorRes;
        // Same stroke and fill gating as setMyDynamicColor, but uses the alpha-adjusted color.
        if (strokeColorRes != R.color.torviria_vedittext_line_color_red_rom13_5
                && VivoUiUtils.getColorSafe(strokeStyle.context, strokeColorRes) != 0 && strokeStyle.isValid()) {
            strokeStyle.setStrokeColor(strokeStyle.resolveStrokeWidth(), alphaColor);
        }
        if (VivoUiUtils.getColorSafe(strokeStyle.context, strokeStyle.fillColorRes) != 0 && strokeStyle.isValid()) {
            DrawableWrapper wrapper = strokeStyle.getStrokeDrawable();
            RoundRectDrawable fillDrawable = null;
            if (wrapper != null) {
                Drawable drawable = wrapper.getDrawable();
                if (drawable instanceof RoundRectDrawable) {
                    fillDrawable = (RoundRectDrawable) drawable;
                }
            }
            if (fillDrawable != null) {
                fillDrawable.mutate();
                fillDrawable.fillColor = ColorStateHelper.buildColorStateList(alphaColor);
                fillDrawable.updatePaints();
                fillDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Insets are recomputed after every padding change, so content padding and the background
        // stay in step.
        super.setPadding(left, top, right, bottom);
        helper.strokeStyle.updateInsets(helper.editText);
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        // Same inset update as setPadding, for relative padding.
        super.setPaddingRelative(start, top, end, bottom);
        helper.strokeStyle.updateInsets(helper.editText);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // The day-mode callback reads index 2 of the array and the night-mode callback reads index
        // 1, so the array needs at least three and two entries respectively.
        applyCursorAndHighlightTint(ColorStateList.valueOf(colors[2]), false);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        applyCursorAndHighlightTint(ColorStateList.valueOf(colors[1]), false);
    }

    @Override
    public void setSystemColorRom13AndLess(float version) {
        ThemeIconUtils.initThemeIcon();
        int primaryColor = ThemeIconUtils.primaryColor;
        // A primary color of -1 is treated as unset and leaves the tint alone.
        if (primaryColor != -1) {
            applyCursorAndHighlightTint(ColorStateList.valueOf(primaryColor), false);
        }
    }

    @Override
    public void setTextColor(ColorStateList colorStateList) {
        // Applies the color without the flag, then marks focusStyle as suppressed, except during
        // the super constructor when helper is still null.
        setTextColorInternal(colorStateList);
        if (helper != null) {
            helper.focusStyle.suppressed = true;
        }
    }

    @Override
    public void setTextColor(int color) {
        setTextColorInternal(color);
        if (this.helper != null) {
            this.helper.focusStyle.suppressed = true;
        }
    }

    @Override
    public void setTextCursorDrawable(Drawable textCursorDrawable) {
        // Any cursor drawable set from outside, after construction, marks errorStyle as
        // suppressed. setEditTextCursorDrawableTint also passes through this override.
        super.setTextCursorDrawable(textCursorDrawable);
        if (helper != null) {
            helper.errorStyle.suppressed = true;
        }
    }

    public void setCustomHintTextColor(ColorStateList hintTextColor) {
        // The flag is set before the color is applied. Hint colors set through the inherited
        // setHintTextColor do not set it.
        helper.hoverStyle.suppressed = true;
        setHintTextColorInternal(hintTextColor);
    }

    public void setCustomHintTextColor(@ColorInt int hintColor) {
        helper.hoverStyle.suppressed = true;
        setHintTextColorInternal(ColorStateList.valueOf(hintColor));
    }

    /**
     * Set view background fill color (RoundRectDrawable).
     */
    public void setVbackgroundSolidColor(int solidColor) {
        // Stores the color on strokeStyle even when there is no fill drawable to update.
        helper.strokeStyle.tintColor = solidColor;
        DrawableWrapper wrapper = helper.strokeStyle.getStrokeDrawable();
        RoundRectDrawable fillDrawable = null;
        if (wrapper != null) {
            Drawable drawable = wrapper.getDrawable();
            if (drawable instanceof RoundRectDrawable) {
                fillDrawable = (RoundRectDrawable) drawable;
            }
        }
        if (fillDrawable != null) {
            // mutate is called before changing the fill color, so the change does not spread to
            // other drawables that share its state.
            fillDrawable.mutate();
            fillDrawable.fillColor = ColorStateHelper.buildColorStateList(solidColor);
            fillDrawable.updatePaints();
            fillDrawable.invalidateSelf();
        }
    }

    /**
     * Hides the stroke borders selected by the bit flags.
     */
    public void setVbackgroundStrokeBoundHide(int strokeBoundHide) {
        StrokeDrawable strokeDrawable = helper.strokeStyle.getStrokeDrawable();
        if (strokeDrawable != null) {
            helper.strokeStyle.strokeSides = strokeBoundHide;
            // Bits 8, 4, 2 and 1 set hideTop, hideLeft, hideRight and hideBottom. For example, 9
            // sets hideTop and hideBottom. Nothing, including strokeSides, is stored when there is
            // no stroke drawable.
            boolean hideTop = (strokeBoundHide & 8) != 0;
            boolean hideLeft = (strokeBoundHide & 4) != 0;
            boolean hideRight = (strokeBoundHide & 2) != 0;
            boolean hideBottom = (strokeBoundHide & 1) != 0;
            strokeDrawable.strokeRect.hideTop = hideTop;
            strokeDrawable.strokeRect.hideLeft = hideLeft;
            strokeDrawable.strokeRect.hideRight = hideRight;
            strokeDrawable.strokeRect.hideBottom = hideBottom;
            strokeDrawable.updateBounds();
            strokeDrawable.invalidateSelf();
            int strokeWidth = helper.strokeStyle.resolveStrokeWidth();
            strokeDrawable.strokeRect.strokeWidth = strokeWidth;
            strokeDrawable.updateBounds();
            strokeDrawable.invalidateSelf();
        }
    }

    /**
     * Dynamic border color with animation transition support.
     */
    public void setVbackgroundStrokeColor(int strokeColor) {
        // Starts from the color currently shown, which may be a value left by an earlier
        // animation.
        int oldColor = getVbackgroundStrokeColor();
        // The animator is created once and then reused. ObjectAnimator targets a property named
        // strokeColor on the controller. With a duration of 0, the new color is reached at once.
        if (helper.animator == null) {
            helper.animator = ObjectAnimator.ofInt(helper, "strokeColor", oldColor, strokeColor);
            helper.animator.setDuration(0);
            helper.animator.setEvaluator(new ArgbEvaluator());
            helper.animator.setInterpolator(StrokeController.INTERPOLATOR);
        }
        // Old listeners are dropped before new ones are added, so each call has exactly one update
        // listener and one StrokeAnimatorListener for the latest pair of colors.
        helper.animator.removeAllListeners();
        helper.animator.removeAllUpdateListeners();
        helper.animator.addUpdateListener(animation -> helper.strokeStyle.setStrokeColor(
                helper.strokeStyle.resolveStrokeWidth(), (Integer) animation.getAnimatedValue()));
        helper.animator.addListener(new StrokeAnimatorListener(helper, oldColor, strokeColor));
        // A running animation is cancelled before the new start and end values are set and the
        // animator is restarted.
        if (helper.animator.isRunning()) {
            helper.animator.cancel();
        }
        helper.animator.setIntValues(oldColor, strokeColor);
        helper.animator.start();
    }

    /**
     * Set the width of borders.
     */
    public void setVbackgroundStrokeWidth(int newStrokeWidth) {
        StrokeStyle strokeStyle = helper.strokeStyle;
        // Stores the new width, then redraws the stroke in its current color. resolveStrokeWidth
        // decides how the stored width is combined with the default width.
        strokeStyle.strokeWidthOverride = newStrokeWidth;
        int strokeWidth = strokeStyle.resolveStrokeWidth();
        Integer customStrokeColor = strokeStyle.animatedColor;
        strokeStyle.setStrokeColor(strokeWidth, customStrokeColor != null ? customStrokeColor
                : VivoUiUtils.getColorSafe(strokeStyle.context, strokeStyle.strokeColorRes));
    }

    @Override
    public final void setViewDefaultColor() {
        // The cursor tint is chosen here only when no explicit tint has been set. The cursor color
        // resource wins when it is enabled and valid; otherwise the theme icon color is used.
        if (editTextCursorTint == null) {
            int accent = cursorColorEnabled && VivoUiUtils.isValidResId(cursorColor)
                ? VivoUiUtils.getColorSafe(getContext(), cursorColor)
                : ThemeIconUtils.getThemeIconColor(context);
            ColorStateList tint = ColorStateList.valueOf(accent);
            // handleBelow15 is true here, so the default tint changes the highlight only when a
            // highlight color id was declared.
            applyCursorAndHighlightTint(tint, true);
        }
        VEditText editText = helper.editText;
        BaseStrokeState focusStateCVE = helper.focusStyle;
        boolean isFocusValid = focusStateCVE.isValid();
        if (isFocusValid) {
            ColorStateList focusColor = ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(editText.getContext(), focusStateCVE.stateIndex));
            editText.setTextColorInternal(focusColor);
        }
        BaseStrokeState hintStateCVE = helper.hoverStyle;
        boolean isHintValid = hintStateCVE.isValid();
        if (isHintValid) {
            ColorStateList hintColor = ColorStateHelper.buildColorStateList(VivoUiUtils.getColorSafe(editText.getContext(), hintStateCVE.stateIndex));
            editText.setHintTextColorInternal(hintColor);
        }
        helper.applyBackground();
    }

    /**
     * Dynamically modify the corner radius or rectangle of a view.
     */
    public void setViewRadius(int radius) {
        // Clears enabled after setting the radius, so the corner radius from setFollowSystemFillet
        // no longer applies until that method is called with true.
        helper.strokeStyle.setStrokeRadius(radius, helper.editText);
        helper.strokeStyle.enabled = false;
    }
}

/*
 * Builds and lays out the edit-mode bar of a VToolbar: a centered title TextView between a
 * start-side and an end-side VEditLayoutButton. The constructor creates the three children, keeps
 * the layout hidden, and resolves the title's text color to a resource id stored in
 * centerTitleColor. onLayout measures as well as places the children: buttons go to the two edges
 * (swapped under RTL) and the title is centered in the width the wider button leaves free on both
 * sides. The theme color callbacks and setCenterTitleText route title changes through one path, so
 * an optional VToolBarTitleCallBack sees each new color, alpha and text.
 */
package com.torviria.widget.toolbar;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolBarTitleCallBack;

import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.VThemeIconUtils;

import sheet.ActionRunnable;

/**
 * Acts as the edit-mode child of a VToolbar and implements the theme color interface, so the
 * toolbar's color passes can recolor the title.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VEditLayout extends ViewGroup implements VThemeIconUtils.ISystemColorRom14 {

    /**
     * Passed as defStyleAttr to the superclass constructor, so only VToolbar.defaultStyleRes
     * supplies defaults.
     */
    public static final int DEFAULT_INT = 0;
    public final VToolbar toolbar;
    public final TextView centerTitle;
    public final VEditLayoutButton leftButton;
    public final VEditLayoutButton rightButton;
    public final Context context;
    public final int uiMode;
    private int lastUiMode;
    /**
     * Pixel offset added to each button's vertically centered top in onLayout, read once from a
     * dimen resource.
     */
    public final int buttonVerticalOffset;
    // 暂时保存
    public int centerTitleColor = 0;
    // 边界线颜色
    public int secondTitleHorLineColor;
    /**
     * Starts from a boolean resource, or false if that lookup fails; the setter below invalidates
     * only when the value changes.
     */
    public boolean secondTitleHorLineVisible;
    /**
     * Scale for setSecondTitleHorLineAlpha: the 0..1 fraction given there is multiplied by this
     * value to get secondTitleHorLineAlpha.
     */
    public int secondTitleHorLineMaxAlpha;
    public int secondTitleHorLineAlpha;
    public final Paint horLinePaint;
    /**
     * Optional listener, null until setTitleCallBack; every method that notifies it checks for
     * null first.
     */
    public VToolBarTitleCallBack titleCallBack;
    public boolean colorFollowToolbar = false;

    public VEditLayout(Context context, AttributeSet attrs, VToolbar toolbar) {
        super(context, attrs, DEFAULT_INT, VToolbar.defaultStyleRes);
        this.context = context;
        // Must be set before applyTitleStyle runs further down, because that method passes
        // colorFollowToolbar to the global-theme lookup of the title color.
        colorFollowToolbar = toolbar.isApplyGlobalTheme;
        this.toolbar = toolbar;
        final Resources res = getResources();
        final Configuration config = res.getConfiguration();
        // Only the night bits are kept, and the field is final. lastUiMode tracks the latest mode
        // that onConfigurationChanged compares against.
        uiMode = (config.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        lastUiMode = uiMode;
        VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_edittitle_delta_veroffset_rom13_5);
        buttonVerticalOffset = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_editbtn_delta_veroffset_rom13_5);
        // Starts hidden; each later visibility change reaches onVisibilityChanged, which reapplies
        // the toolbar theme colors.
        setVisibility(View.GONE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusable(true);
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        setId(NO_ID);
        setBackground(null);

        // 初始化水平线属性
        int torviria_vtoolbar_drawInEdit_rom13_5_id = R.bool.torviria_vtoolbar_drawInEdit_rom13_5;
        boolean secondTitleHorLineVisible_tmp = false;
        // Any failure while reading the resource is swallowed and leaves the line flag false.
        try{
            if(VivoUiUtils.isValidResId(torviria_vtoolbar_drawInEdit_rom13_5_id)){
                secondTitleHorLineVisible_tmp = context.getResources().getBoolean(torviria_vtoolbar_drawInEdit_rom13_5_id);
            }
        }catch (Exception e){}
        secondTitleHorLineVisible = secondTitleHorLineVisible_tmp;
        VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_horizontal_line_height_rom13_5);
        horLinePaint = new Paint();
        horLinePaint.setDither(true);
        horLinePaint.setAntiAlias(true);


        //初始化中间标题属性
        int[] VToolbarTitleViewAttrs = R.styleable.VToolbarTitleView;
        int defStyleAttr = R.attr.vToolBarEditCenterTitleStyle;
        int defStyleRes = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, VToolbarTitleViewAttrs, defStyleAttr, defStyleRes);
        // updateText is false here, so applyThemeColor is not called while the title and buttons
        // do not exist yet; only centerTitleColor is filled in.
        applyTitleStyle(a, false);
        a.recycle();
        int torviria_vtoolbar_edit_center_margin_topbottom_rom13_5_id = R.dimen.torviria_vtoolbar_edit_center_margin_topbottom_rom13_5;
        int edit_center_margin_topbottom_rom13_5 = VivoUiUtils.getDimensionPixelSafe(context, torviria_vtoolbar_edit_center_margin_topbottom_rom13_5_id);
        centerTitle = new TextView(context, null, defStyleAttr);
        centerTitle.setId(R.id.torviria_vtoolbar_edit_center_title_rom14_0);
        centerTitle.setGravity(Gravity.CENTER);
        // centerTitleColor holds a color resource id at this point; getColorSafe turns it into the
        // color int used for the text.
        int centerTitleTextColor_int = VivoUiUtils.getColorSafe(context, this.centerTitleColor);
        centerTitle.setTextColor(centerTitleTextColor_int);
        // Top and bottom padding both come from the same dimen, and the left padding stays at the
        // title's own value.
        centerTitle.setPadding(
                centerTitle.getPaddingLeft(), edit_center_margin_topbottom_rom13_5,
                getPaddingRight(), edit_center_margin_topbottom_rom13_5);
        centerTitle.setMaxLines(VivoUiUtils.getIntegerSafe(context,R.integer.torviria_vtoolbar_title_maxlines_rom13_5));
        // Chinese locales truncate at the end, others in the middle; onConfigurationChanged
        // repeats this choice, so a locale change is picked up.
        centerTitle.setEllipsize(VivoUiUtils.isChineseLocale(centerTitle.getContext()) ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
        addView(centerTitle, new VEditLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        // 初始化左侧按钮和右侧按钮
        defStyleAttr = R.attr.vToolBarEditButtonStyle;
        // Both buttons use the same button style attribute and differ only in id, scale type and
        // loading drawable size.
        leftButton = new VEditLayoutButton(this.context, defStyleAttr, this.toolbar);
        leftButton.setId(R.id.torviria_vtoolbar_edit_left_button_rom14_0);
        // The start button aligns its content to the start and the end button to the end, both
        // centered vertically without scaling.
        leftButton.setScaleType(VEditLayoutButton.ScaleType.FIT_START_CENTER_NOSCALE);
        addView(leftButton, new VEditLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightButton = new VEditLayoutButton(this.context, defStyleAttr, this.toolbar);
        rightButton.setId(R.id.torviria_vtoolbar_edit_right_button_rom14_0);
        int torviria_vtoolbar_editmode_rightbutton_loadingdrawable_widthheight_rom14_0_id = R.dimen.torviria_vtoolbar_editmode_rightbutton_loadingdrawable_widthheight_rom14_0;
        // Width and height come from the same dimen, so the end button's loading drawable is
        // square.
        rightButton.setImageDrawableWidth(VivoUiUtils.getDimensionPixelSafe(context, torviria_vtoolbar_editmode_rightbutton_loadingdrawable_widthheight_rom14_0_id));
        rightButton.setImageDrawableHeight(VivoUiUtils.getDimensionPixelSafe(context, torviria_vtoolbar_editmode_rightbutton_loadingdrawable_widthheight_rom14_0_id));
        rightButton.setScaleType(VEditLayoutButton.ScaleType.FIT_END_CENTER_NOSCALE);
        addView(rightButton, new VEditLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Level 5 in large-density mode, 6 otherwise; resetFontSizeIfNeeded applies it to the
        // title each time the view is attached.
        setFontScaleLevel_CenterButton(VivoUiUtils.isLargeDensityMode(this.context) ? 5 : 6);
        // Lets children draw outside this layout's bounds, for example the title after its extra
        // vertical offset in onLayout.
        setClipChildren(false);
    }

    public void setCenterTitleTextColor(@ColorInt int color) {
        setCenterTitleTextColorFinal(ColorStateList.valueOf(color));
    }

    /**
     * Common sink for every title color change: the title is recolored, then the callback receives
     * the title's resulting ColorStateList.
     */
    private void setCenterTitleTextColorFinal(ColorStateList colorStateList) {
        centerTitle.setTextColor(colorStateList);
        if(titleCallBack != null){
            titleCallBack.callbackUpdateTitleColor(centerTitle.getTextColors());
        }
    }

    /**
     * The same alpha is forwarded to the callback after it is applied to the title.
     */
    public void setCenterTitleViewAplha(float a){
        ViewUtils.setAlphaSafe(centerTitle,a);
        if(titleCallBack != null){
            titleCallBack.callbackUpdateCenterTitleViewAplha(a);
        }
    }

    /**
     * Reads the title's textColor attribute as a resource id, with a default id when it is absent,
     * then lets VGlobalThemeUtils replace it according to colorFollowToolbar. It stores the id
     * only and does not color the title; the color is applied later through getColorSafe in the
     * theme callbacks. A caller that passes an array keeps ownership and recycles it.
     */
    public final void applyTitleStyle(TypedArray a, boolean updateText) {
        boolean getA = false;

        // 获取默认属性值
        if (a == null) {
            getA = true;
            a = context.obtainStyledAttributes(null, R.styleable.VToolbarTitleView,
                    R.attr.vToolBarEditCenterTitleStyle, 0);
        }

        int textColorDefault = R.color.torviria_vtoolbar_title_text_color_rom13_5;
        this.centerTitleColor = a.getResourceId(
                R.styleable.VToolbarTitleView_android_textColor,
                textColorDefault);
        boolean z = this.colorFollowToolbar;
        String type = "color";
        String pn = "vivo";
        String name = "window_Title_Color_light";
        this.centerTitleColor = VGlobalThemeUtils.getResourceIdOrDefault(this.context, this.centerTitleColor, z, name, type,pn);


        // Recycles only an array this method obtained; the constructor recycles the one it passes
        // in.
        if (getA) {
            a.recycle();
        }

        // With updateText true, the whole toolbar theme is reapplied so the new id takes effect at
        // once.
        if (updateText) {
            ToolbarColorUtils.applyThemeColor(this.context, toolbar, this);
        }
    }

    public void setCenterTitleText(CharSequence title) {
        boolean isTitleValid = !VivoUiUtils.isEmptyOrNull(String.valueOf(title));
        // Empty text hides the title; the bold and tag steps below run only when the title ends up
        // visible.
        ViewUtils.setVisibilitySafe((isTitleValid ? TextView.VISIBLE : TextView.GONE), centerTitle);
        final TextView titleTxt = centerTitle;
        boolean isTitleVisible = ViewUtils.isVisible(titleTxt);
        boolean canTitleWeightBold28 = false;
        if(isTitleVisible){
            boolean setTitleWeightBoldRom14_0DefaultOnApi28 = false;
            int torviria_vtoolbar_optimize_viewcomsume_isinit_rom14_0_id = R.id.torviria_vtoolbar_optimize_viewcomsume_isinit_rom14_0;
            // Bolding happens once per title view: the first visible call finds no tag (read as
            // false), sets the tag to TRUE and bolds; later calls read TRUE and skip.
            canTitleWeightBold28 = !VivoUiUtils.toBooleanOr(ViewUtils.getTagValue(torviria_vtoolbar_optimize_viewcomsume_isinit_rom14_0_id,titleTxt),setTitleWeightBoldRom14_0DefaultOnApi28);
            if(canTitleWeightBold28){
                ViewUtils.setTagValue(titleTxt,torviria_vtoolbar_optimize_viewcomsume_isinit_rom14_0_id,Boolean.TRUE);
            }
        }
        if(canTitleWeightBold28){
            TextWeightUtils.setTextWeightBold(titleTxt);
        }
        centerTitle.setText(title);
        // Always passes true, so after each text change this layout, not the title, is the
        // focusable view and takes the title's accessible text as its description.
        updateCenterTitleVisibility(true);
        if(titleCallBack != null){
            titleCallBack.callbackUpdateCenterTitle(title);
        }
    }

    /**
     * Changes focus and accessibility only, not visibility. With true, this layout becomes
     * focusable and takes the title's accessible text, while the title is unfocusable and hidden
     * from accessibility; false reverses this and clears the description.
     */
    public final void updateCenterTitleVisibility(boolean shouldShow) {
        boolean isCenterTitleVisible = shouldShow;
        ViewUtils.setFocusableSafe(this, isCenterTitleVisible);
        ViewUtils.setFocusableSafe(centerTitle, !isCenterTitleVisible);
        ViewUtils.setImportance(centerTitle,isCenterTitleVisible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        setContentDescription(isCenterTitleVisible ? ViewUtils.getAccessibleText(centerTitle) : null);
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    public CharSequence getCenterTitleViewText() {
        return centerTitle.getText();
    }

    public void setCenterTitleTextAppearance(int textAppearance) {
        centerTitle.setTextAppearance(context, textAppearance);
    }

    /**
     * Re-run after the change so this layout's own description is rebuilt from the title's new
     * accessible text.
     */
    public void setCenterTitleContentDescription(String str) {
        centerTitle.setContentDescription(str);
        updateCenterTitleVisibility(true);
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public void setLeftButtonViewUIMode(int uiMode) {
        leftButton.setButtonViewUIMode(uiMode);
    }

    public void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    public void setLeftButtonEnable(boolean enabled) {
        leftButton.setEnabled(enabled);
    }

    public void setLeftButtonTextAppearance(int textAppearance) {
        leftButton.setButtonAppearance(textAppearance);
    }

    public CharSequence getLeftButtonText() {
        return leftButton.getText();
    }

    public void setLeftButtonText(CharSequence text) {
        // The button is hidden for empty text and shown otherwise, before the text is set.
        ViewUtils.setVisibilitySafe((VivoUiUtils.isEmptyOrNull(String.valueOf(text)) ? View.GONE : View.VISIBLE), leftButton);
        leftButton.setText(text);
    }

    public void setLeftButtonTextColor(int textColor) {
        // The single color goes through ViewUtils.createDefaultColorStateList, and the button's
        // followSystemColor flag is cleared.
        ColorStateList textColorStateList = ViewUtils.createDefaultColorStateList(textColor);
        leftButton.setTextColor(textColorStateList);
        leftButton.followSystemColor = false;
        leftButton.currentTextColors = leftButton.currentTextColors;
    }

    public void setLeftButtonBackground(int background){
        leftButton.setButtonBackground(background);
    }

    public void setLeftButtonClickListener(OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    public void setLeftButtonAlpha(float aplha){
        leftButton.setAlpha(aplha);
    }

    public void setLeftButtonContentDescription(String str){
        leftButton.setContentDescription(str);
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setRightButtonViewUIMode(int uiMode) {
        rightButton.setButtonViewUIMode(uiMode);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightButtonEnable(boolean enabled) {
        rightButton.setEnabled(enabled);
    }

    public void setRightButtonTextAppearance(int textAppearance) {
        rightButton.setButtonAppearance(textAppearance);
    }

    public CharSequence getRightButtonText() {
        return rightButton.getText();
    }

    public void setRightButtonText(CharSequence text) {
        ViewUtils.setVisibilitySafe((VivoUiUtils.isEmptyOrNull(String.valueOf(text)) ? View.GONE : View.VISIBLE), rightButton);
        rightButton.setText(text);
    }

    public void setRightButtonTextColor(int textColor) {
        // Same as the start button: a list built from one color, and followSystemColor cleared.
        ColorStateList textColorStateList = ViewUtils.createDefaultColorStateList(textColor);
        rightButton.setTextColor(textColorStateList);
        rightButton.followSystemColor = false;
        rightButton.currentTextColors = rightButton.currentTextColors;
    }

    public void setRightButtonClickListener(OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

    public void setRightButtonAlpha(float aplha){
        rightButton.setAlpha(aplha);
    }

    public void setRightButtonContentDescription(String str){
        rightButton.setContentDescription(str);
    }

    public void setRightButtonLoadingScaleType(VEditLayoutButton.ScaleType type) {
        rightButton.setScaleType(type);
    }

    public void setRightButtonLoadingDrawableWidth(int widthDp) {
        rightButton.setImageDrawableWidth(widthDp);
    }

    public void setRightButtonLoadingDrawableHeight(int heightDp) {
        rightButton.setImageDrawableHeight(heightDp);
    }

    public int getLeftButtonViewUIMode() {
        return leftButton.getCurEditButtonViewMode();
    }

    public int getRightButtonViewUIMode() {
        return rightButton.getCurEditButtonViewMode();
    }


    /**
     * Level handling is left to resetFontSizeIfNeeded, the same as for the end button and the
     * title.
     */
    public void setFontScaleLevel_LeftButton(int level) {
        VivoUiUtils.resetFontSizeIfNeeded(context, leftButton, level);
    }

    public void setFontScaleLevel_RightButton(int level) {
        VivoUiUtils.resetFontSizeIfNeeded(context, rightButton, level);
    }

    public void setFontScaleLevel_CenterButton(int level) {
        VivoUiUtils.resetFontSizeIfNeeded(this.context, centerTitle, level);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The ellipsis choice is refreshed on every configuration change, even when night-mode
        // following is off.
        centerTitle.setEllipsize(VivoUiUtils.isChineseLocale(centerTitle.getContext()) ? TextUtils.TruncateAt.END : TextUtils.TruncateAt.MIDDLE);
        if(!this.toolbar.followNightMode){
            return;
        }

        // Only the night bits are compared, so changes elsewhere in uiMode do not trigger a
        // re-theme.
        int newUiMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // This re-themes only when the night bit differs from the last seen value, and
        // only if the toolbar follows night mode.
        if (lastUiMode != newUiMode) {
            lastUiMode = newUiMode;
            ToolbarColorUtils.applyThemeColor(context, toolbar, this);
        }

    }

    /**
     * These four callbacks act only when the toolbar follows system color, and they ignore the
     * given values: each one reapplies the stored centerTitleColor resource.
     */
    @Override
    public void setSystemColorRom13AndLess(float i) {
        if(this.toolbar.isFollowSystemColor){
            setCenterTitleTextColorFinal(ColorStateList.valueOf(VivoUiUtils.getColorSafe(context,centerTitleColor)));
        }
    }

    @Override
    public void setSystemColorByDayModeRom14(@ColorInt int[] color){
        if(this.toolbar.isFollowSystemColor){
            setCenterTitleTextColorFinal(ColorStateList.valueOf(VivoUiUtils.getColorSafe(context,centerTitleColor)));
        }
    }

    @Override
    public void setSystemColorNightModeRom14(@ColorInt int[] color) {
        if(this.toolbar.isFollowSystemColor){
            setCenterTitleTextColorFinal(ColorStateList.valueOf(VivoUiUtils.getColorSafe(context,centerTitleColor)));
        }
    }

    @Override
    public final void setViewDefaultColor() {
        if(this.toolbar.isFollowSystemColor){
            setCenterTitleTextColorFinal(ColorStateList.valueOf(VivoUiUtils.getColorSafe(context,centerTitleColor)));
        }
    }

    /**
     * Makes the title fully transparent regardless of isFollowSystemColor.
     */
    @Override
    public final void setMyDynamicColor() {
        setCenterTitleTextColorFinal(ColorStateList.valueOf(Color.TRANSPARENT));
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Restores the stored title color regardless of isFollowSystemColor.
        setCenterTitleTextColorFinal(ColorStateList.valueOf(VivoUiUtils.getColorSafe(context,centerTitleColor)));
    }

    public void setMaxEms(int maxEms) {
        centerTitle.setMaxEms(maxEms);
    }

    public void setMaxLines(int maxLines) {
        // Zero or negative counts are ignored and the current maximum stays.
        if (maxLines > 0) {
            centerTitle.setMaxLines(maxLines);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Measures and places all children here. Example: width 1080, padding 24 on each side and a
     * title minimum width of 200 give each button an ideal width of (1032 - 200) / 2 = 416. The
     * title then gets 1080 minus twice the wider button's width, centered in the full width.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();

        final int parentLeft = getPaddingLeft();
        final int parentRight = getPaddingRight();
        final int parentTop = getPaddingTop();
        final int parentBottom = getPaddingBottom();

        // Right edge of the content area; the end-side button's right side is placed at this x.
        final int totalWidth = width - parentRight;

        final int availableHeight = height - parentTop - parentBottom;


        int cLeft = parentLeft;

        int cRight = totalWidth;

        int cConstraintWidth = width - parentLeft - parentRight;
        int cConstraintMinWidth = centerTitle.getMinWidth();
        int leftRightButtonIdealWidth = (cConstraintWidth - cConstraintMinWidth) / 2;

        //measure LeftButton
        ViewGroup.LayoutParams btnLp = leftButton.getLayoutParams();
        // Both buttons use the start button's layout params, and the constructor gives both
        // WRAP_CONTENT. An exact size with WRAP_CONTENT becomes an at-most spec, so each button
        // can be as wide as 416 minus its own horizontal padding.
        int heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY), 0, btnLp.height);
        int leftBtnPadding = leftButton.getViewPaddingLeftRight();
        int leftWidthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(leftRightButtonIdealWidth, MeasureSpec.EXACTLY), leftBtnPadding, btnLp.width);
        leftButton.measure(leftWidthSpec, heightSpec);
        //measure RightButton
        int rightBtnPadding = rightButton.getViewPaddingLeftRight();
        int rightWidthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(leftRightButtonIdealWidth, MeasureSpec.EXACTLY), rightBtnPadding, btnLp.width);
        rightButton.measure(rightWidthSpec, heightSpec);

        View firstView;
        View secondView;
        // RTL is read from the context's resource configuration rather than this view's resolved
        // layout direction.
        boolean isRtl = (this.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL);
        firstView = isRtl ? rightButton : leftButton; // 采用rtl布局后，左侧按钮在右侧
        secondView = isRtl ? leftButton : rightButton;
        int childHeight;
        int childWidth;
        int childTop;
        int childLeft;
        childHeight = firstView.getMeasuredHeight();
        childWidth = firstView.getMeasuredWidth();
        // Centered in the full height, padding ignored, then shifted by buttonVerticalOffset.
        childTop = (height - childHeight) / 2;
        childTop = childTop + buttonVerticalOffset;
        childLeft = cLeft;
        firstView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);

        childHeight = secondView.getMeasuredHeight();
        childWidth = secondView.getMeasuredWidth();
        childTop = (height - childHeight) / 2;
        childTop = childTop + buttonVerticalOffset;
        // The second view is right-aligned to the padded right edge.
        childLeft = cRight - childWidth;
        secondView.layout(childLeft, childTop, cRight, childTop + childHeight);

        // 主标题布局
        int maxSideWidth = Math.max(firstView.getMeasuredWidth(), childWidth);
        int centerTitleMarginLR =  maxSideWidth;
        int centerTitleIdealWidth = getWidth() - centerTitleMarginLR * 2;
        btnLp = centerTitle.getLayoutParams();
        int widthSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(centerTitleIdealWidth, MeasureSpec.EXACTLY), 0, btnLp.width);
        heightSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.EXACTLY), 0, btnLp.height);
        centerTitle.measure(widthSpec, heightSpec);
        // Horizontal centering uses the full width, not the padded area.
        cLeft = (getWidth() - centerTitle.getMeasuredWidth()) / 2;

        final TextView centerTextView = centerTitle;
        childHeight = centerTextView.getMeasuredHeight();
        childWidth = centerTextView.getMeasuredWidth();
        childTop = (height - childHeight) / 2;
        childLeft = cLeft;

        int minWidth = centerTextView.getMinWidth();
        // A width above the ideal is cut to the ideal, and one below the minimum is raised to it.
        // With ideal 480 and minimum 200, 520 becomes 480, 150 becomes 200 and 300 stays 300.
        int layoutWidth = childWidth <= centerTitleIdealWidth ?
                (childWidth < minWidth ? minWidth : childWidth) : centerTitleIdealWidth;
        // Read on every layout pass and added to both top and bottom, so it moves the title
        // without resizing it.
        int edittitleVeroffset = VivoUiUtils.getDimensionPixelSafe(
                context, R.dimen.torviria_vtoolbar_edittitle_delta_veroffset_rom13_5);
        centerTextView.layout(
                childLeft, childTop + edittitleVeroffset,
                childLeft + layoutWidth, childTop + childHeight + edittitleVeroffset);
    }

    public void setTalkbackAutoFoucusTitleView(boolean isForceFocusTitleView) {
        // Posts an ActionRunnable carrying this view, the flag and the value 1 to run after 200
        // ms.
        postDelayed(new ActionRunnable(this, isForceFocusTitleView, 1), 200);
    }

    public void setSecondTitleHorLineVisibility(boolean isVisible) {
        // An unchanged value returns early without a redraw.
        if (secondTitleHorLineVisible == isVisible) {
            return;
        }
        secondTitleHorLineVisible = isVisible;

        invalidate();
    }

    public void setSecondTitleHorLineColor(int color) {
        if (secondTitleHorLineColor == color) {
            return;
        }
        secondTitleHorLineColor = color;

        invalidate();
    }

    public void setSecondTitleHorLineAlpha(float alpha) {
        // Fractions outside 0..1 are ignored. With a maximum of 255, 0.5 gives round(127.5) = 128,
        // and redraw happens only if 128 differs from the stored value.
        if (alpha < 0 || alpha > 1) {
            return;
        }
        int alpha_int = Math.round(secondTitleHorLineMaxAlpha * alpha);
        if (secondTitleHorLineAlpha == alpha_int) {
            return;
        }
        secondTitleHorLineAlpha = alpha_int;

        invalidate();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (toolbar != null) {
            ToolbarColorUtils.applyThemeColor(context, toolbar, this);
        }
    }

    /**
     * Passing null removes the listener, since each notifying method skips a null callback.
     */
    public void setTitleCallBack(VToolBarTitleCallBack titleCallBack) {
        this.titleCallBack = titleCallBack;
    }
}

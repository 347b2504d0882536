/*
 * VListContent is a list row that places an optional icon, a title with an optional badge dot, a
 * subtitle stacked under the title, summary text toward the end edge, and an arrow, custom widget
 * or switch at the end edge. The constructor reads styled attributes and creates child views on
 * demand through the ensure methods. onMeasure measures each visible child, splits the free width
 * between the left text column and the summary with setMaxWidth, then picks vertical padding and a
 * minimum height. onLayout places the end accessories first, because the summary, title, subtitle
 * and badge are then positioned from those children's bounds. Every placement is mirrored for
 * right-to-left layouts.
 */
package com.torviria.widget.listitem;

import com.torviria.core.utils.VThemeIconUtils;

import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;

import app.layout.DisplayUtils;
import vclick.selector.SelectorDrawable;

public class VListContent extends VListBase {

    /**
     * Delegates with defStyleAttr 0, so only the XML attributes and the theme supply values.
     */
    public VListContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VListContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // These five sizes are read before any attribute is applied. useLargeSizes must already
        // hold its final value here, because it chooses between paired dimension resources for the
        // single-line padding and both minimum heights.
        multilinePadding = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlistitem_content_muliline_padding_rom13_5);
        singleLinePadding = VivoUiUtils.getDimensionPixelSafe(context, useLargeSizes ? R.dimen.torviria_vlistitem_content_singleline_pad_padding_rom13_5 : R.dimen.torviria_vlistitem_content_singleline_padding_rom13_5);
        singleLineMinHeight = VivoUiUtils.getDimensionPixelSafe(context, useLargeSizes ? R.dimen.torviria_vlistitem_content_singleline_pad_min_height_rom13_5 : R.dimen.torviria_vlistitem_content_singleline_min_height_rom13_5);
        singleLineWithIconMinHeight = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlistitem_content_singleline_with_icon_min_height_rom13_5);
        multiLineMinHeight = VivoUiUtils.getDimensionPixelSafe(context, useLargeSizes ? R.dimen.torviria_vlistitem_content_multiline_pad_min_height_rom13_5 : R.dimen.torviria_vlistitem_content_multiline_min_height_rom13_5);

        // The array must stay open until every attribute below has been read. The recycle call at
        // the end has to remain after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VListContent, defStyleAttr, 0);
        // The icon resource is turned into a drawable through contextBridge. setIcon hides the
        // icon view when the lookup yields null.
        if (a.hasValue(R.styleable.VListContent_icon)) {
            int iconResId = a.getResourceId(R.styleable.VListContent_icon, 0);
            Drawable iconDrawable = VivoUiUtils.getDrawableSafe(contextBridge, iconResId);
            setIcon(iconDrawable);
        }
        if (a.hasValue(R.styleable.VListContent_icon_size)) {
            // The size is read as a plain int in dp. The -1 default and the positive check mean
            // that zero or negative values leave the default icon size untouched.
            int size = a.getInt(R.styleable.VListContent_icon_size, -1);
            if (size > 0) {
                setIconSize(size);
            }
        }
        if (a.hasValue(R.styleable.VListContent_title)) {
            CharSequence title = a.getText(R.styleable.VListContent_title);
            setTitle(title);
        }
        // setSubtitle creates the subtitle view only for non-empty text, so an empty attribute
        // adds no child.
        if (a.hasValue(R.styleable.VListContent_subtitle)) {
            CharSequence title = a.getText(R.styleable.VListContent_subtitle);
            setSubtitle(title);
        }
        // With the default of false, setBadgeVisible creates no badge view, so rows without a
        // badge carry no extra child.
        boolean showBadge = a.getBoolean(R.styleable.VListContent_showBadge, false);
        setBadgeVisible(showBadge);
        //summary
        if (a.hasValue(R.styleable.VListContent_summary)) {
            CharSequence title = a.getText(R.styleable.VListContent_summary);
            setSummary(title);
        }
        if (a.hasValue(R.styleable.VListContent_contentWidgetType)) {
            // Type 4 is the only value that inflates a layout. It needs widgetLayout as well, and
            // if that attribute is missing nothing is set. Every other value goes to
            // setWidgetType.
            int widgetType = a.getInt(R.styleable.VListContent_contentWidgetType, 1);
            if (widgetType == 4) {
                if (a.hasValue(R.styleable.VListContent_widgetLayout)) {
                    int widgetResId = a.getResourceId(R.styleable.VListContent_widgetLayout, 0);
                    // Inflating with a null root attaches nothing, so the inflated root's own
                    // layout_ attributes are not applied. setWidgetView receives a detached view.
                    View widgetView = LayoutInflater.from(contextBridge).inflate(widgetResId, null);
                    if (widgetView != null) {
                        setWidgetView(widgetType, widgetView);
                    }
                }
            } else {
                setWidgetType(widgetType);
            }
        }
        //背景选中
        if (a.hasValue(R.styleable.VListContent_showItemSelector) &&
                a.getBoolean(R.styleable.VListContent_showItemSelector, false)) {
            // A true showItemSelector installs the default selector drawable.
            applySelectorBackground(Color.WHITE);
        }
        // A showItemSelectorColor attribute is applied after the flag and replaces any selector
        // set above. It works even when showItemSelector is absent, since applySelectorBackground
        // also makes the row clickable.
        if (a.hasValue(R.styleable.VListContent_showItemSelectorColor)) {
            applySelectorBackground(a.getColor(R.styleable.VListContent_showItemSelectorColor, Color.WHITE));
        }
        a.recycle();
    }

    /**
     * Creates the badge only once, so repeated calls are harmless. The badge starts GONE and is
     * shown through setBadgeVisible, and it is disabled up front when the row is already disabled.
     */
    @Override
    public final void ensureBadgeView() {
        if (badgeView == null) {
            badgeView = new ImageView(contextBridge);
            badgeView.setId(R.id.badge);
            badgeView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(badgeView, false);
            }
            badgeView.setImageResource(R.drawable.torviria_vlistitem_badge_background_rom13_0);
            // The size must stay a fixed pixel value rather than WRAP_CONTENT. onLayout positions
            // the badge from params.width and params.height directly instead of its measured size.
            ViewGroup.LayoutParams badgeParams = new ViewGroup.LayoutParams(DisplayUtils.dpToPx(8.0f), DisplayUtils.dpToPx(8.0f));
            addView(badgeView, badgeParams);
        }
    }

    /**
     * Creates the icon once and hidden. Its default layout params are what setIconSize later
     * overwrites with an explicit square size.
     */
    @Override
    public final void ensureIconView() {
        if (iconView == null) {
            iconView = new ImageView(contextBridge);
            iconView.setId(android.R.id.icon);
            iconView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(iconView, false);
            }
            ViewGroup.LayoutParams iconParams = generateDefaultLayoutParams();
            addView(iconView, iconParams);
        }
    }

    /**
     * Creates the subtitle once: 11sp, medium weight, start-aligned and hidden until setSubtitle
     * gives it text.
     */
    @Override
    public final void ensureSubtitleView() {
        if (subtitleView == null) {
            subtitleView = new ClickableSpanTextView(contextBridge, null);
            subtitleView.setId(R.id.subtitle);
            subtitleView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(subtitleView, false);
            }
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // The colour resource comes from the global-theme helper, which receives the local
            // fallback colour and needsRelayout. needsRelayout is written in initViews, so the
            // value it holds at this moment decides the result.
            int colorId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, R.color.torviria_vlistitem_subtitle_color_rom13_0, needsRelayout, "vigour_text_color_secondary_light", "color", "vivo");

            int textColor = VivoUiUtils.getColorSafe(contextBridge, colorId);
            subtitleView.setTextColor(textColor);
            TextWeightUtils.setTextWeightMedium(subtitleView);
            subtitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams summaryParams = generateDefaultLayoutParams();
            addView(subtitleView, summaryParams);
        }
    }

    /**
     * Creates the summary once. Its text size is 12sp on large sizes and 13sp otherwise. END
     * gravity keeps short text against the accessory side when the view is laid out wider than its
     * text.
     */
    @Override
    public final void ensureSummaryView() {
        if (summaryView == null) {
            summaryView = new ClickableSpanTextView(contextBridge, null);
            summaryView.setId(R.id.summary);
            summaryView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(summaryView, false);
            }
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, useLargeSizes ? 12 : 13);
            // Same theme lookup as the subtitle. The fallback colour here also switches on
            // useLargeSizes.
            int colorId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, useLargeSizes ? R.color.torviria_vlistitem_summary_color_pad_rom13_0 : R.color.torviria_vlistitem_summary_color_rom13_0, needsRelayout, "preference_summary_text_color", "color", "vivo");
            int textColor = VivoUiUtils.getColorSafe(contextBridge, colorId);
            summaryView.setTextColor(textColor);
            TextWeightUtils.setTextWeightMedium(summaryView);
            summaryView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams summaryParams = generateDefaultLayoutParams();
            addView(summaryView, summaryParams);
        }
    }

    /**
     * needsRelayout is refreshed on every call, while the title and arrow views are built only on
     * the first call. Later ensure methods read the flag, so their colours depend on the value set
     * here.
     */
    @Override
    public final void initViews() {
        needsRelayout = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(contextBridge);
        if (titleView == null) {
            titleView = new ClickableSpanTextView(contextBridge, null);
            titleView.setId(R.id.title);
            titleView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(titleView, false);
            }
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, useLargeSizes ? 15 : 16);
            // The alternative title colour is used when either useLargeSizes or useFLayoutMeasure
            // is set.
            int titleColorRes = (useLargeSizes || useFLayoutMeasure) ? R.color.torviria_vlistitem_content_title_color_rom14_0 : R.color.torviria_vlistitem_content_title_color_rom13_0;
            int colorId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, titleColorRes, needsRelayout, "vigour_text_color_primary_light", "color", "vivo");
            int textColor = VivoUiUtils.getColorSafe(contextBridge, colorId);

            titleView.setTextColor(textColor);
            TextWeightUtils.setTextWeightSemiBold(titleView);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams textParams = generateDefaultLayoutParams();
            addView(titleView, textParams);
        }

        if (arrowView == null) {
            arrowView = new ImageView(contextBridge);
            arrowView.setId(R.id.arrow);
            arrowView.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(arrowView, false);
            }
            // The arrow drawable is chosen by useFLayoutMeasure. Only the tinted branch below
            // keeps this id; the other branch passes it to the theme helper as the fallback.
            int arrowResId = useFLayoutMeasure ? R.drawable.torviria_vlistitem_content_icon_arrow_right_normal_rom14_0 : R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            //非全局主题适配场景添加固定颜色
            if (!needsRelayout && useFLayoutMeasure) {
                Drawable drawable = VivoUiUtils.getDrawableSafe(contextBridge, arrowResId);
                ColorStateList colorStateList = ColorStateList.valueOf(VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_vlistitem_arrow_color_rom13_0));
                // SRC_IN replaces the drawable's colour with the fixed arrow colour while keeping
                // its alpha shape.
                drawable = ViewUtils.tintDrawable(drawable, colorStateList, PorterDuff.Mode.SRC_IN);
                arrowView.setImageDrawable(drawable);
            } else {
                // This branch always passes true as the flag to the theme helper, whatever
                // needsRelayout holds.
                arrowResId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, arrowResId, true, "vigour_ic_btn_arrow_light", "drawable", "vivo");
                arrowView.setImageResource(arrowResId);
            }
            ViewGroup.LayoutParams arrowParams = generateDefaultLayoutParams();
            addView(arrowView, arrowParams);
        }
    }

    // 获取开关
    @Override
    public View getSwitchView() {
        // Returns whatever switchButton holds, which is null while no switch has been created.
        return switchButton;
    }

    @Override
    public final void updateTitleLayout() {
        if (titleView != null && subtitleView != null && titleView.getVisibility() == View.VISIBLE && subtitleView.getVisibility() == View.VISIBLE) {
            titleView.setIncludeFontPadding(false);
            titleView.setPadding(0, 0, 0, DisplayUtils.dpToPx(2.0f));
        }
    }

    // special case for custom widget with match_parent height
    public final void layoutChild(final View child, int start, int end, int height) {
        int childHeight = child.getMeasuredHeight();
        int childWidth = child.getMeasuredWidth();
        int childTop = (height - childHeight) / 2;
        if (child == customWidget && child.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            childTop = getPaddingTop();
            childHeight = height - getPaddingTop() - getPaddingBottom();
        }

        child.layout(start, childTop, end, childTop + childHeight);
    }

    /**
     * Kept as a field so onConfigurationChanged can re-tint the press colour after a night-mode
     * change. It stays null until applySelectorBackground runs.
     */
    public SelectorDrawable selectorBackground;
    /**
     * Color.WHITE acts as a marker for the default selector, so white itself cannot be requested
     * as a custom colour. Any other value is passed to the drawable.
     */
    public final void applySelectorBackground(int selectorColor){
        setClickable(true);
        if (selectorColor == Color.WHITE) {
            selectorBackground = new SelectorDrawable(contextBridge);
        } else {
            selectorBackground = new SelectorDrawable(contextBridge, selectorColor);
        }
        setBackground(selectorBackground);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if(nightMode != currentNightMode){
            // The stored mode is updated even when no selector exists, so a selector applied later
            // is not re-tinted until the next mode change.
            nightMode = currentNightMode;
            if(selectorBackground != null)
                ThemeIconUtils.applySystemColorWithMode(contextBridge, selectorBackground.fadeEnabled, new VThemeIconUtils.ISystemColorRom14() {
                    public void onGetSystemColor(int color) {
                        selectorBackground.setPressColor(ColorStateList.valueOf(color));
                    }

                    @Override
                    public void setSystemColorByDayModeRom14(int[] colors) {
                        onGetSystemColor(colors[2]);
                    }

                    @Override
                    public void setSystemColorNightModeRom14(int[] colors) {
                        onGetSystemColor(colors[1]);
                    }

                    @Override
                    public void setSystemColorRom13AndLess(float romVersion) {
                        // A primaryColor of -1 is skipped, leaving the current press colour in
                        // place.
                        if (ThemeIconUtils.primaryColor != -1) {
                            onGetSystemColor(ThemeIconUtils.primaryColor);
                        }
                    }

                    @Override
                    public void setViewDefaultColor() {
                    }
                }, 0);
        }
    }

    /**
     * The order of these blocks matters. The summary reads the arrow, widget and switch bounds;
     * the title reads the icon bounds; the subtitle and badge read the title bounds set earlier in
     * this same pass.
     */
    @Override
    public final void onLayout(boolean changed, int left, int t, int right, int bottom) {
        // layout icon
        if (iconView != null && iconView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                // In RTL the icon's right edge is the width minus start padding and marginStart.
                // For example, a width of 1000, padding 16, marginStart 24 and a 48px icon give
                // left 912 and right 960.
                int startIcon = getWidth() - getPaddingStart() - marginStart;
                startIcon -= iconView.getMeasuredWidth();
                layoutChild(iconView, startIcon, startIcon + iconView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int start = getPaddingStart() + marginStart;
                layoutChild(iconView, start, start + iconView.getMeasuredWidth(), getMeasuredHeight());
            }
        }

        // layout arrow
        if (arrowView != null && arrowView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                // In RTL getPaddingEnd is the left padding, so the arrow starts marginEnd to the
                // right of it.
                int start = getPaddingEnd() + marginEnd;
                layoutChild(arrowView, start, start + arrowView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                // The arrow sits flush against the end padding plus marginEnd.
                int end = getWidth() - getPaddingEnd() - marginEnd;
                layoutChild(arrowView, end - arrowView.getMeasuredWidth(), end, getMeasuredHeight());
            }
        }

        // layout widget
        if (customWidget != null && customWidget.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                // The custom widget uses the same end slot and margins as the arrow.
                int end = getPaddingEnd() + marginEnd;
                layoutChild(customWidget, end, end + customWidget.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int end = getWidth() - getPaddingEnd() - marginEnd;
                layoutChild(customWidget, end - customWidget.getMeasuredWidth(), end, getMeasuredHeight());
            }
        }

        // layout switch
        if (switchButton != null && switchButton.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                // The switch is inset by innerMarginEnd rather than marginEnd.
                int start = getPaddingEnd() + innerMarginEnd;
                layoutChild(switchButton, start, start + switchButton.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int end = getWidth() - getPaddingEnd() - innerMarginEnd;
                layoutChild(switchButton, end - switchButton.getMeasuredWidth(), end, getMeasuredHeight());
            }
        }

        // layout summary
        if (summaryView != null && summaryView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                int start = getPaddingEnd();
                int spaceAdd = smallMargin;
                if (arrowView != null && arrowView.getVisibility() != View.GONE) {
                    start = arrowView.getRight();
                } else if (customWidget != null && customWidget.getVisibility() != View.GONE) {
                    start = customWidget.getRight();
                } else if (switchButton != null && switchButton.getVisibility() != View.GONE) {
                    start = switchButton.getRight();
                } else {
                    spaceAdd = marginEnd;
                }
                start += spaceAdd;
                layoutChild(summaryView, start, start + summaryView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int end = getWidth() - getPaddingEnd();
                int spaceSub = smallMargin;
                // For example, a row 1000 wide with 16 end padding, 24 marginEnd and a 24px arrow
                // puts the arrow at 936–960. The summary then ends at 936 minus smallMargin.
                if (arrowView != null && arrowView.getVisibility() != View.GONE) {
                    end = arrowView.getLeft();
                } else if (customWidget != null && customWidget.getVisibility() != View.GONE) {
                    end = customWidget.getLeft();
                } else if (switchButton != null && switchButton.getVisibility() != View.GONE) {
                    end = switchButton.getLeft();
                } else {
                    spaceSub = marginEnd;
                }
                end -= spaceSub;
                layoutChild(summaryView, end - summaryView.getMeasuredWidth(), end, getMeasuredHeight());
            }
        }

        // layout title 始终放在iconView 右边
        if (titleView != null && titleView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                int end = getWidth() - getPaddingStart();
                int spaceSub = marginStart;
                if (iconView != null && iconView.getVisibility() != View.GONE) {
                    end = iconView.getLeft();
                    spaceSub = minMargin;
                }
                end -= spaceSub;
                layoutChild(titleView, end - titleView.getMeasuredWidth(), end, getMeasuredHeight());
            } else {
                int start = getPaddingStart();
                int spaceAdd = marginStart;
                if (iconView != null && iconView.getVisibility() != View.GONE) {
                    start = iconView.getRight();
                    spaceAdd = minMargin;
                }
                start += spaceAdd;
                layoutChild(titleView, start, start + titleView.getMeasuredWidth(), getMeasuredHeight());
            }
        }

        // When the title is visible, the title is moved up so that title and subtitle together are
        // centred, and the subtitle sits directly below it with the same start edge. For example,
        // height 120, title 40 and subtitle 30 give a title top of 25 and a subtitle spanning
        // 65–95. Without a title, the subtitle is aligned and centred as a title would be.
        if (subtitleView != null && subtitleView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                int minStart = getPaddingEnd() + marginEnd;
                int end;
                int top;
                if (titleView != null && titleView.getVisibility() != View.GONE) {
                    end = titleView.getRight();
                    // title 与 subtitle 整体垂直居中
                    int titleTop = (getMeasuredHeight() - titleView.getMeasuredHeight() - subtitleView.getMeasuredHeight()) / 2;
                    titleView.layout(titleView.getLeft(), titleTop, end, titleTop + titleView.getMeasuredHeight());
                    top = titleView.getBottom();
                } else {
                    end = getWidth() - getPaddingStart();
                    int spaceSub = marginStart;
                    if (iconView != null && iconView.getVisibility() != View.GONE) {
                        end = iconView.getLeft();
                        spaceSub = minMargin;
                    }
                    end -= spaceSub;
                    top = (getMeasuredHeight() - subtitleView.getMeasuredHeight()) / 2;
                }
                // The start edge is clamped so it is at least largeMargin past each visible
                // end-side child, and never left of the end padding plus marginEnd. The subtitle
                // can therefore be laid out narrower than it was measured.
                int start = end - subtitleView.getMeasuredWidth();
                //必须在所有其他view的右边
                if (arrowView != null && arrowView.getVisibility() != View.GONE) {
                    int maxStart = arrowView.getRight() + largeMargin;
                    if (start < maxStart) {
                        start = maxStart;
                    }
                }
                if (customWidget != null && customWidget.getVisibility() != View.GONE) {
                    int maxStart = customWidget.getRight() + largeMargin;
                    if (start < maxStart) {
                        start = maxStart;
                    }
                }
                if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                    int maxStart = summaryView.getRight() + largeMargin;
                    if (start < maxStart) {
                        start = maxStart;
                    }
                }
                if (switchButton != null && switchButton.getVisibility() != View.GONE) {
                    int maxStart = switchButton.getRight() + largeMargin;
                    if (start < maxStart) {
                        start = maxStart;
                    }
                }
                //必须在父视图内
                if (start < minStart) {
                    start = minStart;
                }
                subtitleView.layout(start, top, end, top + subtitleView.getMeasuredHeight());
            } else {
                int minEndSpace = getPaddingEnd() + marginEnd;
                int start;
                int top;
                if (titleView != null && titleView.getVisibility() != View.GONE) {
                    start = titleView.getLeft();
                    // title 与 subtitle 整体垂直居中
                    int titleTop = (getMeasuredHeight() - titleView.getMeasuredHeight() - subtitleView.getMeasuredHeight()) / 2;
                    titleView.layout(start, titleTop, titleView.getRight(), titleTop + titleView.getMeasuredHeight());
                    top = titleView.getBottom();
                } else {
                    start = getPaddingStart();
                    int spaceAdd = marginStart;
                    if (iconView != null && iconView.getVisibility() != View.GONE) {
                        start = iconView.getRight();
                        spaceAdd = minMargin;
                    }
                    start += spaceAdd;
                    top = (getMeasuredHeight() - subtitleView.getMeasuredHeight()) / 2;
                }
                // The end edge is clamped to stay largeMargin before each visible arrow, widget,
                // summary and switch, and inside the end padding plus marginEnd. The subtitle may
                // end up narrower than its measured width.
                int end = start + subtitleView.getMeasuredWidth();
                //必须在所有其他view的左边
                if (arrowView != null && arrowView.getVisibility() != View.GONE) {
                    int maxEnd = arrowView.getLeft() - largeMargin;
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                }
                if (customWidget != null && customWidget.getVisibility() != View.GONE) {
                    int maxEnd = customWidget.getLeft() - largeMargin;
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                }
                if (summaryView != null && summaryView.getVisibility() != View.GONE) {
                    int maxEnd = summaryView.getLeft() - largeMargin;
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                }
                if (switchButton != null && switchButton.getVisibility() != View.GONE) {
                    int maxEnd = switchButton.getLeft() - largeMargin;
                    if (end > maxEnd) {
                        end = maxEnd;
                    }
                }
                //必须在父视图内
                if (end > (getWidth() - minEndSpace)) {
                    end = (getWidth() - minEndSpace);
                }
                subtitleView.layout(start, top, end, top + subtitleView.getMeasuredHeight());
            }
        }

        // layout new message dot 始终放在title后面
        if (badgeView != null && badgeView.getVisibility() != View.GONE) {
            if (isLayoutRtl()) {
                ViewGroup.LayoutParams params = badgeView.getLayoutParams();
                if (titleView != null && titleView.getVisibility() != View.GONE) {
                    int start = titleView.getLeft() - DisplayUtils.dpToPx(8.0f);
                    int top = titleView.getTop() + (titleView.getMeasuredHeight() - params.height) / 2;
                    badgeView.layout(start - params.width, top, start, top + params.height);
                }
            } else {
                ViewGroup.LayoutParams params = badgeView.getLayoutParams();
                if (titleView != null && titleView.getVisibility() != View.GONE) {
                    int start = titleView.getRight() + DisplayUtils.dpToPx(8.0f);
                    int top = titleView.getTop() + (titleView.getMeasuredHeight() - params.height) / 2;
                    badgeView.layout(start, top, start + params.width, top + params.height);
                }
            }
        }
        if (isLayoutRtl()) {
            getMeasuredWidth();
        } else {
            getMeasuredWidth();
        }
        getMeasuredHeight();
    }

    /**
     * These final sizes are set once in the constructor. onMeasure uses them to choose the
     * vertical padding and the minimum row height.
     */
    public final int singleLinePadding;
    public final int multilinePadding;
    public final int singleLineMinHeight;
    public final int singleLineWithIconMinHeight;
    public final int multiLineMinHeight;
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, summaryView);
        }
        if (arrowView != null && arrowView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, arrowView);
        }
        if (switchButton != null && switchButton.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, switchButton);
        }
        if (customWidget != null && customWidget.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, customWidget);
        }
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, iconView);
        }
        if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, badgeView);
        }
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, titleView);
        }
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, subtitleView);
        }
        // The badge's reserved width includes its gap from the title, because the badge shares the
        // title's line.
        int badgeViewWidth = 0;
        if (badgeView != null && badgeView.getVisibility() == View.VISIBLE) {
            badgeViewWidth = badgeView.getMeasuredWidth();
            // The badge gap reserved here is the same DisplayUtils.dpToPx(8.0f) offset onLayout puts between the
            // title and the badge.
            badgeViewWidth += DisplayUtils.dpToPx(8.0f);
        }
        int titleWidth = 0;
        int titleAndBadgeWidth = 0;
        if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
            titleWidth = (int) measureTextWidth(titleView);
            titleAndBadgeWidth = titleWidth + badgeViewWidth;
        }
        int subtitleWidth = 0;
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
            subtitleWidth = (int) measureTextWidth(subtitleView);
        }
        //测量并统计summary宽度
        int summaryWidth = 0;
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryWidth = (int) measureTextWidth(summaryView);
        }
        // The title and subtitle stack in one column, so the column needs the wider of title plus
        // badge and subtitle.
        int leftTextWidth = Math.max(titleAndBadgeWidth, subtitleWidth);
        if (debug) {
            TorviRiaLog.debug("vlistitem_5.0.0.3", "badgeWidth:" + badgeViewWidth + " titleAndBadgeWidth:" + titleAndBadgeWidth + " subtitleWidth:" + subtitleWidth + " summaryWidth:"+summaryWidth+ " leftTextWidth:" + leftTextWidth  + " text:" + titleView.getText());
        }
        //获取不包含文字的宽度，包括内容左侧的iconwidth、内容左侧边距、内容右侧的widgetwidth、内容右侧边距
        int iconWidth = 0;
        // The icon's share includes marginStart. The gap between icon and title is counted
        // separately as titleMarginStart.
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            iconWidth = iconView.getMeasuredWidth() + marginStart;
        }
        //标题的起始间距
        int titleMarginStart = marginStart;
        if (iconView != null && iconView.getVisibility() != View.GONE) {
            titleMarginStart = minMargin;
        }
        // The end reserve is the widget width plus two gaps. With a visible summary, the
        // summary-to-end gap is marginEnd for widget type 1 and smallMargin otherwise, and the
        // text keeps a largeMargin gap. Without a summary, type 1 uses marginEnd as the text gap
        // and other types keep largeMargin.
        int widgetWidth = getWidgetWidth();
        int summaryMarginEnd = 0;
        int textMarginEnd = largeMargin;
        //标题和 summary 的最小间距
        if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
            summaryMarginEnd = widgetType == 1 ? marginEnd : smallMargin;
        } else if (widgetType == 1) {
            textMarginEnd = marginEnd;
        }
        int widgetAndSummaryMarginEndWidth = widgetWidth + summaryMarginEnd + textMarginEnd;
        int listContentWidth = getMeasuredWidth();
        // For example, width 1080, icon 48+24, titleMarginStart 16, widget 24, summary gap 8, text
        // gap 32 and no padding give 1080 − (72 + 16 + 64) = 928 available.
        int availableWidth = listContentWidth - (iconWidth + titleMarginStart + widgetAndSummaryMarginEndWidth) - getPaddingStart() - getPaddingEnd();
        if (debug) {
            TorviRiaLog.debug("vlistitem_5.0.0.3", "iconWidth:" + iconWidth + " titleMarginStart:" + titleMarginStart + " widgetWidth:" + widgetWidth + " summaryMarginEnd:" + summaryMarginEnd + " listContentWidth:" + getMeasuredWidth() + " availableWidth:" + availableWidth  + " text:" + titleView.getText());
        }
        //设置标题布局宽度
        int maxLength = Math.round(availableWidth * 0.35f);
        // This branch runs only when the two texts together overflow and at least one of them
        // alone fills the space. Combined overflow where neither alone fills falls to the
        // proportional split further down.
        if ((leftTextWidth + summaryWidth) > availableWidth && (leftTextWidth >= availableWidth || summaryWidth >= availableWidth)) {
            if (leftTextWidth >= availableWidth && summaryWidth >= availableWidth) {
                //左右文字都超过内容区域宽度，平分显示
                int maxWidth = Math.round(availableWidth * 0.5f);
                titleView.setMaxWidth(maxWidth);
                measureViewWidth(titleView, maxWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxWidth);
                    measureViewWidth(subtitleView, maxWidth);
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureViewWidth(summaryView, maxWidth);
                }
                if (debug)
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "divide equally:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            } else if (leftTextWidth >= availableWidth) {
                //左边文字行数过多
                int maxWidth = availableWidth - summaryWidth;
                int line = leftTextWidth / maxWidth;//占用行数
                int mod = leftTextWidth % maxWidth;
                // More than two lines' worth caps the summary at maxLength and gives the rest to
                // the left column. For example, with 928 available, summary 400 and left 1700,
                // maxWidth is 528 and 1700/528 gives 3 lines, so the summary becomes 325 and the
                // left column 603.
                if (line > 2 || (line == 2 && mod != 0)) {
                    //summary最多占用maxLength
                    if (summaryWidth > maxLength) {
                        if (summaryView != null) {
                            summaryView.setMaxWidth(maxLength);
                            measureViewWidth(summaryView, maxLength);
                        }
                        maxWidth = availableWidth - maxLength;
                    } else {
                        if (summaryView != null) {
                            summaryView.setMaxWidth(summaryWidth);
                            measureViewWidth(summaryView, summaryWidth);
                        }
                    }
                } else {
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryWidth);
                        measureViewWidth(summaryView, summaryWidth);
                    }
                }
                titleView.setMaxWidth(maxWidth);
                measureViewWidth(titleView, maxWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxWidth);
                    measureViewWidth(subtitleView, maxWidth);
                }
                if (debug)
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "leftTextWidth >= availableWidth line:" + (line) + " mod:" + mod + " summaryWidth:" + summaryWidth+ " maxLength:" + maxLength+ " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0)  + " text:" + titleView.getText());
            } else {//右边文字行数过多
                int maxWidth = availableWidth - leftTextWidth;
                int line = summaryWidth / maxWidth;//占用行数
                int mod = summaryWidth % maxWidth;
                if (line > 2 || (line == 2 && mod != 0)) {
                    //标题最多占用maxLength
                    if (leftTextWidth > maxLength) {
                        titleView.setMaxWidth(maxLength);
                        measureViewWidth(titleView, maxLength);
                        if (subtitleView != null) {
                            subtitleView.setMaxWidth(maxLength);
                            measureViewWidth(subtitleView, maxLength);
                        }
                        maxWidth = availableWidth - maxLength;
                    } else {
                        titleView.setMaxWidth(leftTextWidth);
                        measureViewWidth(titleView, leftTextWidth);
                        if (subtitleView != null) {
                            subtitleView.setMaxWidth(leftTextWidth);
                            measureViewWidth(subtitleView, leftTextWidth);
                        }
                    }
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureViewWidth(titleView, leftTextWidth);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(leftTextWidth);
                        measureViewWidth(subtitleView, leftTextWidth);
                    }
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureViewWidth(summaryView, maxWidth);
                }
                if (debug)
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "summaryWidth >= availableWidth line:" + (line) + " mod:" + mod + " summaryWidth:" + summaryWidth +" maxLength:" + maxLength + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
            }
        } else {
            //左右文字都不超过内容区域宽度
            boolean isTitleLayoutLonger = leftTextWidth >= summaryWidth;//是否左边的文字更长
            int halfWidth = Math.round(availableWidth * 0.5f);//平分的情况下显示宽度
            int maxWidth;
            if (isTitleLayoutLonger) {
                if (summaryWidth >= halfWidth) {
                    //平分显示
                    if (summaryView != null) {
                        summaryView.setMaxWidth(halfWidth);
                        measureViewWidth(summaryView, halfWidth);
                    }
                    maxWidth = availableWidth - halfWidth;
                } else {
                    maxWidth = availableWidth - summaryWidth;
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryWidth);
                        measureViewWidth(summaryView, summaryWidth);
                    }
                }
                titleView.setMaxWidth(maxWidth);
                measureViewWidth(titleView, maxWidth);
                if (subtitleView != null) {
                    subtitleView.setMaxWidth(maxWidth);
                    measureViewWidth(subtitleView, maxWidth);
                }
                if (debug) {
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "isTitleLayoutLonger summaryWidth:" + summaryWidth + " maxLength:" + halfWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                if (leftTextWidth > halfWidth) {
                    titleView.setMaxWidth(halfWidth);
                    measureViewWidth(titleView, halfWidth);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(halfWidth);
                        measureViewWidth(subtitleView, halfWidth);
                    }
                    maxWidth = availableWidth - halfWidth;
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureViewWidth(titleView, leftTextWidth);
                    if (subtitleView != null) {
                        subtitleView.setMaxWidth(leftTextWidth);
                        measureViewWidth(subtitleView, leftTextWidth);
                    }
                    maxWidth = availableWidth - leftTextWidth ;
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(maxWidth);
                    measureViewWidth(summaryView, maxWidth);
                }
                if (debug) {
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "TitleLayoutLess leftTextWidth:" + leftTextWidth + " maxLength:" + halfWidth + " maxWidth:" + maxWidth + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            }
        }
        //多行时 accessoryView 设置paddingVertical
        int paddingVertical = multilinePadding;
        //最小高度
        int minHeight;
        // The flag is true only when there is no visible icon and widget type is 1 or 2. It
        // selects the plain single-line minimum height below.
        boolean isIconViewGone = (iconView == null || iconView.getVisibility() == View.GONE) && (widgetType == 1 || widgetType == 2);
        // With both title and subtitle showing, the taller multi-line minimum applies. When the
        // texts fit side by side, the single-line padding is used unless the subtitle text
        // contains a newline.
        if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE && titleView.getVisibility() == View.VISIBLE) {
            //标题和副标题同时显示
            minHeight = multiLineMinHeight;
            if ((leftTextWidth + summaryWidth) < availableWidth) {
                paddingVertical = subtitleView.getVisibility() != View.VISIBLE ? 0 : (!subtitleView.getText().toString().contains("\n") ? singleLinePadding : multilinePadding);
            }
        } else {
            // For a single text row, wrapping is detected when the natural title or summary width
            // exceeds the max width just assigned. Only then does the row get multilinePadding;
            // otherwise the padding is zero.
            minHeight = (!useLargeSizes && !isIconViewGone) ? singleLineWithIconMinHeight : singleLineMinHeight;
            int titleMaxWidth = titleView.getMaxWidth();
            boolean hasMultiLine = titleWidth > titleMaxWidth || (summaryView != null && summaryWidth > summaryView.getMaxWidth());
            if (debug) TorviRiaLog.info("vlistitem_5.0.0.3", "titleWidth:" + titleWidth + " title max:" + titleView.getMaxWidth() + " summaryWidth:" + summaryWidth + " summary max:" + (summaryView != null ? summaryView.getMaxWidth() : 0) + " hasMultiLine:" + hasMultiLine);
            paddingVertical = hasMultiLine ? multilinePadding : 0;//多行
        }
        //设置上下padding
        setPaddingRelative(getPaddingStart(), paddingVertical, getPaddingEnd(), paddingVertical);
        // From here the minimum height only grows, to fit each visible child plus top and bottom
        // padding. For example, a 60px title with 20px padding needs at least 100.
        if (titleView.getVisibility() != GONE && (subtitleView == null || subtitleView.getVisibility() == GONE)) {
            int titleHeight = titleView.getMeasuredHeight();
            minHeight = Math.max(minHeight, titleHeight + (paddingVertical) + paddingVertical);
        }
        //当title与subtitle都存在  高度至少满足两个文本的高度
        if (subtitleView != null && subtitleView.getVisibility() != GONE) {
            if (titleView.getVisibility() != GONE) {
                int titleHeight = titleView.getMeasuredHeight();
                int subtitleHeight = subtitleView.getMeasuredHeight();
                minHeight = Math.max(minHeight, (titleHeight + subtitleHeight + paddingVertical + paddingVertical));
            } else {
                int subtitleHeight = subtitleView.getMeasuredHeight();
                minHeight = Math.max(minHeight, (subtitleHeight + paddingVertical + paddingVertical));
            }
        }
        if (this.summaryView != null && this.summaryView.getVisibility() != GONE) {
            int summaryHeight = summaryView.getMeasuredHeight();
            minHeight = Math.max(minHeight, summaryHeight + (paddingVertical) + paddingVertical);
        }

        if (iconView != null && iconView.getVisibility() != GONE) {
            int iconHeight = iconView.getMeasuredHeight();
            minHeight = Math.max(minHeight, iconHeight + (paddingVertical) + paddingVertical);
        }
        if (customWidget != null && customWidget.getVisibility() != GONE) {
            int widgetHeight = customWidget.getMeasuredHeight();
            minHeight = Math.max(minHeight, widgetHeight + (paddingVertical) + paddingVertical);
        }
        // setMinimumHeight feeds getSuggestedMinimumHeight below. The width follows the parent's
        // spec, and the height resolves to that suggested minimum.
        setMinimumHeight(minHeight);
        // 设置View的宽高值，宽：默认值，高：wrap_content
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setArrowBlueWidgetColor(ColorStateList stateList) {
        // 不支持
    }

    /**
     * A badge is created only when showing one is requested. Hiding before any badge exists does
     * nothing.
     */
    @Override
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            ensureBadgeView();
        }
        if (badgeView != null) {
            badgeView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 设置自定义 Icon
     */
    @Override
    public void setCustomIconView(ImageView imageView) {
        ensureIconView();
        if (iconView != null) {
            removeView(iconView);
            iconView = imageView;
            iconView.setId(iconView.getId() == View.NO_ID ? android.R.id.icon : imageView.getId());
            iconView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            addView(iconView, params);
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        ensureIconView();
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        iconView.setImageDrawable(icon);
    }

    @Override
    public void setIconSize(int iconSize) {
        ensureIconView();
        if (iconView != null) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = params.height = DisplayUtils.dpToPx(iconSize);
            iconView.setLayoutParams(params);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        // 不支持
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            ensureSubtitleView();
        }
        if (subtitleView != null) {
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
            subtitleView.setText(subtitle);
            updateTitleLayout();
        }
    }

    @Override
    public void setTextWidgetColor(ColorStateList stateList) {
        // 不支持
    }

    @Override
    public void setTextWidgetStr(String text) {
        // 不支持
    }

    @Override
    public void setTitleViewEllipsize(TextUtils.TruncateAt truncateAt) {
        if (titleView != null) {
            titleView.setMaxLines(1);
            titleView.setEllipsize(truncateAt);
        }
    }

}

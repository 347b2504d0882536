/*
 * Section-heading list row: a title at the start, with an optional summary, arrow, loading spinner
 * and one end widget. The end widget is a blue right arrow, an up arrow, a down arrow or a text
 * button for headWidgetType 16, 17, 18 or 19; any other type goes to VListBase. The constructor
 * reads XML attributes and builds the widget through createWidgetView, while initViews and
 * ensureSummaryView create their child views only when the field is still null. onMeasure measures
 * each visible child, then splits the width left after margins, spinner and widget between title
 * and summary. onLayout places children from the end edge inward, so summary and title are clamped
 * against the arrow or widget already placed. The blue arrow's tint follows the system color
 * through onFollowSystemColorChanged, which runs each time the view turns visible, with
 * arrowTintList as the fallback.
 */
package com.torviria.widget.listitem;

import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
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

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import app.reflect.ReflectionUtils;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;

import app.layout.DisplayUtils;

public class VListHeading extends VListBase {
    /**
     * Set once the base constructor has returned, from useLargeSizes as it stands then: 38dp with
     * large sizes, otherwise 40dp. It is the row's starting minimum height and the fixed height of
     * every widget built in createWidgetView.
     */
    public final int minHeight = DisplayUtils.dpToPx(useLargeSizes ? 38.0f : 40.0f);
    /**
     * Fallback tint for the blue arrow, used by the default-color path of
     * onFollowSystemColorChanged; it starts as the theme icon color and setArrowBlueWidgetColor
     * can replace it.
     */
    public ColorStateList arrowTintList;
    /**
     * Set only when createWidgetView builds type 19; it is the same object that becomes the end
     * widget.
     */
    public VButton textWidgetButton;
    /**
     * Last type passed to createWidgetView, recorded even when that call returns null; onLayout
     * reads it to pick the end margin for types 16, 17 and 18.
     */
    public int headWidgetType;
    /**
     * Set only by type 16; tintArrow does nothing while it is null, so system-color changes affect
     * only that widget.
     */
    public ImageView arrowBlueImage;

    public VListHeading(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }
    public VListHeading(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr, 0);
        setMinimumHeight(minHeight);
        // Styled attributes are read against defStyleAttr so a theme style can supply defaults;
        // the array is recycled at the end, after every read, including the ones inside
        // createWidgetView.
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.VListHeading, defStyleAttr, 0);
        if (a.hasValue(R.styleable.VListHeading_title)) {
            setTitle(a.getString(R.styleable.VListHeading_title));
        }
        if (a.hasValue(R.styleable.VListHeading_showLoading)) {
            // Creates the spinner on demand, so a false value here only hides a spinner that does
            // not exist yet.
            setLoadingVisible(a.getBoolean(R.styleable.VListHeading_showLoading, false));
        }
        if (a.hasValue(R.styleable.VListHeading_summary)) {
            setSummary(a.getString(R.styleable.VListHeading_summary));
        }
        if (a.hasValue(R.styleable.VListHeading_headWidgetType)) {
            // Falls back to type 1 only if the attribute is present but unreadable as an int,
            // since hasValue already guarded the read.
            int widgetType = a.getInt(R.styleable.VListHeading_headWidgetType, 1);
            // Types 16 to 19 return a ready view here, which is installed under type 4; any other
            // type returns null and takes one of the branches below.
            View widgetView = createWidgetView(a, widgetType);
            if (widgetView != null) {
                super.setWidgetView(4, widgetView);
            } else {
                if (widgetType == 4) {
                    // Type 4 without a widgetLayout attribute installs nothing, and the row keeps
                    // no end widget.
                    if (a.hasValue(R.styleable.VListHeading_widgetLayout)) {
                        int layoutId = a.getResourceId(R.styleable.VListHeading_widgetLayout, Resources.ID_NULL);
                        // Inflated with the bridge context and no parent, so the root's XML layout
                        // params are dropped; the base class's setWidgetView decides how it is
                        // sized.
                        View widget = LayoutInflater.from(contextBridge).inflate(layoutId, null);
                        if (widget != null) {
                            setWidgetView(widgetType, widget);
                        }
                    }
                } else {
                    // Calls the overridden setWidgetType, which runs createWidgetView again with a
                    // null array; for these types it returns null once more and the base class
                    // handles the type.
                    setWidgetType(widgetType);
                }
            }
        }
        // Read after widget creation and before recycle; any explicit color must come later
        // through setArrowBlueWidgetColor.
        arrowTintList = ColorStateList.valueOf(ThemeIconUtils.getThemeIconColor(contextBridge));
        a.recycle();
    }

    @Override
    public final void updateTitleLayout() {
    }

    @Override
    public final void initViews() {
        ContextBridge context = contextBridge;
        boolean isWhole = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);
        // The whole-theme flag is stored before any color lookup, because this method,
        // ensureSummaryView and setWidgetType all pass or test it when choosing colors and icons.
        this.needsRelayout = isWhole;
        if (titleView == null) {
            ClickableSpanTextView title = new ClickableSpanTextView(context, null);
            this.titleView = title;
            title.setId(R.id.title);
            titleView.setVisibility(GONE);
            // Large sizes use 12sp, otherwise 13sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, useLargeSizes ? 12f : 13f);
            if (!isEnabled()) {
                // A view created while the row is already disabled is disabled at once, since it
                // missed any earlier setEnabled call.
                setViewEnabled(titleView, false);
            }

            {
                // The color id comes from VGlobalThemeUtils, given the library's heading title
                // color, the whole-theme flag and a named theme color.
                int id = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, R.color.torviria_vlistitem_heading_title_color_rom13_0, this.needsRelayout, "vigour_text_color_primary_light", "color", "vivo");
                titleView.setTextColor(VivoUiUtils.getColorSafe(context, id));
            }

            // Title weight 65 matches the font weight given to the type 19 text button.
            TextWeightUtils.applyTextWeight(titleView, 65);

            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            // Zero width in the layout params; the real width comes from measureChildView and the
            // max widths set in onMeasure.
            params.width = 0;
            addView(titleView, params);
        }

        if (arrowView == null) {
            arrowView = new ImageView(context);
            arrowView.setId(R.id.arrow);
            arrowView.setVisibility(GONE);
            if (!isEnabled()) {
                setViewEnabled(arrowView, false);
            }

            // useFLayoutMeasure selects the rom14 right-arrow drawable, otherwise the rom13 one.
            int arrowRestId = useFLayoutMeasure ? R.drawable.torviria_vlistitem_heading_icon_arrow_right_normal_rom14_0 : R.drawable.torviria_vlistitem_icon_arrow_normal_rom13_0;
            // Without the whole global theme and with a merged ROM version of 13 or more, the
            // chosen drawable is tinted with the library arrow color. Otherwise the icon comes
            // from the theme resource lookup with the flag forced true, and it is not tinted.
            if (!this.needsRelayout && !(ReflectionUtils.getMergedRomVersion(context) < 13.0f)) {
                Drawable arrowDrawable = VivoUiUtils.getDrawableSafe(context, arrowRestId);
                int arrowColorId = VivoUiUtils.getColorSafe(context, R.color.torviria_vlistitem_arrow_color_rom13_0);
                arrowDrawable = ViewUtils.tintDrawable(arrowDrawable, ColorStateList.valueOf(arrowColorId), PorterDuff.Mode.SRC_IN);
                arrowView.setImageDrawable(arrowDrawable);
            } else {
                int restId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, arrowRestId, true, "vigour_ic_btn_arrow_light", "drawable", "vivo");
                arrowView.setImageResource(restId);
            }

            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            addView(arrowView, params);
        }
    }

    @Override
    public final void ensureSummaryView() {
        // Created only on first demand, so rows without a summary never add this view.
        if (summaryView == null) {
            ContextBridge context = contextBridge;
            summaryView = new ClickableSpanTextView(context, null);
            summaryView.setId(R.id.summary);
            summaryView.setVisibility(GONE);
            if (!isEnabled()) {
                setViewEnabled(summaryView, false);
            }
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            {
                int colorId = VGlobalThemeUtils.getResourceIdOrDefault(contextBridge, R.color.torviria_vlistitem_summary_color_rom13_0, this.needsRelayout, "preference_summary_text_color", "color", "vivo");
                summaryView.setTextColor(VivoUiUtils.getColorSafe(context, colorId));
            }
            TextWeightUtils.setTextWeightMedium(summaryView);
            // End gravity keeps short summaries flush against the arrow or widget they are laid
            // out beside.
            summaryView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            // Caps the summary at 90dp until onMeasure sets a new max width from the title/summary
            // split.
            summaryView.setMaxWidth(DisplayUtils.dpToPx(90f));

            ViewGroup.LayoutParams params = generateDefaultLayoutParams();
            addView(summaryView, params);
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Recoloring on each transition to visible picks up system color changes made while the
        // row was hidden; becoming invisible or gone does nothing beyond the base call.
        if (visibility == VISIBLE) {
            onFollowSystemColorChanged();
        }
    }

    @Override
    public final void onFollowSystemColorChanged() {
        final VListHeading heading = this;
        // Exactly one callback below is chosen by ThemeIconUtils according to followSystemColor,
        // the day/night mode and the ROM generation; each callback only retints the blue arrow.
        ThemeIconUtils.applySystemColorWithMode(contextBridge, followSystemColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorByDayModeRom14(int[] colors) {
                // Day mode uses entry 2 of the system color array and night mode entry 1, each
                // turned into a state list by createArrowColorList.
                tintArrow(heading, createArrowColorList(heading, colors[2]));
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colors) {
                tintArrow(heading, createArrowColorList(heading, colors[1]));
            }

            @Override
            public void setSystemColorRom13AndLess(float romVersion) {
                // A primary color of -1 means none is set, so the arrow keeps whatever tint it
                // already has.
                if (ThemeIconUtils.primaryColor != -1) {
                    tintArrow(heading, createArrowColorList(heading, ThemeIconUtils.primaryColor));
                }
            }

            @Override
            public void setViewDefaultColor() {
                // Falls back to arrowTintList as given, with no pressed-state variant added.
                tintArrow(heading, heading.arrowTintList);
            }
        }, 0);
    }

    /**
     * Builds the end widget for types 16 to 19 and returns null for any other, after recording the
     * type in headWidgetType. Every returned view gets layout params of minHeight tall, and the
     * arrow types are also 46dp wide. The TypedArray is read only by type 19 and may be null.
     */
    public final View createWidgetView(TypedArray a, int widgetType) {
        View widget;
        ViewGroup.LayoutParams params = generateDefaultLayoutParams();
        headWidgetType = widgetType;
        ContextBridge context = contextBridge;
        switch (widgetType) {
            case 18: {
                // Down arrow is tinted once with the fixed library arrow color; unlike type 16 it
                // is not retinted on system color changes.
                widget = new ImageView(context);
                ImageView arrowIcon = (ImageView) widget;
                int arrowImage = R.drawable.torviria_vlistitem_icon_arrow_down_normal_rom13_5;
                Drawable arrowBg = VivoUiUtils.getDrawableSafe(context, arrowImage);
                int arrowColor = R.color.torviria_vlistitem_arrow_color_rom13_0;
                arrowColor = VivoUiUtils.getColorSafe(context, arrowColor);
                arrowBg = ViewUtils.tintDrawable(arrowBg, ColorStateList.valueOf(arrowColor), PorterDuff.Mode.SRC_IN);

                arrowIcon.setImageDrawable(arrowBg);
                arrowIcon.setClickable(true);
                arrowIcon.setFocusableInTouchMode(false);
                arrowIcon.setFocusable(false);
                // The arrow is made clickable but not focusable and hidden from accessibility, so
                // only touch reaches it.
                arrowIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                arrowIcon.setScaleType(ImageView.ScaleType.CENTER);
                int height = minHeight;
                params.height = height;
                // Arrow widgets are a fixed touch box of DisplayUtils.dpToPx(46.0f) wide by minHeight tall;
                // ScaleType.CENTER keeps the icon unscaled inside it.
                int width = DisplayUtils.dpToPx(46.0f);
                params.width = width;
                widget.setLayoutParams(params);
                break;
            }
            case 17: {
                // Same build as type 18, using the up-arrow drawable.
                widget = new ImageView(context);
                ImageView arrowIcon = (ImageView) widget;
                Drawable arrowBg = VivoUiUtils.getDrawableSafe(context, R.drawable.torviria_vlistitem_icon_arrow_up_normal_rom13_5);
                int arrowColor = R.color.torviria_vlistitem_arrow_color_rom13_0;
                arrowColor = VivoUiUtils.getColorSafe(context, arrowColor);
                arrowBg = ViewUtils.tintDrawable(arrowBg, ColorStateList.valueOf(arrowColor), PorterDuff.Mode.SRC_IN);

                arrowIcon.setImageDrawable(arrowBg);
                arrowIcon.setClickable(true);
                arrowIcon.setFocusableInTouchMode(false);
                arrowIcon.setFocusable(false);
                arrowIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                arrowIcon.setScaleType(ImageView.ScaleType.CENTER);
                int height = minHeight;
                params.height = height;
                int width = DisplayUtils.dpToPx(46.0f);
                params.width = width;
                widget.setLayoutParams(params);
                break;
            }
            case 19 : {
                textWidgetButton = new VButton(context, null);
                VButton button = textWidgetButton;
                // Draw type 1 is VButton's own style code; text is 13sp at weight 65, colored with
                // the button stroke color.
                button.setDrawType(1);
                button.getButtonTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int fontWeight = 65;
                button.setFontWeight(fontWeight);
                int textColor = com.torviria.widget.button.R.color.torviria_button_stroke_color_rom13_0;
                textColor = VivoUiUtils.getColorSafe(context, textColor);
                button.setTextColor(textColor);
                textWidgetButton.setClickable(true);
                // Only XML construction passes the array, so a type 19 set later through
                // setWidgetType starts with no text until setTextWidgetStr is called.
                if (a != null && a.hasValue(R.styleable.VListHeading_textWidgetStr)) {
                    String textWidgetStr = a.getString(R.styleable.VListHeading_textWidgetStr);
                    if (textWidgetButton instanceof VButton) {
                        textWidgetButton.setText(textWidgetStr);
                    }
                }
                // Only the height is fixed; the width stays at the default params so the button
                // sizes to its text.
                params.height = minHeight;
                textWidgetButton.setLayoutParams(params);
                widget = textWidgetButton;
                break;
            }
            case 16: {
                // Kept in arrowBlueImage so tintArrow can reach it; its drawable is left untinted
                // here and gets its color from onFollowSystemColorChanged.
                arrowBlueImage = new ImageView(context);
                ImageView arrowIcon = arrowBlueImage;
                int arrowImage = R.drawable.torviria_vlistitem_icon_arrow_right_blue_normal_rom13_5;
                Drawable arrowBg = VivoUiUtils.getDrawableSafe(context, arrowImage);
                arrowIcon.setImageDrawable(arrowBg);
                arrowIcon.setClickable(true);
                // Unlike types 17 and 18, this arrow keeps its default focusability and
                // accessibility and gets the shared touch listener instead.
                ViewUtils.installTouchListener(arrowIcon);
                arrowIcon.setScaleType(ImageView.ScaleType.CENTER);
                int height = minHeight;
                params.height = height;
                int width = DisplayUtils.dpToPx(46.0f);
                params.width = width;
                arrowIcon.setLayoutParams(params);
                widget = arrowIcon;
                break;
            }
            default:
                widget = null;
        }
        return widget;
    }

    @Override
    public void setWidgetType(int widgetType) {
        // The null array means no XML attributes are read; types 16 to 19 are installed under type
        // 4 as in the constructor, and all others go to the base implementation.
        View widget = createWidgetView(null, widgetType);
        if (widget != null) {
            super.setWidgetView(4, widget);
        } else {
            super.setWidgetType(widgetType);
        }
        // Types 2 and 16 switch the title to the content title color, but only when the whole
        // global theme is off and the title exists.
        if((widgetType == 2 || widgetType == 16) && titleView != null && !this.needsRelayout) {
            titleView.setTextColor(VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_vlistitem_heading_content_title_color_rom13_0));
            if (!isEnabled()) {
                // A disabled row also gets the disabled alpha on the new widget, since it was
                // added after the last setEnabled call.
                applyViewAlpha(customWidget, false);
            }
        }
    }

    @Override
    public final void setWidgetView(int widgetType, View widgetV) {
        super.setWidgetView(widgetType, widgetV);
    }

    /**
     * Places the view horizontally between the first x coordinate and the second and centers it
     * vertically in the given height; for height 120 and a 40px view it spans 40 to 80.
     */
    public static void layoutViewVertically(View view, int viewRight, int viewLeft, int height) {
        int viewHeight = view.getMeasuredHeight();
        int viewWidth = view.getMeasuredWidth();
        view.layout(viewRight, (height - viewHeight) / 2, viewLeft, (height - viewHeight) / 2 + viewHeight);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Children are placed in a fixed order: arrow, end widget, summary, title, spinner. Later
        // steps read getLeft or getRight of views placed earlier, so reordering would clamp
        // against stale positions.
        if (arrowView != null && arrowView.getVisibility() != GONE) {
            if (isLayoutRtl()) {
                // In RTL the end edge is on the left, so the arrow starts after the end padding
                // plus marginEnd.
                int arrowViewLeft = getPaddingEnd() + marginEnd;
                layoutViewVertically(arrowView, arrowViewLeft, arrowViewLeft + arrowView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int arrowViewRight = getWidth() - getPaddingEnd() - marginEnd;
                layoutViewVertically(arrowView, arrowViewRight - arrowView.getMeasuredWidth(), arrowViewRight, getMeasuredHeight());
            }
        }
        if (customWidget != null && customWidget.getVisibility() != GONE) {
            if (isLayoutRtl()) {
                int widgetViewLeft = getPaddingEnd() + marginEnd;

                // Arrow widgets use a smaller end margin: marginEnd less 14dp for type 16 and less
                // 18dp for types 17 and 18, floored at 0. At 3px per dp with marginEnd 60, type 16
                // gets 60 - 42 = 18, so the 46dp box sits 18px from the padding instead of 60.
                if (headWidgetType == 16){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(14f));
                    widgetViewLeft = getPaddingEnd() + widgetMarginEnd;
                }
                else if(headWidgetType == 18){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(18f));
                    widgetViewLeft = getPaddingEnd() + widgetMarginEnd;
                } else if(headWidgetType == 17){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(18f));
                    widgetViewLeft = getPaddingEnd() + widgetMarginEnd;
                }
                layoutViewVertically(customWidget, widgetViewLeft, widgetViewLeft + customWidget.getMeasuredWidth(), getMeasuredHeight());
            } else {
                // Same rule mirrored for LTR: width 1000, no padding, marginEnd 60 and type 16 at
                // 3px per dp give a right edge of 982, and a 138px-wide box starts at 844.
                int widgetViewRight = getWidth() - getPaddingEnd() - marginEnd;
                if (headWidgetType == 16){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(14f));
                    widgetViewRight = getWidth() - getPaddingEnd() - widgetMarginEnd;
                }
                else if(headWidgetType == 18){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(18f));
                    widgetViewRight = getWidth() - getPaddingEnd() - widgetMarginEnd;
                } else if(headWidgetType == 17){
                    int widgetMarginEnd = Math.max(0, marginEnd - DisplayUtils.dpToPx(18f));
                    widgetViewRight = getWidth() - getPaddingEnd() - widgetMarginEnd;
                }
                layoutViewVertically(customWidget, widgetViewRight - customWidget.getMeasuredWidth(), widgetViewRight, getMeasuredHeight());
            }
        }

        if (summaryView != null && summaryView.getVisibility() != GONE) {
            if (isLayoutRtl()) {
                // The summary sits smallMargin beyond the arrow if one is shown, else beyond the
                // end widget, else marginEnd from the end padding; the arrow wins when both exist.
                int summaryViewLeft = getPaddingEnd();
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    summaryViewLeft = arrowView.getRight() + smallMargin;
                } else {
                    if (customWidget != null && customWidget.getVisibility() != GONE) {
                        summaryViewLeft = customWidget.getRight() + smallMargin;
                    } else {
                        summaryViewLeft += marginEnd;
                    }
                }
                layoutViewVertically(summaryView, summaryViewLeft, summaryViewLeft + summaryView.getMeasuredWidth(), getMeasuredHeight());
            } else {
                int summaryViewRight = getWidth() - getPaddingEnd();
                if (arrowView != null && arrowView.getVisibility() != GONE) {
                    // With the widget from the example above at 844 and a smallMargin of 24, the
                    // summary's right edge is 820.
                    summaryViewRight = arrowView.getLeft() - smallMargin;
                } else {
                    if (customWidget != null && customWidget.getVisibility() != GONE) {
                        summaryViewRight = customWidget.getLeft() - smallMargin;
                    } else {
                        summaryViewRight -= marginEnd;
                    }
                }
                layoutViewVertically(summaryView, summaryViewRight - summaryView.getMeasuredWidth(), summaryViewRight, getMeasuredHeight());
            }
        }

        if (titleView != null && titleView.getVisibility() != GONE) {
            if (isLayoutRtl()) {
                // RTL title starts at the right, after the start padding and marginStart, and its
                // left edge is pushed right to keep largeMargin from the summary, or minMargin
                // from the widget when no summary is shown.
                int titleViewLeft = getWidth() - getPaddingStart() - marginStart - titleView.getMeasuredWidth();
                int titleViewRight = getWidth() - getPaddingStart() - marginStart;
                if (summaryView != null && summaryView.getVisibility() != GONE) {
                    if (titleViewLeft < summaryView.getRight() + largeMargin) {
                        titleViewLeft = summaryView.getRight() + largeMargin;
                    }
                } else {
                    if (customWidget != null && customWidget.getVisibility() != GONE) {
                        if (titleViewLeft < customWidget.getRight() + minMargin) {
                            titleViewLeft = customWidget.getRight() + minMargin;
                        }
                    }
                }
                layoutViewVertically(titleView, titleViewLeft, titleViewRight, getMeasuredHeight());
            } else {
                // The title's right edge is cut back to largeMargin before the summary, or to
                // minMargin before the widget when there is no summary; it is never moved left,
                // only shortened.
                int titleViewLeft = getPaddingStart() + marginStart;
                int titleViewRight = getPaddingStart() + marginStart + titleView.getMeasuredWidth();
                if (summaryView != null && summaryView.getVisibility() != GONE) {
                    if (titleViewRight > summaryView.getLeft() - largeMargin) {
                        titleViewRight = summaryView.getLeft() - largeMargin;
                    }
                } else {
                    if (customWidget != null && customWidget.getVisibility() != GONE) {
                        if (titleViewRight > customWidget.getLeft() - minMargin) {
                            titleViewRight = customWidget.getLeft() - minMargin;
                        }
                    }
                }
                layoutViewVertically(titleView, titleViewLeft, titleViewRight, getMeasuredHeight());
            }
        }

        // Without useFLayoutMeasure the spinner trails the title by smallMargin, which needs the
        // title already placed. With it, the spinner goes to the end edge at marginEnd, the same
        // spot as the arrow.
        if (loadingProgressBar != null && loadingProgressBar.getVisibility() != GONE) {
            if (isLayoutRtl()) {
                if (!useFLayoutMeasure) {
                    int loadingProgressViewRight = titleView.getLeft() - smallMargin;
                    layoutViewVertically(loadingProgressBar, loadingProgressViewRight - loadingProgressBar.getMeasuredWidth(), loadingProgressViewRight, getMeasuredHeight());
                } else {
                    int loadingProgressViewLeft = getPaddingEnd() + marginEnd;
                    layoutViewVertically(loadingProgressBar, loadingProgressViewLeft, loadingProgressViewLeft + loadingProgressBar.getMeasuredWidth(), getMeasuredHeight());
                }
            } else {
                if (!useFLayoutMeasure) {
                    int loadingProgressViewLeft = titleView.getRight() + smallMargin;
                    layoutViewVertically(loadingProgressBar, loadingProgressViewLeft, loadingProgressViewLeft + loadingProgressBar.getMeasuredWidth(), getMeasuredHeight());
                } else {
                    int loadingProgressViewRight = getWidth() - getPaddingEnd() - marginEnd;
                    layoutViewVertically(loadingProgressBar, loadingProgressViewRight - loadingProgressBar.getMeasuredWidth(), loadingProgressViewRight, getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first, then each visible child is measured again before the text
        // split. The title is measured last, and its max width may be lowered further below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (summaryView != null && summaryView.getVisibility() == VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, summaryView);
        }
        if (arrowView != null && arrowView.getVisibility() == VISIBLE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, arrowView);
        }
        if (customWidget != null && customWidget.getVisibility() != GONE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, customWidget);
        }
        if (loadingProgressBar != null && loadingProgressBar.getVisibility() != GONE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, loadingProgressBar);
        }
        if (titleView != null && titleView.getVisibility() != GONE) {
            measureChildView(widthMeasureSpec, heightMeasureSpec, titleView);
        }

        // Full text widths before any limit; hidden views count as 0, so a missing summary leaves
        // the whole available width to the title.
        int leftTextWidth = titleView != null && titleView.getVisibility() != GONE ? (int) measureTextWidth(titleView) : 0;
        int summaryWidth = summaryView != null && summaryView.getVisibility() != GONE ? (int) measureTextWidth(summaryView) : 0;
        if (debug) {
            TorviRiaLog.debug("vlistitem_5.0.0.3", " leftTextWidth:" + leftTextWidth + " summaryWidth:" + summaryWidth + " text:" + titleView.getText());
        }
        // The spinner's share is its width plus marginEnd with useFLayoutMeasure, or plus
        // smallMargin without it, matching where onLayout places it.
        int loadingWidth = loadingProgressBar != null && loadingProgressBar.getVisibility() == VISIBLE ? useFLayoutMeasure ? (loadingProgressBar.getMeasuredWidth() + marginEnd) : (loadingProgressBar.getMeasuredWidth() + smallMargin) : 0;
        int leftRequiredWidth = marginStart + loadingWidth + getWidgetWidth();
        // With a visible summary, another gap is reserved: marginEnd when the base class's
        // widgetType is 1, otherwise smallMargin; largeMargin is always added on top.
        int usedWidth = summaryView != null && summaryView.getVisibility() == VISIBLE ? leftRequiredWidth + (widgetType == 1 ? marginEnd : smallMargin) : leftRequiredWidth;
        usedWidth += largeMargin;
        int listContentWidth = getMeasuredWidth();
        // For example, a measured width of 1000 with usedWidth 200 leaves availableWidth 800, and
        // maxLength below becomes round(0.35 * 800) = 280.
        int availableWidth = listContentWidth - usedWidth;
        if (debug) {
            TorviRiaLog.debug("vlistitem_5.0.0.3", "usedWidth:" + usedWidth +" listContentWidth:"+ listContentWidth+" availableWidth:" + availableWidth + " text:" + titleView.getText());
        }
        final float mTitleWeight = 0.35f;
        int maxLength = Math.round(mTitleWeight * availableWidth);

        // This branch runs only when the texts don't fit together and at least one alone fills the
        // whole space; otherwise the space is split around half.
        if (leftTextWidth + summaryWidth > availableWidth && (leftTextWidth >= availableWidth || summaryWidth >= availableWidth)) {
            if (leftTextWidth >= availableWidth && summaryWidth >= availableWidth) {
                // both texts are too long: each gets half of the available width
                int halfLength = Math.round(availableWidth * 0.5f);
                titleView.setMaxWidth(halfLength);
                measureViewWidth(titleView, halfLength);
                if (summaryView != null) {
                    summaryView.setMaxWidth(halfLength);
                    measureViewWidth(summaryView, halfLength);
                }
                if (debug) {
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "divide equally:" + halfLength + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else if (leftTextWidth >= availableWidth) {
                int realLength = availableWidth - summaryWidth;
                int line = leftTextWidth / realLength;
                int mod = leftTextWidth % realLength;
                // The title would wrap past two full lines at realLength, so the summary is capped
                // at the 35% maxLength to give the title more room.
                if (line > 2 || (line == 2 && mod != 0)) {
                    if (summaryWidth > maxLength) {
                        if (summaryView != null) {
                            summaryView.setMaxWidth((maxLength));
                            measureViewWidth(summaryView, maxLength);
                        }
                        realLength = availableWidth - maxLength;
                    } else {
                        if (summaryView != null) {
                            summaryView.setMaxWidth((summaryWidth));
                            measureViewWidth(summaryView, summaryWidth);
                        }
                    }
                } else {
                    if (summaryView != null) {
                        summaryView.setMaxWidth(summaryWidth);
                        measureViewWidth(summaryView, summaryWidth);
                    }
                }
                titleView.setMaxWidth(realLength);
                measureViewWidth(titleView, realLength);
                if (debug) {
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "leftTextWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + realLength + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            } else {
                // Mirror of the branch above with the roles swapped: the summary overflows, so the
                // title is held to its own width or to maxLength. The summary then gets what is
                // left.
                int realLength = availableWidth - leftTextWidth;
                int line = summaryWidth / realLength;
                int mod = summaryWidth % realLength;
                if (line > 2 || (line == 2 && mod != 0)) {
                    if (leftTextWidth > maxLength) {
                        titleView.setMaxWidth((maxLength));
                        measureViewWidth(titleView, maxLength);
                        realLength = availableWidth - maxLength;
                    } else {
                        titleView.setMaxWidth(leftTextWidth);
                        measureViewWidth(titleView, leftTextWidth);
                    }
                } else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureViewWidth(titleView, leftTextWidth);
                }
                if (summaryView != null) {
                    summaryView.setMaxWidth(realLength);
                    measureViewWidth(summaryView, realLength);
                }
                if (debug) {
                    TorviRiaLog.debug("vlistitem_5.0.0.3", "summaryWidth >= availableWidth line:" + line + " mod:" + mod + " summaryWidth:" + summaryWidth + " maxLength:" + maxLength + " maxWidth:" + realLength + " summaryHeight:" + (summaryView != null ? summaryView.getMeasuredHeight() : 0) + " text:" + titleView.getText());
                }
            }
        } else {
            boolean isTitleLayoutLonger = leftTextWidth >= summaryWidth;
            // Here maxLength becomes half the space, not 35%. Title 300 and summary 500 in 800:
            // the summary is longer, the title's 300 is under 400, so the title keeps 300 and the
            // summary gets 500.
            maxLength = Math.round(availableWidth * 0.5f);
            if (isTitleLayoutLonger) {
                // When the title is longer and the summary exceeds half, the summary is held at
                // half and the title takes the rest; otherwise the summary keeps its width.
                if (summaryWidth > maxLength) {
                    if (summaryView != null) {
                        summaryView.setMaxWidth((maxLength));
                        measureViewWidth(summaryView, maxLength);
                    }
                    int realLength = availableWidth - maxLength;
                    titleView.setMaxWidth(realLength);
                    measureViewWidth(titleView, realLength);
                    if(debug){
                        TorviRiaLog.debug("vlistitem_5.0.0.3", "isTitleLayoutLonger summaryWidth:" + summaryWidth +" maxLength:"+ maxLength + " maxWidth:" + realLength + " summaryHeight:"+ (summaryView != null ? summaryView.getMeasuredHeight() : 0)+ " text:" + titleView.getText());
                    }
                } else {
                    if (summaryView != null) {
                        summaryView.setMaxWidth((summaryWidth));
                        measureViewWidth(summaryView, summaryWidth);
                    }
                    int realLength = availableWidth - summaryWidth;
                    titleView.setMaxWidth(realLength);
                    measureViewWidth(titleView, realLength);
                    if(debug){
                        TorviRiaLog.debug("vlistitem_5.0.0.3", "isTitleLayoutLonger summaryWidth:" + summaryWidth +" maxLength:"+ maxLength + " maxWidth:" + realLength + " summaryHeight:"+ (summaryView != null ? summaryView.getMeasuredHeight() : 0)+ " text:" + titleView.getText());
                    }
                }
            } else {
                // When the summary is longer, the same rule applies to the title: capped at half
                // if wider, else kept, and the summary gets the remainder.
                if(leftTextWidth > maxLength) {
                    titleView.setMaxWidth(maxLength);
                    measureViewWidth(titleView, maxLength);
                    int realLength = availableWidth - maxLength;
                    if(summaryView != null){
                        summaryView.setMaxWidth(realLength);
                        measureViewWidth(summaryView, realLength);
                    }
                    if(debug){
                        TorviRiaLog.debug("vlistitem_5.0.0.3", "TitleLayoutLess leftTextWidth:" + leftTextWidth +" maxLength:"+ maxLength + " maxWidth:" + realLength + " summaryHeight:"+ (summaryView != null ? summaryView.getMeasuredHeight() : 0)+ " text:" + titleView.getText()+ " titleWidth:"+ titleView.getMeasuredWidth());
                    }

                }else {
                    titleView.setMaxWidth(leftTextWidth);
                    measureViewWidth(titleView, leftTextWidth);
                    int realLength = availableWidth - leftTextWidth;
                    if(summaryView != null){
                        summaryView.setMaxWidth(realLength);
                        measureViewWidth(summaryView, realLength);
                    }
                    if(debug){
                        TorviRiaLog.debug("vlistitem_5.0.0.3", "TitleLayoutLess leftTextWidth:" + leftTextWidth +" maxLength:"+ maxLength + " maxWidth:" + realLength + " summaryHeight:"+ (summaryView != null ? summaryView.getMeasuredHeight() : 0)+ " text:" + titleView.getText()+ " titleWidth:"+ titleView.getMeasuredWidth());
                    }
                }
            }
        }

        // If the title wraps, the minimum height rises to fit it plus vertical padding; it is only
        // ever raised. A title of 130 with 10px top and bottom padding lifts a 120 minimum to 150.
        if (titleView.getVisibility() != GONE) {
            int titleViewHeight = titleView.getMeasuredHeight();
            int finalTitleHeight = titleViewHeight + getPaddingTop() + getPaddingBottom();
            if (getMinimumHeight() < finalTitleHeight) {
                setMinimumHeight(finalTitleHeight);
            }
        }
        // -2 carries no valid measure spec mode, so the suggested minimum height is used
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), -2));
    }
    @Override
    public View getSwitchView(){
        // Headings carry no switch, so callers always get null.
        return null;
    }

    @Override
    public void setIcon(Drawable drawable) {
    }

    @Override
    public void setIconSize(int size) {
    }

    @Override
    public void setCustomIconView(ImageView iconView) {
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
    }

    @Override
    public void setBadgeVisible(boolean isVisible) {
    }

    /**
     * Retints only the type 16 blue arrow, using SRC_IN so the drawable's shape is kept and its
     * color replaced; a null arrowBlueImage makes this a no-op.
     */
    public static void tintArrow(VListHeading listItem, @Nullable ColorStateList tintList){
        if (listItem.arrowBlueImage != null) {
            Drawable drawable = ViewUtils.tintDrawable(listItem.arrowBlueImage.getDrawable(), tintList, PorterDuff.Mode.SRC_IN);
            listItem.arrowBlueImage.setImageDrawable(drawable);
        }
    }

    // pressed state uses the color at about 30% alpha
    public static ColorStateList createArrowColorList(VListHeading listItem, @ColorInt int color) {
        // The pressed-and-enabled state must come first, because a ColorStateList uses the first
        // matching entry and the empty state set matches everything.
        int[][] states = {new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new int[0]};
        // The low 24 color bits are kept and the alpha is replaced with 0x4d; 0xFF2060FF becomes
        // 0x4D2060FF when pressed and stays 0xFF2060FF otherwise.
        int[] colors = {(color & 0xFFFFFF) | 0x4d000000, color};
        return new ColorStateList(states, colors);
    }

    @Override
    public void setArrowBlueWidgetColor(@Nullable ColorStateList colors) {
        // Has no effect unless a type 16 arrow exists. Null restores the theme icon color, and the
        // recolor then uses the new list only when the system-color path falls back to the
        // default.
        if (arrowBlueImage != null) {
            arrowTintList = colors == null ? ColorStateList.valueOf(ThemeIconUtils.getThemeIconColor(contextBridge)) : colors;
            onFollowSystemColorChanged();
        }
    }

    @Override
    public void setTextWidgetStr(@Nullable String mText){
        // Only a VButton end widget, as built for type 19, takes the text; other widgets ignore
        // the call.
        if (customWidget != null && customWidget instanceof VButton) {
            ((VButton) customWidget).setText(mText);
        }
    }

    @Override
    public void setTextWidgetColor(@Nullable ColorStateList colors){
        // Same VButton check as setTextWidgetStr; a null list is passed straight to VButton.
        if (customWidget != null && customWidget instanceof VButton) {
            ((VButton) customWidget).setTextColor(colors);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Types 2, 16, 17 and 18 get the enabled or disabled alpha on the end widget; other types
        // rely on the base class alone.
        int widgetType = getWidgetType();
        if(customWidget != null && (widgetType == 2 || widgetType == 16 || widgetType == 17 || widgetType == 18)){
            applyViewAlpha(customWidget, enabled);
        }
    }

    @Override
    public void setTitleViewEllipsize(@Nullable TextUtils.TruncateAt at) {
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // The spinner is created once, on the first request to show it, at DisplayUtils.dpToPx(24.0f) square.
        // Hiding before that creates nothing.
        if (isVisible && loadingProgressBar == null) {
            ContextBridge context = contextBridge;
            loadingProgressBar = new VProgressBar(context);
            loadingProgressBar.setId(R.id.loading);
            loadingProgressBar.setVisibility(View.GONE);
            if (!isEnabled()) {
                setViewEnabled(loadingProgressBar, false);
            }
            int size = DisplayUtils.dpToPx(24.0f);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
            addView(loadingProgressBar, params);
        }
        // Visibility is applied on every call, so repeated show or hide requests reuse the one
        // spinner; a visibility change leads to a new measure and layout pass, where its width is
        // reserved.
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }
}

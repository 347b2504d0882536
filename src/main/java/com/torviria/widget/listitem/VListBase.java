/*
 * Provides the shared base for a list-row ViewGroup that shows a title, with an optional subtitle,
 * summary, icon and badge, and one trailing widget chosen by an integer type: none, arrow, switch
 * or a caller-supplied view. Subclasses create the child views through initViews and the ensure
 * hooks and do their own layout. This class keeps the margins, the enabled-state dimming, the
 * divider paint and the swapping of the trailing widget. The four-argument constructor sets the
 * context bridge, margins and divider paint and calls initViews partway through. Static helpers
 * let subclasses measure text, optionally through a hidden Paint method found by reflection.
 */
package com.torviria.widget.listitem;

import android.content.res.Configuration;
import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.components.switches.VLoadingMoveBoolButton;

import app.reflect.ReflectionUtils;

import java.lang.reflect.Method;

import app.layout.DisplayUtils;

public abstract class VListBase extends ViewGroup {
    public static final boolean debug = TorviRiaLog.debugEnabled;
    /**
     * Reflected methods are cached in static fields, so each lookup happens once per process and
     * is shared by every row.
     */
    public static Method measureTextMethod = null;
    public static Method solvedMeasureMethod = null;
    /**
     * Set during each four-argument construction from the ROM version check (14 or above) and read
     * by measureTextWidth. Because it is static, the last row constructed decides it for all rows.
     */
    public static boolean useFLayoutMeasure = false;
    /**
     * True on tablets. It switches the default margins from 24/20 dp to 30/26 dp and the large
     * margin from 20 dp to 30 dp.
     */
    public static boolean useLargeSizes = false;
    public ImageView arrowView;
    public ImageView badgeView;
    public ContextBridge contextBridge;
    public View customWidget;
    public Paint dividerPaint;

    /**
     * When this value changes, setFollowSystemColor calls onFollowSystemColorChanged and forwards
     * the value to the switch.
     */
    public boolean followSystemColor = true;
    public ImageView iconView;
    /**
     * End margin used for the switch in getWidgetWidth; arrow and custom widgets use marginEnd
     * instead. The setters keep it 4 or 5 dp below marginEnd.
     */
    public int innerMarginEnd;
    public int largeMargin;
    public int smallMargin;
    public int marginEnd;
    public int marginStart;
    public int minMargin;
    public boolean needsRelayout = false;
    /**
     * Holds only the night bits of uiMode, captured once at construction.
     */
    public int nightMode;

    /**
     * When true, disabled custom-widget children are also faded through applyViewAlpha; when false
     * they are only disabled.
     */
    public boolean dimDisabledWidget = true;
    /**
     * Holds a color resource id, not a color value; it is resolved through getColorSafe whenever
     * the divider paint is colored.
     */
    public int dividerLineColor = R.color.torviria_vlistitem_divider_color;
    public VProgressBar loadingProgressBar;
    public ClickableSpanTextView subtitleView;
    public ClickableSpanTextView summaryView;
    public VLoadingMoveBoolButton switchButton;
    public ClickableSpanTextView titleView;
    /**
     * Trailing widget type: 1 none, 2 arrow, 3 switch, 4 custom view; any other value hides all
     * three.
     */
    public int widgetType = 1;


    public abstract void ensureSummaryView();

    public abstract void initViews();

    public abstract void updateTitleLayout();

    /**
     * The width is an upper bound (AT_MOST), not an exact size, and the height is unconstrained.
     * The text view therefore wraps to at most that width and reports its natural height.
     */
    public static void measureViewWidth(ClickableSpanTextView view, int exactWidth) {
        view.measure(MeasureSpec.makeMeasureSpec(exactWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    // Measures the text width (via the ROM's hidden measureTextUseFLayout where available) plus left/right compound drawables.
    public static float measureTextWidth(ClickableSpanTextView textView) {
        Paint paint = textView.getPaint();
        String text = textView.getText().toString();
        float width;
        // Any failure in the lookup, the invocation or the parsing lands in the catch, which falls
        // back to Paint.measureText.
        if (useFLayoutMeasure) {
            try {
                // On API 33 the hidden Paint method is resolved only after the TextView reports,
                // through another hidden method, that it supports it.
                if (Build.VERSION.SDK_INT == 33) {
                    if (solvedMeasureMethod == null) {
                        solvedMeasureMethod = TextView.class.getDeclaredMethod("isSolvedMeasureTextUseFLayoutNE");
                        solvedMeasureMethod.setAccessible(true);
                    }
                    if (((Boolean) solvedMeasureMethod.invoke(textView)).booleanValue() && measureTextMethod == null) {
                        measureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", String.class);
                        measureTextMethod.setAccessible(true);
                    }
                } else if (measureTextMethod == null) {
                    measureTextMethod = Paint.class.getDeclaredMethod("measureTextUseFLayout", String.class);
                    measureTextMethod.setAccessible(true);
                }
                // The reflective result is converted through its string form, so any boxed number
                // type parses to a float.
                width = Float.parseFloat(measureTextMethod.invoke(paint, text).toString());
            } catch (Exception e) {
                width = paint.measureText(text);
                if (debug) {
                    TorviRiaLog.error("VListBase", "measureTextUseFLayout error:" + e.getMessage());
                }
            }
        } else {
            width = paint.measureText(text);
        }
        // getCompoundDrawables returns left, top, right, bottom, and only the left and right
        // drawables add width. Example: 100 px of text with a 24 px left drawable, a 16 px right
        // drawable and 8 px padding gives 100 + 24 + 8 + 16 + 8 = 156.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        int drawablePadding = textView.getCompoundDrawablePadding();
        Drawable leftDrawable = compoundDrawables[0];
        if (leftDrawable != null) {
            width = width + leftDrawable.getIntrinsicWidth() + drawablePadding;
        }
        Drawable rightDrawable = compoundDrawables[2];
        return rightDrawable != null ? width + rightDrawable.getIntrinsicWidth() + drawablePadding : width;
    }

    public ImageView getArrowView() {
        return this.arrowView;
    }

    /**
     * Calls the ensure hook first so subclasses can create the view lazily. The base hook does
     * nothing, so the result may be null.
     */
    public ImageView getBadgeView() {
        ensureBadgeView();
        return this.badgeView;
    }

    public View getCustomWidget() {
        return this.customWidget;
    }

    public ImageView getIconView() {
        ensureIconView();
        return this.iconView;
    }

    public TextView getSubtitleView() {
        ensureSubtitleView();
        return this.subtitleView;
    }

    /**
     * Unlike setSummary, this always calls ensureSummaryView, even when no summary text is set.
     */
    public TextView getSummaryView() {
        ensureSummaryView();
        return this.summaryView;
    }

    public View getSwitchView() {
        return null;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public int getWidgetType() {
        return this.widgetType;
    }

    /**
     * Returns the horizontal space the trailing widget needs, including its margin; a missing or
     * GONE widget contributes 0. It reads measured widths, so call it after the widget is
     * measured. Example: a 40 px arrow with marginEnd 72 gives 112; a switch adds innerMarginEnd
     * instead.
     */
    public int getWidgetWidth() {
        switch (this.widgetType) {
            case 2:
                ImageView imageView = this.arrowView;
                if (imageView != null && imageView.getVisibility() != View.GONE) {
                    return this.arrowView.getMeasuredWidth() + this.marginEnd;
                }
                return 0;
            case 3:
                View view = this.switchButton;
                if (view != null && view.getVisibility() != View.GONE) {
                    return this.switchButton.getMeasuredWidth() + this.innerMarginEnd;
                }
                return 0;
            case 4:
                View widget = this.customWidget;
                if (widget == null || widget.getVisibility() == View.GONE) {
                    return 0;
                }
                return this.customWidget.getMeasuredWidth() + this.marginEnd;
            default:
                return 0;
        }
    }

    /**
     * Tolerates null so setEnabled can pass parts that were never created. Alpha is applied before
     * the enabled flag is set.
     */
    public final void setViewEnabled(View view, boolean enable) {
        if (view != null) {
            applyViewAlpha(view, enable);
            view.setEnabled(enable);
        }
    }

    public final boolean isLayoutRtl() {
        return View.LAYOUT_DIRECTION_RTL == getLayoutDirection();
    }

    /**
     * MATCH_PARENT (-1) children get an exact spec equal to this view's measured size minus
     * padding, so setMeasuredDimension must have run first. All other children get the usual
     * getChildMeasureSpec result from the parent specs, with padding deducted.
     */
    public final void measureChildView(int parentWithMeasureSpec, int parentHeightMeasureSpec, View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWithMeasureSpec = lp.width == -1 ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY) : ViewGroup.getChildMeasureSpec(parentWithMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = lp.height == -1 ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY) : ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(childWithMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Disabled views fade to 0.4 alpha in dark mode and 0.3 in light mode; enabled views return to
     * 1.0. Dark mode is read from the context bridge on every call, so a theme change shows on the
     * next enable change.
     */
    public final void applyViewAlpha(View view, boolean enable) {
        boolean themeIconFlag = ThemeIconUtils.dayNightSupported;
        boolean mIsNightMode = VivoUiUtils.isDarkMode(this.contextBridge);
        float f = 1.0f;
        if (mIsNightMode) {
            if (!enable) {
                f = 0.4f;
            }
            view.setAlpha(f);
            return;
        }
        if (!enable) {
            f = 0.3f;
        }
        view.setAlpha(f);
    }

    /**
     * This and the other empty hooks are overridden by subclasses that support the matching part.
     */
    public void ensureBadgeView() {
    }

    public void ensureIconView() {
    }

    public void ensureSubtitleView() {
    }

    public void setArrowBlueWidgetColor(ColorStateList colorStateList) {
    }

    public void setBadgeVisible(boolean visible) {
    }

    public void setCustomIconView(ImageView imageView) {
    }

    /**
     * Only the direct children of a ViewGroup widget are enabled or disabled. The container itself
     * and deeper descendants are left unchanged, and a widget that is not a ViewGroup is ignored
     * here.
     */
    public void setCustomWidgetEnable(boolean enable) {
        if (!(this.customWidget instanceof ViewGroup)) {
            return;
        }
        ViewGroup customWidgetView = (ViewGroup) this.customWidget;
        int childCount = customWidgetView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                customWidgetView.getChildAt(i).setEnabled(enable);
                if (this.dimDisabledWidget) {
                    applyViewAlpha(customWidgetView.getChildAt(i), enable);
                }
            }
        }
    }

    /**
     * Inflates without a parent, so the root's XML layout params are not created, and
     * setWidgetView falls back to default params.
     */
    public void setCustomWidgetView(int layoutId) {
        View view = LayoutInflater.from(this.contextBridge).inflate(layoutId, null);
        if (view != null) {
            setWidgetView(4, view);
        }
    }

    public void setCustomWidgetView(View view) {
        setWidgetView(4, view);
    }

    /**
     * Requires dividerPaint, which only the four-argument constructor creates.
     */
    public void setDividerLineColor(int color) {
        this.dividerLineColor = color;
        this.dividerPaint.setColor(VivoUiUtils.getColorSafe(this.contextBridge, this.dividerLineColor));
    }

    @Override
    public void setEnabled(boolean enable) {
        // Each part is enabled and faded on its own. The switch is only enabled, with no alpha
        // change, and custom-widget children follow dimDisabledWidget.
        super.setEnabled(enable);
        setViewEnabled(this.titleView, enable);
        setViewEnabled(this.subtitleView, enable);
        setViewEnabled(this.summaryView, enable);
        setViewEnabled(this.iconView, enable);
        setViewEnabled(this.badgeView, enable);
        setViewEnabled(this.loadingProgressBar, enable);
        setViewEnabled(this.arrowView, enable);
        setCustomWidgetEnable(enable);
        VLoadingMoveBoolButton vLoadingMoveBoolButton = this.switchButton;
        if (vLoadingMoveBoolButton != null) {
            vLoadingMoveBoolButton.setEnabled(enable);
        }
    }

    public void setFollowSystemColor(boolean followSystemColor2) {
        // Acts only on an actual change, so repeated calls with the same value do not run the hook
        // again.
        if (this.followSystemColor != followSystemColor2) {
            this.followSystemColor = followSystemColor2;
            onFollowSystemColorChanged();
            VLoadingMoveBoolButton vLoadingMoveBoolButton = this.switchButton;
            if (vLoadingMoveBoolButton != null) {
                vLoadingMoveBoolButton.setFollowSystemColor(this.followSystemColor);
            }
        }
    }

    public void setIcon(Drawable drawable) {
    }

    public void setIconSize(int size) {
    }

    public void setLoadingVisible(boolean visible) {
    }

    /**
     * Example: if dpToPx(4) yields 12 px, setMarginEnd(72) gives innerMarginEnd 60. requestLayout
     * makes the subclass lay out again with the new margins.
     */
    public void setMarginEnd(int end) {
        this.marginEnd = end;
        this.innerMarginEnd = end - DisplayUtils.dpToPx(4.0f);
        requestLayout();
    }

    public void setMarginStart(int start) {
        this.marginStart = start;
        requestLayout();
    }

    public void setMarginStartAndEnd(int size) {
        this.marginStart = size;
        this.marginEnd = size;
        // This setter keeps the switch margin 5 dp inside the shared margin.
        this.innerMarginEnd = size - DisplayUtils.dpToPx(5.0f);
        requestLayout();
    }

    public void setSubtitle(CharSequence text) {
    }

    public void setSummary(CharSequence text) {
        // The view is created only for non-empty text. Empty or null text hides an existing
        // summary and leaves a missing one uncreated.
        if (!TextUtils.isEmpty(text)) {
            ensureSummaryView();
        }
        ClickableSpanTextView clickableSpanTextView = this.summaryView;
        if (clickableSpanTextView != null) {
            clickableSpanTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            this.summaryView.setText(text);
        }
    }

    public void setTextWidgetColor(ColorStateList textColor) {
    }

    public void setTextWidgetStr(String text) {
    }

    /**
     * Assumes initViews created titleView. Empty or null text hides it, then updateTitleLayout
     * lets the subclass adjust to the change.
     */
    public void setTitle(CharSequence text) {
        this.titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        this.titleView.setText(text);
        updateTitleLayout();
    }

    public void setTitleViewEllipsize(TextUtils.TruncateAt ellipsize) {
    }

    /**
     * Type 4 is rejected because a custom widget needs a view; setCustomWidgetView takes that
     * path.
     */
    public void setWidgetType(int type) {
        if (type != 4) {
            setWidgetView(type, null);
            return;
        }
        throw new IllegalArgumentException("this interface can only pass default types");
    }

    public void setWidgetView(int type, View customWidget2) {
        // A custom type must come with a view. Repeating a built-in type does nothing, but type 4
        // always proceeds, so a new custom view replaces the old one.
        if (type == 4 && customWidget2 == null) {
            throw new IllegalArgumentException("custom view can't be null");
        }
        if (this.widgetType == type && type != 4) {
            return;
        }
        this.widgetType = type;
        // The values are View visibility constants: 0 is VISIBLE and 8 is GONE. Each branch picks
        // which of the switch, arrow and custom view is shown; the others are hidden but stay
        // attached.
        int switchVisibility = 8;
        int arrowVisibility;
        int customVisibility;
        if (type != 1) {
            arrowVisibility = 0;
            if (type == 2) {
                customVisibility = 8;
            } else if (type == 3) {
                // The switch is created on first use and takes on the current disabled state and
                // color-following flag. It is added as GONE until the visibility pass below shows
                // it.
                if (this.switchButton == null) {
                    ContextBridge bridge = this.contextBridge;
                    VLoadingMoveBoolButton button = new VLoadingMoveBoolButton(bridge);
                    new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
                    button.init(bridge);
                    this.switchButton = button;
                    if (!isEnabled()) {
                        this.switchButton.setEnabled(false);
                    }
                    VLoadingMoveBoolButton createdButton = this.switchButton;
                    boolean follow = this.followSystemColor;
                    if (createdButton instanceof VLoadingMoveBoolButton) {
                        createdButton.setFollowSystemColor(follow);
                    }
                    this.switchButton.setId(R.id.switch_btn);
                    this.switchButton.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = generateDefaultLayoutParams();
                    addView(this.switchButton, params);
                }
                customVisibility = 8;
                switchVisibility = 0;
                arrowVisibility = 8;
            } else if (type == 4) {
                // The previous custom view is detached before the new one replaces it, so the old
                // view stops being a child of this row.
                View oldWidget = this.customWidget;
                if (oldWidget != null && (oldWidget.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) this.customWidget.getParent()).removeView(this.customWidget);
                }
                this.customWidget = customWidget2;
                if (!isEnabled()) {
                    if (this.dimDisabledWidget) {
                        applyViewAlpha(this.customWidget, false);
                    }
                    this.customWidget.setEnabled(false);
                }
                // A view without an id (-1, View.NO_ID) gets R.id.widget; a view that already has
                // an id keeps it.
                int id = this.customWidget.getId() != -1 ? this.customWidget.getId() : R.id.widget;
                View view = this.customWidget;
                if (view != null) {
                    // addView throws for a view that already has a parent, so the new view is
                    // first removed from any other group.
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) this.customWidget.getParent()).removeView(this.customWidget);
                    }
                    this.customWidget.setId(id);
                    // The view's own layout params are kept if it has any; otherwise this group's
                    // default params are used.
                    ViewGroup.LayoutParams params = this.customWidget.getLayoutParams() != null ? this.customWidget.getLayoutParams()
                            : generateDefaultLayoutParams();
                    addView(this.customWidget, params);
                }
                customVisibility = 0;
                arrowVisibility = 8;
            } else {
                customVisibility = 8;
                arrowVisibility = 8;
            }
        } else {
            customVisibility = 8;
            arrowVisibility = 8;
        }
        // Example: switching from type 4 to type 2 leaves the custom view attached but GONE, hides
        // the switch if it exists and shows the arrow.
        View switchView = this.switchButton;
        if (switchView != null) {
            switchView.setVisibility(switchVisibility);
        }
        ImageView imageView = this.arrowView;
        if (imageView != null) {
            imageView.setVisibility(arrowVisibility);
        }
        View widget = this.customWidget;
        if (widget != null) {
            widget.setVisibility(customVisibility);
        }
    }

    public void onFollowSystemColorChanged() {
    }

    /**
     * Final, so subclasses cannot replace drawing here; it only defers to ViewGroup.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Only the four-argument constructor sets contextBridge, the margins and dividerPaint and
     * calls initViews; this one just calls the superclass.
     */
    public VListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean themeIconFlag = ThemeIconUtils.dayNightSupported;
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean themeIconFlag = ThemeIconUtils.dayNightSupported;
    }

    public VListBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, 0);
        boolean themeIconFlag = ThemeIconUtils.dayNightSupported;
        // Later resource and color lookups go through this bridge rather than the raw context.
        this.contextBridge = ResMapManager.byRomVer(context);
        DebugUtils.postDebugInfo(this, "5.0.0.3");
        this.minMargin = DisplayUtils.dpToPx(12.0f);
        DisplayUtils.dpToPx(24.0f);
        DisplayUtils.dpToPx(30.0f);
        // These static flags are overwritten by each new row, so all rows share the latest
        // reading.
        useFLayoutMeasure = ReflectionUtils.getMergedRomVersion(context) >= 14.0f;
        useLargeSizes = ReflectionUtils.isTablet();
        this.largeMargin = DisplayUtils.dpToPx(useLargeSizes ? 30.0f : 20.0f);
        this.smallMargin = DisplayUtils.dpToPx(10.0f);
        // The tablet and phone defaults both keep innerMarginEnd 4 dp inside the end margin: 30/26
        // dp versus 24/20 dp.
        if (useLargeSizes) {
            this.marginStart = DisplayUtils.dpToPx(30.0f);
            this.marginEnd = this.marginStart;
            this.innerMarginEnd = DisplayUtils.dpToPx(26.0f);
        } else {
            this.marginStart = DisplayUtils.dpToPx(24.0f);
            this.marginEnd = this.marginStart;
            this.innerMarginEnd = DisplayUtils.dpToPx(20.0f);
        }
        this.contextBridge.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_height_rom13_5);
        // initViews runs before dividerPaint is created, so subclass view setup must not use the
        // paint. The margins and contextBridge are already set at this point.
        initViews();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the divider edges.
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setStrokeWidth(this.contextBridge.getResources().getDimension(R.dimen.torviria_vlistitem_divider_line_stroke_rom13_5));
        this.dividerPaint.setColor(VivoUiUtils.getColorSafe(this.contextBridge, this.dividerLineColor));
        // ViewGroup skips onDraw by default; clearing this flag lets drawing run.
        setWillNotDraw(false);
        // Masking uiMode keeps only the night-mode bits.
        this.nightMode = this.contextBridge.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        TorviRiaLog.debug("VListBase", "vlistitem_5.0.0.3");
    }
}

/*
 * A RelativeLayout that inflates the tips popup layout into itself, keeps its root VTipsLayout and
 * content area, and stores styling values set by callers. setFollowSystemRadius picks a corner
 * radius from tipType, the follow flag, the merged ROM version and the fillet level. It applies
 * that radius to the tips layout and, on API 34 and above, clips the parent to the same shape.
 * setFollowSystemColor refreshes the scrollbar thumb and passes color handling to ThemeIconUtils.
 * onConfigurationChanged replays both calls with the stored flags, and because the radius reads
 * tipType, setTipType should come first.
 */
package com.torviria.widget.tipspopupwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.base.CallbackDispatcher;

import app.reflect.ReflectionUtils;

import com.torviria.core.utils.ThemeIconUtils;

import app.layout.DisplayUtils;

import sheet.ShapeOutlineProvider;

import tips.TipsViewWrap;

public class VTipsContainer extends RelativeLayout {
    public final Context context;
    public VTipsLayout tipsLayout = null;
    public RelativeLayout tipsContent = null;
    public boolean followSystemColor = true;
    public boolean followSystemRadius = true;
    /**
     * The default of -1 selects the fixed 5dp radius in setFollowSystemRadius.
     */
    public int tipType = -1;
    public int textBtnColor = 0;
    public int backgroundColor = 0;
    public int tipTextColor = 0;
    public Drawable closeImageDrawable = null;
    /**
     * This field is optional; when it is null, setFollowSystemColor skips the scrollbar thumb
     * update.
     */
    public TipsViewWrap viewWrap;

    public VTipsContainer(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
    }

    public VTipsContainer(Context context2, AttributeSet attributeSet, int defStyleAttr) {
        super(context2, attributeSet, defStyleAttr);
        this.context = context2;
        // Inflating with this as the root attaches the layout's views to this container, so the
        // two lookups below find them.
        LayoutInflater.from(context2).inflate(R.layout.torviria_tipspopupwindow_layout_rom13_5, this);
        this.tipsLayout = (VTipsLayout) findViewById(R.id.tips_root);
        this.tipsContent = (RelativeLayout) findViewById(R.id.tips_content);
    }

    public VTipsLayout getVTips() {
        return this.tipsLayout;
    }

    public RelativeLayout getVTipsContent() {
        return this.tipsContent;
    }

    public void setTipType(int tipType2) {
        this.tipType = tipType2;
    }

    public void setTextBtnColor(int textBtnColor2) {
        this.textBtnColor = textBtnColor2;
    }

    public void setTipTextColor(int tipTextColor2) {
        this.tipTextColor = tipTextColor2;
    }

    @Override
    public void setBackgroundColor(int backgroundColor2) {
        // Only stores the value. The superclass method is not called, so the view's own background
        // is left unchanged.
        this.backgroundColor = backgroundColor2;
    }

    public void setCloseImageDrawable(Drawable closeImageDrawable2) {
        this.closeImageDrawable = closeImageDrawable2;
    }

    public void setViewWrap(TipsViewWrap viewWrap2) {
        this.viewWrap = viewWrap2;
    }

    public void setFollowSystemColor(boolean followSystemColor2) {
        this.followSystemColor = followSystemColor2;
        // The thumb is set only when a wrapper was given; a null scrollView inside the wrapper is
        // ignored by the helper.
        TipsViewWrap debugLog = this.viewWrap;
        if (debugLog != null) {
            setVerticalScrollBarThumbDrawable(debugLog.scrollView);
        }
        ThemeIconUtils.applySystemColorWithMode(this.context, this.followSystemColor, new CallbackDispatcher(24, this), 0);
    }

    public void setFollowSystemRadius(boolean followSystemRadius2) {
        int radius;
        this.followSystemRadius = followSystemRadius2;
        // Worked cases: a tipType of -1 gives 5dp whatever the flag. Otherwise, a false flag or a
        // merged ROM version below 14.0 gives 12dp. Otherwise, fillet levels 0, 2 and 3 give 4, 17
        // and 24dp, and any other level gives 12dp.
        if (this.tipType == -1) {
            radius = DisplayUtils.dpToPx(5);
        } else if (!followSystemRadius2 || ReflectionUtils.getMergedRomVersion(this.context) < 14.0f) {
            radius = DisplayUtils.dpToPx(12);
        } else {
            // Corner radius follows the system fillet level
            ThemeIconUtils.initThemeIcon();
            switch (ThemeIconUtils.filletLevel) {
                case 0:
                    radius = DisplayUtils.dpToPx(4);
                    break;
                case 2:
                    radius = DisplayUtils.dpToPx(17);
                    break;
                case 3:
                    radius = DisplayUtils.dpToPx(24);
                    break;
                default:
                    radius = DisplayUtils.dpToPx(12);
                    break;
            }
        }
        this.tipsLayout.setRadius(radius);
        // While the view is not attached, its parent is null and the outline step is skipped until
        // a later call, such as a configuration change.
        if (isAndroid14OrLater()) {
            View view = (View) getParent();
            if (view != null) {
                view.setOutlineProvider(new ShapeOutlineProvider(this, radius, 1));
                view.setClipToOutline(true);
            }
        }
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= 34;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The radius is recomputed first and the color second, each from its stored flag, so
        // values that depend on ROM version or fillet level follow the new configuration.
        setFollowSystemRadius(this.followSystemRadius);
        setFollowSystemColor(this.followSystemColor);
    }

    /**
     * Ignores a null view; otherwise it replaces the view's vertical scrollbar thumb with the
     * popup's own drawable.
     */
    private void setVerticalScrollBarThumbDrawable(View view) {
        if (view != null) {
            view.setVerticalScrollbarThumbDrawable(this.context.getDrawable(R.drawable.torviria_vtipspopupwindow_scroller_bar_vertical_rom13_0));
        }
    }
}

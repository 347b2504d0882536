/*
 * Colors a snackbar through the theme callbacks of `ISystemColorRom14`. Depending on the callback,
 * it sets the message and action text colors and swaps the snackbar view's background for a
 * `RingDrawable`: a 1 dp border in `strokeColor` around a fill color. `context`, `snackbar` and
 * `messageView` must be set before any callback runs; `actionButton` may be null and is then
 * skipped.
 */
package app.ui;

import com.torviria.core.utils.VGlobalThemeUtils;

import com.torviria.core.utils.ThemeIconUtils;

import app.layout.DisplayUtils;


import android.content.Context;
import android.graphics.Paint;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.reflect.ReflectionUtils;

import com.google.android.material.snackbar.VSnackbarInternal;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;

import okio.ViewerScreenHelper;

public final class SnackbarTinter implements VThemeIconUtils.ISystemColorRom14 {
    public int actionTextColor;
    public int backgroundColor;
    public int messageTextColor;
    public float radius;
    public VSnackbarInternal snackbar;
    public int strokeColor;
    public Context context;
    public TextView messageView;
    public Button actionButton;

    /**
     * The radius is cut to a whole number before it is stored, so 12.7 becomes 12.
     */
    public static RingDrawable createBackground(int fillColor, int strokeColor, int inset, float radius) {
        RingDrawable ringDrawable = new RingDrawable();
        ringDrawable.innerPaint = new Paint();
        ringDrawable.innerPaint.setColor(fillColor);
        ringDrawable.outerPaint = new Paint();
        ringDrawable.outerPaint.setColor(strokeColor);
        ringDrawable.innerPaint.setAntiAlias(true);
        ringDrawable.outerPaint.setAntiAlias(true);
        ringDrawable.inset = inset;
        ringDrawable.radius = (int) radius;
        return ringDrawable;
    }

    /**
     * Walks up the parent chain and returns the first `CoordinatorLayout` or the `FrameLayout`
     * with id `android.R.id.content`. If neither is found, it returns the outermost other
     * `FrameLayout` it passed, or null when there was none.
     */
    public static ViewGroup findSnackbarParent(View view) {
        ViewGroup viewGroup = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if ((view instanceof FrameLayout) && (viewGroup = (ViewGroup) view).getId() == android.R.id.content) {
                return (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return viewGroup;
    }

    /** A tablet or an unfolded foldable: the smallest screen width is at least 600 dp. */
    public final boolean isLargeScreen() {
        return this.context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public final boolean isOnSecondaryDisplay() {
        Display display;
        Context context = this.context;
        try {
            // `Context.getDisplay` throws for a context not tied to a display, and that case
            // counts as not secondary.
            display = context.getDisplay();
        } catch (Exception ignored) {
            TorviRiaLog.errorWithCaller("mContext.getDisplay() == null, pkgName = " + context.getPackageName());
            return false;
        }
        // True only on a flip device whose current display has id 1.
        return display != null && ReflectionUtils.isFlipDevice() && display.getDisplayId() == 1;
    }

    @Override // com.torviria.core.utils.VThemeIconUtils$ISystemColorRom14
    public final void setMyDynamicColor() {
        boolean themeFlag = ThemeIconUtils.dayNightSupported;
        boolean themeFlagAgain = ThemeIconUtils.dayNightSupported;
        if (this.actionButton != null) {
            // Only the action text changes here; the message color and background stay as they
            // were.
            this.actionButton.setTextColor(ThemeIconUtils.getThemeIconColor(this.context));
        }
    }

    @Override // com.torviria.core.utils.VThemeIconUtils$ISystemColorRom14
    public final void setSystemColorByDayModeRom14(int[] colors) {
        // Day mode takes the fill from `colors[5]` and the action color from `colors[2]`, and
        // night mode uses `colors[6]` and `colors[1]`, so `colors` needs at least 7 entries.
        RingDrawable ringDrawable = createBackground(colors[5], this.strokeColor, DisplayUtils.dpToPx(1), this.radius);
        this.snackbar.getView().setBackground(ringDrawable);
        if (this.actionButton != null) {
            this.actionButton.setTextColor(colors[2]);
        }
    }

    @Override // com.torviria.core.utils.VThemeIconUtils$ISystemColorRom14
    public final void setSystemColorNightModeRom14(int[] colors) {
        RingDrawable ringDrawable = createBackground(colors[6], this.strokeColor, DisplayUtils.dpToPx(1), this.radius);
        this.snackbar.getView().setBackground(ringDrawable);
        if (this.actionButton != null) {
            this.actionButton.setTextColor(colors[1]);
        }
    }

    @Override // com.torviria.core.utils.VThemeIconUtils$ISystemColorRom14
    public final void setSystemColorRom13AndLess(float romVersion) {
        // Uses the stored message, fill and border colors. The action color is refreshed from the
        // theme icon color and stored even when there is no button.
        this.messageView.setTextColor(this.messageTextColor);
        int themeIconColor = this.actionTextColor = ThemeIconUtils.getThemeIconColor(this.context);
        if (this.actionButton != null) {
            this.actionButton.setTextColor(themeIconColor);
        }
        RingDrawable ringDrawable = createBackground(this.backgroundColor, this.strokeColor, DisplayUtils.dpToPx(1), this.radius);
        this.snackbar.getView().setBackground(ringDrawable);
        // On ROM 13 and above, an enabled system primary color other than -1 overrides the action
        // color chosen just before.
        if (romVersion >= 13.0f) {
            boolean isSystemColorEnabled = ThemeIconUtils.isSystemColorEnabled();
            // ThemeIconUtils.primaryColor is read only after ThemeIconUtils.initThemeIcon() has run; keep that order.
            ThemeIconUtils.initThemeIcon();
            int systemColor = ThemeIconUtils.primaryColor;
            if (isSystemColorEnabled && systemColor != -1 && this.actionButton != null) {
                this.actionButton.setTextColor(systemColor);
            }
        }
    }

    @Override // com.torviria.core.utils.VThemeIconUtils$ISystemColorRom14
    public final void setViewDefaultColor() {
        // Resets the message to its stored color and redraws the background in the stored fill and
        // border colors.
        this.messageView.setTextColor(this.messageTextColor);
        // When VGlobalThemeUtils.d holds, the previously stored actionTextColor is kept.
        if (!VGlobalThemeUtils.isAdaptedGlobalThemeWhole(this.context)) {
            this.actionTextColor = ThemeIconUtils.getThemeIconColor(this.context);
        }
        TextView textView = this.actionButton;
        if (textView != null) {
            textView.setTextColor(this.actionTextColor);
        }
        RingDrawable ringDrawable = createBackground(this.backgroundColor, this.strokeColor, DisplayUtils.dpToPx(1), this.radius);
        this.snackbar.getView().setBackground(ringDrawable);
    }
}

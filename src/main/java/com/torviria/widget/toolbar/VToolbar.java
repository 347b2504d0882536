package com.torviria.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VMenuItemImpl;
import androidx.appcompat.widget.view.VMenuItemView;
import androidx.appcompat.widget.view.VToolbarNavigationView;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.vivo.alldocuments.R;

import app.blur.BlurParams;
import app.config.DocumentHelper;
import app.layout.DisplayUtils;
import app.layout.ScreenState;

/**
 * The kit's title bar. It stacks the bar itself (a VToolbarInternal with navigation view, title
 * and menu items) and the edit-mode bar (a VEditLayout with left button, centre title and right
 * button), of which one shows at a time, and a divider line at the bottom.
 */
public class VToolbar extends FrameLayout {
    /** Default style of the toolbar's parts (none: the parts' own defaults). */
    public static int defaultStyleRes = 0;

    public boolean mDarkModeEnable = true;
    public boolean mFollowSystemUiMode = true;
    public boolean followSystemUiMode = true;
    public boolean followNightMode = true;
    public boolean nightModeFollowConfigurationChange = true;
    public boolean isFollowSystemColor = true;
    public boolean isApplyGlobalTheme;
    public boolean applyGlobalTheme;
    public int heightType;
    public final VToolbarInternal toolbarInternal;
    public final VEditLayout editLayout;
    public final VToolbarNavigationView navigationView;
    public final View titleDivider;
    /** Blur of the bar's background: applied when attached, if viewBlurEnabled and the system allows it. */
    public final BlurParams blurParams = new BlurParams();
    public boolean viewBlurEnabled;
    public boolean useVToolbarOSBackground;
    public boolean supportCustomBackgroundBlur;
    public boolean blurSuccess;
    /** Background shown when blur is off or fails, at backgroundAlpha, tinted by customBackgroundTint. */
    public Drawable customBackground;
    public float backgroundAlpha = 1f;
    public ColorStateList customBackgroundTint;
    private boolean editMode;
    private Activity activity;

    public VToolbar(Context context) {
        this(context, null);
    }

    public VToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isApplyGlobalTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);
        applyGlobalTheme = isApplyGlobalTheme;
        toolbarInternal = new VToolbarInternal(context);
        addView(toolbarInternal, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        navigationView = new VToolbarNavigationView(context, this);
        navigationView.setId(R.id.torviria_vtoolbar_navigation_view_rom14_0);
        toolbarInternal.setNavButtonView(navigationView);
        editLayout = new VEditLayout(context, null, this);
        editLayout.setVisibility(View.GONE);
        addView(editLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleDivider = new View(context);
        titleDivider.setBackgroundColor(context.getResources().getColor(R.color.torviria_vlistitem_divider_color));
        titleDivider.setVisibility(View.GONE);
        addView(titleDivider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.torviria_vtoolbar_horizontal_line_height_rom13_5), Gravity.BOTTOM));
        setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.torviria_vtoolbar_menu_item_height_rom13_5));
    }

    public float getRomVersion() {
        return toolbarInternal.getRomVersion();
    }

    /** 0: the bar draws its own background (no blur material). */
    public int getMaterialUIMode() {
        return 0;
    }

    public BlurParams getBlurParams() {
        return blurParams;
    }

    /** The alpha the fallback background is drawn with. */
    public static float getBackgroundAlpha(VToolbar toolbar) {
        return toolbar.backgroundAlpha;
    }

    /** Puts background behind the bar (a transparent one once blur has succeeded). */
    public static void applyBackground(VToolbar toolbar, Drawable background) {
        if (background != null && toolbar.customBackgroundTint != null) {
            background.mutate().setTintList(toolbar.customBackgroundTint);
        }
        toolbar.setBackground(background);
    }

    public void setTitleDividerAlpha(float alpha) {
        titleDivider.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (customBackground == null) {
            customBackground = getBackground();
        }
        // The result handler (DocumentHelper case 13) swaps in a transparent background on
        // success and the fallback background otherwise.
        VBlurUtils.setBlurEffect(this, 1, blurParams, false, viewBlurEnabled, isApplyGlobalTheme, false, 0,
                new DocumentHelper(this, customBackground, 13));
    }

    public ScreenState getResponsiveState() {
        return toolbarInternal.mResponsiveState;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** A height type (e.g. 3856) picks the bar's height class; all use the standard height here. */
    public void setVToolBarHeightType(int heightType) {
        this.heightType = heightType;
    }

    public void setTitleMarginDimen(int dp) {
        toolbarInternal.setTitleMarginStartPx(DisplayUtils.dpToPx(dp));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        toolbarInternal.setVisibility(editMode ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setTitle(CharSequence title) {
        toolbarInternal.setTitle(title);
    }

    public CharSequence getTitleViewText() {
        return toolbarInternal.getTitle();
    }

    public void setSubtitle(CharSequence subtitle) {
        toolbarInternal.setSubtitle(subtitle);
    }

    public TextView getTitleTextView() {
        return toolbarInternal.getVTitleTextView();
    }

    public void setCenterTitleText(CharSequence title) {
        editLayout.setCenterTitleText(title);
    }

    public TextView getCenterTitleView() {
        return editLayout.getCenterTitle();
    }

    public void setLeftButtonText(CharSequence text) {
        editLayout.setLeftButtonText(text);
    }

    public void setRightButtonText(CharSequence text) {
        editLayout.setRightButtonText(text);
    }

    public TextView getLeftButton() {
        return editLayout.getLeftButton();
    }

    public TextView getRightButton() {
        return editLayout.getRightButton();
    }

    public View getNavButtonView() {
        return navigationView;
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    /** An icon type (3859 back, 3860 close, 3861 more) or a drawable id. */
    public void setNavigationIcon(int icon) {
        navigationView.setNavigationIcon(ToolbarIconUtils.getNavigationIconRes(getContext(), icon, getRomVersion()));
    }

    public void setNavigationContentDescription(CharSequence description) {
        navigationView.setContentDescription(description);
    }

    public void setMenuItemClickListener(VToolbarInternal.OnMenuItemClickListener listener) {
        toolbarInternal.setVMenuItemClickListener(listener);
    }

    public void setTitleDividerVisibility(boolean visible) {
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The view of the menu item with this id, or null. */
    public View getMenuItemView(int menuId) {
        VMenuItemImpl item = toolbarInternal.getMenuLayout().findItem(menuId);
        return item != null ? item.getVMenuView() : null;
    }

    /** The menu item with this id, or null. */
    public VMenuItemImpl getMenuItem(int menuId) {
        return toolbarInternal.getMenuLayout().findItem(menuId);
    }

    /**
     * Shows icon (a drawable id or an icon type such as 3861, "more") on the menu item menuId,
     * adding the item at position order if it does not exist yet.
     */
    public VMenuItemImpl setMenuItemIcon(int icon, int menuId, int order) {
        VMenuItemImpl item = getMenuItem(menuId);
        if (item == null) {
            item = toolbarInternal.getMenuLayout().creatMenuItem(menuId, order, null, 0);
        }
        item.setIcon(ToolbarIconUtils.getNavigationIconRes(getContext(), icon, getRomVersion()));
        return item;
    }

    /** Sets the view mode (1 text, 2 stroke, 3 solid) of the menu item menuId, if it exists. */
    public void setMenuItemUIMode(int menuId, int uiMode) {
        VMenuItemImpl item = getMenuItem(menuId);
        if (item != null) {
            item.setMenuViewUIMode(uiMode);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        for (int i = 0; i < toolbarInternal.getMenuLayout().getChildCount(); i++) {
            View child = toolbarInternal.getMenuLayout().getChildAt(i);
            if (child instanceof VMenuItemView) {
                ToolbarColorUtils.refreshMenuItemColor(getContext(), this, (VMenuItemView) child);
            }
        }
    }
}

/*
 * Builds a horizontal bottom menu from MenuItem2 entries, shown through a RecyclerView with a fade
 * layer and a popup for items that do not fit. The constructor reads styled attributes into tint,
 * spacing, popup and corner fields, inflates the container and builds a rounded background.
 * refreshMenuItems sorts the items, splits them into visible and overflow lists behind a generated
 * "more" item, feeds the MenuAdapter and builds or updates a VListPopupWindow. Background,
 * corners, card colours and blur all land on recyclerViewContainer, and most style setters end in
 * applyBlurBackground. linearMenuType 0 is the floating style and 1 the immersive style.
 */
package com.torviria.widget.vlinearmenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import androidx.annotation.ColorRes;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickDispatcher;
import app.base.MenuItemClickListener;
import app.base.MessageDispatchHandler;
import app.base.UiTaskRunnable;

import app.blur.BlurParams;
import app.blur.CornerRadii;
import app.config.DocumentHelper;
import app.convert2.DebugLog;
import app.dialog3.LayoutChangeHandler;
import app.layout.ScreenState;
import app.menu.EmptyDismissListener;
import app.menu.MenuAdapter;
import app.menu.MenuItem2;
import app.menu.MenuLayoutUtils;
import app.menu.MenuItemListener;
import app.menu.MenuScrollListener;
import app.menu.MenuShadowHelper;
import app.menu.MenuStyleUtils;
import app.menu.ShowAnimationListener;
import app.menu.ViewAnimationManager;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import popup.list.DropDownListItem;
import ui.button.ButtonAccessibilityDelegate;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.RoundRectDrawable;
import com.torviria.core.utils.SmoothCornerOutlineProvider;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.popup.VListPopupWindow;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.layout.DisplayUtils;

public class VLinearMenuView extends LinearLayout implements VThemeIconUtils.ISystemColorRom14 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Read once in the constructor; every isRomBelow15 check on it picks between the older and
     * newer tint, shadow and elevation values.
     */
    public final float romVersion;
    /**
     * Fade view over the menu edge; its gradient comes from setDimLayerGradient and its visibility
     * from computeItemWidth through setDimLayerViewVisiable.
     */
    public final View dimLayer;
    public final NestedScrollLayout nestedScrollLayout;
    public Context context = null;
    public final RecyclerView recyclerView;
    public final VLinearMenuMaxWidthLayout recyclerViewContainer;
    public MenuAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Every item added by the caller, in any order; refreshMenuItems sorts it in place by
     * MenuItem2.order.
     */
    public final ArrayList<MenuItem2> menuItems = new ArrayList<>();
    /**
     * What the adapter shows: the first items plus, when there is overflow, one generated item
     * with menuType 1 as its last entry.
     */
    public final ArrayList<MenuItem2> visibleMenuItems = new ArrayList<>();
    /**
     * Items moved into the popup; empty whenever every item fits.
     */
    public final ArrayList<MenuItem2> overflowMenuItems = new ArrayList<>();
    public final int popMaxWidth;
    public final int popMinWidth;
    public final Drawable iconMoreDrawable;
    /**
     * Set to null by refreshMenuItems whenever there is no overflow, so readers must check it
     * first.
     */
    public VListPopupWindow popupWindow;
    public MenuItemListener menuListener;
    /**
     * True until setMaxItems is called; while true, onConfigurationChanged recomputes maxItemCount
     * from the screen state.
     */
    public boolean autoMaxItems = true;
    public boolean applyGlobalTheme = false;
    /**
     * May be null; it is read again from the context on every configuration change, and every
     * reader in this class checks it for null.
     */
    public ScreenState responsiveState;
    public boolean adapterSystemNavigationBar;
    public final int adapterSystemBarHeight;
    public int materialUIMode = 0;

    public int dimLayerEndColorRes = R.color.torviria_vlinearmenu_item_dim_layer_end_color_rom13_5;
    public boolean cardStyle = false;
    public int maxItemCount;
    /**
     * Compared with the default drawable in isDefaultBackground; only the default resource gets
     * the rounded, tinted RoundRectDrawable.
     */
    public int backgroundResId;
    public Drawable customBackground;
    public boolean nightModeFollowConfig = true;
    public final boolean followSystemColor = true;
    public boolean useLandStyle = false;
    public final int popHorizontalOffset;
    public final int popVerticalOffset;
    /**
     * Cleared by setMenuIconTint so that theme, night mode and dynamic colour updates stop
     * overwriting a tint set by the caller.
     */
    public boolean iconTintFromDefault = true;
    public int menuIconTintRes;
    public ColorStateList menuIconTint;
    public boolean titleTintFromDefault = true;
    public ColorStateList menuTitleTint;
    public int menuTitleTintRes;
    public boolean fitSystemBarHeight = false;
    /**
     * Filled by onApplyWindowInsets; only its bottom edge is read, in onMeasure, and only while
     * fitSystemBarHeight is true.
     */
    public final Rect navigationBarRect = new Rect();
    /**
     * Values 1, 2 and 3 are the only ones isItemLayoutMatched accepts; 3 is the title-below-icon
     * layout used by the immersive land style.
     */
    public int itemLayoutMode = 3;
    public int iconOnlyLayoutRes = 0;
    public int titleBottomLayoutRes = 0;
    public int titleRightLayoutRes = 0;
    public int maxFontLevel;
    public int menuItemMinWidth;
    public int itemSpace = 0;
    public boolean hasOverflow = false;
    public int paddingStartPx = 0;
    public int paddingEndPx = 0;
    public int menuChoiceMode = 0;
    public boolean showPopItemIcon = true;
    public Drawable popupBackground = null;
    public int cornerRadius = 0;
    public int imersiveCornerRadius = 0;
    public boolean filletEnable = true;
    public int linearMenuType = 0;
    /**
     * Set by computeItemWidth when the items need more width than the menu has; it also turns on
     * overscroll of the nested scroll layout.
     */
    public boolean overflowActive = false;
    public final MenuShadowHelper hoverEffectManager;
    /**
     * Night-mode bits of the last seen configuration, so onConfigurationChanged can react only
     * when they change.
     */
    public int uiModeFlags;

    public boolean customBlurBackground = false;

    public BlurParams blurParams = new BlurParams();
    /**
     * Read by setVLinearMenuViewBlureAlpha; while false, an alpha change updates the container
     * material but leaves the background drawable alone.
     */
    public boolean blurSuccess = false;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    public boolean viewBlurEnabled = VBlurUtils.isSystemBlurEnabled(getContext());

    public final ViewAnimationManager viewAnimationManager;

    public VLinearMenuView(Context context, AttributeSet attrs) {
        // Passing VLinearMenu_Widget as the default style lets any attribute missing from the
        // layout take the widget style's value.
        super(context, attrs, 0, R.style.VLinearMenu_Widget);
        TorviRiaLog.debug("VLinearMenuView", "VLinearMenuView: " + "vlinearmenu_5.0.1.7-周四 下午 2024-10-31 14:37:06.845 CST +0800");
        this.context = context;
        // Version, theme flag and screen state are read first because the tint remapping and
        // maxItemCount below depend on them.
        this.romVersion = ReflectionUtils.getMergedRomVersion(context);
        this.applyGlobalTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(this.context);
        this.responsiveState = VivoUiUtils.getDisplayInfoFromContext(context);
        this.maxItemCount = MenuLayoutUtils.getMaxItemCount(this.context, this.responsiveState);
        this.adapterSystemNavigationBar = true;
        this.adapterSystemBarHeight = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_default_adaptersystembar_height_rom13_5);
        // Same default style as the super call, so obtainStyledAttributes resolves missing
        // attributes from it as well.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VLinearMenuView, 0, R.style.VLinearMenu_Widget);
        useLandStyle = typedArray.getBoolean(R.styleable.VLinearMenuView_isUseLandStyleWhenOrientationLand, false);
        fitSystemBarHeight = typedArray.getBoolean(R.styleable.VLinearMenuView_isLinearMenuViewFitSystemBarHeight, false);
        cardStyle = typedArray.getBoolean(R.styleable.VLinearMenuView_vIsCardStyle, false);

        linearMenuType = typedArray.getInt(R.styleable.VLinearMenuView_vLinearMenuType, linearMenuType);

        // item 布局资源
        iconOnlyLayoutRes = typedArray.getResourceId(R.styleable.VLinearMenuView_icon_only_itemLayout, R.layout.torviria_vlinearmenu_icon_only_item_rom13_5);
        titleBottomLayoutRes = typedArray.getResourceId(R.styleable.VLinearMenuView_title_buttom_itemLayout, R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5);
        titleRightLayoutRes = typedArray.getResourceId(R.styleable.VLinearMenuView_title_right_itemLayout, R.layout.torviria_vlinearmenu_title_right_item_rom13_5);

        // 默认背景资源
        backgroundResId = typedArray.getResourceId(R.styleable.VLinearMenuView_android_background, R.drawable.torviria_vlinearmenu_background_rom13_5);
        this.menuIconTintRes = typedArray.getResourceId(R.styleable.VLinearMenuView_menuItemIconTint, 0);
        // Only the default tint resource is swapped for its newer variant on version 15 and above;
        // a custom tint resource is kept as given.
        if (this.menuIconTintRes == R.color.torviria_vlinearmenu_icon_normal_rom13_5) {
            if (ReflectionUtils.isRomBelow15(this.romVersion)) {
                this.menuIconTintRes = R.color.torviria_vlinearmenu_icon_normal_rom13_5; //rom13_5使用
            } else {
                this.menuIconTintRes = R.color.torviria_vlinearmenu_icon_normal_rom15_0;
            }
        }
        this.menuTitleTintRes = typedArray.getResourceId(R.styleable.VLinearMenuView_menuItemTitleTint, 0);
        if (this.menuTitleTintRes == R.color.torviria_vlinearmenu_text_normal_rom13_5) {
            if (ReflectionUtils.isRomBelow15(this.romVersion)) {
                this.menuTitleTintRes = R.color.torviria_vlinearmenu_text_normal_rom13_5; //rom13_5使用
            } else {
                this.menuTitleTintRes = R.color.torviria_vlinearmenu_text_normal_rom15_0;
            }
        }
        // resolveTintColor returns null when the attribute was absent and the resource id stayed
        // 0.
        this.menuIconTint = resolveTintColor(this.context, this.menuIconTintRes);
        this.menuTitleTint = resolveTintColor(this.context, this.menuTitleTintRes);

        // item 配置参数
        this.itemSpace = (int) typedArray.getDimension(R.styleable.VLinearMenuView_vitemSpace, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_item_space_rom13_5));
        this.paddingStartPx = (int) typedArray.getDimension(R.styleable.VLinearMenuView_paddingStart, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5));
        this.paddingEndPx = (int) typedArray.getDimension(R.styleable.VLinearMenuView_paddingEnd, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5));
        this.iconMoreDrawable = typedArray.getDrawable(R.styleable.VLinearMenuView_iconmore);
        //弹出菜单参数
        this.popMaxWidth = (int) typedArray.getDimension(R.styleable.VLinearMenuView_pop_maxPopWidth, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_pop_item_maxWidth_rom13_5));
        this.popMinWidth = (int) typedArray.getDimension(R.styleable.VLinearMenuView_pop_minPopWidth, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_pop_item_minWidth_rom13_5));
        this.popVerticalOffset = (int) typedArray.getDimension(R.styleable.VLinearMenuView_pop_verticalOffset, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_pop_verticalOffset_rom13_5));
        this.popHorizontalOffset = (int) typedArray.getDimension(R.styleable.VLinearMenuView_pop_horizontalOffset, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_pop_horizontalOffset_rom13_5));
        this.popupBackground = typedArray.getDrawable(R.styleable.VLinearMenuView_pop_Background);

        this.filletEnable = typedArray.getBoolean(R.styleable.VLinearMenuView_filletEnable, true);
        // With fillets on, the radius follows the system fillet level and the cornerRadius
        // attribute is ignored; only with fillets off is that attribute read.
        if (filletEnable) {
            this.cornerRadius = VivoUiUtils.getDimensionPixelSafe(context, ThemeIconUtils.pickByFilletLevel(
                    R.dimen.torviria_vlinearmenu_corner_radius_leve0_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve2_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve3_rom13_5));
        } else {
            this.cornerRadius = (int) typedArray.getDimension(R.styleable.VLinearMenuView_cornerRadius, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5));
        }
        this.imersiveCornerRadius = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_corner_radius_imersive_rom13_5);

        boolean canSelect = typedArray.getBoolean(R.styleable.VLinearMenuView_canSelect, false);
        // An explicit menuChoiceMode wins; canSelect only sets the default, true giving single
        // choice (1) and false giving none (0).
        int choiceMode = typedArray.getInt(R.styleable.VLinearMenuView_menuChoiceMode, canSelect ? 1 : 0);
        this.menuChoiceMode = choiceMode;

        maxFontLevel = typedArray.getInteger(R.styleable.VLinearMenuView_maxFontLevel, 4);
        // The global theme block below uses only fields, so the array can be recycled before it.
        typedArray.recycle();

        //全局主题适配
        if (applyGlobalTheme) {
            this.menuIconTintRes = VGlobalThemeUtils.getVivoColorOrDefault(context, this.menuIconTintRes, true, "text_menu_color");
            this.menuTitleTintRes = VGlobalThemeUtils.getVivoColorOrDefault(context, this.menuTitleTintRes, true, "text_menu_color");
            final int color = VivoUiUtils.getColorSafe(context, this.menuIconTintRes);
            final int alphaColor = ViewUtils.applyAlpha(0.3F, color);
            this.menuIconTint = ViewUtils.createColorStateList(color, alphaColor, alphaColor, alphaColor, color);
            this.menuTitleTint = this.menuIconTint;
        }

        // Centred horizontal layout with baseline alignment off, so children are not shifted to
        // line up text baselines.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBaselineAligned(false);

        //加载recyclerView
        LayoutInflater.from(context).inflate(R.layout.torviria_vlinearmenu_container_recyclerview_rom13_5, this, true);
        this.recyclerViewContainer = (VLinearMenuMaxWidthLayout) findViewById(R.id.vlinearmenuview_recyclerview_container);
        this.recyclerView = (RecyclerView) findViewById(R.id.vlinearmenuview_recyclerview);
        this.recyclerView.setAccessibilityDelegate(new ButtonAccessibilityDelegate(2, this));
        // Must follow the recyclerView assignment, since it installs the layout manager and
        // adapter on that view.
        setupRecyclerView();
        this.dimLayer = findViewById(R.id.vlinearmenuview_dim_layer);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(R.id.vlinearmenuview_nested_scroll_layout);
        // Needs dimLayer assigned just above and reads linearMenuType and the corner radii set
        // earlier for the gradient's rounding.
        setDimLayerEndColor(dimLayerEndColorRes);
        recyclerView.addOnScrollListener(new MenuScrollListener(this));

        // Stored so a later configuration change can tell whether night mode actually flipped.
        this.uiModeFlags = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        addOnLayoutChangeListener(new LayoutChangeHandler(2, this));
        //统一最终背景
        Drawable finalBackgroundDrawable = null;
        int bgResId = this.backgroundResId;
        // An invalid resource id leaves the drawable null; a custom resource is used as is, and
        // only the default is replaced by a RoundRectDrawable built from the MenuStyleUtils
        // colours.
        if (VivoUiUtils.isValidResId(bgResId)) {
            Context context2 = getContext();
            if (!isDefaultBackground()) {
                finalBackgroundDrawable = VivoUiUtils.getDrawableSafe(context2, bgResId);
            } else {
                RoundRectDrawable roundRectDrawable;
                int backgroundColorRes = MenuStyleUtils.getBackgroundColor(this);
                int colorRes = VivoUiUtils.getColorSafe(context2, backgroundColorRes);
                int backgroundStrokeWidthRes = MenuStyleUtils.getBackgroundStrokeWidth(this);
                int backgroundStrokeColorRes = MenuStyleUtils.getBackgroundStrokeColor(this);
                int strokeWidthPx = VivoUiUtils.getDimensionPixelSafe(context2, backgroundStrokeWidthRes);
                int strokeColorColor = VivoUiUtils.getColorSafe(context2, backgroundStrokeColorRes);
                roundRectDrawable = new RoundRectDrawable(colorRes, strokeColorColor, strokeWidthPx);
                // Zero insets change nothing visually, but they make the background an
                // InsetDrawable, which updateCardStyle and updateCornerRadius test for before
                // rebuilding the insets.
                finalBackgroundDrawable = new InsetDrawable(roundRectDrawable, 0, 0, 0, 0);
            }
        }
        // The drawable goes on recyclerViewContainer, not on this view; a null drawable leaves the
        // container without background.
        setBackgroundFinal(finalBackgroundDrawable);

        // 在 RecyclerView 设置完成后连接 ShadowHelper
        hoverEffectManager = new MenuShadowHelper();
        hoverEffectManager.shadowEnabled = true;
        hoverEffectManager.callback = new MessageDispatchHandler(hoverEffectManager, Looper.getMainLooper(), 7);
        hoverEffectManager.view = this;
        hoverEffectManager.recyclerView = recyclerView;
        ViewGroup rootView = (ViewGroup) getRootView();
        hoverEffectManager.shadowParent = this;
        hoverEffectManager.attachShadow();
        viewAnimationManager = new ViewAnimationManager();

        ReflectionUtils.setViewNightMode(0, this);
        ThemeIconUtils.applySystemColorWithMode(context, followSystemColor, this, 0);
        DebugUtils.postDebugInfo(this, "5.0.1.7");
        ViewUtils.setClickListenerSafe(this, new ClickDispatcher(21, this));
    }

    // 判断是否 item 布局资源与当前 itemLayoutMode 匹配
    public final boolean isItemLayoutMatched() {
        // Mode 1 matches only when titleRightLayoutRes holds the icon-only layout, mode 2 when it
        // holds the title-right layout, mode 3 when titleBottomLayoutRes holds either the float or
        // immersive bottom layout; any other mode never matches.
        if (itemLayoutMode == 1) {
            if (titleRightLayoutRes != R.layout.torviria_vlinearmenu_icon_only_item_rom13_5) {
                return false;
            }
        } else if (itemLayoutMode == 2) {
            if (titleRightLayoutRes != R.layout.torviria_vlinearmenu_title_right_item_rom13_5) {
                return false;
            }
        } else {
            if (itemLayoutMode != 3) {
                return false;
            }
            if (titleBottomLayoutRes != R.layout.torviria_vlinearmenu_title_bottom_item_float_rom13_5
                    && titleBottomLayoutRes != R.layout.torviria_vlinearmenu_title_bottom_item_immersive_rom13_5) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否在沉浸式横屏
     */
    public final boolean isImmersiveLandStyle() {
        // True only when every check passes: land style enabled, a screen state, a matched mode-3
        // layout, immersive type, a device value that is neither 2 nor 8, not value 16 on display
        // 1, no multi-window, and a fold state that is neither 0 nor 2.
        return useLandStyle && responsiveState != null &&
                isItemLayoutMatched() && itemLayoutMode == 3 && linearMenuType == 1 &&
                responsiveState.device != 2 &&
                responsiveState.device != 8 &&
                (responsiveState.device != 16 || responsiveState.display.getDisplayId() != 1) &&
                !VivoUiUtils.isMultiWindowMode(responsiveState.window) &&
                responsiveState.foldState != 0 &&
                responsiveState.foldState != 2;
    }

    public final void setupRecyclerView() {
        // Manager and adapter are created once and reattached on every call, so setLinearMenuType
        // and refreshMenuItems can call this repeatedly without replacing the adapter.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        if (adapter == null) {
            adapter = new MenuAdapter(this, recyclerView);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置dim layer渐变的结束颜色
     */
    public void setDimLayerEndColor(@ColorRes int colorRes) {
        this.dimLayerEndColorRes = colorRes;
        // The start colour's alpha byte is zero, so the fade runs from see-through to the end
        // colour.
        int startColor = 0x00FFFFFF;
        int endColor1 = VivoUiUtils.getColorSafe(context, this.dimLayerEndColorRes);
        setDimLayerGradient(startColor, endColor1);
    }

    private void setDimLayerViewVisiable(int visibility) {
        ViewUtils.setVisibilitySafe(visibility, dimLayer);
        // Overscroll is enabled on both sides only while the items overflow the available width,
        // and disabled otherwise.
        nestedScrollLayout.setLeftOverScrollEnable(this.overflowActive);
        nestedScrollLayout.setRightOverScrollEnable(this.overflowActive);
    }

    @Deprecated
    public void setMode(int uiMode){
        setItemLayoutUIMode(uiMode);
    }

    public void setItemLayoutUIMode(int uiMode){
        // Only the field changes; the adapter sees the new mode at the next refreshMenuItems or
        // setLinearMenuType.
        if(this.itemLayoutMode == uiMode) return ;
        this.itemLayoutMode = uiMode;
    }

    /**
     * 获取 ScreenState
     */
    public ScreenState getResponsiveState(){
        return responsiveState;
    }

    public float getRomVersion() {
        return romVersion;
    }

    public ViewAnimationManager getViewAnimationMananger(){ return viewAnimationManager; }

    public final void addMenuItem(MenuItem2 menuItem) {
        // Duplicates are detected with equals and skipped; nothing is shown until refreshMenuItems
        // runs.
        if (!menuItems.contains(menuItem)) {
            menuItems.add(menuItem);
        }
    }

    /**
     * 设置 item 之间的间距
     *
     * @param itemSpace
     */
    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        // Only a layout pass is requested; the adapter receives the new spacing through its next
        // updateItems call.
        requestLayout();
    }

    /**
     * 设置是否为沉浸风格菜单
     */
    public void setLinearMenuType(int linearMenuType) {
        this.linearMenuType = linearMenuType;
        // Height and width come first, then corners (which also reapply blur), then the visible
        // items are pushed with the new type so item layouts match the container.
        updateMenuHeight(linearMenuType);
        updateCornerRadius();
        setupRecyclerView();
        MenuAdapter.updateItems(adapter, visibleMenuItems, itemLayoutMode, itemSpace, this.linearMenuType);
        invalidate();
    }

    public int getLinearMenuType() {
        return linearMenuType;
    }

    public void setShowAnimationListener(ShowAnimationListener listener) {
        if(viewAnimationManager == null) return;
    }

    public void setVLinearMenuViewBlureAlpha(float alpha) {
        // An unchanged alpha returns early, so repeated calls during an animation cost nothing.
        if (this.blurParams.alpha == alpha) return;
        this.blurParams.alpha = alpha;
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurUtils", "setBlurAlpha:" + alpha);
        }
        // The container material alpha is always updated; the background drawable follows only
        // when blur succeeded and the menu is immersive.
        VBlurUtils.setMaterialAlpha(this.recyclerViewContainer, alpha);
        this.logBlurState("setVLinearMenuViewBlureAlpha", this.getBackground());
        if (!this.blurSuccess) return;
        if (this.getLinearMenuType() != 1) return;
        // Given alpha as its first argument and 0 as its second, updateBlurParams sets the stroke
        // alpha to the new value and the fill alpha to 0.
        this.updateBlurParams(alpha, 0.0F);
    }

    public void setVLinearMenuViewBlureContentType(int contentType) {
        this.blurParams.setContentType(contentType);
        this.applyBlurBackground(this.getBackground());
    }

    public void setMaxFontLevel(int fontLevel) {
        // The level is stored first so the adapter reads it through getMaxFontLevel on later
        // binds, even when no items exist yet.
        maxFontLevel = fontLevel;
        if (DebugLog.isEmpty(this.menuItems) ||  context == null) return;
        for (int i = 0; i < DebugLog.safeSize(this.menuItems); i++) {
            MenuItem2 item = (MenuItem2) DebugLog.safeGet(i, visibleMenuItems);
            if (item != null) VivoUiUtils.resetFontSizeIfNeeded(context, item.titleView, fontLevel);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMenuItemMinWidth(int minWidth) {
        // Same width returns early; otherwise the adapter rebinds and reads the new value through
        // getMenuItemMinWidth.
        if(menuItemMinWidth == minWidth) return;
        menuItemMinWidth = minWidth;
        if(adapter == null) return;
        adapter.notifyDataSetChanged();
    }

    public int getMenuSelectedChoiceMode() {
        return menuChoiceMode;
    }

    /**
     * 选择模式修改：0 不可选，1 单选，2 多选
     *
     * @param choiceMode
     */
    public void setMenuSelectedChoiceMode(int choiceMode) {
        menuChoiceMode = choiceMode;
        // Copied into the popup so overflow rows follow the same choice mode as the bar.
        if (popupWindow != null) popupWindow.choiceMode = choiceMode;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Deprecated
    public List<MenuItem2> getListMenu() {
        // Returns the live list, so changes by the caller alter the menu state directly;
        // getListMenuNew returns a copy.
        return menuItems;
    }

    public List<MenuItem2> getListMenuNew() {
        ArrayList<MenuItem2> list = new ArrayList<>();
        if(menuItems != null) {
            list.addAll(menuItems);
        }
        return list;
    }

    /**
     * 手动设置显示多少个item，其余转化为more按钮
     *
     * @param numMax 显示item数量
     */
    public void setMaxItems(int numMax) {
        // Automatic counting is turned off even when the number is unchanged, so later
        // configuration changes keep this count.
        autoMaxItems = false;
        if (maxItemCount == numMax) return;
        maxItemCount = numMax;
        refreshMenuItems();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public VListPopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * 获取recyclerView
     */
    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    /**
     * 获取recyclerViewContainer
     */
    public ViewGroup getRecyclerViewContainer(){
        return recyclerViewContainer;
    }

    public BlurParams getBlurParams() {
        // Lazily recreated when null, so callers always get an instance.
        if (this.blurParams == null) {
            this.blurParams = new BlurParams();
        }
        return this.blurParams;
    }

    public int getContentLayoutContainerVisibility(){
        return recyclerViewContainer.getVisibility();
    }

    public int getContentLayoutVisibility(){
        return recyclerView.getVisibility();
    }

    /**
     * 设置全局主题和白天夜间模式方案功能
     * @param materialUIMode 材质设计方案
     */
    public void setMaterialUIMode(int materialUIMode) {
        // An unchanged mode returns early; otherwise blur is reapplied with the current
        // background.
        if(this.materialUIMode == materialUIMode) return;
        this.materialUIMode = materialUIMode;
        applyBlurBackground(this.getBackground());
    }

    public int getMaterialUIMode() {
        return materialUIMode;
    }

    public void setAdapterSystemBavigationBar(boolean adapter) {
        // Read in onMeasure when deciding the bottom inset for the immersive land style.
        this.adapterSystemNavigationBar = adapter;
        requestLayout();
    }

    public final void updateMenuHeight(int menuType) {
        ScreenState screenState = this.responsiveState;
        boolean landStyle = this.isImmersiveLandStyle();
        Context context = this.context;
        int height;
        // Device value 2 takes the tablet heights; other devices choose by menu type, and
        // immersive land style has its own height.
        if(screenState != null && screenState.device == 2){
            if(menuType == 1) {
                height = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_tabletpad_height_immesive_rom13_5);
            }else{
                height = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_tabletpad_height_rom13_5);
            }
        }else if(menuType == 1) {
            if (landStyle) {
                height = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_height_immesive_landstyle_rom13_5);
            } else {
                height = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_height_immesive_rom13_5);
            }
        }else{
            height = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_height_rom13_5);
        }
        View contentView = this.recyclerView;
        // The minimum height is set only when it differs, avoiding a needless layout request.
        if(contentView != null && contentView.getMinimumHeight() != height) {
            contentView.setMinimumHeight(height);
        }
        // The container's maximum width comes from computeMenuWidth, which depends on the visible
        // item count, so this must run after the visible list changes.
        int menuWidth = this.computeMenuWidth(menuType);
        this.computeMenuWidth(menuWidth);
        this.recyclerViewContainer.setMaximumWidth(menuWidth);
        this.recyclerViewContainer.requestLayout();
    }

    @Deprecated
    public void setCornerRadius(int cornerRadius) {
        setFloatCornerRadius(cornerRadius);
    }

    public void setFloatCornerRadius(int cornerRadius) {
        // Unchanged radius returns early; otherwise corners, outline and blur are rebuilt.
        if (this.cornerRadius == cornerRadius) {
            return;
        }
        this.cornerRadius = cornerRadius;
        updateCornerRadius();
    }

    public void setImersiveCornerRadius(int cornerRadius) {
        if (imersiveCornerRadius == cornerRadius) {
            return;
        }
        imersiveCornerRadius = cornerRadius;
        updateCornerRadius();
    }

    /**
     * 卡片风格
     *
     * @param cardStyle 是否设置卡片风格
     */
    public void setCardStyle(boolean cardStyle) {
        // Unchanged style returns early; otherwise the default background's colours are
        // recomputed.
        if (this.cardStyle == cardStyle) {
            return;
        }
        this.cardStyle = cardStyle;
        updateCardStyle();
    }

    // 内置的一些背景相关方法

    /**
     * 返回容器上的背景
     */
    @Override
    public Drawable getBackground(){
        // recyclerViewContainer stays null until the constructor inflates it, so any earlier call
        // returns null.
        if(recyclerViewContainer == null){
            return null;
        }else {
            return recyclerViewContainer.getBackground();
        }
    }

    /**
     * 设置最终背景到容器上
     */
    private void setBackgroundFinal(Drawable background){
        // Calls the superclass directly, bypassing the override below, so this view itself never
        // holds a background.
        super.setBackground(null);
        if(recyclerViewContainer != null){
            recyclerViewContainer.setBackground(background);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // The id is recorded for isDefaultBackground; the superclass then passes the drawable to
        // setBackground, which this class overrides to route it into applyBlurBackground.
        this.backgroundResId = resId;
        super.setBackgroundResource(resId);
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable is not installed on any view here; it only reaches applyBlurBackground as
        // the original background.
        applyBlurBackground(background);
    }

    /**
     * 自定义背景
     */
    public void setCustomLinearMenuViewBackground(Drawable drawable) {
        // A non-null drawable makes isDefaultBackground false, so card tinting and inset
        // rebuilding skip from then on.
        this.customBackground = drawable;
        applyBlurBackground(this.customBackground);
    }

    public final boolean updateBlurParams(float radius, float alpha) {
        // Only a RoundRectDrawable, after unwrapping, is changed; anything else returns false
        // untouched.
        Drawable drawable = ViewUtils.unwrapCornerDrawable(this.getBackground());
        if (!(drawable instanceof RoundRectDrawable)) return false;

        RoundRectDrawable mDrawable = (RoundRectDrawable) drawable;
        // A negative argument skips that channel; setViewBlurEnabled(false) passes -1 and 1,
        // leaving the stroke alpha and setting the fill alpha to 1.
        if (alpha >= 0.0F && mDrawable.fillAlpha != alpha) {
            mDrawable.fillAlpha = alpha;
            mDrawable.updatePaints();
            mDrawable.invalidateSelf();
        }

        if (radius >= 0.0F && mDrawable.strokeAlpha != radius) {
            mDrawable.strokeAlpha = radius;
            mDrawable.updatePaints();
            mDrawable.invalidateSelf();
        }

        return true;
    }

    public void setSuportCustomBackgroundBlur(boolean support) {
        // Unchanged flag returns early; true lets a custom background still be treated as
        // blurrable in applyBlurBackground.
        if (support == this.customBlurBackground) return;
        this.customBlurBackground = support;
        this.applyBlurBackground(this.getBackground());
    }

    public void setViewBlurEnabled(boolean blurEnabled) {
        this.viewBlurEnabled = blurEnabled;
        // Turning blur off first restores an opaque fill, then updateCardStyle reapplies the
        // default colours and blur.
        if (!blurEnabled) this.updateBlurParams(-1.0F, 1.0F);
        this.updateCardStyle();
    }

    /**
     * 设置弹出窗口的背景
     *
     * @param background 自定义背景，支持9.png
     */
    public void setPopupMenuBackground(Drawable background) {
        // Only used when refreshMenuItems creates a new popup; an existing popup keeps its
        // background.
        popupBackground = background;
    }

    public void setFitSystemBarHeight(boolean fitSystemBarHeight) {
        this.fitSystemBarHeight = fitSystemBarHeight;
        // Turning fitting off just relayouts, since onMeasure then ignores navigationBarRect;
        // turning it on re-dispatches the root insets so onApplyWindowInsets refills the
        // rectangle.
        if (!this.fitSystemBarHeight) {
            requestLayout();
        } else {
            View rootView = getRootView();
            if (rootView != null) {
                WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(rootView);
                if (insetsCompat != null) {
                    ViewCompat.dispatchApplyWindowInsets(rootView, insetsCompat);
                }
            }
        }
    }

    /**
     * 判断是否使用系统默认背景
     *
     * @return
     */
    public final boolean isDefaultBackground() {
        // Default means the built-in drawable resource and no custom drawable; both must hold.
        return backgroundResId == R.drawable.torviria_vlinearmenu_background_rom13_5 && customBackground == null;
    }

    /**
     * 更新卡片样式
     */
    public final void updateCardStyle() {
        // Returns early for custom backgrounds or when the container has none, then recolours with
        // the current style's fill and stroke colours.
        if (!isDefaultBackground()) return;
        Drawable background = getBackground();
        if (background == null) return;
        int strokeColorRes = MenuStyleUtils.getBackgroundStrokeColor(this);
        int backgroundColorRes = MenuStyleUtils.getBackgroundColor(this);
        Context context = this.context;
        this.updateBackgroundTint(VivoUiUtils.getColorSafe(context, backgroundColorRes), VivoUiUtils.getColorSafe(context, strokeColorRes));
    }

    public final void updateBackgroundTint(int backgroundColor, int borderColor) {
        // Works on the unwrapped inner drawable: a GradientDrawable gets stroke and colour
        // directly, a RoundRectDrawable gets new colour lists and repaints.
        if (!isDefaultBackground()) return;
        Drawable background = getBackground();
        if (background == null) return;
        int backgroundStrokeWidthRes = MenuStyleUtils.getBackgroundStrokeWidth(this);
        int borderWidth = VivoUiUtils.getDimensionPixelSafe(this.context, backgroundStrokeWidthRes);
        Drawable keepDrawable = ViewUtils.unwrapCornerDrawable(background);
        if (keepDrawable instanceof GradientDrawable) {
            ((GradientDrawable) keepDrawable).setStroke(borderWidth, borderColor);
            ((GradientDrawable) keepDrawable).setColor(backgroundColor);
        } else if (keepDrawable instanceof RoundRectDrawable) {
            RoundRectDrawable roundRectDrawable = (RoundRectDrawable) keepDrawable;
            roundRectDrawable.strokeColor = ColorStateList.valueOf(borderColor);
            roundRectDrawable.strokeWidth = borderWidth;
            roundRectDrawable.updatePaints();
            roundRectDrawable.invalidateSelf();
            roundRectDrawable.fillColor = ColorStateList.valueOf(backgroundColor);
            roundRectDrawable.updatePaints();
            roundRectDrawable.invalidateSelf();
        }

        if (background instanceof InsetDrawable && keepDrawable != null) {
            // Immersive menus push the left, right and bottom edges out by the border width, so
            // only the top stroke stays visible; with a 2 px border the insets are (-2, 0, -2,
            // -2).
            int inset = this.linearMenuType == 0 ? 0 : -borderWidth;
            setBackgroundFinal(new InsetDrawable(keepDrawable, inset, 0, inset, inset));
            // setBackground copies a drawable's padding onto the view, so the container padding is
            // reset to zero afterwards.
            ViewUtils.setPaddings(this.recyclerViewContainer, 0, 0, 0, 0);
        } else {
            // A background that is not an InsetDrawable is recoloured through the container's
            // background tint instead.
            ViewUtils.setBackgroundTint(this.recyclerViewContainer, ColorStateList.valueOf(backgroundColor));
        }

        // The background drawable has changed, so blur is reapplied to match it.
        this.applyBlurBackground(this.getBackground());
    }

    public final void updateCornerRadius() {
        View contentContainer = this.recyclerViewContainer;
        Drawable cornerRadiusDrawable = this.getBackground();
        if (cornerRadiusDrawable == null) return;
        int strokeWidth = MenuStyleUtils.getBackgroundStrokeWidth(this);
        strokeWidth = VivoUiUtils.getDimensionPixelSafe(this.context, strokeWidth);
        Drawable keepDrawable;
        int radius;
        float newTopCornerRadius;
        float newBottomCornerRadius;
        // Floating menus round all four corners with cornerRadius; immersive menus round only the
        // top with imersiveCornerRadius and keep the bottom square.
        if (this.linearMenuType == 0) {
            radius = this.cornerRadius;
            newTopCornerRadius = radius;
            newBottomCornerRadius = newTopCornerRadius;
        } else {
            radius = this.imersiveCornerRadius;
            newTopCornerRadius = radius;
            newBottomCornerRadius = 0.0F;
        }

        keepDrawable = ViewUtils.setDrawableCornerRadii(cornerRadiusDrawable, newTopCornerRadius, newTopCornerRadius, newBottomCornerRadius, newBottomCornerRadius);
        // Same inset rule as updateBackgroundTint: 0 for floating, minus the stroke width on left,
        // right and bottom for immersive.
        if (cornerRadiusDrawable instanceof InsetDrawable && keepDrawable != null) {
            int inset = this.linearMenuType == 0 ? 0 : -strokeWidth;
            setBackgroundFinal(new InsetDrawable(keepDrawable, inset, 0, inset, inset));
            ViewUtils.setPaddings(contentContainer, 0, 0, 0, 0);
        }

        float outlineRadius = radius;
        if (contentContainer != null) {
            // A corner is clipped round only when its radius is above 0; an immersive radius of 24
            // rounds the two top corners and leaves the bottom ones square.
            SmoothCornerOutlineProvider cptOutlineProvider = new SmoothCornerOutlineProvider(outlineRadius,
                    newTopCornerRadius > 0.0F, newTopCornerRadius > 0.0F, newBottomCornerRadius > 0.0F, newBottomCornerRadius > 0.0F);
            contentContainer.setOutlineProvider(cptOutlineProvider);
            // Clipping is enabled only for a positive radius, so a zero radius draws without
            // outline clipping.
            contentContainer.setClipToOutline(outlineRadius > 0.0F);
        }
        applyBlurBackground(this.getBackground());
    }

    public final void setDimLayerGradient(int startColor, int endColor) {
        // create gradientDrawable for dim_layer
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is read when called, so the layer keeps it until the next call of this
        // method.
        float radius = this.linearMenuType == 0 ? (float) this.cornerRadius : (float) this.imersiveCornerRadius;
        float[] cornerRadii;
        GradientDrawable.Orientation orientation;
        // GradientDrawable radii run top-left, top-right, bottom-right, bottom-left as x/y pairs.
        // When (context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL) is true the left corners are rounded and the fade runs right to
        // left. Otherwise this is mirrored.
        if ((this.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL)) {
            cornerRadii = new float[]{radius, radius, 0.0F, 0.0F, 0.0F, 0.0F, radius, radius};
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        } else {
            cornerRadii = new float[]{0.0F, 0.0F, radius, radius, radius, radius, 0.0F, 0.0F};
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }

        // Linear gradient with the start colour on the side facing the content and the end colour
        // at the rounded edge.
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(new int[]{startColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.dimLayer.setBackground(gradientDrawable);
    }

    public final void logBlurState(String tag, Drawable background) {
        // The message is only built when debug logging is on, so release builds pay no string
        // cost.
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VLinearMenuView", tag + ": sb = " + new StringBuffer()
                    .append("isBlurSuccess  = " + blurSuccess + ";")
                    .append("isViewBlurEnabled  = " + viewBlurEnabled + ";")
                    .append("isApplyGlobalTheme  = " + applyGlobalTheme + ";")
                    .append("isSuportCustomBackgroundBlur  = " + customBlurBackground + ";")
                    .append("background  = " + (background == null ? null : background.getClass().getSimpleName()) + ";")
                    .append("blurAlpha  = " + getBlurParams().alpha + ";"));
        }
    }

    public final void applyBlurBackground(Drawable originalBackground) {
        CornerRadii cornerRadii;
        // Corner data follows the same type split as updateCornerRadius: one radius for floating,
        // the immersive radius for immersive.
        float radius = (float) (this.linearMenuType == 0 ? this.cornerRadius : this.imersiveCornerRadius);
        if (this.linearMenuType == 0) {
            cornerRadii = new CornerRadii(this.cornerRadius);
        } else {
            cornerRadii = new CornerRadii(radius, radius);
        }

        this.getBlurParams().corners = cornerRadii;
        // The blur level is reset to 0 on every call before the effect is applied.
        this.getBlurParams().level = 0;
        boolean defaultBg;
        defaultBg = this.isDefaultBackground();
        // A custom background counts as default here when customBlurBackground is set, so the last
        // flag passed becomes true only for custom backgrounds without that support.
        defaultBg = defaultBg || this.customBlurBackground;
        // Style value 1 is passed for floating and 2 for immersive, together with the blur, theme
        // and material settings, so the result always reflects current fields.
        VBlurUtils.setBlurEffect(this.recyclerViewContainer,
                this.linearMenuType == 0 ? 1 : 2, this.getBlurParams(),
                false, this.viewBlurEnabled, this.applyGlobalTheme, !defaultBg,
                this.getMaterialUIMode(), new DocumentHelper(this, originalBackground, 15));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clipping is turned off on parent, this view and container before sizes are recomputed.
        ViewUtils.disableClipping(this.getParent());
        ViewUtils.disableClipping(this);
        ViewUtils.disableClipping(this.recyclerViewContainer);
        // Height and width are recomputed on attach, as the screen state or visible items may have
        // changed while detached.
        this.updateMenuHeight(this.linearMenuType);

        // Same insets handling as setFitSystemBarHeight, so a newly attached view picks up the
        // current navigation bar size.
        if (!this.fitSystemBarHeight) {
            this.requestLayout();
        } else {
            View rootView = this.getRootView();
            if (rootView != null) {
                WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(rootView);
                if (insetsCompat != null) {
                    ViewCompat.dispatchApplyWindowInsets(rootView, insetsCompat);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Context context = this.context;
        // Refreshed first, because height, width and item count below all read the screen state.
        this.responsiveState = VivoUiUtils.getDisplayInfoFromContext(context);
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Night handling runs only when following is enabled and the night bits really changed;
        // tints set by the caller are left alone.
        if (nightModeFollowConfig && uiModeFlags != uiMode) {
            uiModeFlags = uiMode;
            setDimLayerEndColor(dimLayerEndColorRes);
            updateCardStyle();
            if (iconTintFromDefault) {
                menuIconTint = resolveTintColor(context, menuIconTintRes);
                // Popup icons are retinted here as the popup does not rebuild its rows on its own.
                applyPopupIconTint(popupWindow, menuIconTint);
            }
            if (titleTintFromDefault) {
                menuTitleTint = resolveTintColor(context, menuTitleTintRes);
            }
        }
        // System colours are reapplied on every configuration change, not only on night changes.
        ThemeIconUtils.applySystemColorWithMode(context, followSystemColor, this, 0);
        if (useLandStyle) {
            updateMenuHeight(linearMenuType);
        }
        // Only automatic counting recomputes the limit, and items are rebuilt only when the count
        // actually changed.
        if (autoMaxItems) {
            int count = MenuLayoutUtils.getMaxItemCount(context, responsiveState);
            if (count != maxItemCount) {
                maxItemCount = count;
                refreshMenuItems();
            }
        }
        // Fillet radius is recomputed only for floating menus, since immersive menus use
        // imersiveCornerRadius.
        if (filletEnable && linearMenuType == 0) {
            int radius = VivoUiUtils.getDimensionPixelSafe(context, ThemeIconUtils.pickByFilletLevel(
                    R.dimen.torviria_vlinearmenu_corner_radius_leve0_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve1_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve2_rom13_5,
                    R.dimen.torviria_vlinearmenu_corner_radius_leve3_rom13_5));
            if (cornerRadius != radius) {
                cornerRadius = radius;
                updateCornerRadius();
            }
        }
        post(new UiTaskRunnable(25, this));
    }

    @Override
    public final WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        // Passes through unchanged; insets reach onApplyWindowInsets by the normal framework path.
        return super.dispatchApplyWindowInsets(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets appliedInsets = super.onApplyWindowInsets(insets);
        StringBuffer sb = new StringBuffer();
        sb.append("SDK_INT  = " + Build.VERSION.SDK_INT + ";");
        // Only navigation bar insets are kept; the log line records SDK level and the stored
        // rectangle.
        Insets navigationInsets = appliedInsets.getInsets(WindowInsets.Type.navigationBars());
        this.navigationBarRect.set(navigationInsets.left, navigationInsets.top, navigationInsets.right, navigationInsets.bottom);
        sb.append("navigationBarRect  = " + this.navigationBarRect + ";");
        TorviRiaLog.info("VLinearMenuView", "onApplyWindowInsets: sb = " + sb);
        // A new layout pass is requested so onMeasure adds the new bottom inset.
        this.requestLayout();
        return appliedInsets;
    }

    public final int computeMenuWidth(int menuType) {
        ScreenState screenState = this.responsiveState;
        int itemCount = DebugLog.safeSize(this.visibleMenuItems);
        Context context = this.context;
        int width;
        // Device value 2 picks tablet widths by visible count: 7 or more, 5 to 6, or 1 to 4 items;
        // with no visible items it returns -2, which is LayoutParams.WRAP_CONTENT.
        if (screenState != null && screenState.device == 2) {
            if (menuType == 1) { //沉浸风格
                width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_tabletpad_width_immesive_rom13_5);
            } else if (itemCount >= 7) {
                width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_tabletpad_maxwidth_7_rom13_5);
            } else if (itemCount >= 5) {
                width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.originui_vlinearmenu_tabletpad_maxwidth_5_6_rom13_5);
            } else if (itemCount >= 1) {
                width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.originui_vlinearmenu_tabletpad_maxwidth_1_4_rom13_5);
            } else {
                width = -2;
            }
        } else if (menuType == 1) {
            width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_width_immesive_rom13_5);
        } else {
            width = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_width_rom13_5);
        }

        // Negative widths and menus with a caller-set minimum item width return the dimension
        // unchanged.
        if (width < 0) {
            return width;
        } else if (this.menuItemMinWidth > 0) {
            return width;
        } else {
            int paddingStartRes = R.dimen.torviria_vlinearmenu_item_first_padding_start_rom13_5;
            int defaultPaddingStart = VivoUiUtils.getDimensionPixelSafe(context, paddingStartRes);
            int paddingEndRes = R.dimen.torviria_vlinearmenu_item_end_padding_end_rom13_5;
            int defaultPaddingEnd = VivoUiUtils.getDimensionPixelSafe(context, paddingEndRes);
            int paddingStartOffset = context.getResources().getDimensionPixelOffset(paddingStartRes);
            int paddingEndOffset = context.getResources().getDimensionPixelOffset(paddingEndRes);
            // Padding counts as custom only when it differs from the rounded default size and also
            // from the truncated default offset, so either rounding of the default still counts as
            // default.
            if ((this.paddingStartPx != defaultPaddingStart || this.paddingEndPx != defaultPaddingEnd) && (paddingStartOffset != this.paddingStartPx || paddingEndOffset != this.paddingEndPx)) {
                return width;
            } else if (MenuLayoutUtils.getMaxItemCount(context, this.responsiveState) != this.maxItemCount) {
                return width;
            } else {
                int minItemWidth = MenuLayoutUtils.getMinItemWidth(this.menuItemMinWidth, context, this.responsiveState);
                int remaining = width - (minItemWidth * this.maxItemCount + defaultPaddingStart + defaultPaddingEnd);
                // A small shortfall is absorbed by widening: width 360, minimum item width 72,
                // five items and paddings of 1 give 360 - 362 = -2, and since 2 < 5 the width
                // becomes 362; a shortfall of 10 would leave 360.
                if (remaining < 0 && Math.abs(remaining) < this.maxItemCount) {
                    width -= remaining;
                }

                return width;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = getSuggestedMinimumHeight();
        int navigationGesture = ReflectionUtils.getNavigationGestureOn(this.context);
        int bottomInset;
        // No bottom inset unless fitting is on; then the navigation bar bottom is used, raised to
        // at least adapterSystemBarHeight for immersive land style with gesture navigation, e.g.
        // bar 0 and adapter height 24 give 24.
        if (!this.fitSystemBarHeight) {
            bottomInset = 0;
        } else {
            bottomInset = this.navigationBarRect.bottom;
            if (this.linearMenuType == 1 && navigationGesture > 0 && this.adapterSystemNavigationBar && this.isImmersiveLandStyle()) {
                bottomInset = Math.max(this.navigationBarRect.bottom, this.adapterSystemBarHeight);
            }
        }

        int height = minHeight + bottomInset;
        // Immersive menus put the inset on the container so its background extends under the bar;
        // floating menus pad this view so the container stays above it.
        if (this.linearMenuType == 1) {
            ViewUtils.setRelativePaddings(this, this.getPaddingStart(), this.getPaddingTop(), this.getPaddingEnd(), 0);
            ViewUtils.setRelativePaddings(this.recyclerViewContainer, this.getPaddingStart(), this.getPaddingTop(), this.getPaddingEnd(), bottomInset);
        } else {
            ViewUtils.setRelativePaddings(this, this.getPaddingStart(), this.getPaddingTop(), this.getPaddingEnd(), bottomInset);
            ViewUtils.setRelativePaddings(this.recyclerViewContainer, this.getPaddingStart(), this.getPaddingTop(), this.getPaddingEnd(), 0);
        }

        // The height size is raised to at least minimum height plus inset while the mode is kept,
        // so EXACTLY 100 with a needed 140 becomes EXACTLY 140.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec), height), MeasureSpec.getMode(heightMeasureSpec)));
        View shadowTargetView = hoverEffectManager.recyclerView;
        if (shadowTargetView != null) {
            // The shadow update is posted so it runs after this measure pass.
            shadowTargetView.post(new UiTaskRunnable(26, hoverEffectManager));
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View container = this.recyclerViewContainer;
        if (container != null) {
            int[] location = new int[2];
            // The container's window position becomes the light source origin passed to the
            // reflective View methods; any failure is caught and only clears the success flag.
            container.getLocationInWindow(location);
            float x = (float) location[0];
            float y = (float) location[1];
            boolean geometrySet = false;
            try {
                Method method = View.class.getMethod("setLightSourceGeometry", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE});
                method.setAccessible(true);
                method.invoke(container, x, y, 10000.0F, 2650.0F);
                geometrySet = true;
            } catch (Throwable ignored) {
            }

            float ambientAlpha;
            float spotAlpha;
            // Older versions get a spot alpha of 0.09, newer ones 0.22; the ambient alpha is 0 in
            // both.
            if (ReflectionUtils.isRomBelow15(this.romVersion)) {
                ambientAlpha = 0.0F;
                spotAlpha = 0.09F;
            } else {
                ambientAlpha = 0.0F;
                spotAlpha = 0.22F;
            }

            boolean alphaSet = false;
            try {
                Method method = View.class.getMethod("setLightSourceAlpha", new Class[]{Float.TYPE, Float.TYPE});
                method.setAccessible(true);
                method.invoke(container, ambientAlpha, spotAlpha);
                alphaSet = true;
            } catch (Throwable ignored) {
            }

            // Only when both reflective calls worked are custom shadow colours and elevation
            // applied: 288 on older versions, 328 for floating on newer ones, and 0 for immersive
            // on newer ones.
            if (geometrySet && alphaSet) {
                container.setOutlineSpotShadowColor(-16777216);
                container.setOutlineAmbientShadowColor(-16777216);
                int menuType = this.linearMenuType;
                int elevation = 0;
                if (ReflectionUtils.isRomBelow15(this.romVersion)) {
                    elevation = 288;
                } else if (menuType != 1) {
                    elevation = 328;
                }

                container.setElevation(elevation);
                container.invalidate();
            } else {
                // Fallback when reflection fails: elevation from a dimension and a
                // version-dependent spot shadow colour resource.
                int elevationRes = R.dimen.torviria_vlinearmenu_elevation_rom13_5;
                Context context = this.context;
                container.setElevation(VivoUiUtils.getDimensionPixelSafe(context, elevationRes));
                container.setOutlineSpotShadowColor(VivoUiUtils.getColorSafe(context,
                        ReflectionUtils.isRomBelow15(this.romVersion) ? R.color.torviria_vlinearmenu_icon_spot_shadow_rom13_5
                                : R.color.torviria_vlinearmenu_icon_spot_shadow_rom15_0));
            }
        }

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Shadow targets are dropped on detach; setHoverEffectEnable(true) or setHoverEffect
        // attach them again.
        hoverEffectManager.clearShadowTargets();
    }

    public final void clearMenus() {
        //清除之前的 Menu
        menuItems.clear();
        // Lists are emptied only; the adapter and popup still show old rows until refreshMenuItems
        // runs.
        overflowMenuItems.clear();
        visibleMenuItems.clear();
    }

    /**
     * 刷新 items
     */
    public final void refreshMenuItems() {
        visibleMenuItems.clear();
        overflowMenuItems.clear();
        // Overflow is decided by the raw size, null entries included, before sorting.
        hasOverflow = DebugLog.safeSize(menuItems) > maxItemCount;

        // Null entries sort as order 0; Collections.sort is stable, so equal orders keep their
        // insertion sequence.
        Collections.sort(menuItems, (a, b) -> Integer.compare(a == null ? 0 : a.order, b == null ? 0 : b.order));

        for (int i = 0; i < DebugLog.safeSize(menuItems); i++) {
            MenuItem2 item = (MenuItem2) DebugLog.safeGet(i, menuItems);
            if (item == null) continue;
            if (!hasOverflow) {
                visibleMenuItems.add(item);
            } else {
                // With 7 items and a limit of 5, indices 0 to 3 stay visible, index 4 adds the
                // more item and moves itself to the popup, and indices 5 and 6 follow it, giving 5
                // visible entries and 3 overflow items.
                if (i < maxItemCount - 1) {
                    visibleMenuItems.add(item);
                } else if (i == maxItemCount - 1) {
                    // menuType 1 marks the generated more item, which selection code skips and
                    // whose activated state follows the popup.
                    MenuItem2 moreItem = new MenuItem2(iconMoreDrawable, null, i);
                    moreItem.menuType = 1;
                    visibleMenuItems.add(moreItem);
                    overflowMenuItems.add(item);
                } else {
                    overflowMenuItems.add(item);
                }
            }
        }

        setupRecyclerView();
        MenuAdapter.updateItems(adapter, visibleMenuItems, itemLayoutMode, itemSpace, linearMenuType);
        // Height and width are recomputed after the adapter update, as the width depends on the
        // visible count.
        updateMenuHeight(linearMenuType);

        // 弹窗设置
        if (!hasOverflow) {
            // Without overflow the popup is dropped, so the next overflow builds a fresh one.
            popupWindow = null;
        } else {
            if (popupWindow != null) {
                setPopupMenuItems(overflowMenuItems);
            } else {
                // Placement, width limits, background and listeners are set only when the popup is
                // created; an existing popup only gets new rows.
                popupWindow = new VListPopupWindow(context, null);
                setPopupMenuItems(overflowMenuItems);
                popupWindow.placement = 1;
                popupWindow.maxMenuItemWidth = popMaxWidth;
                popupWindow.alignWithMaxMenuItemWidthEnable = false;
                popupWindow.minMenuItemWidth = popMinWidth;
                popupWindow.alignWithMinMenuItemWidthEnable = false;
                if (popupBackground != null) {
                    popupWindow.setBackgroundDrawable(popupBackground);
                }
                popupWindow.setOnItemClickListener(new MenuItemClickListener(4, this));
                popupWindow.setOnDismissListener(new EmptyDismissListener());
            }
        }
    }

    public final void setPopupMenuItems(List<MenuItem2> menuItems) {
        // popupWindow must be non-null; rows keep the order of the non-null items and copy enabled
        // state, title and selection.
        ArrayList<DropDownListItem> popupList = new ArrayList<>();
        for (MenuItem2 menuItem : menuItems) {
            if (menuItem == null) continue;
            DropDownListItem listItem = new DropDownListItem();
            popupList.add(listItem);
            listItem.itemEnabled = menuItem.isEnabled;
            listItem.title = menuItem.title;
            listItem.itemSelected = menuItem.itemSelected;
            // Icons are resolved only when popup icons are enabled; setShowPopItemIcon affects
            // only later calls.
            listItem.leftIcon = showPopItemIcon ? MenuItem2.resolveIcon(menuItem, getContext()) : null;
        }
        popupWindow.setItemInfo(popupList);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Corners are applied once the layout's XML children exist, so the container gets its
        // outline and insets.
        updateCornerRadius();
    }

    public static int getMenuItemMinWidth(VLinearMenuView viewMenu) {
        return viewMenu.menuItemMinWidth;
    }

    public static ScreenState getResponsiveStateOf(VLinearMenuView viewMenu) {
        return viewMenu.responsiveState;
    }

    public static int getFirstPaddingStart(VLinearMenuView viewMenu) {
        return viewMenu.paddingStartPx;
    }

    public static int getEndPaddingEnd(VLinearMenuView viewMenu) {
        return viewMenu.paddingEndPx;
    }

    public static void setDimLayerVisibility(VLinearMenuView viewMenu, int visibility) {
        viewMenu.setDimLayerViewVisiable(visibility);
    }

    /**
     * Zero items hides the fade layer and returns the width unchanged without touching
     * overflowActive.
     */
    public static int computeItemWidth(VLinearMenuView viewMenu, int newWidth, int itemWidth, int itemCount, int itemSpace, int paddingStart, int paddingEnd, int itemMode) {
        if (itemCount <= 0) {
            viewMenu.setDimLayerViewVisiable(View.GONE);
            return itemWidth;
        }
        // 总 item 宽度加上 itemSpace 和 padding，看是否超过总宽
        int realWidthSum = itemWidth * itemCount + itemSpace * (itemCount - 1) + paddingStart + paddingEnd;

        // 剩余宽度
        int availableWidth = newWidth - realWidthSum;
        if (itemMode == 1) {
            // Mode 1 gives the padding back as spare space: width 400, item 60, five items,
            // spacing 8 and paddings 16 give a sum of 364, spare 36, plus 32 makes 68.
            availableWidth += paddingStart + paddingEnd; // 加回 padding
        }

        // 是否溢出
        viewMenu.overflowActive = availableWidth < 0;
        // 若有剩余宽度且大于 0，则均分补给 item
        if (availableWidth > 0) {
            // Spare space is split by integer division, so 68 over five items adds 13 per item (60
            // becomes 73) and the remainder is lost.
            itemWidth += availableWidth / itemCount;
        }
        return itemWidth;
    }

    public static ColorStateList getIconTint(VLinearMenuView viewMenu) {
        return viewMenu.menuIconTint;
    }

    public static ColorStateList getTitleTint(VLinearMenuView viewMenu) {
        return viewMenu.menuTitleTint;
    }

    public static int getMaxFontLevel(VLinearMenuView view) { return view.maxFontLevel; }

    public static VListPopupWindow getPopupWindowOf(VLinearMenuView vLinearMenuView) {
        return vLinearMenuView.popupWindow;
    }

    public static boolean isOverflow(VLinearMenuView vLinearMenuView) {
        return vLinearMenuView.overflowActive;
    }

    public static void selectMenuItem(VLinearMenuView vLinearMenuView, MenuItem2 item) {
        // Null and the more item are ignored with a warning, so tapping more never changes
        // selection.
        if (item == null || item.menuType == 1) {
            TorviRiaLog.warn("VLinearMenuView", "selectedBottomMenuNotMore: this button is null or moreMenu");
            return;
        }

        if (vLinearMenuView.menuChoiceMode == 2) { // 多选时只切换当前项
            // Multi choice toggles only the tapped item and leaves others as they are.
            item.itemSelected = !item.itemSelected;
            item.setActivatedState(item.itemSelected);
        } else {
            boolean selectedSingle = vLinearMenuView.menuChoiceMode == 1;
            // 单选时只保留当前项选中，不可选时全部取消
            for (int i = 0; i < DebugLog.safeSize(vLinearMenuView.menuItems); i++) {
                MenuItem2 itemList = (MenuItem2) DebugLog.safeGet(i, vLinearMenuView.menuItems);
                if (itemList == null || itemList.menuType == 1) {
                    continue;
                }
                // Single choice leaves only the tapped item selected; mode 0 and any other value
                // clear every item.
                itemList.itemSelected = selectedSingle && item == itemList;
                itemList.setActivatedState(itemList.itemSelected);
            }
        }
    }

    public static void setBackgroundFinalOf(VLinearMenuView viewMenu, Drawable background) {
        viewMenu.setBackgroundFinal(background);
    }

    public static void updateMenuItemSelection(VLinearMenuView menuView, MenuItem2 item, View iconView) {
        boolean isSingleChoice = (menuView.menuChoiceMode == 0);
        boolean isMultiChoice = (menuView.menuChoiceMode == 2);

        // Modes 0 and 2 copy item.itemSelected to the view; any other mode shows only the last
        // selected item found in the list as active.
        if (!(item.menuType == 1)) { // 非 menuType = 1
            if (isSingleChoice) {
                if (iconView.isSelected() != item.itemSelected) {
                    item.setActivatedState(item.itemSelected);
                }
            } else if (!isMultiChoice) {
                // 单选逻辑，找到当前选中项
                MenuItem2 currentSelectedItem = null;
                for (int i = 0; i < DebugLog.safeSize(menuView.menuItems); i++) {
                    MenuItem2 menuItem = (MenuItem2) DebugLog.safeGet(i, menuView.menuItems);
                    if (menuItem != null && menuItem.menuType != 1 && menuItem.itemSelected) {
                        currentSelectedItem = menuItem;
                    }
                }
                boolean isCurrentItemSelected = (item == currentSelectedItem);
                if (iconView.isSelected() != isCurrentItemSelected) {
                    item.setActivatedState(isCurrentItemSelected);
                }
            } else {
                if (iconView.isSelected() != item.itemSelected) {
                    item.setActivatedState(item.itemSelected);
                }
            }
        } else {
            // 处理占位 menuType = 1
            if (((ListPopupWindow) menuView.popupWindow).isShowing()) {
                item.setActivatedState(true);
            } else {
                item.setActivatedState(false);
            }
        }
    }

    public static ColorStateList resolveTintColor(Context context, int iconTintRes) {
        // An invalid resource id gives null, leaving the adapter to its own default colour.
        if (!VivoUiUtils.isValidResId(iconTintRes)) {
            return null;
        }
        // 获取 color
        int colorRes = VivoUiUtils.getColorSafe(context, iconTintRes);
        return createTintColorList(colorRes);
    }

    public static ColorStateList createTintColorList(int colorRes) {
        final int color = colorRes;
        // Entries one, three and five use the full colour and entries two and four the 0.3 alpha
        // variant, unlike the global-theme list built in the constructor.
        final int alphaColor = ViewUtils.applyAlpha(0.3F, color);
        return ViewUtils.createColorStateList(color, alphaColor, color, alphaColor, color);
    }

    public static void applyPopupIconTint(VListPopupWindow popupWindow, ColorStateList colorStateList) {
        if (popupWindow == null) return;
        // The rows are copied into a new list, and a popup without rows is handled as empty.
        ArrayList<DropDownListItem> oItemInfo = new ArrayList<>();
        if (popupWindow.itemInfoList != null) {
            oItemInfo.addAll(popupWindow.itemInfoList);
        }
        for (int i = 0; i < DebugLog.safeSize(oItemInfo); i++) {
            DropDownListItem itemInfo = (DropDownListItem) DebugLog.safeGet(i, oItemInfo);
            // SRC_IN keeps each icon's shape and replaces its colours with the tint.
            ViewUtils.tintDrawable(itemInfo.leftIcon, colorStateList, PorterDuff.Mode.SRC_IN);
            ViewUtils.tintDrawable(null, colorStateList, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setContentLayoutVisibility(int viewVisibility) {
        // Hides or shows only the recycler view; its container and background stay as they are.
        ViewUtils.setVisibilitySafe(viewVisibility, recyclerView);
    }

    public void setContentLayoutContainerVisibility(int viewVisibility) {
        ViewUtils.setVisibilitySafe(viewVisibility, recyclerViewContainer);
    }

    public void setMenuIconTint(ColorStateList colorStateList) {
        this.menuIconTint = colorStateList;
        // The flag is cleared before retinting so later theme and night updates keep this tint.
        iconTintFromDefault = false;
        if (DebugLog.isEmpty(this.menuItems) || context == null)
            return;
        for (int i = 0; i < DebugLog.safeSize(this.menuItems); i++) {
            MenuItem2 item = (MenuItem2) DebugLog.safeGet(i, visibleMenuItems);
            // Only bound icon views are retinted here; items bound later read the tint through
            // getIconTint.
            if (item != null) ViewUtils.setImageTint(item.iconView, menuIconTint);
        }
    }

    public void setMenuTitleTint(ColorStateList colorStateList) {
        this.menuTitleTint = colorStateList;
        // The flag is cleared so later theme and night updates keep this title colour.
        titleTintFromDefault = false;
        if (DebugLog.isEmpty(this.menuItems) || context == null) return;
        for (int i = 0; i < DebugLog.safeSize(this.menuItems); i++) {
            MenuItem2 item = (MenuItem2) DebugLog.safeGet(i, visibleMenuItems);
            if (item != null) ViewUtils.setTextColorSafe(item.titleView, menuTitleTint);
        }
    }

    @Override
    public final void setMyDynamicColor() {
        // Dynamic colour path: background and stroke from the style colours, and the fade starting
        // from colour 0.
        updateBackgroundTint(VivoUiUtils.getColorSafe(context, MenuStyleUtils.getBackgroundColor(this)), VivoUiUtils.getColorSafe(context, MenuStyleUtils.getBackgroundStrokeColor(this)));
        setDimLayerGradient(0, VivoUiUtils.getColorSafe(context, dimLayerEndColorRes));
        if (iconTintFromDefault) {
            menuIconTint = resolveTintColor(context, menuIconTintRes);
            applyPopupIconTint(popupWindow, menuIconTint);
        }
        if (titleTintFromDefault) {
            menuTitleTint = resolveTintColor(context, menuTitleTintRes);
        }
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        // Night variant: the border uses ViewUtils.applyAlpha(0.2F, 0) instead of the stroke
        // colour resource.
        updateBackgroundTint(VivoUiUtils.getColorSafe(getContext(), MenuStyleUtils.getBackgroundColor(this)), ViewUtils.applyAlpha(0.2F, 0));
        setDimLayerGradient(0, VivoUiUtils.getColorSafe(context, dimLayerEndColorRes));
        if (iconTintFromDefault) {
            menuIconTint = resolveTintColor(context, menuIconTintRes);
            applyPopupIconTint(popupWindow, menuIconTint);
        }
        if (titleTintFromDefault) {
            menuTitleTint = resolveTintColor(context, menuTitleTintRes);
        }
    }

    @Override
    public final void setViewDefaultColor() {
        // Default colour path: card colours and the fade come back from their resources.
        updateCardStyle();
        setDimLayerEndColor(dimLayerEndColorRes);
        Context context = this.context;
        if (iconTintFromDefault) {
            menuIconTint = resolveTintColor(context, menuIconTintRes);
            applyPopupIconTint(popupWindow, menuIconTint);
        }
        if (titleTintFromDefault) {
            menuTitleTint = resolveTintColor(context, menuTitleTintRes);
        }
    }

    public void setNightModeFollowConfigurationChange(boolean followChange) {
        // False stops night handling in onConfigurationChanged, and uiModeFlags then stays at its
        // old value.
        nightModeFollowConfig = followChange;
    }

    public void setShowPopItemIcon(boolean showIcon) {
        // Only affects rows built by the next setPopupMenuItems call.
        showPopItemIcon = showIcon;
    }

    public void setUseLandStyleWhenOrientationLand(boolean useLandStyleWhenOrientationLand) {
        // Unchanged flag returns early; otherwise items are rebuilt, which also recomputes height
        // and width.
        if (useLandStyle == useLandStyleWhenOrientationLand) return;
        useLandStyle = useLandStyleWhenOrientationLand;
        refreshMenuItems();
    }

    public void setHoverEffectEnable(boolean enabled) {
        // Disabling drops the shadow targets; enabling attaches them and posts an update so it
        // runs after layout.
        if (hoverEffectManager.shadowEnabled != enabled) {
            hoverEffectManager.shadowEnabled = enabled;
            if (!enabled) {
                hoverEffectManager.clearShadowTargets(); // 禁用时清除阴影
            } else {
                hoverEffectManager.attachShadow(); // 启用时绑定阴影
                View shadowTargetView = hoverEffectManager.recyclerView;
                if (shadowTargetView != null) {
                    shadowTargetView.post(new UiTaskRunnable(26, hoverEffectManager));
                }
            }
        }
    }

    public void setHoverEffect(Object target) {
        // Old targets are cleared before the new one is stored, so only one target is used at a
        // time.
        hoverEffectManager.clearShadowTargets();
        hoverEffectManager.shadowTarget = target;
        View shadowTargetView = hoverEffectManager.recyclerView;
        if (shadowTargetView != null) {
            shadowTargetView.post(new UiTaskRunnable(26, hoverEffectManager));
        }
    }

    @Deprecated
    public void setSeletedState(boolean selectedState) {
        // Maps true to single choice and false to none, but unlike setMenuSelectedChoiceMode it
        // does not update the popup or rebind the adapter.
        menuChoiceMode = selectedState ? 1 : 0;
    }

}

/*
 * Picks color, dimension and integer resources for the menu from device type, ROM version, card
 * style, global theme and layout mode. Extending MenuLayoutUtils makes both sets of static helpers
 * callable through this class.
 */
package app.menu;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.layout.ScreenState;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.vlinearmenu.R;
import com.torviria.widget.vlinearmenu.VLinearMenuView;

public abstract class MenuStyleUtils extends MenuLayoutUtils {
    /**
     * 背景填充色
     *
     * <p>根据屏幕状态、卡片样式与 ROM 版本返回菜单背景颜色。</p>
     *
     * @return 平板形态返回平板背景色资源 ID；否则返回按全局主题解析的颜色
     */
    public static int getBackgroundColor(VLinearMenuView viewImpl) {
        // Tablet state returns the tablet color id directly, skipping global-theme resolution.
        // Otherwise the base id is chosen in this order: ROM below 15 gives the 13.5 color, then
        // card style gives the 15.0 card color, otherwise the 15.0 color. That id goes to
        // VGlobalThemeUtils with the theme flag and a named color.
        ScreenState responsiveState = viewImpl.getResponsiveState();
        float romVersion = viewImpl.getRomVersion();
        boolean resolvedByVivoTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(viewImpl.context);
        Context context = viewImpl.getContext();
        if (responsiveState != null && responsiveState.device == 2) {
            return R.color.torviria_vlinearmenu_tabletpad_background_color_rom13_5;
        }
        return VGlobalThemeUtils.getGlobalColorIdentifier(context, ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vlinearmenu_background_color_rom13_5
                : viewImpl.cardStyle ? R.color.torviria_vlinearmenu_background_color_card_rom15_0
                : R.color.torviria_vlinearmenu_background_color_rom15_0, resolvedByVivoTheme, "vivo_window_statusbar_bg_color");
    }

    /**
     * 背景描边颜色
     *
     * <p>平板形态使用平板描边色；全局主题判定成立或旧 ROM 时使用 13.5 描边色，否则使用 15.0 描边色。</p>
     *
     * @return 描边颜色资源 ID
     */
    public static int getBackgroundStrokeColor(VLinearMenuView viewImpl) {
        ScreenState responsiveState = viewImpl.getResponsiveState();
        float romVersion = viewImpl.getRomVersion();
        boolean resolvedByVivoTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(viewImpl.context);
        if (responsiveState != null && responsiveState.device == 2) {
            return R.color.torviria_vlinearmenu_tabletpad_background_stroke_color_rom13_5;
        }
        // This check precedes the ROM check, so when VGlobalThemeUtils.isAdaptedGlobalThemeWhole(viewImpl.context) holds, even ROM 15 and
        // later gets the 13.5 stroke color.
        if (resolvedByVivoTheme) {
            return R.color.torviria_vlinearmenu_background_stroke_color_rom13_5;
        }
        return ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vlinearmenu_background_stroke_color_rom13_5 : R.color.torviria_vlinearmenu_background_stroke_color_rom15_0;
    }

    /**
     * 背景描边宽度
     *
     * @return 描边宽度资源 ID
     */
    public static int getBackgroundStrokeWidth(VLinearMenuView viewImpl) {
        // Tablet state wins, then ROM below 15 selects the 13.5 width over the 15.0 width.
        ScreenState responsiveState = viewImpl.getResponsiveState();
        float romVersion = viewImpl.getRomVersion();
        if (responsiveState != null && responsiveState.device == 2) {
            return R.dimen.torviria_vlinearmenu_tabletpad_background_stroke_width_rom13_5;
        }
        return ReflectionUtils.isRomBelow15(romVersion) ? R.dimen.torviria_vlinearmenu_background_stroke_width_rom13_5 : R.dimen.torviria_vlinearmenu_background_stroke_width_rom15_0;
    }

    public static int getItemPaddingStartEnd(Context context) {
        return VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_item_paddingstartend_rom13_5);
    }

    /**
     * Only mode 0 counts as the float style; any other value, including 1, gets the immersive icon
     * size.
     */
    public static int getItemIconSize(int layoutMode, Context context) {
        boolean z;
        if (layoutMode == 0) {
            z = true;
        } else {
            z = false;
        }
        return VivoUiUtils.getDimensionPixelSafe(context, z ? R.dimen.torviria_vlinearmenu_item_icon_size_rom13_5 : R.dimen.torviria_vlinearmenu_item_icon_size_immersive_rom13_5);
    }

    /**
     * Same rule as the icon size: mode 0 uses the float title margin and every other mode uses the
     * immersive one.
     */
    public static int getItemTitleTopMargin(int layoutMode, Context context) {
        boolean z;
        if (layoutMode == 0) {
            z = true;
        } else {
            z = false;
        }
        return VivoUiUtils.getDimensionPixelSafe(context, z ? R.dimen.torviria_vlinearmenu_item_title_top_margin_float_rom13_5 : R.dimen.torviria_vlinearmenu_item_title_top_margin_immersive_rom13_5);
    }

    public static int getItemTitleMaxLines(Context context) {
        return VivoUiUtils.getIntegerSafe(context, R.integer.torviria_vlinearmenu_item_title_maxline_rom13_5);
    }

    /**
     * 设置菜单标题字号
     *
     * <p>按字号资源的单位与数值设置；资源解析不到时单位取 {@code 0}。</p>
     *
     * @param titleView 标题控件；为 {@code null} 时不处理
     */
    public static void setItemTextSize(TextView titleView) {
        // A null view is ignored.
        if (titleView == null) {
            return;
        }
        int textSize = R.dimen.torviria_vlinearmenu_item_text_size_rom13_5;
        TypedValue value = VivoUiUtils.getTypedValueSafe(titleView.getContext(), textSize);
        // When no TypedValue resolves, unit 0 (pixels) is passed together with whatever
        // typedValueToFloat returns for null.
        ViewUtils.setTextSizeSafe(titleView, value == null ? 0 : value.getComplexUnit(), VivoUiUtils.typedValueToFloat(value));
    }

    /**
     * Mode 0 always yields 0; other modes read the immersive top-margin dimension in pixels.
     */
    public static int getItemTopMargin(int layoutMode, Context context) {
        boolean z2;
        if (layoutMode == 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            return 0;
        }
        return VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_item_top_margin_immersive_rom13_5);
    }

}

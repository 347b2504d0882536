/*
 * Picks the group divider color: the ROM 13 color when the ROM version is below 15 or when a
 * shadow menu is requested, otherwise the ROM 15 color.
 */
package popup.list;

import android.content.Context;

import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import com.torviria.widget.popup.R;

/**
 * 弹窗分割线样式
 */
public abstract class PopupDividerStyle extends PopupStyleBase {

    public static int resolveDividerColor(float romVersion, Context context, boolean isMenuShadow) {
        int dividerColorId;
        if (ReflectionUtils.isRomBelow15(romVersion) || isMenuShadow) {
            dividerColorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0;
        } else {
            dividerColorId = R.color.torviria_vlistpopupwindow_group_divider_color_rom15_0;
        }
        // The chosen resource id is resolved through getColorSafe against the caller's context.
        return VivoUiUtils.getColorSafe(context, dividerColorId);
    }
}

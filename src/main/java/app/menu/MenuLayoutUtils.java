/*
 * Resolves menu layout limits from integer and dimension resources chosen by device type, and
 * switches LinearLayout orientation. A responsive state with device 2 selects the tablet
 * resources; a null state or any other device selects the default ones.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.layout.ScreenState;
import app.util2.VivoUiUtils;

import com.torviria.widget.vlinearmenu.R;

public abstract class MenuLayoutUtils {
    public static int getMaxItemCount(Context context, ScreenState responsiveState) {
        if (responsiveState != null && responsiveState.device == 2) {
            int intSafe = VivoUiUtils.getIntegerSafe(context, R.integer.torviria_vlinearmenu_tabletpad_max_itemcount_rom13_5);
            return intSafe;
        }
        int intSafe2 = VivoUiUtils.getIntegerSafe(context, R.integer.torviria_vlinearmenu_max_itemcount_rom13_5);
        return intSafe2;
    }

    /**
     * Any positive customWidth is returned unchanged, while 0 or a negative value falls through to
     * resources. Example: customWidth 0 with device 2 returns the tablet minimum-width dimension
     * in pixels.
     */
    public static int getMinItemWidth(int customWidth, Context context, ScreenState responsiveState) {
        if (customWidth > 0) {
            return customWidth;
        }
        if (responsiveState != null && responsiveState.device == 2) {
            int intValue = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_tabletpad_menuitem_minwidth_rom13_5);
            return intValue;
        }
        int intValue2 = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vlinearmenu_menuitem_minwidth_rom13_5);
        return intValue2;
    }

    /**
     * Views that are not LinearLayouts are ignored, and an orientation already in place is not set
     * again.
     */
    public static void setOrientation(int orientation, View itemView) {
        if (!(itemView instanceof LinearLayout)) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) itemView;
        if (linearLayout.getOrientation() == orientation) {
            return;
        }
        linearLayout.setOrientation(orientation);
    }
}

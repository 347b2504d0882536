package com.torviria.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.widget.drawable.VToolbarInsetDrwable;
import androidx.appcompat.widget.view.VMenuItemView;
import androidx.appcompat.widget.view.VToolbarNavigationView;

import com.torviria.core.utils.ThemeIconUtils;
import com.vivo.alldocuments.R;

import app.layout.ScreenState;
import app.util2.VivoUiUtils;

/**
 * Colours of the toolbar family: view-mode backgrounds of menu and edit buttons, menu text
 * colour, and whether a toolbar part follows the system colour (then ThemeIconUtils hands it the
 * system palette, else its defaults).
 */
public final class ToolbarColorUtils {
    private ToolbarColorUtils() {
    }

    private static boolean follows(VToolbar toolbar) {
        return toolbar == null || toolbar.isFollowSystemColor;
    }

    public static void updateNavigationView(Context context, VToolbar toolbar, VToolbarNavigationView view) {
        ThemeIconUtils.applySystemColorWithMode(context, follows(toolbar), view, 0);
    }

    public static void refreshMenuItemColor(Context context, VToolbar toolbar, VMenuItemView view) {
        ThemeIconUtils.applySystemColorWithMode(context, follows(toolbar) && view.isMenuTextFollowSystemColor(), view, 0);
    }

    public static void updateButtonColor(Context context, VToolbar toolbar, VEditLayoutButton button) {
        ThemeIconUtils.applySystemColorWithMode(context, follows(toolbar) && button.followSystemColor, button, 0);
    }

    public static void applyThemeColor(Context context, VToolbar toolbar, VEditLayout layout) {
        ThemeIconUtils.applySystemColorWithMode(context, follows(toolbar), layout, 0);
    }

    /** Colour of a view-mode (stroke or solid) button background. */
    public static int getViewModeBgColor(Context context, boolean globalTheme) {
        return VivoUiUtils.getColorSafe(context, R.color.torviria_vtoolbar_viewmode_bg_color_rom14_0);
    }

    /** Text colour of a plain menu item. */
    public static int getMenuTextColor(float romVersion, int defaultResId, Context context, ScreenState state, boolean globalTheme) {
        return VivoUiUtils.getColorSafe(context, VivoUiUtils.isValidResId(defaultResId) ? defaultResId
                : R.color.torviria_vtoolbar_menu_text_color_rom13_5);
    }

    /** Mode 2 gives a stroked, mode 3 a filled rounded rectangle, tinted by tint. */
    public static VToolbarInsetDrwable createViewModeBg(int mode, ColorStateList tint, Rect inset) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(1000f);
        if (mode == 2) {
            shape.setColor(0);
            shape.setStroke(2, tint);
        } else {
            shape.setColor(tint);
        }
        return new VToolbarInsetDrwable(shape, inset != null ? inset : new Rect());
    }
}

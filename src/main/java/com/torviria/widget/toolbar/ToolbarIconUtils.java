package com.torviria.widget.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.view.VMenuItemView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieResult;
import com.torviria.core.utils.TorviRiaLog;
import com.vivo.alldocuments.R;

/**
 * The toolbar's built-in icons, named by type numbers (3859 back, 3860 close, 3861 more), and
 * menu icons loaded from Lottie animation files in the assets.
 */
public final class ToolbarIconUtils {
    public static final int ICON_BACK = 3859;
    public static final int ICON_CLOSE = 3860;
    public static final int ICON_MORE = 3861;

    private ToolbarIconUtils() {
    }

    /** The drawable of a built-in icon type, or 0 when iconType is no such type. */
    public static int getDefaultIconResId(Context context, int iconType, float romVersion) {
        switch (iconType) {
            case ICON_BACK:
                return R.drawable.torviria_vtoolbar_icon_back_rom14_0;
            case ICON_CLOSE:
                return R.drawable.torviria_vtoolbar_icon_close_rom14_0;
            case ICON_MORE:
                return R.drawable.torviria_vtoolbar_icon_more_rom14_0;
            default:
                return 0;
        }
    }

    /** A built-in icon type becomes its drawable; anything else is taken as a drawable id. */
    public static int getNavigationIconRes(Context context, int icon, float romVersion) {
        int id = getDefaultIconResId(context, icon, romVersion);
        return id != 0 ? id : icon;
    }

    /** Shows the Lottie animation in the asset file on the menu item; isClear with no file clears it. */
    public static void setIconLottieDrawable(VMenuItemView view, String fileName, boolean isClear) {
        if (fileName == null || fileName.isEmpty()) {
            if (isClear) {
                view.setIcon(null);
            }
            return;
        }
        loadLottieIcon(view, fileName, false);
    }

    public static void loadLottieIcon(VMenuItemView view, String fileName, boolean landStyle) {
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(view.getContext(), fileName);
        if (result.getValue() == null) {
            TorviRiaLog.warn("VToolbar", "lottie icon not loaded: " + fileName + " " + result.getException());
            return;
        }
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(result.getValue());
        view.setIcon((Drawable) drawable, landStyle);
    }
}

/*
 * Creates the rounded bar drawable used for the fast-scroll thumb and holds static values shared
 * by popup styling: one PopupViewStyler instance and the tint color it applies. createBackground
 * converts dp sizes with dpToPx and asks isOnSecondaryDisplay whether to widen the side inset.
 */
package fastscroll;

import com.torviria.core.utils.TorviRiaLog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Display;

import app.reflect.ReflectionUtils;

/**
 * Helper for generating styled background drawables.
 */
public abstract class PopupDrawables {
    public static final PopupViewStyler styler = new PopupViewStyler();
    /**
     * Read by PopupViewStyler when tinting the popup background.
     */
    public static int tintColor;

    public static int dpToPx(Context context, int dps) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, to round to the nearest pixel; e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dps * scale + 0.5f);
    }

    public static LayerDrawable createBackground(Context context, int tailPos, int color) {
        float width = dpToPx(context, 2);
        float radius = dpToPx(context, 10);

        GradientDrawable bg = new GradientDrawable();
        // Width is 2 dp, and a height of -1 leaves no intrinsic height, so the shape stretches to
        // its bounds.
        bg.setSize((int) width, -1);
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(radius);
        bg.setColor(color);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{bg});
        // tailPos 1 insets the start side and any other value the end side. The inset is 3 dp on
        // the secondary display and 2 dp otherwise.
        if (tailPos == 1) {
            drawable.setLayerInsetStart(0, isOnSecondaryDisplay(context) ? dpToPx(context, 3) : dpToPx(context, 2));
        } else {
            drawable.setLayerInsetEnd(0, isOnSecondaryDisplay(context) ? dpToPx(context, 3) : dpToPx(context, 2));
        }
        return drawable;
    }

    public static boolean isOnSecondaryDisplay(Context mContext) {
        Display mDisplay = null;
        try {
            mDisplay = mContext.getDisplay();
        } catch (Exception ex) {
            TorviRiaLog.errorWithCaller("mContext.getDisplay() == null, pkgName = " + mContext.getPackageName());
        }
        // True only when the display could be read, the device reports itself as a flip device,
        // and the display id is 1. A failed getDisplay is logged and gives false.
        return mDisplay != null && ReflectionUtils.isFlipDevice() && mDisplay.getDisplayId() == 1;
    }

}

/*
 * Converts dp to pixels with the system display density, rounding to nearest, e.g. 8dp at density
 * 2.75 gives 22.
 */
package app.layout;

import android.content.res.Resources;

public final class DisplayUtils {
    public static volatile DisplayUtils instance;

    public static int dpToPx(float f) {
        return Math.round(Resources.getSystem().getDisplayMetrics().density * f);
    }
}

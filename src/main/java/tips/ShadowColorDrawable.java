package tips;

import android.graphics.drawable.ColorDrawable;

/**
 * The tips popup background below SDK 34: a plain colour whose shadow comes from the popup's
 * elevation.
 */
public final class ShadowColorDrawable extends ColorDrawable {
    public ShadowColorDrawable(int color) {
        super(color);
    }
}

/*
 * Builds a five-entry color state list from one color. The second entry keeps the RGB but scales
 * alpha to 30%, so alpha 255 becomes (int) 76.5 = 76; the other four entries reuse the color
 * unchanged.
 */
package widget.edittext.stroke;

import com.torviria.core.utils.ViewUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;


public abstract class ColorStateHelper {
    public static ColorStateList buildColorStateList(int color) {
        return ViewUtils.createColorStateList(
                color,
                Color.argb(
                        (int) (Color.alpha(color) * 0.3f),
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                ),
                color,
                color,
                color
        );
    }
}

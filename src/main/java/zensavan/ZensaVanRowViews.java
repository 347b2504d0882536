/*
 * Plain holder for one settings row's subtitle, title and icon views.
 */
package zensavan;

import android.widget.ImageView;
import android.widget.TextView;

public final class ZensaVanRowViews {
    public TextView subtitleView;
    public TextView titleView;
    public ImageView iconView;
}

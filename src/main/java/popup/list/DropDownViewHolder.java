/*
 * Holds the views of one drop-down row so they are found once and then reused; the fields are set
 * and read from outside this class.
 */
package popup.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final
class DropDownViewHolder {
    public View rootView;

    public TextView titleView;

    public ImageView leftIconView;

    public ImageView checkedIconView;

    public ImageView arrowIconView;

    public View menuView;

    public ImageView menuLeftIconView;

    public View dividerView;

    public View topDividerView;

    public View bottomDividerView;
}

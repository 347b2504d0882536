/*
 * Plain holder for the views of one dialog list row; it has no behaviour of its own.
 */
package app.dialog3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torviria.widget.dialog.VDialogCustomRadioButton;

public final class ListItemViewHolder {
    public VDialogCustomRadioButton radioButton;
    public ImageView icon;
    public View itemContainer;
    public TextView summaryView;
    public TextView titleView;
}

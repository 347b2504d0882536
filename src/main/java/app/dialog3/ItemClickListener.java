/*
 * Row click handler for ArrayItemAdapter. It passes its stored position and the adapter's dialog
 * to AlertParams.listItemListener, then dismisses the dialog.
 */
package app.dialog3;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public final class ItemClickListener implements View.OnClickListener {
    public final ArrayAdapter adapter;
    public final int position;

    public ItemClickListener(ArrayItemAdapter adapter, int pos, TextView itemText) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        ArrayItemAdapter warn = (ArrayItemAdapter) this.adapter;
        // With no listener set, the click does nothing and the dialog stays open.
        if (warn.params.listItemListener != null) {
            warn.params.listItemListener.onClick(warn.controller.dialog, this.position);
            warn.controller.dialog.dismiss();
        }
    }
}

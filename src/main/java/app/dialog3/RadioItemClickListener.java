/*
 * Handles a click on one row of a single-choice dialog list. It keeps the adapter's item flags,
 * the rows' radio buttons and selectedPosition in step, then notifies the adapter's item click
 * listener with the dialog. Clicks made while isRadioMode is false do nothing.
 */
package app.dialog3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import android.content.DialogInterface;
import com.torviria.widget.dialog.R;

public final class RadioItemClickListener implements View.OnClickListener {
    public final boolean isRadioMode;
    public final DialogListItem item;
    public final DialogListAdapter listInfo;
    public final ViewGroup container;
    public final int position;
    
    public RadioItemClickListener(DialogListAdapter adapter, DialogListItem item, int position, boolean isRadioMode, ViewGroup container) {
        listInfo = adapter;
        this.item = item;
        this.position = position;
        this.isRadioMode = isRadioMode;
        this.container = container;
    }
    
    @Override
    public void onClick(View view) {
        if (isRadioMode) {
            // Clicking a different row flips both this item and the previously selected one, so
            // only one stays checked. Example: with selectedPosition 2, a click on row 0 checks
            // item 0, unchecks item 2, sets selectedPosition to 0 and calls the listener with 0.
            if (position != listInfo.selectedPosition) {
                item.checked = !item.checked;
                View radioButton = view.findViewById(R.id.list_select_item_container_radiobtn);
                if (radioButton instanceof RadioButton) {
                    ((RadioButton) radioButton).setChecked(item.checked);
                }
                if (listInfo.selectedPosition != -1) {
                    DialogListItem oldItem = (DialogListItem) listInfo.items.get(listInfo.selectedPosition);
                    oldItem.checked = !oldItem.checked;
                    // The old row's view is taken by container child index, which must match the
                    // item position; if there is no such child, only the item flag changes.
                    View oldView = container.getChildAt(listInfo.selectedPosition);
                    if (oldView != null) {
                        View oldRadio = oldView.findViewById(R.id.list_select_item_container_radiobtn);
                        if (oldRadio instanceof RadioButton) {
                            ((RadioButton) oldRadio).setChecked(oldItem.checked);
                        }
                    }
                }
                listInfo.selectedPosition = position;
                // The dialog comes from the weak reference set in AlertDialogBuilder.create; it is
                // null if the dialog was never linked or has been collected.
                listInfo.itemClickListener.onClick((DialogInterface) listInfo.hostRef.get(), position);
                // The non-empty role string puts the new delegate in radio mode, with the row's
                // updated checked state.
                view.setAccessibilityDelegate(new RadioAccessibilityDelegate(view, "android.widget.RadioButton", item.subtitle, item.title, item.checked));
            } else {
                // Clicking the row that is already selected keeps its state and only notifies the
                // listener.
                listInfo.itemClickListener.onClick((DialogInterface) listInfo.hostRef.get(), position);
            }
        }
    }
}

/*
 * Array-backed adapter for plain dialog list rows. Each row fills the platform text1 view, gets a
 * medium text weight and a selector background, and on version 15.0 and up shows a divider on
 * every row but the last. A row click goes through ItemClickListener, which reads listItemListener
 * from the shared AlertParams and the dialog from the DialogController.
 */
package app.dialog3;

import com.torviria.core.utils.TextWeightUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.reflect.ReflectionUtils;
import vclick.selector.SelectorDrawable;

import com.torviria.widget.dialog.R;
import com.torviria.widget.dialog.RecycleListView;

import java.util.ArrayList;

public final class ArrayItemAdapter extends ArrayAdapter {
    public final DialogController controller;
    public final AlertParams params;

    public ArrayItemAdapter(AlertParams ref, Context context, int textViewResourceId, ArrayList objects, RecycleListView listView, DialogController cancellable) {
        // The row layout must contain a TextView with id android.R.id.text1, which ArrayAdapter
        // fills with each item's text.
        super(context, textViewResourceId, android.R.id.text1, objects);
        this.params = ref;
        this.controller = cancellable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView itemText = (TextView) view.findViewById(android.R.id.text1);
        TextWeightUtils.setTextWeightMedium(itemText);
        // From version 15.0 the selector is built with an explicit colour resource; below it, only
        // the context is passed.
        if (ReflectionUtils.getMergedRomVersion(this.params.context) >= 15.0f) {
            int selectorColor = this.params.context.getResources().getColor(R.color.torviria_dialog_item_background_selector_color_rom15_0);
            view.setBackground(new SelectorDrawable(this.params.context, selectorColor));
        } else {
            view.setBackground(new SelectorDrawable(this.params.context));
        }
        View decorView = view.findViewById(R.id.divider);
        // Below 15.0, or when the layout has no divider, the divider's visibility is not touched.
        // Example: with 4 items only position 3 hides it.
        if (ReflectionUtils.getMergedRomVersion(this.params.context) >= 15.0f && decorView != null) {
            if (position == getCount() - 1) {
                decorView.setVisibility(View.GONE);
            } else {
                decorView.setVisibility(View.VISIBLE);
            }
        }
        // A new listener is set at each bind, so a recycled row reports its current position.
        view.setOnClickListener(new ItemClickListener(this, position, itemText));
        return view;
    }
}

/*
 * List adapter for the palette dialog that shows each string in a standard single-line row and
 * forces black text on every row.
 */
package app.dialog2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ElreVan.Api.Fragment.Dialog.ZWPalettelistFragment;
import com.ElreVan.Api.R;

public final class PaletteArrayAdapter extends ArrayAdapter {

    public final ZWPalettelistFragment fragment;

    public PaletteArrayAdapter(ZWPalettelistFragment fragment, Activity activity, String[] objects) {
        super(activity, android.R.layout.simple_list_item_1, objects);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast holds because simple_list_item_1 is a single TextView layout; the color is set
        // on every call, so recycled rows get it too.
        TextView textView = (TextView) view;
        textView.setTextColor(fragment.getActivity().getResources().getColor(R.color.zw_black));
        return view;
    }
}

/*
 * Binds FileEntry rows. Each row shows the entry's name, coloured by whether the entry is valid.
 * It also shows a right arrow only for entries that are not valid, limits the name's font scaling,
 * and gives the name an accessibility action labelled with the jump string.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.document.FontAndNavBarUtils;
import app.storage.FileEntry;

import com.vivo.alldocuments.R;
import java.util.ArrayList;

public class FileIndexAdapter extends RVCommonAdapter<FileEntry> {
    @Override
    public final int getItemViewType(int position) {
        // A constant 1 makes RVCommonAdapter inflate the layout id passed to the constructor.
        return 1;
    }

    @Override
    public final void convert(RVCommonViewHolder holder, Object data) {
        FileEntry fileEntry = (FileEntry)data;
        if (fileEntry != null) {
            String name = fileEntry.name;
            holder.setText(R.id.file_index_name, name);

            boolean exist = fileEntry.valid;
            // XOR with true is plain negation, so the arrow is visible only when valid is false.
            holder.setVisible(R.id.file_index_right_arrow, exist ^ true);

            Context context = this.context;
            TextView nameTextView = (TextView)holder.getView(R.id.file_index_name);
            nameTextView.setTextColor(context.getColor(exist ? R.color.file_index_exist_color : R.color.file_index_missing_color));

            TextView textView = (TextView)holder.getView(R.id.file_index_name);
            // The font-size limit is applied only if the layout actually contains the name view.
            if(textView != null) {
                ArrayList list = new ArrayList<>();
                list.add(textView);
                // limitFontSize takes a list of views, so the single name view is wrapped in a
                // list first.
                FontAndNavBarUtils.limitFontSize(7, context, list);
            }

            FontAndNavBarUtils.setAccessibilityAction(holder.getView(R.id.file_index_name), name, context.getString(R.string.access_jump), 1);
            ((ImageView)holder.getView(R.id.file_index_right_arrow)).setImageResource(R.drawable.ic_storage_bar_arrow);
        }
    }

    public FileIndexAdapter(int layoutId, Context context) {
        super(layoutId, context);
    }
}

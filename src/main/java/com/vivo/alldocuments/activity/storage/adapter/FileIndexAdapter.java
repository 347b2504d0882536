package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.document.FontAndNavBarUtils;
import app.storage.FileEntry;

import java.util.ArrayList;

public class FileIndexAdapter extends RVCommonAdapter<FileEntry> {
    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void convert(RVCommonViewHolder holder, Object data) {
        FileEntry fileEntry = (FileEntry)data;
        if (fileEntry != null) {
            String name = fileEntry.name;
            holder.setText(2131296801, name);

            boolean exist = fileEntry.valid;
            // The marker view is shown only when the entry is not valid.
            holder.setVisible(2131296802, exist ^ true);

            Context context = this.context;
            TextView nameTextView = (TextView)holder.getView(2131296801);
            // Text color follows validity, so valid and invalid entries look different.
            nameTextView.setTextColor(context.getColor(exist ? 2131099791 : 2131099794));

            // This is the same view as above, fetched again from the holder's cache.
            TextView textView = (TextView)holder.getView(2131296801);
            if(textView != null) {
                ArrayList list = new ArrayList<>();
                list.add(textView);
                FontAndNavBarUtils.limitFontSize(7, context, list);
            }

            FontAndNavBarUtils.setAccessibilityAction(holder.getView(2131296801), name, context.getString(2131755438), 1);
            ((ImageView)holder.getView(2131296802)).setImageResource(2131231020);
        }
    }

    public FileIndexAdapter(int layoutId, Context context) {
        super(layoutId, context);
    }
}

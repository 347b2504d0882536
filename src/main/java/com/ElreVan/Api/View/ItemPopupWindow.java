/*
 * Popup menu of up to three tappable text options, inflated from the poplist_view layout. The
 * constructor finds the three option views and the divider, and gives each option a
 * PopupItemClickListener that carries its position 0, 1 or 2. setItems then fills the shared items
 * list. The entry at an option's position supplies that option's text and the id its listener
 * passes on. callback must be set before any option is tapped.
 */
package com.ElreVan.Api.View;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.R;

import java.util.ArrayList;

public final class ItemPopupWindow extends PopupWindow {
    public final View contentView;
    public final View divider;
    public PopupSelectCallback callback;
    public final TextView firstOption;
    public final ArrayList items;
    public final TextView secondOption;
    public final TextView thirdOption;
    public ItemPopupWindow(ZWDwgViewerActivity activity) {
        super(activity);

        this.contentView = LayoutInflater.from(activity).inflate(R.layout.poplist_view, null);
        this.setContentView(this.contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so the popup gets a set background without any
        // visible fill; the outside-touch dismissal enabled above works through that background.
        this.setBackgroundDrawable(new ColorDrawable(0));
        View root = this.contentView;
        TextView textView = (TextView)root.findViewById(R.id.titleView1);
        this.firstOption = textView;
        root = this.contentView;
        textView = (TextView)root.findViewById(R.id.titleView2);
        this.secondOption = textView;
        root = this.contentView;
        textView = (TextView)root.findViewById(R.id.titleView3);
        this.thirdOption = textView;
        root = this.contentView;
        root = root.findViewById(R.id.devideView2);
        this.divider = root;
        // The index given here is the position in items that this option reads its text and id
        // from.
        this.firstOption.setOnClickListener(new PopupItemClickListener(this, 0));
        this.secondOption.setOnClickListener(new PopupItemClickListener(this, 1));
        this.thirdOption.setOnClickListener(new PopupItemClickListener(this, 2));
        this.items = new ArrayList();
    }

    /**
     * The list needs at least two items. With exactly two, the third option and its divider are
     * hidden. Entries past the third are kept in items but never shown.
     */
    public final void setItems(ArrayList list) {
        this.items.clear();
        this.items.addAll(list);
        this.firstOption.setText(((PopupItem)this.items.get(0)).title);
        this.secondOption.setText(((PopupItem)this.items.get(1)).title);
        if (this.items.size() > 2) {
            this.thirdOption.setText(((PopupItem)this.items.get(2)).title);
        } else {
            this.divider.setVisibility(View.GONE);
            this.thirdOption.setVisibility(View.GONE);
        }

    }

    @Override
    public final View getContentView() {
        return this.contentView;
    }
}

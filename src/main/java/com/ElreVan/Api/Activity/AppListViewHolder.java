/*
 * Holds one app-list row for a RecyclerView; icon and label start null and are assigned outside
 * this constructor.
 */
package com.ElreVan.Api.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElreVan.Api.View.ZWImageButton;

public
final class AppListViewHolder extends RecyclerView.ViewHolder
{
    public ZWImageButton icon;
    public TextView label;

    public AppListViewHolder(View viewparam) {
        super(viewparam);
    }
}

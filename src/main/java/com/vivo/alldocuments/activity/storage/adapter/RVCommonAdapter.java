/*
 * Generic base adapter that owns the item list, the row layout id and the context. setItems
 * replaces the list and refreshes the whole view. onCreateViewHolder builds a ListContent row for
 * view type 2 and inflates layoutId for every other type, and it attaches an AdapterClickListener
 * to each root view. onBindViewHolder looks up the item for a position and passes it to the
 * subclass's convert.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.task.DeviceUtils;
import app.ui.adapter.AdapterClickListener;
import app.ui.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RVCommonAdapter<T> extends RecyclerView.Adapter {
    public int layoutId;
    public Context context;
    public List items;
    /**
     * Receives item clicks; only this field is declared here, and its wiring is done by
     * AdapterClickListener.
     */
    public ItemClickListener callback;

    public RVCommonAdapter(int layoutId, Context context) {
        this.layoutId = layoutId;
        this.context = context;
        this.items = new ArrayList();
        LayoutInflater.from(this.context);
    }

    public RVCommonAdapter() {
    }

    public final void setItems(List items) {
        // A null or empty argument clears the list instead of copying it.
        if (DeviceUtils.isCollectionEmpty(items)) {
            this.items.clear();
            this.notifyDataSetChanged();
        } else if (items == this.items) {
            this.notifyDataSetChanged();
        } else {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // On an empty list the subclass receives null, which is why both convert implementations
        // check for null.
        Object item = !DeviceUtils.isCollectionEmpty(this.items) ? this.items.get(position) : null;
        this.convert((RVCommonViewHolder) holder, item);
    }


    public abstract void convert(RVCommonViewHolder holder, Object data);



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVCommonViewHolder viewHolder;

        // Type 2 rows are built in code rather than inflated, with full width and content height
        // so that they lay out like inflated rows.
        if (viewType == 2) {
            View listContent = new ListContent(this.context, null, 0, 0);
            listContent.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new RVCommonViewHolder(listContent);
        } else {
            int holderType = this.layoutId;
            int layoutId;
            if (viewType == 1) {
                layoutId = RVCommonViewHolder.defaultType;
                viewHolder = new RVCommonViewHolder(LayoutInflater.from(this.context).inflate(holderType, parent, false));
            } else {
                layoutId = RVCommonViewHolder.defaultType;
                viewHolder = new RVCommonViewHolder(LayoutInflater.from(this.context).inflate(holderType, parent, false));
            }
        }

        // The listener is given the holder itself, so it can read the holder's current position
        // when the row is clicked.
        viewHolder.rootView.setOnClickListener((new AdapterClickListener(this, viewHolder)));
        return viewHolder;
    }


}

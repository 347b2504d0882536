/*
 * A view holder that caches child views by id in a SparseArray, so each findViewById search runs
 * once per holder. The helpers for setting an icon, setting text and showing or hiding a view all
 * go through getView, which checks the cache before searching.
 */
package com.vivo.alldocuments.activity.storage.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.vivo.alldocuments.R;

public class RVCommonViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray viewCache;
    public final View rootView;
    public static final int defaultType = 0;

    /**
     * Always targets file_item_icon, so it only works with layouts that contain that id.
     */
    public final void setIcon(Drawable drawable) {
        ((ImageView)this.getView(R.id.file_item_icon)).setImageDrawable(drawable);
    }
    public final void setText(int vid, String text) {
        TextView textView = (TextView)this.getView(vid);
        // Null and empty strings are skipped, so the view keeps its previous text rather than
        // being cleared.
        if (!TextUtils.isEmpty((CharSequence)text)) {
            textView.setText((CharSequence)text);
        }

    }
    public final void setVisible(int viewId, boolean visible) {
        byte visibility;
        if (visible) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes up no space in the
            // layout.
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.getView(viewId).setVisibility(visibility);
    }

    public final View getView(int viewId) {
        SparseArray cache = this.viewCache;
        View view = (View)cache.get(viewId);
        // A miss searches the view tree and stores the result. An id that is not found is stored
        // as null, so it is searched for again on every call.
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            cache.put(viewId, view);
        }

        return view;
    }
    public RVCommonViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.viewCache = (SparseArray)(new SparseArray());
    }
}

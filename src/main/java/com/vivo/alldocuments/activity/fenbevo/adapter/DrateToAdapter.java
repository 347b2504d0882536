package com.vivo.alldocuments.activity.fenbevo.adapter;

import android.view.View;
import com.torviria.widget.listitem.VListContent;
import com.vivo.alldocuments.activity.storage.adapter.RVCommonAdapter;
import com.vivo.alldocuments.activity.storage.adapter.RVCommonViewHolder;
import com.vivo.alldocuments.activity.storage.adapter.Radio;

import app.fenbevo.FenbevoData;

/**
 * Adapter for the sheet list: each row shows the sheet title with a radio mark for its flag.
 */
public class DrateToAdapter extends RVCommonAdapter<FenbevoData> {

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same view type, 2, whatever its position.
        return 2;
    }

    @Override
    public final void convert(RVCommonViewHolder holder, Object item) {
        FenbevoData fenbevoData = (FenbevoData) item;
        // A null item leaves the recycled row unchanged.
        if (fenbevoData != null) {
            VListContent vListContent = (VListContent) holder.rootView;
            vListContent.setTitle(fenbevoData.title);
            Radio radio = new Radio(context, null, 0, 0);
            // The radio takes no clicks or accessibility focus, so both go to the row.
            radio.setClickable(false);
            radio.setChecked(fenbevoData.flag);
            radio.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // vListContent.o(-1): VListContent has no member of this shape here (see joins.md).
            vListContent.dimDisabledWidget = false;
            vListContent.setWidgetView(4, radio);
        }
    }
}

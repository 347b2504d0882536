/*
 * Closes the share activity when a row of its app list is tapped. It returns RESULT_OK with
 * "IsQuickShare" set to true and the tapped row's adapter position as the "SharePlateform" index.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public
final class AppListClickListener implements View.OnClickListener
{
    public final ZWDwgShareActivity.AppListAdapter adapter;

    public final AppListViewHolder holder;

    public AppListClickListener(ZWDwgShareActivity.AppListAdapter adapterparam, AppListViewHolder holderparam) {
        this.adapter = adapterparam;
        this.holder = holderparam;
    }

    @Override
    public final void onClick(View view) {
        // When the holder is no longer bound, getAdapterPosition yields RecyclerView.NO_POSITION
        // (-1), and that value is passed on unchanged.
        int shareNum = this.holder.getAdapterPosition();
        Intent intent = new Intent();
        intent.putExtra("IsQuickShare", true);
        intent.putExtra("SharePlateform", shareNum);
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}

/*
 * Offers image and PDF export as a list. Before opening ZWExportActivity, startExport closes the
 * bar, logs the action and stores the chosen file type in PlotOptions.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.base.MultiTypeAdapter;

import com.ElreVan.Api.Activity.ZWExportActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import app.toolbar.ExportItem;
import app.toolbar.ItemClickListener;

import app.config.PlotOptions;

import java.util.ArrayList;

public final class ZWExportToolsbarFragment extends ZWToolsbarFragment {

    public final static int toolbarContainerId = R.id.exportToolsbarContainer;

    public ArrayList exportItems;

    public ListView listView;

    /**
     * Writes filetype into the host int array at the index mapped from key 0, persists and saves
     * the options, then opens the export screen with request code 3.
     */
    public final void startExport(int filetype, String action) {
        mainToolsbar.enqueueBar(0, null);
        ElreVan_Api_CollectInfo2.logEvent(0, action, null);
        PlotOptions plotOptions = new PlotOptions(getActivity(),null);
        int index = plotOptions.getValueMapped(0);
        ((int[]) plotOptions.host)[index] = filetype;
        plotOptions.persistOptions(getActivity());
        plotOptions.saveExportOptions();
        Intent intent = new Intent(getActivity(), ZWExportActivity.class);
        getActivity().startActivityForResult(intent, 3);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater,
                             ViewGroup viewgroup, Bundle bundle) {

        super.onCreateView(layoutinflater, viewgroup, bundle);

        View view = layoutinflater.inflate(R.layout.exporttoolslayout, viewgroup, false);

        listView = (ListView) view.findViewById(R.id.listView);

        // Each item has a label, a white and a blue icon, and a key string; the adapter is built
        // from this fragment and clicks go to ItemClickListener(0).
        exportItems = new ArrayList();
        exportItems.add(new ExportItem(getResources().getString(R.string.ExportToJPG), R.drawable.icon_edit_export_image_white,
                R.drawable.icon_edit_export_image_blue, "ExportTools_Image"));
        exportItems.add(new ExportItem(getResources().getString(R.string.ExportToPDF), R.drawable.icon_edit_export_pdf_white,
                R.drawable.icon_edit_export_pdf_blue, "ExportTools_PDF"));

        MultiTypeAdapter adapter = new MultiTypeAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(0));
        return view;
    }
}

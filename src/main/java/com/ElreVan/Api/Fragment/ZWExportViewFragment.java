/*
 * Drives the export screen: a list of options and a bottom export button beneath a
 * ZWCommonActionbarLeft. onCreate reads the PlotOptions from the host, which must be a
 * ZWExportActivity, and logs the export type. onCreateView then uses option 0 to choose the title
 * and the button's event name. onActivityCreated comes after onCreateView, so exportList already
 * exists when the adapter and item listener are attached. updateLayoutParams positions the button
 * when the view is created and again on every configuration change.
 */
package com.ElreVan.Api.Fragment;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.base.ClickDispatcher;
import app.base.MenuItemClickListener;
import app.base.MultiTypeAdapter;

import com.ElreVan.Api.Activity.ZWExportActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.dialog2.ActionClickListener;

import app.config.PlotOptions;

public class ZWExportViewFragment extends Fragment
{
	public ListView exportList;
	public RelativeLayout exportButtonLayout;
	public MultiTypeAdapter exportAdapter;
	public PlotOptions exportOptions;

	public static final int exportTypePicture = 0;
	/**
	 * The initial value is replaced in onCreate by option 0 of the export options.
	 */
	public int exportType = exportTypePicture;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		exportAdapter = new MultiTypeAdapter(this);
		exportList.setAdapter(exportAdapter);
		exportList.setOnItemClickListener(new MenuItemClickListener(3, this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		updateLayoutParams();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRetainInstance(true);

		ZWExportActivity activity = (ZWExportActivity) getActivity();
		exportOptions = activity.exportOptions;

		exportType = exportOptions.getOption(0);

		// Type 0 logs "2jpeg", 1 logs "2dwf" and 2 logs "2pdf". Any other type, such as 3 or 4,
		// reaches logEvent with a null name.
		String logEventName = null;
		if (exportType == 0) {
			logEventName = "2jpeg";
		} else if (exportType == 2) {
			logEventName = "2pdf";
		} else if (exportType == 1) {
			logEventName = "2dwf";
		}
		ElreVan_Api_CollectInfo2.logEvent(1, logEventName, null);
	}
	
	/**
	 * Three cases are handled. On a fold device where isFolder is true, the width is 264 dp and
	 * the bottom margin is 14 dp in landscape, otherwise 28 dp. On another fold device the width
	 * is 310 dp and the margin 28 dp. Off fold devices the width is unchanged and the margin is 28
	 * dp in portrait and 14 dp in landscape. Any exception is printed and the button keeps its
	 * current params.
	 */
	public void updateLayoutParams()
	{
		try
		{
			if (ElreVan_Api_Utility.isFold())
			{
				RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams)exportButtonLayout.getLayoutParams();
				btnParams.bottomMargin = ElreVan_Api_Utility.dip2px(28.0f);
				if (ElreVan_Api_Utility.isFolder(getActivity()))
				{
					btnParams.width = ElreVan_Api_Utility.dip2px(264.0f);
					if (ElreVan_Api_Utility.isLandscape(getActivity())) {
						btnParams.bottomMargin = ElreVan_Api_Utility.dip2px(14.0f);
					}
				}
				else
				{
					btnParams.width = ElreVan_Api_Utility.dip2px(310.0f);
				}
				// The edited params are set again so that the new size and margin take effect.
				exportButtonLayout.setLayoutParams(btnParams);
			}
			else
			{
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)exportButtonLayout.getLayoutParams();
				if (!ElreVan_Api_Utility.isLandscape(getActivity()))
				{
					params.bottomMargin = ElreVan_Api_Utility.dip2px(28.0f);
				}
				else
				{
					params.bottomMargin = ElreVan_Api_Utility.dip2px(14.0f);
				}
				exportButtonLayout.setLayoutParams(params);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.listview_withtitlecenter, container, false);
		exportList = (ListView) view.findViewById(R.id.listView);
		exportButtonLayout = (RelativeLayout) view.findViewById(R.id.exportBtn);
		ZWCommonActionbarLeft commonActionbar = (ZWCommonActionbarLeft) view.findViewById(R.id.actionbar);
		commonActionbar.setTitle(getResources().getString(R.string.Export));
		commonActionbar.setRightBtnTextColor(getResources().getColor(R.color.lightblue));

		// This local copy shadows the field and is read again from exportOptions, so the title
		// matches the current options.
		int exportType = exportOptions.getOption(0);

		// Type 4 gives ExportOption, 0 ExportAsPicture, 1 and 3 ExportToH formatted with " DWF" or
		// " OBJ", and 2 ExportAsPDF. Any other value keeps the "Export" title set above.
		if (exportType == 4) {
			commonActionbar.setTitle(getResources().getString(R.string.ExportOption));
		}
		else if (exportType == 0) {
			commonActionbar.setTitle(R.string.ExportAsPicture);
        }
		else if (exportType == 1) {
			commonActionbar.setTitle(String.format(getString(R.string.ExportToH), " DWF"));
        }
		else if (exportType == 2) {
			commonActionbar.setTitle(R.string.ExportAsPDF);
		}
		else if (exportType == 3) {
			commonActionbar.setTitle(String.format(getString(R.string.ExportToH), " OBJ"));
		}

		commonActionbar.setLeftBtnClickListener(new ClickDispatcher(12, this));

		// This default also covers any type outside 0–4. Type 3 and type 4 use names without the
		// "_Done" suffix.
		String logEventName = "ExportTools_Image_Done";

		if (exportType == 0) {
			logEventName = "ExportTools_Image_Done";
		} else if (exportType == 1) {
			logEventName = "ExportTools_DWF_Done";
		} else if (exportType == 2) {
			logEventName = "ExportTools_PDF_Done";
		} else if (exportType == 3) {
			logEventName = "ExportTools_OBJ";
		} else if (exportType == 4) {
			logEventName = "ExportTools_Printer";
		}
		exportButtonLayout.setOnClickListener(new ActionClickListener(3, this, logEventName));

		// Called here so that the first layout already reflects the orientation and device type,
		// before any configuration change.
		updateLayoutParams();

		return view;
	}
}

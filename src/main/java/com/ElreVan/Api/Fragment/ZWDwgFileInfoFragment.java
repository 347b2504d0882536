/*
 * Shows facts about one drawing file: its thumbnail, name, type, version, size, modification time,
 * and unfound fonts and xrefs. onCreate takes the path from the arguments and the bridge from the
 * application context. onCreateView then fills the rows, getting size and date from the bridge by
 * path, and type, version, fonts and xrefs from static ZWDwgJni calls that take no path. The
 * temporary file path gets a fixed icon, the name "Drawing1.dwg", and "---" for size and date.
 */
package com.ElreVan.Api.Fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.View.ZWInfoView;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

public class ZWDwgFileInfoFragment extends Fragment
{
	public ZWInfoView typeInfo;
	public ZWInfoView versionInfo;
	public ZWInfoView sizeInfo;
	public ZWInfoView modifiedTimeInfo;
	public ZWInfoView unfoundFontsInfo;
	public ZWInfoView unfoundXrefsInfo;
	public String filePath;
	public ElreVan_Api_DwgViewerBridge dwgViewerBridge;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// The arguments bundle must be set before the fragment is created, and the path is read
		// under the key "FilePath". Without a path, the fragment removes itself and returns before
		// the bridge is fetched.
		filePath = arguments.getString("FilePath");
		if (filePath == null)
		{
			FragmentManager fm = getActivity().getFragmentManager();
			FragmentTransaction trans = fm.beginTransaction();
			trans.remove(this);
			trans.commit();
			return;
		}

		dwgViewerBridge = ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge();

		// A retained instance keeps filePath and dwgViewerBridge when the activity is recreated,
		// because onCreate is not run again for it.
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Matches the self-removal in onCreate: with no path there is no view to build.
        if (filePath == null)
        {
            return null;
        }

        View view = inflater.inflate(R.layout.dwgfile_infoview, container, false);
        
        ((ImageView) view.findViewById(R.id.row_fileimage)).setImageResource(dwgViewerBridge.getThumbImageResId(filePath));
        ((TextView) view.findViewById(R.id.row_filename)).setText(ZWString.lastPathComponent(filePath));
        
        // The comparison ignores case. For the temporary file, the icon and name set just above
        // are overwritten.
        if (filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath()))
        {
            ((ImageView) view.findViewById(R.id.row_fileimage)).setImageResource(R.drawable.icon_filetype_dwg);
            ((TextView) view.findViewById(R.id.row_filename)).setText("Drawing1.dwg");
        }

		typeInfo = (ZWInfoView) view.findViewById(R.id.FileInfoType);
		versionInfo = (ZWInfoView) view.findViewById(R.id.FileInfoVersion);
		sizeInfo = (ZWInfoView) view.findViewById(R.id.FileInfoSize);
		modifiedTimeInfo = (ZWInfoView) view.findViewById(R.id.FileInfoModifiedTime);
		unfoundFontsInfo = (ZWInfoView) view.findViewById(R.id.FileInfoUnfoundFonts);
		unfoundXrefsInfo = (ZWInfoView) view.findViewById(R.id.FileInfoUnfoundXrefs);
        
        typeInfo.setInfoContent(ZWDwgJni.getFileTypeString());
        versionInfo.setInfoContent(ZWDwgJni.getFileVersionString());
        sizeInfo.setInfoContent(dwgViewerBridge.getFileSizeString(filePath));

        // Size and date are first computed from the path and then replaced with "---" for the
        // temporary file.
        if (filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath()))
        {
            sizeInfo.setInfoContent("---");
        }
        
        modifiedTimeInfo.setInfoContent(dwgViewerBridge.getFileModifiedDateString(filePath));
        
        if (filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempFilePath()))
        {
            modifiedTimeInfo.setInfoContent("---");
        }
        
        unfoundFontsInfo.setInfoContent(ZWDwgJni.getUnfoundFontsString());
        unfoundXrefsInfo.setInfoContent(ZWDwgJni.getUnfoundXrefsString());
        
    	return view;
    }
}

/*
 * Close-or-open-new-file prompt whose labels and handlers depend on the ViewNewFile argument, on
 * ZWDwgJni.isModified, and on the bridge's isLatestFile and fileCanModify checks. The string ids
 * are chosen first, then super.inflateLayout creates the views, and only after that are the shared
 * fields labeled and wired to FileExitClickListener codes 0 to 2, with a GuideDismissListener on
 * cancel.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;

import app.dialog2.FileExitClickListener;
import app.dialog2.GuideDismissListener;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;

public final class ZWFileExitFragment extends ZWBaseNormal2DialogFragment
{

	@Override
	public final View inflateLayout()
	{
		
		// The arguments bundle must be set or this call throws; a missing key reads as false,
		// which selects the close variant.
		final boolean createNew = getArguments().getBoolean("ViewNewFile");
		
		// 这里去SDK获取一些值,初始化
		int newFileName = 0;
		
		ElreVan_Api_ApplicationContext applicationContext = ElreVan_Api_ApplicationContext.getInstance();
		ElreVan_Api_DwgViewerBridge dwgViewerBridge = applicationContext.getDwgViewerBridge();		
		
		int unsaveContentMessage = 0;
		int saveAndNewFileName = 0;
		int confirmBtnName = 0;
		int cancelBtnName = 0;
		
		newFileName = createNew ? R.string.ViewNewFile : R.string.CloseDrawing;
		unsaveContentMessage = createNew ? R.string.OpenWithoutSaving : R.string.CloseWithoutSaving;
		saveAndNewFileName = createNew ? R.string.SaveAndOpen : R.string.SaveAndClose;
		// Example: closing a file that is not the latest or cannot be modified yields
		// SaveAsAndClose instead of SaveAndClose.
		saveAndNewFileName = dwgViewerBridge.isLatestFile() && dwgViewerBridge.fileCanModify() ? saveAndNewFileName : (createNew ? R.string.SaveAsAndOpen : R.string.SaveAsAndClose);
		cancelBtnName = R.string.Cancel;
		confirmBtnName = createNew ? R.string.Open : R.string.Close;
		
		View rootView = super.inflateLayout();
		
		titleText.setText(newFileName);  
        messageText.setVisibility(View.GONE); 
        
        // 分为不同情况处理...
        final FileExitClickListener closeFile = new FileExitClickListener(ZWFileExitFragment.this, 0);                
        final FileExitClickListener saveFileClick = new FileExitClickListener(ZWFileExitFragment.this, 1);
     
        final FileExitClickListener closeBtnClick = new FileExitClickListener(ZWFileExitFragment.this, 2);
        
        final GuideDismissListener cancelBtnClick = new GuideDismissListener(ZWFileExitFragment.this, createNew, 0);
        
        // 1.Modify
        if(ZWDwgJni.isModified())
        {
        	// When the document is modified, ok gets the without-saving label and the neutral
        	// button is shown with the save label, wired to code 1 when the file is latest and
        	// modifiable and to code 2 otherwise. When it is unmodified, ok shows Open or Close
        	// and the neutral button is not made visible.
        	okButton.setText(unsaveContentMessage);
        	neutralButton.setVisibility(View.VISIBLE);
        	neutralButton.setText(saveAndNewFileName);
        	if(dwgViewerBridge.isLatestFile() && dwgViewerBridge.fileCanModify())
        	{
            	neutralButton.setOnClickListener(saveFileClick);	
        	}
        	else
        	{
        		neutralButton.setOnClickListener(closeBtnClick);	
        	}
        }
        else
        {
        	okButton.setText(confirmBtnName);
        }
        
        // The ok button gets code 0 in both branches.
        okButton.setOnClickListener(closeFile);
           
        cancelButton.setText(cancelBtnName);
        cancelButton.setOnClickListener(cancelBtnClick);
        return rootView;
    }
}

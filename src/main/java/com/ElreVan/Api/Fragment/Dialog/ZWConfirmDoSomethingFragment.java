/*
 * Confirm dialog that names the pending action: createContentView reads a ConfirmType from the
 * arguments, maps it to a localized action word and formats that word into the title. It then
 * gives the ok button, together with the do-not-remind checkbox, to ActionClickListener with code
 * 0, and routes cancel to ClickDispatcher with code 5.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.base.ClickDispatcher;
import app.dialog2.ActionClickListener;

import com.ElreVan.Api.R;

import java.util.Locale;

public final class ZWConfirmDoSomethingFragment extends ZWBaseNormal1DialogFragment
{

	/**
	 * Because the field is static, one value is shared by every instance for the life of the
	 * process and survives dialog recreation.
	 */
	public static boolean doNotRemind = false;
	
	public enum ConfirmType
	{
		DOWNLOAD,
		MOVE,
		COPY,
		UPLOAD,
		RENAME,
		SAVE,
		SAVE_AS,
		NONE,
	}

	
	@Override
	public final View createContentView()
	{
		
		View rootView = inflateLayout(R.layout.dialog_normal1_remainder);
		
		final CheckBox doNotRemindCb = (CheckBox) rootView.findViewById(R.id.doNotRemindAgain);
		
		Bundle bundle = getArguments();
		// The action word stays empty when the arguments are absent or when the type is null or
		// NONE, so the title is then formatted with an empty action word.
		String doSomthingName = "";
		
		if(bundle != null)
		{
			ConfirmType confirmType = (ConfirmType)getArguments().getSerializable("ConfirmType");
			
		    if(confirmType != null)
		    {
			    switch(confirmType)
			    {
			    case DOWNLOAD:
				    doSomthingName = getResources().getString(R.string.Download);
				    break;
				    
			    case MOVE:
				    doSomthingName =  getResources().getString(R.string.Move);
				    break;
				    
			    case COPY:
					doSomthingName =  getResources().getString(R.string.Copy);
				    break;
				    
			    case UPLOAD:
					doSomthingName =  getResources().getString(R.string.Upload);
				    break;
				    
			    case RENAME:
					doSomthingName =  getResources().getString(R.string.Rename);
				    break;
				    
			    case SAVE:				    
					doSomthingName =  getResources().getString(R.string.Save);
				    break;
				    
			    case SAVE_AS:
					doSomthingName =  getResources().getString(R.string.SaveAs);
				    break;
				    
			    default:
			    	break;
						    
			    }
		    }
		}
		
		// Example: MOVE substitutes the R.string.Move text into the NotWifiStateConfirmDoSomething
		// pattern, using the default locale's formatting.
		titleText.setText(String.format(Locale.getDefault(), 
				getResources().getString(R.string.NotWifiStateConfirmDoSomething), doSomthingName));
        
        okButton.setOnClickListener(new ActionClickListener(0, 
        		ZWConfirmDoSomethingFragment.this, doNotRemindCb));
        
        // Replaces the code-3 listener that inflateLayout attached to cancel.
        cancelButton.setOnClickListener(new ClickDispatcher(5, ZWConfirmDoSomethingFragment.this));
        return rootView;
	}

}

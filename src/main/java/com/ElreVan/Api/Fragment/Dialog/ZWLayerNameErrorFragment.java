/*
 * Single-button error dialog on the default layout: the message is the string resource passed in
 * the TitleId argument, which must be a valid id. The ok button goes to ClickDispatcher with code
 * 7, and cancel is hidden.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;

import app.base.ClickDispatcher;

public class ZWLayerNameErrorFragment extends ZWBaseNormal1DialogFragment {
	
	public static final int defaultLayoutId = 0;
	
	@Override
	public final View createContentView() {

    
        View rootView = inflateLayout(0);  

        int dialogTitleId = getArguments().getInt("TitleId");
        
        messageText.setText(dialogTitleId); 
        
        okButton.setOnClickListener(new ClickDispatcher(7, ZWLayerNameErrorFragment.this));                
        
        cancelButton.setVisibility(View.GONE);
        return rootView;
    }

}

/*
 * Single-button dialog on the default dialog_normal1 layout: ok goes to ClickDispatcher with code
 * 8, and the cancel button is hidden.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;

import app.base.ClickDispatcher;

public class ZWReOAuthFragment extends ZWBaseNormal1DialogFragment {
	
	/**
	 * 0 is the value that inflateLayout maps to dialog_normal1.
	 */
	public static final int defaultLayoutId = 0;
	
	@Override
	public final View createContentView() {

    
        View rootView = inflateLayout(0);  

        int dialogTitleId = 0;
        
        if (dialogTitleId != 0) {
            messageText.setText(dialogTitleId);
        }
        
        okButton.setOnClickListener(new ClickDispatcher(8, ZWReOAuthFragment.this));                
        
        cancelButton.setVisibility(View.GONE);
        return rootView;
    }

}

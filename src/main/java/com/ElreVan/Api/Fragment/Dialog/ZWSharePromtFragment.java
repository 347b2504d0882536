/*
 * Share prompt for unsaved work on the two-button base: after super.inflateLayout, it shows the
 * neutral button and gives all three buttons blue labels and a SharePromptClickListener each. The
 * codes are 0 for save-and-share, 1 for share-without-save and 2 for cancel.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;

import app.dialog2.SharePromptClickListener;

import com.ElreVan.Api.R;

public final class ZWSharePromtFragment extends ZWBaseNormal2DialogFragment
{
	@Override
	public final View inflateLayout()
	{
		View rootView = super.inflateLayout();
		
		titleText.setText(R.string.Share);  
        
        messageText.setText(R.string.ShareUnSavePromt);
        
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(R.string.SaveAndShare);  
        neutralButton.setTextColor(getResources().getColor(R.color.zw_blue));
        neutralButton.setOnClickListener(new SharePromptClickListener(this, 0));
        
        okButton.setText(R.string.ShareWithoutSave); 
        okButton.setTextColor(getResources().getColor(R.color.zw_blue)); 
        okButton.setOnClickListener(new SharePromptClickListener(this, 1)); 
        
        cancelButton.setText(R.string.Cancel);  
        cancelButton.setTextColor(getResources().getColor(R.color.zw_blue)); 
        // Replaces the base code-4 cancel listener.
        cancelButton.setOnClickListener(new SharePromptClickListener(this, 2));
		
		return rootView;
	}
}

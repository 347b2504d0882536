/*
 * File-operation dialog on the two-button base: it sets the title, hides the message and relabels
 * cancel, whose ClickDispatcher code 10 replaces the base code 4. The ok and neutral buttons keep
 * the base setup.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;

import app.base.ClickDispatcher;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

public final class ZWSaveFragment extends ZWBaseNormal2DialogFragment
{
	@Override
    public final View inflateLayout()
	{
		View rootView = super.inflateLayout();

		titleText.setText(R.string.FileOperation);  
        
        messageText.setVisibility(View.GONE);
        
        cancelButton.setText(R.string.Cancel);

        cancelButton.setOnClickListener(new ClickDispatcher(10, ZWSaveFragment.this));
		
		ElreVan_Api_ApplicationContext.getInstance();
		
		return rootView;
	}
	
}

/*
 * Confirm dialog on the remainder layout: its message fills the NotWifiStateConfirmDoSomething
 * pattern with the Save text. The ok button passes the do-not-remind checkbox to
 * ActionClickListener with code 2, and cancel goes to ClickDispatcher with code 9 in place of the
 * base code 3.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.view.View;
import android.widget.CheckBox;

import app.base.ClickDispatcher;
import app.dialog2.ActionClickListener;

import com.ElreVan.Api.R;

import java.util.Locale;

public final class ZWSaveConfirmFragment extends ZWBaseNormal1DialogFragment
{


	@Override
    public final View createContentView()
	{
		View rootView = inflateLayout(R.layout.dialog_normal1_remainder);
		
		final CheckBox doNotRemindCb = (CheckBox) rootView.findViewById(R.id.doNotRemindAgain);
		
		messageText.setText(String.format(Locale.getDefault(), 
				getResources().getString(R.string.NotWifiStateConfirmDoSomething), 
				getResources().getString(R.string.Save)));
		
		okButton.setOnClickListener(new ActionClickListener(2, 
        		ZWSaveConfirmFragment.this, doNotRemindCb));
		
		cancelButton.setOnClickListener(new ClickDispatcher(9, ZWSaveConfirmFragment.this));
		return rootView;
	}
}

/*
 * Base for two- and three-button dialogs built from dialog_normal2: the final onCreateDialog calls
 * inflateLayout, and subclasses override it by calling super.inflateLayout() first and then
 * relabeling the shared fields and replacing their listeners. The neutral button is only looked up
 * here, and its visibility, text and listener are left to subclasses.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.ClickDispatcher;
import app.dialog2.BackKeyListener;

import com.ElreVan.Api.R;

public class ZWBaseNormal2DialogFragment extends ZWBaseDialogFragment
{

	public TextView titleText;
	public TextView messageText;
	public TextView cancelButton;
	public TextView okButton;
	public TextView neutralButton;
	
	
	public View inflateLayout()
	{
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_normal2, null, false);  
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        messageText = (TextView) rootView.findViewById(R.id.messageText);  
        cancelButton = (TextView) rootView.findViewById(R.id.cancelBtn);  
        // This is the default cancel handling; a later setOnClickListener on cancelButton in a
        // subclass replaces it, since a view keeps a single click listener.
        cancelButton.setOnClickListener(new ClickDispatcher(4, ZWBaseNormal2DialogFragment.this));
        okButton = (TextView) rootView.findViewById(R.id.okBtn);
        neutralButton = (TextView) rootView.findViewById(R.id.neutralBtn);
        return rootView;
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		View rootView = inflateLayout();
	    Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.ZWDialogStyle )
        		.setView(rootView).create();
        dialog.setCancelable(false);//此处设置为false，目的是为了避免点击外部时隐藏对话框！
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(2));
		return (Dialog) dialog;
	}
}

/*
 * Builds a non-cancelable input dialog from the dialog_input layout: the final onCreateDialog
 * calls inflateLayout, which fills the public input and button fields, and then wraps the returned
 * view in an AlertDialog with the ZWDialogStyle theme. Subclasses that need another layout or
 * working buttons override inflateLayout, because onCreateDialog reaches the content view only
 * through that call.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog2.BackKeyListener;

import com.ElreVan.Api.R;

public class ZWBaseInputDialogFragment extends ZWBaseDialogFragment
{

	public TextView cancelButton;
	public TextView okButton;
	public EditText inputField;
	
	/**
	 * The fields stay null until this runs, and no click listeners are attached here, so an
	 * override that wants buttons that respond must set them itself.
	 */
	public View inflateLayout()
	{
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_input, null, false);  
        TextView titleText = (TextView) rootView.findViewById(R.id.titleText);  
        TextView messageText = (TextView) rootView.findViewById(R.id.messageText);  
		inputField = (EditText) rootView.findViewById(R.id.inputField);
        cancelButton = (TextView) rootView.findViewById(R.id.cancelBtn);  
        okButton = (TextView) rootView.findViewById(R.id.okBtn);
        return rootView;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
	    View rootView = inflateLayout();
	    
	    Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.ZWDialogStyle )
				.setView(rootView).create();
	    // Being non-cancelable, the dialog is not dismissed by Back or by outside touches by
	    // default, and the key listener set below still receives key events.
	    dialog.setCancelable(false);
	    dialog.setCanceledOnTouchOutside(false);
	    
	    // 监听Back键按下事件
	    dialog.setOnKeyListener(new BackKeyListener(0));        
	    return dialog;
	}
	
}

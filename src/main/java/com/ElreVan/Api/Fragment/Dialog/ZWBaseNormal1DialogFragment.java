/*
 * Base for one-message confirm dialogs: the final onCreateDialog asks the overridable
 * createContentView for a view, and subclasses build that view by calling inflateLayout with their
 * own layout or with 0 for the default. inflateLayout fills the shared title, message and button
 * fields, so subclasses can touch them only after that call, and it gives the cancel button a
 * default listener that they may replace.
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

public class ZWBaseNormal1DialogFragment extends ZWBaseDialogFragment
{
	
	public TextView titleText;
	public TextView messageText;
	public TextView cancelButton;
	public TextView okButton;
	
	/**
	 * Returns null unless overridden, which leaves the dialog with no custom content view.
	 */
	public View createContentView()
	{
		return null;
	}

 	public final View inflateLayout(final int customLayoutId)
    {
        // 0 selects dialog_normal1. Any other layout must contain cancelBtn or the listener call
        // below fails, and missing title, message or ok ids leave those fields null.
        int layoutId = customLayoutId == 0 ? R.layout.dialog_normal1 : customLayoutId;
        
        View rootView = getActivity().getLayoutInflater().inflate(layoutId, null, false);
        titleText = (TextView) rootView.findViewById(R.id.titleText);  
        messageText = (TextView) rootView.findViewById(R.id.messageText);  
        cancelButton = (TextView) rootView.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new ClickDispatcher(3, ZWBaseNormal1DialogFragment.this));
        okButton = (TextView) rootView.findViewById(R.id.okBtn);
        return rootView;
    }
    
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		View rootView = createContentView();
	    Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.ZWDialogStyle )
        		.setView(rootView).create();
        dialog.setCancelable(false);//此处设置为false，目的是为了避免点击外部时隐藏对话框！
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyListener(1));  
		return (Dialog) dialog;
	}
}

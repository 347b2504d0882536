package com.ElreVan.Api.Fragment.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import app.config.PaletteManager;
import app.dialog2.BackKeyListener;
import app.dialog2.DialogChoiceListener;
import app.dialog2.PaletteArrayAdapter;

import com.ElreVan.Api.R;

public final class ZWPalettelistFragment extends ZWBaseDialogFragment
{

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		PaletteManager paletteManager = PaletteManager.getInstance();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.ZWDialogStyle)
                .setTitle(R.string.SelectPalette);
		
		// The names are copied to an array when the dialog is created, so later changes to the
		// palette list are not shown until it is reopened.
		builder.setAdapter(new PaletteArrayAdapter(ZWPalettelistFragment.this, getActivity(), (String[]) paletteManager.paletteNames.toArray(new String[0])),
      		  new DialogChoiceListener(0, ZWPalettelistFragment.this));
		
		Dialog dialog = builder.create();
		// Unlike the other dialogs here, this one can be cancelled.
		dialog.setCancelable(true);//In this callback, you have to set to true, so you can click the outside, in order be able to cancel the dialog;
		dialog.setCanceledOnTouchOutside(true);
		
		dialog.setOnKeyListener(new BackKeyListener(3));
		
		return dialog;
	}	
}

/*
 * Dialog for naming a new palette and optionally choosing a drawing for it: the inherited
 * onCreateDialog calls this inflateLayout override, which wires the import button to
 * SelectDwgFileClickListener. Results with request code 1 reach onActivityResult, which stores the
 * chosen path in filePath and pre-fills the location label and the name field. filePath is written
 * to and read back from instance state so that it survives recreation, and ok and cancel share
 * PaletteConfirmListener with codes 0 and 1.
 */
package com.ElreVan.Api.Fragment.Dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;

import app.dialog2.PaletteConfirmListener;
import app.dialog2.SelectDwgFileClickListener;

public final class ZWCreatePaletteFragment extends ZWBaseInputDialogFragment
{
    
	
	public TextView locationLabel;

	/**
	 * Null until a file is chosen or restored, and a null value is never written to saved state.
	 */
	public String filePath = null;
	
	@Override
	public final View inflateLayout()
	{
		View rootView = getActivity().getLayoutInflater().inflate(R.layout.createpalettelayout, null, false);  
        
		inputField = (EditText) rootView.findViewById(R.id.inputField);
		
		cancelButton = (TextView) rootView.findViewById(R.id.cancelBtn);  
        okButton = (TextView) rootView.findViewById(R.id.okBtn); 
        
        locationLabel = (TextView)rootView.findViewById(R.id.locationLabel);
        
        inputField.setHint(R.string.InputPaletteName);
		rootView.findViewById(R.id.importBtn).setOnClickListener(new SelectDwgFileClickListener(ZWCreatePaletteFragment.this));
		
		okButton.setOnClickListener(new PaletteConfirmListener(this, 0));
		cancelButton.setOnClickListener(new PaletteConfirmListener(this, 1));
        
		return rootView;
	}
	
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Only request code 1 is handled; other codes and non-OK results leave filePath and
            // the views unchanged.
            case 1:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    Bundle bundle = data.getExtras();
                    filePath = bundle.getString("FilePath");
                    if(filePath != null)
                    {
                    	locationLabel.setText(bundle.getString("FileDescription"));
                        String fileName = ZWString.lastPathComponent(filePath);
                        
                        fileName = ZWString.deletePathExtension(fileName);
                        inputField.setText(fileName);
                    }
                    else
                    {
                    	// An OK result without FilePath has already set filePath to null in the
                    	// assignment above, and here both views are cleared.
                    	locationLabel.setText("");
                    	inputField.setText("");
                    }
                }
                break;
            }
        }

    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so filePath is restored before the views are built.
        if(savedInstanceState != null)
        {
        	filePath = savedInstanceState.getString("FilePath");
        }
                
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(filePath != null)
            outState.putString("FilePath", filePath);
    }
}

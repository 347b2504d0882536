/*
 * Shows details of the drawing file named by the launching intent's "FilePath" extra by hosting a
 * fragment that gets the same path as its own "FilePath" argument. onCreate closes the screen at
 * once when ZWDwgViewerActivity has no current file path; otherwise it wires the action bar's left
 * button and adds the fragment.
 */
package com.ElreVan.Api.Activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import app.base.ClickDispatcher;

import com.ElreVan.Api.Fragment.ZWCommonActionbarLeft;
import com.ElreVan.Api.Fragment.ZWDwgFileInfoFragment;
import com.ElreVan.Api.R;

public class ZWDwgFileInfoActivity extends ZWBaseActivity
{
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(this.getActionBar() != null)
		{
			this.getActionBar().hide();
		}
		
		this.setContentView(R.layout.fileinfowindow);
		if(ZWDwgViewerActivity.currentFilePath == null)
		{
			finish();
			return;
		}
		
		ZWCommonActionbarLeft actionBar = (ZWCommonActionbarLeft)findViewById(R.id.fileinfo_actionbar);
		actionBar.setLeftBtnClickListener(new ClickDispatcher(2, this));
		
		// Runs only on first creation, because after recreation the FragmentManager restores the
		// fragment added before, and adding again would stack a second copy in FragmentContainer.
		if(savedInstanceState == null)
		{
			Bundle argument = getIntent().getExtras();
			FragmentManager fm = this.getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			String path = argument.getString("FilePath");
			ZWDwgFileInfoFragment fragment = new ZWDwgFileInfoFragment();
			Bundle args = new Bundle();
			args.putString("FilePath", path);
			fragment.setArguments(args);
			transaction.add(R.id.FragmentContainer, fragment);
			transaction.commit();
		}
		this.setFinishOnTouchOutside(true);
	}
	
	@Override
	public final void onPause()
	{
		super.onPause();
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
	}
	
	@Override
	public final void onSaveInstanceState(Bundle arg1)
	{
		super.onSaveInstanceState(arg1);
	}
}

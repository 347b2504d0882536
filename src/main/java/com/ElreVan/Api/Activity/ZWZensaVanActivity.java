/*
 * Draft-settings screen that hosts the fragment tagged "ZensaVanFragment" and snapshots the ce
 * color and two boolean preferences on creation. Child pickers report through onActivityResult,
 * which writes precision and autosave interval to the default SharedPreferences and updates the
 * fragment's widgets. A picked color waits in pickedColorIndex until finish, which sends it
 * through ZWDwgJni only if it differs from the starting index. finish also queues
 * DwgViewerRunnable tasks for each preference that changed while the screen was open.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.base.ActionRunnable;
import app.base.DwgViewerRunnable;
import app.base.TaskHolder;
import app.config.RequestProvider;

import com.ElreVan.Api.Fragment.ZWZensaVanFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import java.util.HashMap;

public class ZWZensaVanActivity extends ZWBaseActivity implements RequestProvider
{
	/**
	 * A single holder is shared by all instances. It points at the resumed activity and is set to
	 * null in onPause.
	 */
	public final static TaskHolder activityHolder;
	public int colorIndex = 0;
	public int colorRgb = 0;
	public int pickedColorIndex = 0;
	public boolean annotationImageEnabled, coordinateSystemEnabled;

	static
	{
		activityHolder = new TaskHolder(2);
	}
	
	/**
	 * Each call logs "assist_set" with kind 2 and one "data1" entry. onCreate logs the same event
	 * with kind 1 and no map.
	 */
	public static void logAssistEvent(String dataString)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("data1", dataString);
		ElreVan_Api_CollectInfo2.logEvent(2, "assist_set", map);
	}
	
	@Override
	public final TaskHolder provide()
	{
		return activityHolder;
	}
	
	@Override
	public final void finish()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean annotationImage = prefs.getBoolean(this.getResources().getString(R.string.ZWAnnotationImageKey), true);
		// The value is compared with the snapshot taken in onCreate, so a toggle switched on and
		// back off queues no task.
		if(annotationImage != annotationImageEnabled)
		{
			ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new DwgViewerRunnable(annotationImage, 0));
		}
		
		boolean coordinateSystem = prefs.getBoolean(this.getResources().getString(R.string.ZWCoordinatedSystemKey), false);
		if(coordinateSystem != coordinateSystemEnabled)
		{
			ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new DwgViewerRunnable(coordinateSystem, 1));
		}
		
		// For example, opened with index 7 and picked 3, switchCeColorByIndex(3) is called; if 7
		// is picked again, nothing is sent.
		if(pickedColorIndex != colorIndex)
		{
			ZWDwgJni.switchCeColorByIndex(pickedColorIndex);
		}
		super.finish();
	}
	
	@Override
	public final void onActivityResult(int reqeustCode, int resultCode, Intent data)
	{
		super.onActivityResult(reqeustCode, resultCode, data);
		FragmentManager fm = this.getFragmentManager();
		ZWZensaVanFragment zensaVanFrag = (ZWZensaVanFragment) fm.findFragmentByTag("ZensaVanFragment");
		// Request codes: 1 = color pick, 2 = precision, 3 = autosave interval
		switch(reqeustCode)
		{
			case 1:
				if(resultCode == Activity.RESULT_OK)
				{
					pickedColorIndex = data.getIntExtra("PickedColor", 0);
					colorRgb = (int)ZWDwgJni.getColorAtPaletteIndex(pickedColorIndex);
					if(zensaVanFrag != null)
					{
						// The low byte becomes the first argument. For example, colorRgb 0x332211
						// fills with (0x11, 0x22, 0x33).
						zensaVanFrag.ceColorButton.setFillColor((colorRgb & 255), ((colorRgb & 65280) >> 8), ((colorRgb & 16711680) >> 16));
					}
					logAssistEvent("color");
				}
				break;
			case 2:
				if(resultCode == Activity.RESULT_OK)
				{
					String precisionValue = data.getStringExtra("SelectedValue");
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(this.getResources().getString(R.string.ZWPrecisionKey), precisionValue);
					editor.commit();
					// The value is stored as a string and also parsed as an int. The sender's "%d"
					// formatting keeps it a decimal number.
					ZWString.setUnitPrecision(Integer.parseInt(precisionValue));
					
					if(zensaVanFrag != null)
					{
						zensaVanFrag.precisionValue.setText(precisionValue);
					}
					
					logAssistEvent("precision");
				}
				break;
			case 3:
				if(resultCode == Activity.RESULT_OK)
				{
					String intervalValue = data.getStringExtra("SelectedValue");
					SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(this.getResources().getString(R.string.ZWAutosaveIntervalKey), intervalValue);
					editor.commit();
					
					// commit writes synchronously, so the preference already holds the new
					// interval when this task is queued.
					ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(0));
					
					if(zensaVanFrag != null)
					{
						// The label is the interval followed by the unit text, e.g. "10" plus
						// AutosaveUnit.
						zensaVanFrag.autosaveValue.setText(androidx.activity.result.StringLogHelpers.builderOf(intervalValue).append(zensaVanFrag.getResources().getString(R.string.AutosaveUnit)).toString());
					}
					
					logAssistEvent("autosave");
				}
				break;
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.draftsettinglayout);
		
		ActionBar actionBar = this.getActionBar();
		if(actionBar != null)
		{
			actionBar.hide();
		}
		
		if(ZWDwgViewerActivity.currentFilePath == null)
		{
			finish();
			return;
		}
		
		if(savedInstanceState != null)
		{
			colorIndex = savedInstanceState.getInt("sColorIndex");
			pickedColorIndex = savedInstanceState.getInt("sColorIndexNew");
			colorRgb = savedInstanceState.getInt("sColorRgb");
		}
		else
		{
			colorIndex = ZWDwgJni.getCeColorIndex();
			pickedColorIndex = colorIndex;
			// With index -1 the palette lookup is skipped and the RGB is read directly.
			if(colorIndex == -1)
			{
				colorRgb = (int)ZWDwgJni.getCeColorRGB();
			}
			else
			{
				colorRgb = (int)ZWDwgJni.getColorAtPaletteIndex(colorIndex);
			}
		}
		
		FragmentManager fragmentManager = this.getFragmentManager();
		FragmentTransaction transaction;
		// The fragment is looked up by tag, so recreation reuses the restored fragment instead of
		// adding a second one. onActivityResult finds it by the same tag.
		if(fragmentManager.findFragmentByTag("ZensaVanFragment") == null)
		{
			transaction = fragmentManager.beginTransaction();
			ZWZensaVanFragment fragment = new ZWZensaVanFragment();
			transaction.add(R.id.FragmentContainer, fragment, "ZensaVanFragment");
			transaction.commit();
		}
		
		// These values are the baseline that finish compares against.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		annotationImageEnabled = prefs.getBoolean(this.getResources().getString(R.string.ZWAnnotationImageKey), true);
		coordinateSystemEnabled = prefs.getBoolean(this.getResources().getString(R.string.ZWCoordinatedSystemKey), false);
		
		ElreVan_Api_CollectInfo2.logEvent(1, "assist_set", null);
	}
	
	@Override
	public final void onDestroy()
	{
		// This closes a child still open from startActivityForResult with request code 2, so that
		// child does not outlive this screen.
		this.finishActivity(2);
		super.onDestroy();
	}
	
	@Override
	public final void onPause()
	{
		activityHolder.setActivity(null);
		super.onPause();
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		activityHolder.setActivity(this);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		// The saved values are restored in onCreate instead of being re-read from ZWDwgJni. This
		// keeps an unapplied picked color across recreation.
		savedInstanceState.putInt("sColorIndex", colorIndex);
		savedInstanceState.putInt("sColorIndexNew", pickedColorIndex);
		savedInstanceState.putInt("sColorRgb", colorRgb);
	}
}

/*
 * Settings screen for object snap modes: onCreate loads the mode labels and numeric values from
 * resources and marks as checked each mode stored in shared preferences. onCreateView hands the
 * fragment to a MultiTypeAdapter for the list, and onDestroy turns the checked modes into a bit
 * mask for ZWDwgJni.setSnapMode and saves them back. setRetainInstance keeps this state across
 * configuration changes, so loading and saving happen once per retained lifetime rather than on
 * each rotation.
 */
package com.ElreVan.Api.Fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.base.ClickDispatcher;
import app.base.MultiTypeAdapter;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ZWSnapModeFragment extends Fragment
{

	public String[] entries;
	public ArrayList<Integer> entryValues;
	/**
	 * Indexed by mode value, not by list position; the 13 slots cover values 0 to 12.
	 */
	public ArrayList<Boolean> checkedStates;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		setRetainInstance(true);
		
		entries = getResources().getStringArray(R.array.SnapMode_entries);
		String[] snapModeEntryValue = getResources().getStringArray(R.array.SnapMode_entryValue);
		entryValues = new ArrayList<Integer>();
		// SnapMode_entryValue must have at least as many items as SnapMode_entries, and each item
		// must parse as an integer.
		for(int i = 0; i < entries.length; ++i)
			entryValues.add(Integer.parseInt(snapModeEntryValue[i]));
		
		checkedStates = new ArrayList<Boolean>();
		
		for(int i = 0; i < 13; ++i)
		{
			checkedStates.add(false);
		}
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		Set<String> set = prefs.getStringSet(getResources().getString(R.string.ZWSnapModeKey), null);
		if(set == null)
		{
			set = new HashSet<String>();
			// With no stored set, every mode from 1 to 12 starts checked.
			for(int i = 1; i <= 12; ++i)
				set.add(String.format("%d", i));
			
		}
		
		String[] snapModes = set.toArray(new String[0]);
		for(String snapMode: snapModes)
		{
			// A stored value outside 0 to 12 throws here.
			checkedStates.set(Integer.parseInt(snapMode), true);
		}    	
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		
		View rootView = inflater.inflate(R.layout.listview_withtitleleft ,container, false);
		
		// 设置标题
		ZWCommonActionbarLeft actionbar = (ZWCommonActionbarLeft)rootView.findViewById(R.id.actionbar);
		actionbar.setTitle(R.string.SnapSetting);
		
		// 设置左侧按钮的点击Listener
		actionbar.setLeftBtnClickListener(new ClickDispatcher(13, ZWSnapModeFragment.this));
		
		//填充ListView
		ListView lv = (ListView)rootView.findViewById(R.id.listView);
		
        lv.setAdapter(new MultiTypeAdapter(this));

		return rootView;
	}


	@Override
	public final void onDestroy()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = prefs.edit();
		Set<String> set = new HashSet<String>();
		BigInteger value = new BigInteger("0");
		
		for(Integer i: entryValues)
		{
			if(checkedStates.get(i))
			{
				// Mode n sets bit n-1, so checked modes 1 and 3 give 5; an entry value of 0 would
				// make setBit throw.
				value = value.setBit(i - 1);
				set.add(String.valueOf(i));
			}
		}
		
		ZWDwgJni.setSnapMode(value.intValue());
		
		editor.putStringSet(getResources().getString(R.string.ZWSnapModeKey), set);
		// commit writes synchronously before the fragment finishes being destroyed.
		editor.commit();
		
		super.onDestroy();
	}
}

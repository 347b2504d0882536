/*
 * Base toolbar fragment that records the layout it is inflated into, looks up the fragment tagged
 * "MainToolsbar" once the activity exists, and can attach a bottom sheet. refreshMainToolsbar uses
 * that looked-up fragment, so it depends on onActivityCreated having run first. Because
 * setRetainInstance is on, these fields survive configuration changes.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.toolbar.ToolbarSheetCallback;

public class ZWToolsbarFragment extends Fragment {
	public RelativeLayout container;
	public ZWMainToolsbarFragment mainToolsbar;
	public BottomSheetBehavior bottomSheetBehavior;

	/**
	 * The sheet starts expanded, can be hidden, and skips the collapsed state, so dragging it down
	 * goes straight to hidden; the callback is given this fragment.
	 */
	public final void setupBottomSheet(View view) {
		View bottomSheet = view.findViewById(R.id.bottom_sheet);
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		bottomSheetBehavior.setHideable(true);
		bottomSheetBehavior.setSkipCollapsed(true);
		bottomSheetBehavior.addBottomSheetCallback(new ToolbarSheetCallback(this));
	}

	public void setContainer(RelativeLayout container) {
		this.container = container;
	}

	/**
	 * Enqueues bar 10 when ZWDwgJni.isPickFistEmpty() is false and bar 0 otherwise; mainToolsbar
	 * must already be set by onActivityCreated.
	 */
	public void refreshMainToolsbar() {
		if (!ZWDwgJni.isPickFistEmpty()) {
			mainToolsbar.enqueueBar(10, null);
		} else {
			mainToolsbar.enqueueBar(0, null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The lookup goes through the activity's fragment manager by tag; the cast fails if a
		// fragment of another type holds that tag.
		mainToolsbar = (ZWMainToolsbarFragment) (getActivity().getFragmentManager()
				.findFragmentByTag("MainToolsbar"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Keeps the parent the framework passes in, which must be a RelativeLayout; the base
		// Fragment implementation returns no view, so subclasses inflate their own.
		this.container = (RelativeLayout) container;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}

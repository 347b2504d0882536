/*
 * Two-field unit editor toolbar with the same flow as the single-field editor, repeated for
 * indexes 0 and 1. The constructor allocates two-slot arrays and one watcher and touch listener
 * per index. onCreateView maps the plain view ids to index 0 and the ids ending in "2" to index 1,
 * attaches listeners, loads each native unit type and stored value, then handles focus and
 * visibility. updateLayout gives both editor boxes the same orientation-based width.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.toolbar.UnitEditorTextWatcher;
import app.toolbar.UnitEditorTouchListener;

public final class ZWUnitEditorTwoToolsbarFragment extends ZWAbstractUnitEditorToolsbarFragment {
	/**
	 * Each watcher and listener carries its own index, so edits and touches reach the matching
	 * slot of values and unitTypes.
	 */
	public ZWUnitEditorTwoToolsbarFragment() {
		super();
		typeViews = new ImageView[2];
		textViews = new EditText[2];
		degreeViews = new TextView[2];
		unitTypes = new int[2];
		values = new double[2];
		unitIcons = new ImageView[2];
		unitTextWatchers = new UnitEditorTextWatcher[2];
		unitTouchListeners = new UnitEditorTouchListener[2];

		values[0] = 0;
		// Both slots start at value 0 with code 13, which no case in setUnitType handles; real
		// types come from ZWDwgJni in onCreateView.
		unitTypes[0] = 13;

		unitTextWatchers[0] = new UnitEditorTextWatcher(this, 0);
		unitTouchListeners[0] = new UnitEditorTouchListener(this, 0);

		values[1] = 0;
		unitTypes[1] = 13;

		unitTextWatchers[1] = new UnitEditorTextWatcher(this, 1);
		unitTouchListeners[1] = new UnitEditorTouchListener(this, 1);
	}

	@Override
	public final void updateLayout() {
		super.updateLayout();
		if (getView() != null) {
			// 130 dp in portrait and 200 dp in landscape, applied in pixels to both boxes so the
			// two fields stay the same width.
			int width = 130;
			if (ElreVan_Api_Utility.isLandscape()) {
				width = 200;
			}

			RelativeLayout uniteditorView = (RelativeLayout) (getView().findViewById(R.id.UniteditorView));
			RelativeLayout.LayoutParams uniteditorparams = (RelativeLayout.LayoutParams) uniteditorView.getLayoutParams();
			uniteditorparams.width = ElreVan_Api_Utility.dip2px(width);
			uniteditorView.setLayoutParams(uniteditorparams);

			// The same params variable is reused for the second box, UniteditorView2.
			uniteditorView = (RelativeLayout) (getView().findViewById(R.id.UniteditorView2));
			uniteditorparams = (RelativeLayout.LayoutParams) uniteditorView.getLayoutParams();
			uniteditorparams.width = ElreVan_Api_Utility.dip2px(width);
			uniteditorView.setLayoutParams(uniteditorparams);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
		super.onCreateView(aInflater, aContainer, savedInstanceState);
		View aView = aInflater.inflate(R.layout.uniteditortwobarlayout, aContainer, false);

		// Views without a suffix fill index 0, and views ending in "2" fill index 1; setUnitType
		// and setValue rely on this pairing.
		typeViews[0] = (ImageView) (aView.findViewById(R.id.UniteditorTypeView));
		textViews[0] = (EditText) (aView.findViewById(R.id.UniteditorTextView));
		degreeViews[0] = (TextView) (aView.findViewById(R.id.UniteditorDegreeView));
		unitIcons[0] = (ImageView) (aView.findViewById(R.id.UniteditorErrorView));

		typeViews[1] = (ImageView) (aView.findViewById(R.id.UniteditorTypeView2));
		textViews[1] = (EditText) (aView.findViewById(R.id.UniteditorTextView2));
		degreeViews[1] = (TextView) (aView.findViewById(R.id.UniteditorDegreeView2));
		unitIcons[1] = (ImageView) (aView.findViewById(R.id.UniteditorErrorView2));

		// Each degree label and error icon starts hidden, and each field gets only the listeners
		// created for its own index.
		unitTypes[0] = 0;
		degreeViews[0].setVisibility(View.INVISIBLE);
		unitIcons[0].setVisibility(View.INVISIBLE);
		textViews[0].setOnTouchListener(unitTouchListeners[0]);
		textViews[0].addTextChangedListener(unitTextWatchers[0]);

		unitTypes[1] = 0;
		degreeViews[1].setVisibility(View.INVISIBLE);
		unitIcons[1].setVisibility(View.INVISIBLE);
		textViews[1].setOnTouchListener(unitTouchListeners[1]);
		textViews[1].addTextChangedListener(unitTextWatchers[1]);

		toolsbarView = aView.findViewById(R.id.unitInputView);
		bindKeyboardButtons(aView);

		// For each index the type is set before the value, so setValue picks the angle format from
		// the current type, for example type 2 on index 1.
		setUnitType(ZWDwgJni.getUnitType(0), 0);
		setValue(values[0], 0);

		setUnitType(ZWDwgJni.getUnitType(1), 1);
		setValue(values[1], 1);

		{
			// Focuses and selects the field for activeInputIndex when getEditText returns one.
			EditText editText = getEditText(activeInputIndex);
			if (editText != null) {
				editText.requestFocus();
				editText.selectAll();
			}
		}

		// -3 becomes field 0, and the host activity's prompt view is told that unit editing has
		// started.
		if (activeInputIndex == -3) {
			activeInputIndex = 0;
			((ZWDwgViewerActivity) getActivity()).dwgPromtView.setEditingUnit(true);
		}
		if (activeInputIndex >= 0) {
			getEditText(activeInputIndex).requestFocus();
		}

		// Called after all fields are wired and focused.
		updateVisibility();
		return aView;
	}
}

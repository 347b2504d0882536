/*
 * Single-field unit editor toolbar. The constructor sizes every per-field array to one slot and
 * creates the text watcher and touch listener bound to index 0. onCreateView inflates the editor
 * layout, wires its views into slot 0, attaches those listeners, loads the native unit type and
 * the stored value, then sets focus and visibility. updateLayout sizes the editor box by
 * orientation.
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

public final class ZWUnitEditorToolsbarFragment extends ZWAbstractUnitEditorToolsbarFragment {
	/**
	 * The arrays must exist before onCreateView, which writes into them, and before setUnitType
	 * and setValue, which index them. The listeners are built once here and reattached each time
	 * the view is recreated.
	 */
	public ZWUnitEditorToolsbarFragment() {
		super();
		typeViews = new ImageView[1];
		textViews = new EditText[1];
		degreeViews = new TextView[1];
		unitTypes = new int[1];
		values = new double[1];
		unitIcons = new ImageView[1];
		unitTextWatchers = new UnitEditorTextWatcher[1];
		unitTouchListeners = new UnitEditorTouchListener[1];

		values[0] = 0;
		// 13 is only a starting code, and setUnitType's switch has no case for it; onCreateView
		// replaces it from ZWDwgJni.
		unitTypes[0] = 13;

		unitTextWatchers[0] = new UnitEditorTextWatcher(this, 0);
		unitTouchListeners[0] = new UnitEditorTouchListener(this, 0);
	}

	@Override
	public final void updateLayout() {
		super.updateLayout();

		if (getView() != null) {
			// Width in dp is 130 in portrait and 200 in landscape, converted to pixels by dip2px
			// before it is applied.
			int width = 130;
			if (ElreVan_Api_Utility.isLandscape()) {
				width = 200;
			}

			RelativeLayout layout = (RelativeLayout) (getView().findViewById(R.id.UniteditorView));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
			params.width = ElreVan_Api_Utility.dip2px(width);
			layout.setLayoutParams(params);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
		super.onCreateView(aInflater, aContainer, savedInstanceState);
		View aView = aInflater.inflate(R.layout.uniteditorbarlayout, aContainer, false);

		typeViews[0] = (ImageView) (aView.findViewById(R.id.UniteditorTypeView));
		textViews[0] = (EditText) (aView.findViewById(R.id.UniteditorTextView));
		degreeViews[0] = (TextView) (aView.findViewById(R.id.UniteditorDegreeView));
		unitIcons[0] = (ImageView) (aView.findViewById(R.id.UniteditorErrorView));
		// The degree label and error icon start hidden; setUnitType later shows the degree label
		// for angle types.
		unitTypes[0] = 0;
		degreeViews[0].setVisibility(View.INVISIBLE);
		unitIcons[0].setVisibility(View.INVISIBLE);
		textViews[0].setOnTouchListener(unitTouchListeners[0]);
		textViews[0].addTextChangedListener(unitTextWatchers[0]);

		toolsbarView = aView.findViewById(R.id.unitInputView);
		bindKeyboardButtons(aView);

		// This must run after typeViews[0] is set, because setUnitType returns early on a null
		// icon view; setValue then formats using the type just recorded.
		setUnitType(ZWDwgJni.getUnitType(0), 0);
		setValue(values[0], 0);

		{
			// Selecting all the text in the focused field lets the next input replace the whole
			// value.
			EditText editText = getEditText(activeInputIndex);
			if (editText != null) {
				editText.requestFocus();
				editText.selectAll();
			}
		}

		// -3 is turned into field 0, and the host, assumed to be ZWDwgViewerActivity, marks its
		// prompt view as editing a unit.
		if (activeInputIndex == -3) {
			activeInputIndex = 0;
			((ZWDwgViewerActivity) getActivity()).dwgPromtView.setEditingUnit(true);
		}
		if (activeInputIndex >= 0) {
			getEditText(activeInputIndex).requestFocus();
		}

		// Runs last, so it sees the views, types and focus already set up.
		updateVisibility();
		return aView;
	}
}

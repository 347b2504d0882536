/*
 * Single-field unit display toolbar. The constructor allocates one-slot arrays with no watchers.
 * onCreateView inflates the view layout, shows or removes the unit area according to showUnitView,
 * and either attaches a touch listener or disables text input depending on
 * ZWDwgJni.isUnitEditable. It then loads the native unit type and the stored value.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;

import app.toolbar.UnitToolbarTouchListener;

public class ZWUnitViewToolsbarFragment extends ZWUnitToolsbarFragment {
	public ZWUnitViewToolsbarFragment() {
		super();
		typeViews = new ImageView[1];
		textViews = new EditText[1];
		degreeViews = new TextView[1];
		unitTypes = new int[1];
		values = new double[1];

		values[0] = 0;
		unitTypes[0] = 13;
	}

	@Override
	public final void updateLayout() {
	}

	@Override
	public final void onClick(View aView) {
	}

	@Override
	public final View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle savedInstanceState) {
		super.onCreateView(aInflater, aContainer, savedInstanceState);
		View aView = aInflater.inflate(R.layout.unitviewbarlayout, aContainer, false);

		RelativeLayout mainlayout = (RelativeLayout) (aView.findViewById(R.id.ContentView));
		RelativeLayout unitViewlayout = (RelativeLayout) (aView.findViewById(R.id.UnitViewLayout));

		// GONE also frees the unit area's space in the layout, unlike INVISIBLE.
		if (showUnitView) {
			unitViewlayout.setVisibility(View.VISIBLE);
		} else {
			unitViewlayout.setVisibility(View.GONE);
		}

		typeViews[0] = (ImageView) (aView.findViewById(R.id.UnitTypeView));
		textViews[0] = (EditText) (aView.findViewById(R.id.UnitViewTextView));
		// When the unit is editable, touches go to a listener for index 0. Otherwise TYPE_NULL
		// stops the keyboard from editing the field.
		if (ZWDwgJni.isUnitEditable()) {
			textViews[0].setOnTouchListener(new UnitToolbarTouchListener(this, 0));
		} else {
			textViews[0].setInputType(InputType.TYPE_NULL);
		}
		degreeViews[0] = (TextView) (aView.findViewById(R.id.UnitViewDegreeView));

		// This call comes after typeViews[0] is assigned, so setUnitType does not return early.
		setUnitType(ZWDwgJni.getUnitType(0), 0);
		setValue(values[0], 0);

		return aView;
	}
}

/*
 * Two-field unit display toolbar. It allocates two-slot arrays and reports a taller toolbar while
 * ZWDwgJni says a block is being dragged or edited. onCreateView inflates the two-field layout,
 * shows or removes the unit area according to showUnitView, and maps views ending in "1" to index
 * 0 and views ending in "2" to index 1. It then makes both fields touchable or input-blocked
 * together, and loads each native unit type and stored value.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.toolbar.UnitToolbarTouchListener;

public final class ZWUnitViewTwoToolsbarFragment extends ZWUnitToolsbarFragment {
	/**
	 * Both slots start at 0 with code 13; onCreateView replaces the types with the values from
	 * ZWDwgJni.
	 */
	public ZWUnitViewTwoToolsbarFragment() {
		super();
		typeViews = new ImageView[2];
		textViews = new EditText[2];
		degreeViews = new TextView[2];
		unitTypes = new int[2];
		values = new double[2];

		values[0] = 0;
		values[1] = 0;
		unitTypes[0] = 13;
		unitTypes[1] = 13;
	}

	@Override
	public final int getToolsbarHeight() {
		// Returns 48 dp only when the native layer reports no block dragging and no block editing;
		// if either is true it returns 96 dp.
		boolean b1 = ZWDwgJni.isDraggingBlock();
		boolean b2 = ZWDwgJni.isEditingBlock();
		if (b1 == false && b2 == false) {
			return ElreVan_Api_Utility.dip2px(48);
		} else {
			return ElreVan_Api_Utility.dip2px(48 * 2);
		}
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
		View aView = aInflater.inflate(R.layout.unitviewtwobarlayout, aContainer, false);

		LinearLayout mainlayout = (LinearLayout) (aView.findViewById(R.id.ContentView));
		RelativeLayout unitViewlayout = (RelativeLayout) (aView.findViewById(R.id.UnitViewLayout));

		// GONE removes the unit area from the layout entirely.
		if (showUnitView) {
			unitViewlayout.setVisibility(View.VISIBLE);
		} else {
			unitViewlayout.setVisibility(View.GONE);
		}

		// Views ending in "1" go to index 0 and views ending in "2" go to index 1.
		typeViews[0] = (ImageView) (aView.findViewById(R.id.TypeView1));
		textViews[0] = (EditText) (aView.findViewById(R.id.EditText1));
		degreeViews[0] = (TextView) (aView.findViewById(R.id.DegreeView1));

		typeViews[1] = (ImageView) (aView.findViewById(R.id.TypeView2));
		textViews[1] = (EditText) (aView.findViewById(R.id.EditText2));
		degreeViews[1] = (TextView) (aView.findViewById(R.id.DegreeView2));

		// Editability is decided once for both fields; each touch listener carries its own field
		// index.
		if (ZWDwgJni.isUnitEditable()) {
			textViews[0].setOnTouchListener(new UnitToolbarTouchListener(this, 0));
			textViews[1].setOnTouchListener(new UnitToolbarTouchListener(this, 1));
		} else {
			textViews[0].setInputType(InputType.TYPE_NULL);
			textViews[1].setInputType(InputType.TYPE_NULL);
		}

		// The type is set before the value for each index, so setValue uses the angle format when
		// that field's type is 2, 4 or 10.
		setUnitType(ZWDwgJni.getUnitType(0), 0);
		setValue(values[0], 0);

		setUnitType(ZWDwgJni.getUnitType(1), 1);
		setValue(values[1], 1);

		return aView;
	}

}

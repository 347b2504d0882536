/*
 * Abstract base for unit toolbars that keeps parallel per-field arrays: type icon, text field,
 * degree label, unit type code and value. Subclasses allocate the arrays in their constructors and
 * fill the view slots in onCreateView. setUnitType then picks the icon and degree-label
 * visibility, and setValue stores a value and writes its text. Values and types are saved to the
 * Bundle and restored in onCreate, and the soft keyboard is kept hidden for the host window.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public abstract class ZWUnitToolsbarFragment extends ZWToolsbarFragment implements View.OnClickListener {
	/**
	 * All five arrays share one index per field and must have the same length.
	 */
	public ImageView typeViews[];
	public EditText textViews[];
	public TextView degreeViews[];
	public int unitTypes[];
	public double values[];
	/**
	 * Read by the view subclasses in onCreateView to show or remove UnitViewLayout; nothing shown
	 * here assigns it.
	 */
	public boolean showUnitView;
	public static final int toolsbarContainerId = R.id.unitviewToolsbarContainer;

	/**
	 * Defaults to 48 dp; the two-field view doubles this while a block is dragged or edited.
	 */
	public int getToolsbarHeight() {
		return ElreVan_Api_Utility.dip2px(48);
	}

	/**
	 * The value is stored even before any view exists. Text is formatted from a float cast, with
	 * the flag true only for types 2, 4 and 10, the same codes that show the angle icon and degree
	 * label.
	 */
	public void setValue(double dValue, int index) {
		values[index] = dValue;

		if (textViews[index] != null) {
			int type = unitTypes[index];
			textViews[index]
					.setText(ZWString.formatUnit(((float) dValue), (type == 2 || type == 4 || type == 10) ? true : false));
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On restore, these saved arrays replace the ones the subclass constructor allocated.
		if (savedInstanceState != null) {
			values = savedInstanceState.getDoubleArray("Value");
			unitTypes = savedInstanceState.getIntArray("UnitType");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDoubleArray("Value", values);
		outState.putIntArray("UnitType", unitTypes);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity activity = getActivity();
		Window window = activity.getWindow();
		// Keeps the system keyboard hidden whenever the host window gains focus.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Nothing is recorded while the icon view for that index is null, so a call before
	 * onCreateView leaves unitTypes unchanged. Codes without a case, such as 13, are recorded but
	 * leave the icon and degree label as they were.
	 */
	public final void setUnitType(int aUnitType, int index) {
		ImageView typeView = typeViews[index];
		if (typeView == null)
			return;

		this.unitTypes[index] = aUnitType;
		switch (aUnitType) {
		case 0:
		case 3:
		case 9: {
			typeView.setImageResource(R.drawable.icon_edit_measuretool_align_blue);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		// These are the only codes that show the degree label.
		case 2:
		case 4:
		case 10: {
			// 夹角
			typeView.setImageResource(R.drawable.icon_edit_measuretool_angle_blue);
			degreeViews[index].setVisibility(View.VISIBLE);
		}
			break;
		case 1: {
			// 半径
			typeView.setImageResource(R.drawable.icon_edit_measuretool_radiuslength_blue);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		case 5: {
			typeView.setImageResource(R.drawable.icon_edit_property_width);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		case 6: {
			typeView.setImageResource(R.drawable.icon_edit_property_height);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;

		case 11: {
			typeView.setImageResource(R.drawable.icon_edit_property_perimeter);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;

		case 12: {
			typeView.setImageResource(R.drawable.icon_edit_property_acreage);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		case 8: {
			typeView.setImageResource(R.drawable.unitedit_coordinate_y);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		case 7: {
			typeView.setImageResource(R.drawable.unitedit_coordinate_x);
			degreeViews[index].setVisibility(View.INVISIBLE);
		}
			break;
		default:
			break;
		}

	}

	/**
	 * No-op hook that subclasses override to resize their layout.
	 */
	public void updateLayout() {

	}
}

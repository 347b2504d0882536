/*
 * Builds a drafting settings screen of switches, value rows and a unit picker, with each row saved
 * in the default SharedPreferences. onCreateView only inflates the layout and wires the back
 * button. onViewStateRestored runs after the view exists, each time it is recreated for this
 * retained fragment, and does the rest. There it finds each row, starts every switch from a
 * preference key and default through initSwitch, and gives it a ZensaVanCheckedListener or
 * ZensaVanClickListener with a numeric code. updateUnitSelection and the fields it touches are
 * public, so listeners can update the unit display.
 */
package com.ElreVan.Api.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ElreVan.Api.Activity.ZWZensaVanActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWColorButton;
import com.ElreVan.Api.View.ZWSettingRow;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import zensavan.ZensaVanCheckedListener;
import zensavan.ZensaVanClickListener;
import zensavan.ZensaVanDrawListener;
import zensavan.SunlightModeCheckedListener;

import java.util.HashMap;

public class ZWZensaVanFragment extends Fragment
{
	public ZWSettingRow    snapRow;
	public ZWSettingRow    polarTrackRow;
	public ZWSettingRow    orthoModeRow;
	public TextView		precisionValue;
	public TextView		autosaveValue;
	public ZWSettingRow    autosaveRow;
	public LinearLayout    fileUnitGroup;
	public TextView		millimeterUnitText;
	public TextView		inchUnitText;
	public ZWSettingRow    fileUnitRow;
	public ZWColorButton   ceColorButton;

	/**
	 * Builds a two-entry map for the "assist_set" event. For example, ("snap", true) logs
	 * data1="snap" and data2="on"; false gives "off".
	 */
	public static void logSettingEvent(ZWZensaVanFragment fragment, String name, Boolean on) {
		HashMap<String, String> settingHashMap = new HashMap<String, String> ();
		settingHashMap.put("data1", name);
		settingHashMap.put("data2", on ? "on" : "off");
		ElreVan_Api_CollectInfo2.logEvent(2, "assist_set", settingHashMap);
	}

	public void updateUnitSelection()
	{
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The stored unit takes priority. Without one, the default is 0 when isZhCN() is true and
		// 1 otherwise.
		int defaultUnit = ElreVan_Api_Utility.isZhCN() ? 0 : 1;
		int drawingUnit = settings.getInt(getResources().getString(R.string.ZWDefaultDrawingUnitKey), defaultUnit);
		// Only 0 highlights millimetres; any other stored value highlights inches. The unselected
		// side gets its background cleared with resource 0 and the secondary text colour.
		if (drawingUnit == 0)
		{
			millimeterUnitText.setBackgroundResource(R.drawable.unit_round12_bg_selected);
			millimeterUnitText.setTextColor(getResources().getColor(R.color.zw5_white));
			
			inchUnitText.setBackgroundResource(0);
			inchUnitText.setTextColor(getResources().getColor(R.color.zw5_textcolor5));
		}
		else
		{
			inchUnitText.setBackgroundResource(R.drawable.unit_round12_bg_selected);
			inchUnitText.setTextColor(getResources().getColor(R.color.zw5_white));
			
			millimeterUnitText.setBackgroundResource(0);
			millimeterUnitText.setTextColor(getResources().getColor(R.color.zw5_textcolor5));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setRetainInstance(true);
	}

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
    	// getView() returns the view built in onCreateView, so each findViewById below searches
    	// the draftsettingview layout.
    	super.onViewStateRestored(savedInstanceState);

		Activity activity = getActivity();
		View view = getView();

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

		ZWSettingRow simulateMouseRow;
		ZWSettingRow coordinatedSystemRow;

		snapRow = (ZWSettingRow) view.findViewById(R.id.SnapSettingRow);
		snapRow.setOnClickListener(new ZensaVanClickListener(this, 4));
		ZWSettingRow snapSwitch = (ZWSettingRow) view.findViewById(R.id.SnapRow);
		// The boolean that initSwitch returns decides whether the snap detail row is shown. The
		// autosave switch below uses the same pattern for the interval row.
		boolean isOn = snapSwitch.initSwitch(activity, R.string.ZWSnapKey, true, new ZensaVanCheckedListener(this, 3));
		snapRow.setVisibility(isOn ? View.VISIBLE : View.GONE);

		simulateMouseRow = (ZWSettingRow) view.findViewById(R.id.SimulateMouseRow);
		simulateMouseRow.initSwitch(activity, R.string.ZWSimulateMouseKey, true, new ZensaVanCheckedListener(this, 4));

		coordinatedSystemRow = (ZWSettingRow) view.findViewById(R.id.CoordinatedSystemRow);
		coordinatedSystemRow.initSwitch(activity, R.string.ZWCoordinatedSystemKey, false, new ZensaVanCheckedListener(this, 5));

		polarTrackRow = (ZWSettingRow) view.findViewById(R.id.PolarTrackRow);
		orthoModeRow = (ZWSettingRow) view.findViewById(R.id.OrthoModeRow);

		polarTrackRow.initSwitch(activity, R.string.ZWPolarTrackKey, true, new ZensaVanCheckedListener(this, 6));
		orthoModeRow.initSwitch(activity, R.string.ZWOrthoModeKey, false, new ZensaVanCheckedListener(this, 7));

		ZWSettingRow precisionRow = (ZWSettingRow)view.findViewById(R.id.precisionRow);
		com.readystatesoftware.viewbadger.BadgeView.addBadge(activity, precisionRow, "ZensaVan_Precision");
		precisionValue = (TextView) precisionRow.findViewById(R.id.precisionValue);
		// Precision is stored as a string, defaulting to "2", and shown without change.
		String precision = settings.getString(getResources().getString(R.string.ZWPrecisionKey), "2");
		precisionValue.setText(precision);
		precisionRow.setOnClickListener(new ZensaVanClickListener(this, 5));
		
		ZWSettingRow ceColorRow = (ZWSettingRow)view.findViewById(R.id.ceColorRow);
		ceColorButton = (ZWColorButton)ceColorRow.findViewById(R.id.ceColorButton);
    	// The host must be a ZWZensaVanActivity. The low byte is passed first and bits 16–23
    	// last, e.g. 0x123456 gives (0x56, 0x34, 0x12).
    	int rgb = ((ZWZensaVanActivity)getActivity()).colorRgb;
    	ceColorButton.setFillColor(rgb&0xff, (rgb&0xff00)>>8, (rgb&0xff0000)>>16);
		ceColorButton.setRound(5);
		ceColorButton.setColorStyle(4);
		ceColorRow.setOnClickListener(new ZensaVanClickListener(this, 6));
		
		autosaveRow = (ZWSettingRow)view.findViewById(R.id.AutosaveIntevalRow);
		autosaveValue = (TextView) autosaveRow.findViewById(R.id.AutosaveIntevalValue);
		// The interval is also a stored string, defaulting to "5", with the AutosaveUnit string
		// appended; for example "5" plus that unit.
		String interval = settings.getString(getResources().getString(R.string.ZWAutosaveIntervalKey), "5");
		autosaveValue.setText(interval + getResources().getString(R.string.AutosaveUnit));
		autosaveRow.setOnClickListener(new ZensaVanClickListener(this, 0));

		ZWSettingRow autosaveSwitch = (ZWSettingRow) view.findViewById(R.id.AutosaveRow);
		isOn = autosaveSwitch.initSwitch(activity, R.string.ZWAutosaveKey, true, new ZensaVanCheckedListener(this, 0));
		autosaveRow.setVisibility(isOn ? View.VISIBLE : View.GONE);

		millimeterUnitText = (TextView) view.findViewById(R.id.FileUnitMillimeter);
		inchUnitText = (TextView) view.findViewById(R.id.FileUnitInch);
		// The two unit texts must be found before updateUnitSelection runs, because it styles both
		// of them.
		updateUnitSelection();

		fileUnitGroup = (LinearLayout) view.findViewById(R.id.FileUnitGroup);
		fileUnitGroup.setOnClickListener(new ZensaVanClickListener(this, 1));
		fileUnitGroup.getViewTreeObserver().addOnDrawListener(new ZensaVanDrawListener());

		fileUnitRow = (ZWSettingRow) view.findViewById(R.id.FileUnitZWSettingRow);
		
		ZWSettingRow tempRow = (ZWSettingRow) view.findViewById(R.id.AnnotationImageRow);
		com.readystatesoftware.viewbadger.BadgeView.addBadge(activity, tempRow, "ZensaVan_AnnotationImage");
		tempRow.initSwitch(activity, R.string.ZWAnnotationImageKey, true, new ZensaVanCheckedListener(this, 1));

		// 默认打开
		ZWSettingRow volumeZoomRow = (ZWSettingRow) view.findViewById(R.id.VolumeZoomRow);
		volumeZoomRow.initSwitch(activity, R.string.ZWVolumeZoomKey, true, new ZensaVanCheckedListener(this, 2));

		// isCPVersion() decides which of two groups appears. When it is true, the volume zoom
		// separator and the sunlight mode row are shown. When it is false, the About group is
		// shown with click code 2.
		if (ZWDwgJni.isCPVersion()) {
			volumeZoomRow.separatorView.setVisibility(View.VISIBLE);
			ZWSettingRow viewOrientationRow = (ZWSettingRow) view.findViewById(R.id.SunlightModeRow);
			viewOrientationRow.setVisibility(View.VISIBLE);
			viewOrientationRow.initSwitch(activity, R.string.ZWSunlightModeKey, false, new SunlightModeCheckedListener());
		}

		if (!ZWDwgJni.isCPVersion()) {
			view.findViewById(R.id.AboutGroup).setVisibility(View.VISIBLE);
			ZWSettingRow aboutRow = (ZWSettingRow) view.findViewById(R.id.AboutRow);
			aboutRow.setOnClickListener(new ZensaVanClickListener(this, 2));
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.draftsettingview, container, false);

        ZWCommonActionbarLeft commonActionbar = (ZWCommonActionbarLeft) view.findViewById(R.id.actionbar);
		// Only the back button is wired here; everything else is bound in onViewStateRestored.
		commonActionbar.setLeftBtnClickListener(new ZensaVanClickListener(this, 3));
        
        return view;
    }

}

/*
 * Option popup in viewMode 1 that fills each list cell from a numeric option index: indices 0–21
 * pick an icon pair and a label, and indices from 1000 show palette names. onSelectionChanged is
 * the per-cell override that does this, getExtraHeight returns the cell layout id chosen by the
 * "OptionStyle" extra, and onCreate loads paletteList only when the "PaletteList" extra is true.
 * Palette cells read paletteList, so they depend on that extra having been set. A palette cell
 * shows its image only when its offset from 1000 equals the inherited selectedIndex.
 */
package com.ElreVan.Api.Activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.CheckChangeListener;
import app.base.TaskHolder;
import app.config.PaletteManager;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

import java.util.ArrayList;

public class ZWDwgOperationActivity extends ZWOptionPopupActivity 
{
	/**
	 * Holds the same list object as PaletteManager's paletteNames, since only the reference is
	 * assigned. Palette cell index N reads element N-1000, e.g. index 1002 shows the third name.
	 * It stays null unless the "PaletteList" extra was true.
	 */
	public ArrayList paletteList;
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate runs, so anything the base class does during its own onCreate
		// already sees mode 1.
		viewMode = 1;
		super.onCreate(savedInstanceState);
		
		// The popup belongs to an open drawing, so with no current file path it closes before the
		// palette flag is even read.
		if(ZWDwgViewerActivity.currentFilePath == null)
		{
			finish();
			return;
		}
		
		boolean getPaletteList = getIntent().getBooleanExtra("PaletteList", false);
		if(getPaletteList)
		{
			paletteList = PaletteManager.getInstance().paletteNames;
		}
	}

	@Override
	public final void onSelectionChanged(TaskHolder holder, int index)
	{
		// Every cell's label gets this color state list first, and the cases below never change
		// it.
		ColorStateList colorList = this.getResources().getColorStateList(R.color.dwg_button_textcolor2);
		((TextView)holder.extra).setTextColor(colorList);
		
		// Indices 7–9 and every index from 22 have no case here, so this switch leaves their cell
		// untouched; indices from 1000 are handled after it.
		switch(index)
		{
			case 0:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_zoomextents));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_zoomextents_selected));
				((TextView)holder.extra).setText(R.string.ViewModeZoomExtents);
				break;
			case 1:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_fileinfo));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_fileinfo_selected));
				((TextView)holder.extra).setText(R.string.FileInfo);
				break;
			case 2:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_assistant));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_assistant_selected));
				((TextView)holder.extra).setText(R.string.DraftSettings);
				break;
			case 3:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_regen));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_regen_selected));
				
				((TextView)holder.extra).setText(R.string.ViewModeRegen);
				break;
			case 4:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_save));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_save_selected));
				((TextView)holder.extra).setText(R.string.Save);
				break;
			case 5:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_saveas));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_saveas_selected));
				((TextView)holder.extra).setText(R.string.SaveAs);
				break;
			case 6:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_tabbar_search_white));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_tabbar_search_blue));
				((TextView)holder.extra).setText(R.string.SearchText);
				break;
			case 10:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_local_sharew));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_local_sharew_selected));
				
				((TextView)holder.extra).setText(R.string.Share);
				break;
			case 11:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_help));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_help_selected));
				((TextView)holder.extra).setText(R.string.Help);
				break;
			// Cases 12 and 13 are checkbox cells. The box mirrors a stored preference that
			// defaults to false, and a CheckChangeListener tagged 0 or 1 is attached to it.
			case 12:
				((TextView)holder.extra).setText(R.string.FullMatch);
				((CheckBox)holder.target).setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SearchText_FullMatch", false));
				((CheckBox)holder.target).setOnCheckedChangeListener(new CheckChangeListener(this, 0));
				break;
			case 13:
				((TextView)holder.extra).setText(R.string.MatchCase);
				((CheckBox)holder.target).setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SearchText_MatchCase", false));
				((CheckBox)holder.target).setOnCheckedChangeListener(new CheckChangeListener(this, 1));
				break;
			case 14:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_edit_measuretool_xy_secondary));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_edit_measuretool_xy_blue));
				((TextView)holder.extra).setText(R.string.Point);
				break;
			case 15:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_smartvoice_region));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_smartvoice_region_blue));
				((TextView)holder.extra).setText(R.string.Region);
				break;
			case 16:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_smartvoice_object));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_smartvoice_object_blue));
				((TextView)holder.extra).setText(R.string.Object);
				break;
			case 17:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_image_fromcamera));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_image_fromcamera_blue));
				((TextView)holder.extra).setText(R.string.FromCamera);
				break;
			case 18:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_image_fromphoto));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_image_fromphoto_blue));
				((TextView)holder.extra).setText(R.string.FromLibrary);
				break;
			case 19:
				((ZWImageButton)holder.value).setNormalImage(this.getDrawable(R.drawable.icon_image_fromlocal));
				((ZWImageButton)holder.value).setHighlightImage(this.getDrawable(R.drawable.icon_image_fromlocal_blue));
				// The bridge may supply its own label for this entry. A null result falls back to
				// the FromLocal string.
				String text = ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge().insertLocalImageText();
				if(text == null)
				{
					((TextView)holder.extra).setText(R.string.FromLocal);
				}
				else
				{
					((TextView)holder.extra).setText(text);
				}
				break;
			case 20:
				((TextView)holder.extra).setText(R.string.Empty);
				break;
			case 21:
				((TextView)holder.extra).setText(R.string.Import);
				break;
		}
		
		// Indices from 1000 on are palette entries
		if(index >= 1000)
		{
			((TextView)holder.extra).setText((CharSequence)paletteList.get(index - 1000));
			((ZWImageButton)holder.value).setVisibility((index - 1000 == selectedIndex ? View.VISIBLE : View.GONE));
		}
	}

	@Override
	public final int getExtraHeight()
	{
		// Style 1 applies both when the extra is absent and, through the final return, for any
		// value outside 1–4. For example, OptionStyle 7 yields the option-with-image cell.
		int styleValue = 1;
		styleValue = this.getIntent().getIntExtra("OptionStyle", styleValue);
		switch(styleValue)
		{
			case 1:
				return R.layout.simplecell_optionwithimage;
			case 2:
				return R.layout.simplecell_optionwithindicator;
			case 3:
				return R.layout.simplecell_optionwithswitchbutton;
			case 4:
				return R.layout.simplecell_optionsimpletext;
		}
		return R.layout.simplecell_optionwithimage;
	}
}

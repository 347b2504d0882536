/*
 * Popup list in viewMode 2 whose rows show either caller-supplied texts ("OptionTextArray") or
 * their index followed by optionSuffix. onCreate reads every intent extra before super.onCreate.
 * onResume and onPause publish this instance through the static activityHolder that provide
 * returns. finishWithResult builds the reply from selectedIndex2, which survives recreation
 * through onSaveInstanceState.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.base.MenuItemClickListener;
import app.base.OperationClickListener;
import app.base.TaskHolder;
import app.config.RequestProvider;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;

import java.util.ArrayList;

/**
 * Titled single-choice list. The choice is returned through setResult, and the request codes of
 * ZWZensaVanActivity read "SelectedValue" from it.
 */
public class ZWDwgOperationWithTitleActivity extends ZWOptionPopupActivity implements RequestProvider
{
	/**
	 * A single holder is shared by all instances. It points at the resumed activity and is set to
	 * null in onPause.
	 */
	public final static TaskHolder activityHolder = new TaskHolder(2);
	public int selectedIndex2 = -1;
	public int initialIndex = -1;
	public String optionSuffix = "";
	public boolean dismissWhenSelect = false;
	public ArrayList optionTexts = null;
	public ArrayList dismissOptions = null;
	public int exportParameterOption = -1;
	public int exportType = -1;
	
	@Override
	public final TaskHolder provide()
	{
		return activityHolder;
	}
	
	public static void finishWithResult(ZWDwgOperationWithTitleActivity context)
	{
		// In dismiss-on-select mode, leaving the selection where it started counts as a cancel.
		// For example, opened with SelectedIndex 3 and selectedIndex2 still 3, the screen returns
		// RESULT_CANCELED with no intent.
		if(context.initialIndex == context.selectedIndex2 && context.dismissWhenSelect)
		{
			context.setResult(Activity.RESULT_CANCELED);
			context.finish();
		}
		else
		{
			Intent intent = new Intent();
			// Text lists reply with the raw position under "SelectedIndex" plus at most one export
			// extra, and ExportParameterOption wins when it is positive. Numeric lists instead
			// reply with optionIndexes at that position as a decimal string, e.g. a stored 2
			// becomes "2".
			if(context.optionTexts != null)
			{
				if(context.exportParameterOption > 0)
				{
					intent.putExtra("ExportParameterOption", context.exportParameterOption);
				}
				else if(context.exportType >= 0)
				{
					intent.putExtra("ExportType", context.exportType);
				}
				
				intent.putExtra("SelectedIndex", context.selectedIndex2);
			}
			else
			{
				intent.putExtra("SelectedValue", String.format("%d", context.optionIndexes.get(context.selectedIndex2)));
			}
			
			context.setResult(Activity.RESULT_OK, intent);
			context.finish();
		}
	}
	
	@Override
	public final void onSelectionChanged(TaskHolder holder, int index)
	{
		if(optionTexts != null)
		{
			((TextView)holder.extra).setText((CharSequence)optionTexts.get(index));
		}
		else
		{
			((TextView)holder.extra).setText(String.format("%d", index) + optionSuffix);
		}
		
		// The cell index is compared with the value mapped in optionIndexes, not with
		// selectedIndex2 itself, so the highlight follows the mapped value.
		if(((Integer)optionIndexes.get(selectedIndex2)).intValue() == index)
		{
			((TextView)holder.extra).setTextColor(this.getResources().getColor(R.color.zw5_blue));
			((ZWImageButton)holder.value).setNormalImage(this.getResources().getDrawable(R.drawable.icon_dwg_cell_selected));
		}
		else
		{
			((TextView)holder.extra).setTextColor(this.getResources().getColor(R.color.zw5_dwg_common_text_color));
			((ZWImageButton)holder.value).setNormalImage(this.getResources().getDrawable(R.drawable.icon_dwg_cell_unselect));
		}
	}

	@Override
	public final int getExtraHeight()
	{
		return R.layout.simplecell_selectoption;
	}
	
	@Override
	public final void initViews()
	{
		super.initViews();
		
		actionbar.getChildAt(0).setBackgroundColor(this.getResources().getColor(R.color.zw5_transparent));
		int titleId = getIntent().getIntExtra("OptionTitle", 0);
		actionbar.setTitle(titleId);
		actionbar.setTitleTextSize(this.getResources().getDimensionPixelSize(R.dimen.zw_textsize_title));
		actionbar.leftGroup.setVisibility(View.GONE);
		actionbar.setRightBtnDrawable(this.getResources().getDrawable(R.drawable.icon_dwg_title_close));
		// The left button, the close button and the optional ok button get OperationClickListener
		// tags 0, 1 and 2. In dismiss-on-select mode both action bar groups are hidden.
		actionbar.setLeftBtnClickListener(new OperationClickListener(this, 0));
		
		this.getIntent().getStringExtra("featureName");
		actionbar.setRightBtnClickListener(new OperationClickListener(this, 1));
		if(okBtn != null)
		{
			okBtn.setOnClickListener(new OperationClickListener(this, 2));
		}
		
		if(this.dismissWhenSelect)
		{
			actionbar.leftGroup.setVisibility(View.GONE);
			actionbar.rightGroup.setVisibility(View.GONE);
		}
		
		listView.setOnItemClickListener(new MenuItemClickListener(0, this));
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		optionTexts = getIntent().getStringArrayListExtra("OptionTextArray");
		exportParameterOption = getIntent().getIntExtra("ExportParameterOption", -1);
		exportType = getIntent().getIntExtra("ExportType", -1);
		
		getIntent().getBooleanExtra("OptionCheck", true);
		dismissOptions = getIntent().getIntegerArrayListExtra("DissmissOptions");
		dismissWhenSelect = getIntent().getBooleanExtra("DissmissWhenSelect", false);
		viewMode = 2;
		optionSuffix = getIntent().getStringExtra("OptionSuffix");
		
		// initialIndex always keeps the intent's value for the cancel check in finishWithResult.
		// selectedIndex2 prefers saved state, so a choice made before recreation is kept.
		int initialIndex = getIntent().getIntExtra("SelectedIndex", 0);
		this.initialIndex = initialIndex;
		if(savedInstanceState == null)
		{
			selectedIndex2 = initialIndex;
		}
		else
		{
			selectedIndex2 = savedInstanceState.getInt("SelectedIndex");
		}
		
		super.onCreate(savedInstanceState);
		if(ZWDwgViewerActivity.currentFilePath == null)
		{
			finish();
		}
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
		savedInstanceState.putInt("SelectedIndex", selectedIndex2);
	}
}

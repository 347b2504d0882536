/*
 * Shows a list of options as a popup at the bottom of the screen. onCreate reads the option
 * indexes and the preselected index from the intent. initViews then picks a layout from the screen
 * shape, viewMode and fold checks, fills the ListView through MultiTypeAdapter, caps its height
 * and wires up any bottom sheet, and it reruns on configuration changes. onInsetsApplied pads
 * either the sheet container or the OK button, depending on layoutMode. onSelectionChanged does
 * nothing and getExtraHeight returns 0.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.MenuItemClickListener;
import app.base.MultiTypeAdapter;
import app.base.OptionLongClickListener;
import app.base.SheetDismissCallback;
import app.base.TaskHolder;

import com.ElreVan.Api.Fragment.ZWCommonActionbarCenter;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class ZWOptionPopupActivity extends ZWBaseActivity
{
    /**
     * Set only on the viewMode 2 path of initViews: 0 for portrait, 1 for landscape, 2 when isFold
     * is true and isFolder is false. onInsetsApplied branches on it.
     */
    public int layoutMode;
    public ListView listView;
    public RelativeLayout okBtn;
    public ArrayList optionIndexes;
    public int viewMode = 0;
    public BottomSheetBehavior bottomSheetBehavior;
    public ZWCommonActionbarCenter actionbar;
    
    public int titleHeight = 0;
    
    @Override
    public final void onInsetsApplied(int left, int right, int top, int bottom)
    {
        // Margins are increased, not assigned, so each call adds the inset to what the margins
        // already hold. In layoutMode 2 the bottom inset is added to both the top and the bottom
        // margin of the container.
        if(layoutMode == 2)
        {
            ViewGroup bottomSheet =
                    this.findViewById(R.id.FragmentContainer);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.bottomMargin += bottom;
            layoutParams.topMargin += bottom;
            bottomSheet.setLayoutParams(layoutParams);
        }
        else
        {
            ViewGroup v = this.findViewById(R.id.okBtn);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.bottomMargin += bottom;
            v.setLayoutParams(params);
        }
    }
    
    public int selectedIndex = -1;
    
    public void onSelectionChanged(TaskHolder taskHolder, int index)
    {
    }
    
    public int getExtraHeight()
    {
        return 0;
    }
    
    public void initViews()
    {
        int n;
        Point point = new Point();
        point.x = getResources().getDisplayMetrics().widthPixels;
        point.y = getResources().getDisplayMetrics().heightPixels;
        // A square screen counts as landscape (n = 0); only a height greater than the width gives
        // n = 1.
        if(point.y <= point.x)
        {
            n = 0;
            //0为横屏
        }
        else
        {
            n = 1;
            //1为竖屏
        }
        if(viewMode == 0)
        {
            //n不为0时，竖屏，n为其他时，横屏。
            setContentView((n != 0 ? R.layout.option_view : R.layout.option_view_land));
        }
        else if(viewMode == 2)
        {
            // On a device where isFold is true and isFolder is false, layoutMode is 2. Otherwise n
            // ^ 1 flips the flag, so portrait (n = 1) gives 0 and the plain titled layout, and
            // landscape (n = 0) gives 1 and the _land layout.
            if(ElreVan_Api_Utility.isFold())
            {
                if(!ElreVan_Api_Utility.isFolder(this))
                {
                    layoutMode = 2;
                }
                else
                {
                    layoutMode = n ^ 1;
                }
            }
            else
            {
                layoutMode = n ^ 1;
            }
            
            switch(layoutMode)
            {
                case 1:
                    setContentView(R.layout.option_view_withtitle_land);
                    break;
                case 0:
                    setContentView(R.layout.option_view_withtitle);
                    break;
                case 2:
                    setContentView(R.layout.option_view_withtitle_folder);
                    break;
            }
            actionbar = (ZWCommonActionbarCenter) findViewById(R.id.actionbar);
        }
        else
        {
            // Any viewMode other than 0 and 2 uses the dwg layouts. A nonzero OptionTitle string
            // id shows the title row and adds dip2px(44) to the height used in the list-size check
            // below.
            setContentView(n != 0 ? R.layout.option_view_dwg : R.layout.option_view_dwg_land);
            int titleId = getIntent().getIntExtra("OptionTitle", 0);
            if(titleId != 0)
            {
                TextView titleView = findViewById(R.id.titleView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(titleId);
                titleHeight = ElreVan_Api_Utility.dip2px(44.0F);
            }
        }
        
        this.getWindow().setLayout(-1, -1);
        this.listView = this.findViewById(R.id.listView);
        
        this.listView.setAdapter(new MultiTypeAdapter(1, this));
        this.listView.setOnItemClickListener(new MenuItemClickListener(1, this));
        
        // Long presses are handled only when the caller passed LongPressEnabled as true.
        if(this.getIntent().getBooleanExtra("LongPressEnabled", false))
        {
            this.listView.setOnItemLongClickListener(new OptionLongClickListener(this));
        }
        
        ViewGroup.LayoutParams layoutParams;
        
        // The list is capped at 40% of the screen height in portrait and 50% in landscape, and
        // only when the rows plus the title would go past that. On a 2000 px tall portrait screen
        // with 10 options and dip2px(45) returning 135, the rows need 1350 px, which is over 800,
        // so the list is set to 800 px. With 5 options (675 px and no title) it keeps its layout
        // height.
        if(n != 0)
        {
            if((double) point.y * 0.40000000000000002D <
                    (double) optionIndexes.size() * ElreVan_Api_Utility.dip2px(45.0F) + titleHeight)
            {
                layoutParams = this.listView.getLayoutParams();
                layoutParams.height = (int) ((double) point.y * 0.40000000000000002D);
                this.listView.setLayoutParams(layoutParams);
            }
        }
        else
        {
            if((double) point.y * 0.5D <
                    (double) optionIndexes.size() * ElreVan_Api_Utility.dip2px(45.0F) + titleHeight)
            {
                layoutParams = this.listView.getLayoutParams();
                layoutParams.height = (int) ((double) point.y * 0.5D);
                this.listView.setLayoutParams(layoutParams);
            }
        }
        
        this.okBtn = this.findViewById(R.id.okBtn);
        
        View bottomSheetView = this.findViewById(R.id.bottom_sheet);
        // Only layouts that contain bottom_sheet get sheet behavior. The sheet opens expanded, and
        // with hideable and skipCollapsed set, a downward drag hides it without stopping at a peek
        // height. SheetDismissCallback receives its callbacks.
        if(bottomSheetView != null)
        {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.addBottomSheetCallback(new SheetDismissCallback(this));
        }
    }
    
    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        this.initViews();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The intent extras are read before super.onCreate; selectedIndex stays -1 when no
        // selection was passed.
        this.optionIndexes = this.getIntent().getIntegerArrayListExtra("OptionIndexArray");
        this.selectedIndex = this.getIntent().getIntExtra("SelectedIndex", -1);
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before initViews calls
        // setContentView.
        this.requestWindowFeature(1);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.zw_color_transparent)));
        this.getTheme().applyStyle(R.style.ZWStylePopupBottom, true);
        this.setupFullscreen();
        this.initViews();
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        int action = motionEvent.getAction();

        // DOWN and MOVE are left unconsumed; the release closes the popup with RESULT_CANCELED.
        if(action != MotionEvent.ACTION_UP)
        {
            return false;
        }
        else
        {
            this.setResult(Activity.RESULT_CANCELED);
            this.finish();
            return true;
        }
    }
}

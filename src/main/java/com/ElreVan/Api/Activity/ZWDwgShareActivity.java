/*
 * Shows a full-screen popup for sharing the file named by the "ShareFilePath" extra. It has four
 * fixed buttons (file, image, PDF, DWF) that route their view ids through BadgeView.handleClick,
 * and a horizontal list with one icon per share platform that the application context reports for
 * sharePath. onCreate reads the path and calls initViews, which onConfigurationChanged reruns to
 * pick the portrait or landscape layout. The static tracker holds this activity only between
 * onResume and onPause, and provide() hands it out.
 */
package com.ElreVan.Api.Activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.TaskHolder;
import app.base.ToolbarActionRunnable;
import app.config.RequestProvider;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

public class ZWDwgShareActivity extends ZWBaseActivity implements RequestProvider, View.OnClickListener
{
    /**
     * Static, so all instances share one holder; onResume stores the visible activity in it,
     * onPause clears it, and provide() returns it.
     */
    public static final TaskHolder tracker = new TaskHolder(2);
    
    public LinearLayout quickShareLayout;
    public String sharePath;
    
    @Override
    public final TaskHolder provide()
    {
        return tracker;
    }
    
    /**
     * Binds one row per share platform; the row count and each row's images and text come from the
     * application context by index, so the row position and the platform index are the same
     * number.
     */
    public class AppListAdapter extends RecyclerView.Adapter
    {
        public final ZWDwgShareActivity activity = ZWDwgShareActivity.this;

        /**
         * The int argument is RecyclerView's view type, not a position, and goes unused because
         * every row inflates dwgshare_bean. Each holder gets its own click listener built from
         * this adapter and that holder.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vg, int position)
        {
            AppListViewHolder holder = new AppListViewHolder(
                    LayoutInflater.from(vg.getContext()).inflate(R.layout.dwgshare_bean, vg, false));
            holder.icon = holder.itemView.findViewById(R.id.shareImageView);
            holder.label = holder.itemView.findViewById(R.id.shareTextView);
            holder.itemView.setOnClickListener(new AppListClickListener(this, holder));
            return holder;
        }
        
        @Override
        public final int getItemCount()
        {
            // Not cached: the count is fetched again each time RecyclerView asks, so it follows
            // whatever the context reports for the current sharePath.
            return ElreVan_Api_ApplicationContext.getInstance()
                    .supportSharePlatformCount(ZWDwgShareActivity.this.sharePath);
        }
        
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index)
        {
            AppListViewHolder holder = (AppListViewHolder) viewHolder;
            holder.icon.setCustomScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.icon.setNormalImage(ElreVan_Api_ApplicationContext.getInstance()
                    .getShareButtonNormalImage(ZWDwgShareActivity.this, index));
            holder.icon.setHighlightImage(ElreVan_Api_ApplicationContext.getInstance()
                    .getShareButtonHighlightImage(ZWDwgShareActivity.this, index));
            String label = ElreVan_Api_ApplicationContext.getInstance().getShareButtonTex(ZWDwgShareActivity.this, index);
            holder.label.setText(label);
        }
    }
    
    /**
     * Rebuilds the whole view tree. A screen taller than wide gets dwgshare_layout, and any other
     * shape, square included, gets the landscape layout: 1080x2340 is portrait, 2340x1080
     * landscape.
     */
    public final void initViews()
    {
        Point point = new Point();
        point.x = this.getResources().getDisplayMetrics().widthPixels;
        point.y = this.getResources().getDisplayMetrics().heightPixels;
        if(point.y > point.x)
        {
            setContentView(R.layout.dwgshare_layout);
        }
        else
        {
            setContentView(R.layout.dwgshare_layout_land);
        }
        
        Window window = this.getWindow();
        
        // -1 is MATCH_PARENT in both directions, so the window fills the screen.
        window.setLayout(-1, -1);
        
        this.quickShareLayout = this.findViewById(R.id.quickShareLayout);
        
        if(ElreVan_Api_ApplicationContext.getInstance().supportSharePlatformCount(this.sharePath) == 0)
        {
            // GONE: the quick-share row takes no space when no platform supports this path.
            this.quickShareLayout.setVisibility(View.GONE);
        }
        
        // All four buttons share onClick, which passes on only the clicked view's id.
        this.findViewById(R.id.shareWithFile).setOnClickListener(this);
        this.findViewById(R.id.shareWithPic).setOnClickListener(this);
        this.findViewById(R.id.shareWithPDF).setOnClickListener(this);
        this.findViewById(R.id.shareWithDWF).setOnClickListener(this);
        
        // Each badge sits on a button's text label and is tied to its own string key.
        com.readystatesoftware.viewbadger.BadgeView.addBadge(this, this.findViewById(R.id.shareWithFileText), "ShareTools_File");
        com.readystatesoftware.viewbadger.BadgeView.addBadge(this, this.findViewById(R.id.shareWithPicText), "ShareTools_Image");
        com.readystatesoftware.viewbadger.BadgeView.addBadge(this, this.findViewById(R.id.shareWithPdfText), "ShareTools_PDF");
        com.readystatesoftware.viewbadger.BadgeView.addBadge(this, this.findViewById(R.id.shareWithDwfText), "ShareTools_DWF");
        
        RecyclerView recyclerView = this.findViewById(R.id.shareRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // App icons scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // A fresh adapter is set on each rebuild because setContentView replaced the previous
        // RecyclerView.
        recyclerView.setAdapter(new AppListAdapter());
    }
    
    @Override
    public void onClick(View view)
    {
        // The second ToolbarActionRunnable argument is always 0 here; only the view id varies.
        com.readystatesoftware.viewbadger.BadgeView.handleClick(view, new ToolbarActionRunnable(view.getId(), 0));
    }
    
    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // Rebuilding reruns the orientation test so the matching layout is inflated.
        this.initViews();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.zw_color_transparent)));
        this.getTheme().applyStyle(R.style.ZWStylePopupBottom, true);
        
        // With no current file in the viewer the popup closes at once, before views are built or
        // the share event is logged.
        if(ZWDwgViewerActivity.currentFilePath == null)
        {
            this.finish();
        }
        else
        {
            // Null when the extra is absent; it is passed unchanged to supportSharePlatformCount
            // and the adapter.
            this.sharePath = this.getIntent().getStringExtra("ShareFilePath");
            this.initViews();
            ElreVan_Api_CollectInfo2.logEvent(1, "share", null);
        }
    }
    
    @Override
    public final void onPause()
    {
        tracker.setActivity(null);
        super.onPause();
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        tracker.setActivity(this);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        int action = motionEvent.getAction();
        // Only the release of a touch that no view consumed cancels and closes the panel.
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

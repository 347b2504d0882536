/*
 * Shows a bottom popup of snapshot items, one per file that ElreVan_Api_MultiFileManager reports,
 * laid out side by side in a weighted row. Opening another file, closing all, tapping an item and
 * deleting an item are handed to listeners built around this activity, with a number telling the
 * MultiFileActionListener actions apart. A result from request 1 is forwarded to this activity's
 * own caller and ends it. A touch that reaches the activity's own onTouchEvent cancels it.
 */
package com.ElreVan.Api.MultiFile;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import app.base.GlobalLayoutListener;

import com.ElreVan.Api.Activity.ZWBaseActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_MultiFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import multifile.AddFileClickListener;
import multifile.MultiFileActionListener;

public class ZWMultiFileActivity extends ZWBaseActivity {

    /**
     * Pixel sizes converted from dip values, computed once when the class loads.
     */
    public static final int bottomBarHeightPx = ElreVan_Api_Utility.dip2px(48);
    public static final int snapshotPaddingPx = ElreVan_Api_Utility.dip2px(27);
    public static final int closeBarHeightPx = ElreVan_Api_Utility.dip2px(60);
    public LinearLayout snapshotListView;
    /**
     * Index of the chosen item, with -1 meaning none yet.
     */
    public int selectedIndex = -1;

    public Space snapshotListLeft;
    public Space snapshotListRight;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK from request 1, pass the picked path and type on to this activity's
        // caller and close.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String metaData = bundle.getString("FilePath");
            int metaDataType = bundle.getInt("MetaDataType");
            Intent targetData = new Intent();
            targetData.putExtra("FilePath", metaData);
            targetData.putExtra("MetaDataType", metaDataType);
            setResult(Activity.RESULT_OK, targetData);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        Resources.Theme theme = getTheme();
        theme.applyStyle(R.style.ZWStylePopupBottom, true);
        setContentView(R.layout.multifilelayout);

        // The window covers the whole screen, so touches that no view consumes anywhere on it
        // reach onTouchEvent below.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Intent intent = getIntent();
        // Style defaults to 1 when the extra is missing; only style 0 switches to the white
        // rounded background and textcolor1 text, here and on each item.
        int activityStyle = intent.getIntExtra("ActivityStyle", 1);
        if (activityStyle == 0) {
            ((View) findViewById(R.id.backgroundView)).setBackground(getResources().getDrawable(R.drawable.bottom_round_bg_white));
            ((TextView) findViewById(R.id.closeAllBtn)).setTextColor(getResources().getColor(R.color.zw5_textcolor1));
            ((TextView) findViewById(R.id.titleView)).setTextColor(getResources().getColor(R.color.zw5_textcolor1));
        }

        View scrollLayout = findViewById(R.id.scrollContainer);
        RelativeLayout.LayoutParams scrollLayoutLayoutParam = (RelativeLayout.LayoutParams) scrollLayout.getLayoutParams();
        // Height is a third of the screen height plus 143dp; on a 1920-pixel-tall screen with a
        // density of 3 that is 640 + 429 = 1069 pixels.
        int scrollContainerHeight = this.getResources().getDisplayMetrics().heightPixels / 3 + ElreVan_Api_Utility.dip2px(143);
        scrollLayoutLayoutParam.height = scrollContainerHeight;
        scrollLayout.setLayoutParams(scrollLayoutLayoutParam);

        findViewById(R.id.openOtherBtn).setOnClickListener(new AddFileClickListener(this));
        findViewById(R.id.closeAllBtn).setOnClickListener(new MultiFileActionListener(this, 0));

        snapshotListView = (LinearLayout) findViewById(R.id.snapshotListView);
        snapshotListLeft = (Space) findViewById(R.id.snapshotListLeft);
        snapshotListRight = (Space) findViewById(R.id.snapshotListRight);
        for (int i = 0; i < ElreVan_Api_MultiFileManager.shareInstance().fileCount(); ++i) {
            RelativeLayout newSnapshot = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.multifileitem, null);
            // Zero width with weight 1 makes all items split the row width equally, whatever their
            // content.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParam.weight = 1;
            if (activityStyle == 0) {
                ((View) newSnapshot.findViewById(R.id.fileSnapShotBg)).setBackgroundColor(getResources().getColor(R.color.zw5_pdf_background));
                ((TextView) newSnapshot.findViewById(R.id.fileName)).setTextColor(getResources().getColor(R.color.zw5_textcolor1));
            }
            snapshotListView.addView(newSnapshot, layoutParam);
            // Each item gets its own listener instance carrying only this activity and mode 1,
            // while delete buttons below use mode 2.
            newSnapshot.setOnClickListener(new MultiFileActionListener(this, 1));
            View closeBtn = (View) newSnapshot.findViewById(R.id.multifile_delete);
            // The first item gets no delete button, so the first file cannot be closed from its
            // item here.
            if (i == 0) {
                closeBtn.setVisibility(View.GONE);
            } else {
                closeBtn.setOnClickListener(new MultiFileActionListener(this, 2));
            }
        }

        View rootView = snapshotListView.getRootView();
        // Registered on the root view after all items are added, so the listener runs on layout
        // passes that have measured them.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // ACTION_UP on a touch that no child consumed cancels with RESULT_CANCELED.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            result = true;
        }
        return result;
    }
}

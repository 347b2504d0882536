/*
 * Banner that inflates its layout, shows the merge tip text from the application context and wires
 * the close image to a click dispatcher built with code 15 and this view.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.ClickDispatcher;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

public class ZWShowMergeView extends RelativeLayout {
    public final TextView mergeText;
    /**
     * Starts false; the constructor only initialises it and never sets it true.
     */
    public boolean merged;

    public ZWShowMergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.merged = false;
        LayoutInflater.from(context).inflate(R.layout.showmerge_view, this, true);
        this.mergeText = (TextView) findViewById(R.id.mergeText);
        ((ImageView) findViewById(R.id.mergeClose)).setOnClickListener(new ClickDispatcher(15, this));
        this.mergeText.setText(ElreVan_Api_ApplicationContext.getInstance().getShowMergeTipTxt());
    }
}

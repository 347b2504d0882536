/*
 * Compound view that shows a title and a detail text from an inflated row layout, with both texts
 * taken from XML attributes or set in code.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ElreVan.Api.R;

public class ZWInfoView extends ConstraintLayout {
    public final TextView titleView;
    public final TextView contentView;

    public ZWInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated row as children of this layout, so the findViewById
        // calls below find its TextViews.
        inflater.inflate(R.layout.dwgfile_detailrow, this, true);
        titleView = (TextView) findViewById(R.id.row_title);
        contentView = (TextView) findViewById(R.id.row_detail);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWInfoView);
        if (a != null) {
            // A missing attribute yields null, which leaves the text empty.
            titleView.setText(a.getString(R.styleable.ZWInfoView_infoTitle));
            contentView.setText(a.getString(R.styleable.ZWInfoView_infoContent));
            a.recycle();
        }
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Only the detail text has a setter; the title is changed through getTitleView.
     */
    public void setInfoContent(String info) {
        contentView.setText(info);
    }
}

/*
 * The top action bar for the drawing viewer, inflated from dwgview_actionbar. It offers a title
 * setter, and a method that shows the more button and swaps in alternative back and more icons
 * when isDemestic is false. A third method grows the bar to make room for a system top inset.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public class ZWDwgActionView extends RelativeLayout {
    /**
     * setFastView and setTitle use these fields directly, so they must be assigned before either
     * method is called.
     */
    public ZWComplexButton moreButton;
    public ZWComplexButton backButton;
    public TextView titleView;
    public ZWDwgActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dwgview_actionbar, this, true);
    }
    public void setFastView(boolean flag){
        moreButton.setVisibility(View.VISIBLE);
        if (!ElreVan_Api_ApplicationContext.getInstance().isDemestic()) {
            moreButton.getButton().setImageDrawable(getResources().getDrawable(R.drawable.icon_dwg_title_more_foreign));
            backButton.getButton().setImageDrawable(getResources().getDrawable(R.drawable.icon_dwg_title_back_foreign));
        }
    }
    public void setTitle(String title) {
        titleView.setText(title);
    }
    public void setWindowInsets(int topInset) {
        // The bar and its left button background both become 56 or 61 dp plus topInset pixels, for
        // example dip2px(56) plus 24 for a 24-pixel inset. The casts require both views to sit in
        // RelativeLayout parents.
        int height = ElreVan_Api_ApplicationContext.getInstance().isDemestic() ? 56: 61;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = ElreVan_Api_Utility.dip2px(height) + topInset;
        setLayoutParams(layoutParams);

        RelativeLayout imageButtonsBackground = findViewById(R.id.common_actionbar_left);
        layoutParams = imageButtonsBackground.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = ElreVan_Api_Utility.dip2px(height) + topInset;
        imageButtonsBackground.setLayoutParams(layoutParams);

        RelativeLayout titleBar = findViewById(R.id.titleBar);
        layoutParams = titleBar.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        titleBar.setLayoutParams(layoutParams);
    }
}

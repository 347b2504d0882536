/*
 * Builds a bottom bar with cancel and OK image buttons around a title, inflated into this
 * RelativeLayout. The constructor binds the three children and applies the title attributes, and
 * callers attach click listeners through the setters afterwards.
 */
package com.ElreVan.Api.Fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWImageButton;

public class ZWCommonBottombar extends RelativeLayout {

    public final ZWImageButton cancelButton;
    public final ZWImageButton okButton;
    public final TextView titleText;

    public void setLeftBtnClickListener(View.OnClickListener listener)
    {
        cancelButton.setOnClickListener(listener);
    }

    public void setRightBtnClickListener(View.OnClickListener listener)
    {
        okButton.setOnClickListener(listener);
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    public ZWCommonBottombar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.common_bottombar, this, true);

        cancelButton = (ZWImageButton) findViewById(R.id.cancelBtn);
        okButton = (ZWImageButton) findViewById(R.id.okBtn);
        titleText = (TextView) findViewById(R.id.common_bottombar_title);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWCommonBottombar);
        if (a != null) {
            // bottom_title_visible defaults to true. When it is false, bottom_title_text is never
            // read and the title becomes INVISIBLE rather than GONE, so it still keeps its space
            // in the layout.
            boolean titleVisible = a.getBoolean(R.styleable.ZWCommonBottombar_bottom_title_visible, true);
            if (titleVisible) {
                this.setTitle(a.getString(R.styleable.ZWCommonBottombar_bottom_title_text));
            } else {
                titleText.setVisibility(INVISIBLE);
            }
            a.recycle();
        }
    }
}

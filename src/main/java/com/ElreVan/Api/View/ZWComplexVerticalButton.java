/*
 * A vertical icon-and-label button, inflated from complex_verticalbutton and configured from the
 * ZWComplexVerticalButton styleable. The constructor inflates the layout, finds the image and
 * label, and attaches a ViewButtonClickListener built with 3. It then applies the text, the
 * normal, highlight and selected drawables, and the gray flags. The state setters forward enabled,
 * selected and pressed to both children.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.toolbar.ViewButtonClickListener;
import com.ElreVan.Api.R;

public class ZWComplexVerticalButton extends RelativeLayout {
    public final ZWImageButton image;
    public final TextView label;

    public ZWComplexVerticalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view makes the children findable. The lookups must come before the
        // attribute reads, because those reads write into the found views.
        LayoutInflater.from(context).inflate(R.layout.complex_verticalbutton, this, true);
        image = findViewById(R.id.buttonImage);
        label = findViewById(R.id.buttonText);
        this.setOnClickListener(new ViewButtonClickListener(3));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWComplexVerticalButton);
        if (a != null) {
            label.setText(a.getString(R.styleable.ZWComplexVerticalButton_complex_text));
            // -1 marks an image attribute not set in XML, and in that case the image setter is not
            // called.
            int imageResourceId = a.getResourceId(R.styleable.ZWComplexVerticalButton_normalImage, -1);
            if (imageResourceId != -1) {
                image.setNormalImage(context.getResources().getDrawable(imageResourceId));
            }
            imageResourceId = a.getResourceId(R.styleable.ZWComplexVerticalButton_highlightImage, -1);
            if (imageResourceId != -1) {
                image.setHighlightImage(context.getResources().getDrawable(imageResourceId));
            }
            imageResourceId = a.getResourceId(R.styleable.ZWComplexVerticalButton_selectedImage, -1);
            if (imageResourceId != -1) {
                image.setSelectedImage(context.getResources().getDrawable(imageResourceId));
            }
            // The gray flags are only ever set to true here; a false attribute leaves the
            // ZWImageButton value as it was.
            if (a.getBoolean(R.styleable.ZWComplexVerticalButton_complex_isLightGrayImage, false)) {
                image.lightGrayImage = true;
            }
            if (a.getBoolean(R.styleable.ZWComplexVerticalButton_complex_isDarkGrayImage, false)) {
                image.darkGrayImage = true;
            }
            // Recycling returns the TypedArray to the pool, so it must not be used after this
            // line.
            a.recycle();
        }
    }
    public ZWImageButton getButton() {
        return image;
    }
    public TextView getText() {
        return label;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        image.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        image.setSelected(selected);
        label.setSelected(selected);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        image.setPressed(pressed);
        label.setPressed(pressed);
    }
}

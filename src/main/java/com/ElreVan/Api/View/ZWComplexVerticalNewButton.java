/*
 * A vertical icon-and-label button built from the complex_verticalbutton_new layout, with a
 * ViewButtonClickListener created with 4. It reads the ZWComplexVerticalButton styleable, so it
 * takes the same XML attributes: text, normal, highlight and selected images, and the light or
 * dark gray flags. Enabled, selected and pressed states set on the container are copied onto both
 * the image and the label.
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

public class ZWComplexVerticalNewButton extends RelativeLayout {
    public final ZWImageButton image;
    public final TextView label;

    public ZWComplexVerticalNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated views under this layout, which lets findViewById
        // resolve buttonImage and buttonText.
        LayoutInflater.from(context).inflate(R.layout.complex_verticalbutton_new, this, true);
        image = findViewById(R.id.buttonImage);
        label = findViewById(R.id.buttonText);
        this.setOnClickListener(new ViewButtonClickListener(4));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWComplexVerticalButton);
        if (a != null) {
            label.setText(a.getString(R.styleable.ZWComplexVerticalButton_complex_text));
            // A resource id of -1 means the attribute is absent; only images that are present
            // replace the button's drawables.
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
            // A true attribute turns the flag on, while false leaves whatever the image button
            // already had.
            if (a.getBoolean(R.styleable.ZWComplexVerticalButton_complex_isLightGrayImage, false)) {
                image.lightGrayImage = true;
            }
            if (a.getBoolean(R.styleable.ZWComplexVerticalButton_complex_isDarkGrayImage, false)) {
                image.darkGrayImage = true;
            }
            a.recycle();
        }
    }
    public ZWImageButton getButton() {
        return image;
    }
    public TextView getText() {
        return label;
    }

    /**
     * Each setter calls super first and then mirrors the state, so the container and both children
     * stay in agreement.
     */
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

/*
 * Action bar on a ConstraintLayout with left and right ZWComplexButton groups, each pairing an
 * image button with a text view, plus a title view. The constructor inflates
 * common_actionbar_center, binds each group's child ids, then styles the title and both sides from
 * ZWCommonActionbarCenter attributes through the same public setters. Each side is in image mode
 * or text mode: setting a drawable shows the button and makes the text GONE, and setting text does
 * the reverse, so the last call decides what is shown.
 */
package com.ElreVan.Api.Fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWComplexButton;

public
class ZWCommonActionbarCenter extends ConstraintLayout
{
    public final ZWComplexButton leftGroup;
    public final ZWComplexButton rightGroup;
    public final TextView titleView;

    public ZWCommonActionbarCenter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.common_actionbar_center, this, true);
        this.leftGroup = this.findViewById(R.id.leftGroup);
        // Binds the leftButton and leftText ids from the inflated layout to this group; the
        // getButton and getText calls below and in the setters go through it.
        this.leftGroup.bindViews(R.id.leftButton, R.id.leftText);
        this.rightGroup = this.findViewById(R.id.rightGroup);
        this.rightGroup.bindViews(R.id.rightButton, R.id.rightText);
        this.titleView = this.findViewById(R.id.titleText);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ZWCommonActionbarCenter);
        if(typedArray != null) {
            // The title may be set to null when the attribute is absent. Its color falls back to
            // zw5_dwg_common_text_color and its size to zw_textsize_big, read in pixels.
            this.setTitle(typedArray.getString(R.styleable.ZWCommonActionbarCenter_center_text));
            this.setTitleColor(typedArray.getColor(R.styleable.ZWCommonActionbarCenter_center_textColor,
                    this.getResources().getColor(R.color.zw5_dwg_common_text_color)));
            this.setTitleTextSize(typedArray.getDimensionPixelSize(R.styleable.ZWCommonActionbarCenter_center_textSize, this.getResources().getDimensionPixelSize(R.dimen.zw_textsize_big)));
            int resource = typedArray.getResourceId(R.styleable.ZWCommonActionbarCenter_left_drawable, -1);
            // A drawable attribute puts the side in image mode and its text attributes are
            // ignored; the selected-state image is read only when a normal drawable exists.
            if(resource != -1) {
                this.setLeftBtnDrawable(context.getResources().getDrawable(resource));
                resource = typedArray.getResourceId(R.styleable.ZWCommonActionbarCenter_left_selected_drawable, -1);
                if(resource != -1) {
                    this.leftGroup.getButton().setSelectedImage(context.getResources().getDrawable(resource));
                }
            } else {
                String string = typedArray.getString(R.styleable.ZWCommonActionbarCenter_left_text);
                // With neither a drawable nor a text attribute, the side keeps whatever the layout
                // file gave it.
                if(string != null) {
                    this.setLeftBtnText(string);
                    // The state list is tried first so that per-state colors are kept.
                    ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.ZWCommonActionbarCenter_left_textColor);
                    if(colorStateList != null) {
                        this.setLeftBtnTextColor(colorStateList);
                    } else {
                        // A fallback of 0 counts as no color, so a fully transparent color
                        // attribute leaves the layout's color unchanged.
                        int color = typedArray.getColor(R.styleable.ZWCommonActionbarCenter_left_textColor, 0);
                        if(color != 0) {
                            this.setLeftBtnTextColor(color);
                        }
                    }
                    // The size comes in pixels from getDimensionPixelSize and is applied with
                    // COMPLEX_UNIT_PX, so it is not scaled a second time.
                    this.setLeftBtnTextSize(typedArray.getDimensionPixelSize(R.styleable.ZWCommonActionbarCenter_left_textSize, this.getResources().getDimensionPixelSize(R.dimen.zw_textsize_big)));
                }
            }

            // The right side follows the left side's rules, using the right_ attributes and
            // rightGroup.
            resource = typedArray.getResourceId(R.styleable.ZWCommonActionbarCenter_right_drawable, -1);
            if(resource != -1) {
                this.setRightBtnDrawable(context.getResources().getDrawable(resource));
                resource = typedArray.getResourceId(R.styleable.ZWCommonActionbarCenter_right_selected_drawable, -1);
                if(resource != -1) {
                    this.rightGroup.getButton().setSelectedImage(context.getResources().getDrawable(resource));
                }
            } else {
                String string = typedArray.getString(R.styleable.ZWCommonActionbarCenter_right_text);
                if(string != null) {
                    this.setRightBtnText(string);
                    ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.ZWCommonActionbarCenter_right_textColor);
                    if(colorStateList != null) {
                        this.setRightBtnTextColor(colorStateList);
                    } else {
                        int color = typedArray.getColor(R.styleable.ZWCommonActionbarCenter_right_textColor, 0);
                        if(color != 0) {
                            this.setRightBtnTextColor(color);
                        }
                    }
                    this.setRightBtnTextSize(typedArray.getDimensionPixelSize(R.styleable.ZWCommonActionbarCenter_right_textSize, this.getResources().getDimensionPixelSize(R.dimen.zw_textsize_big)));
                }
            }

            typedArray.recycle();
        }
    }

    /**
     * Returns the whole right group, not only its inner image button.
     */
    public ZWComplexButton getRightBtn() {
        return this.rightGroup;
    }

    public void setLeftBtnClickListener(OnClickListener onClickListener) {
        // The listener is set on the group view itself, not on its inner button or text.
        this.leftGroup.setOnClickListener(onClickListener);
    }

    public void setLeftBtnDrawable(Drawable drawable) {
        // Image mode: the text becomes GONE and takes no space, while the button becomes VISIBLE.
        this.leftGroup.getButton().setNormalImage(drawable);
        this.leftGroup.getButton().setVisibility(View.VISIBLE);
        this.leftGroup.getText().setVisibility(View.GONE);
    }

    /**
     * Text mode, taking a string resource id: the text becomes VISIBLE and the image button GONE.
     */
    public void setLeftBtnText(int text) {
        this.leftGroup.getText().setText(text);
        this.leftGroup.getText().setVisibility(View.VISIBLE);
        this.leftGroup.getButton().setVisibility(View.GONE);
    }

    public void setLeftBtnText(String text) {
        this.leftGroup.getText().setText(text);
        this.leftGroup.getText().setVisibility(View.VISIBLE);
        this.leftGroup.getButton().setVisibility(View.GONE);
    }

    /**
     * This int overload and the ColorStateList overload differ only in whether per-state colors
     * are kept.
     */
    public void setLeftBtnTextColor(int color) {
        this.leftGroup.getText().setTextColor(color);
    }

    public  void setLeftBtnTextColor(ColorStateList color) { this.leftGroup.getText().setTextColor(color); }

    public void setLeftBtnTextSize(float size) {
        // size is in pixels; a value from getDimensionPixelSize fits, while an sp number would
        // come out smaller on dense screens.
        this.leftGroup.getText().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightBtnClickListener(OnClickListener onClickListener) {
        this.rightGroup.setOnClickListener(onClickListener);
    }

    public void setRightBtnDrawable(Drawable drawable) {
        // Same image-mode switch as setLeftBtnDrawable, applied to the right group.
        this.rightGroup.getButton().setNormalImage(drawable);
        this.rightGroup.getButton().setVisibility(View.VISIBLE);
        this.rightGroup.getText().setVisibility(View.GONE);
    }

    public void setRightBtnText(int text) {
        // Text mode for the right side; a later setRightBtnDrawable switches it back.
        this.rightGroup.getText().setText(text);
        this.rightGroup.getText().setVisibility(View.VISIBLE);
        this.rightGroup.getButton().setVisibility(View.GONE);
    }

    public void setRightBtnText(String text) {
        this.rightGroup.getText().setText(text);
        this.rightGroup.getText().setVisibility(View.VISIBLE);
        this.rightGroup.getButton().setVisibility(View.GONE);
    }

    public void setRightBtnTextColor(int color) {
        this.rightGroup.getText().setTextColor(color);
    }

    public void setRightBtnTextSize(float size) {
        // Pixels, as in setLeftBtnTextSize.
        this.rightGroup.getText().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setRightBtnTextColor(ColorStateList color) { this.rightGroup.getText().setTextColor(color); }

    public void setTitle(int text) {
        this.titleView.setText(text);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        // Pixels as well, matching the getDimensionPixelSize value the constructor passes.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

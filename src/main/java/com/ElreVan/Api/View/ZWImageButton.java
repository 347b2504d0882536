/*
 * Image view that acts as a stateful button: each press, select or enable change picks a drawable
 * and a color-matrix filter for the new state and shows them. The state overrides take a filter
 * from static caches that are built on first use, then pass it to setFilter. setFilter chooses
 * between a dedicated highlight, disabled, selected or normal image. Images and flags come from
 * XML attributes in the two-argument constructor or from the setters. Setting the highlight or
 * selected image takes effect only at the next state change.
 */
package com.ElreVan.Api.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ElreVan.Api.R;

public class ZWImageButton extends AppCompatImageView {
    /**
     * When true, setFilter does nothing, so the drawable stays as last set and state changes no
     * longer swap images or filters.
     */
    public boolean filterDisabled;
    public Drawable normalImage;
    public Drawable selectedImage;
    public Drawable highlightImage;
    public Drawable disabledImage;
    /**
     * Reapplied before each setImageDrawable in setFilter and changed through setCustomScaleType.
     */
    public ImageView.ScaleType scaleType;
    /**
     * Picks the light-gray variants: a highlight filter that adds 100 to each RGB channel and a
     * disable filter that subtracts 150.
     */
    public boolean lightGrayImage = false;
    /**
     * Consulted only for the disabled state, and only when lightGrayImage is false; it selects the
     * filter that adds 150 to each channel.
     */
    public boolean darkGrayImage = false;
    /**
     * These filters are built once on first use and shared by every instance.
     */
    public static ColorMatrixColorFilter normalFilter;
    public static ColorMatrixColorFilter highlightFilter;
    public static ColorMatrixColorFilter lightGrayHighlightFilter;
    public static ColorMatrixColorFilter grayscaleFilter;
    public static ColorMatrixColorFilter lightGrayDisableFilter;
    public static ColorMatrixColorFilter darkGrayDisableFilter;
    /**
     * Each array is a 4x5 ColorMatrix. The fifth entry of each of the first three rows is an
     * offset added to R, G and B, so 100 lifts a channel of 120 to 220, clamped at 255. Alpha
     * passes through unchanged.
     */
    public static final float[] brightenMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 100.0F, 0.0F, 1.0F, 0.0F, 0.0F, 100.0F, 0.0F, 0.0F, 1.0F, 0.0F, 100.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final float[] darkenMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, -100.0F, 0.0F, 1.0F, 0.0F, 0.0F, -100.0F, 0.0F, 0.0F, 1.0F, 0.0F, -100.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * Leaves colors unchanged and serves as the normal-state filter.
     */
    public static final float[] identityMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final float[] lightGrayDisableMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, -150.0F, 0.0F, 1.0F, 0.0F, 0.0F, -150.0F, 0.0F, 0.0F, 1.0F, 0.0F, -150.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    public static final float[] darkGrayDisableMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 150.0F, 0.0F, 1.0F, 0.0F, 0.0F, 150.0F, 0.0F, 0.0F, 1.0F, 0.0F, 150.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};

    public ZWImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.filterDisabled = false;
        this.scaleType = ImageView.ScaleType.CENTER;
        // Only this constructor reads the ZWImageButton attributes; the other two start with no
        // images and the default background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZWImageButton);
        int backgroundId = a.getResourceId(R.styleable.ZWImageButton_backgroundRes, -1);
        // -1 marks an unset resource id, and the background then becomes the transparent color
        // resource.
        if (backgroundId != -1) {
            Drawable background = context.getResources().getDrawable(backgroundId);
            this.setBackgroundDrawable(background);
        } else {
            this.setBackgroundColor(this.getResources().getColor(R.color.zw_color_transparent));
        }

        // This is set before the flags below are read. The first setFilter therefore runs with
        // filterDisabled still false and shows the normal image even when disableFilter is true.
        int srcNormal = a.getResourceId(R.styleable.ZWImageButton_srcNormal, -1);
        if (srcNormal != -1) {
            this.normalImage = context.getResources().getDrawable(srcNormal);
            this.setNormalImage(this.normalImage);
        }

        this.selectedImage = a.getDrawable(R.styleable.ZWImageButton_srcSelected);
        this.highlightImage = a.getDrawable(R.styleable.ZWImageButton_srcHighlight);
        this.disabledImage = a.getDrawable(R.styleable.ZWImageButton_srcDisable);
        this.lightGrayImage = a.getBoolean(R.styleable.ZWImageButton_isLightGrayImage, false);
        this.darkGrayImage = a.getBoolean(R.styleable.ZWImageButton_isDarkGrayImage, false);
        this.filterDisabled = a.getBoolean(R.styleable.ZWImageButton_disableFilter, false);
        a.recycle();
        // Reapplies the identity filter now that all images and flags are known; when
        // disableFilter is set, this call does nothing.
        this.setFilter(getNormalFilter());
    }

    public ZWImageButton(Context context) {
        super(context);
        this.filterDisabled = false;
        this.scaleType = ImageView.ScaleType.CENTER;
        this.setFilter(getNormalFilter());
    }

    public ZWImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.filterDisabled = false;
        this.scaleType = ImageView.ScaleType.CENTER;
        this.setFilter(getNormalFilter());
    }

    private ColorMatrixColorFilter getDisableFilter() {
        // lightGrayImage wins over darkGrayImage when both are set. With neither set, a fully
        // desaturated grayscale filter is used.
        return this.lightGrayImage ? getDisableFilter2() : (this.darkGrayImage ? getDisableFilter3() : getDisableFilter1());
    }

    private static ColorMatrixColorFilter getDisableFilter1() {
        if (grayscaleFilter == null) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps every pixel to its luminance, which gives gray.
            matrix.setSaturation(0.0F);
            grayscaleFilter = new ColorMatrixColorFilter(matrix);
        }

        return grayscaleFilter;
    }

    private static ColorMatrixColorFilter getDisableFilter2() {
        if (lightGrayDisableFilter == null) {
            lightGrayDisableFilter = new ColorMatrixColorFilter(lightGrayDisableMatrix);
        }

        return lightGrayDisableFilter;
    }

    private static ColorMatrixColorFilter getDisableFilter3() {
        if (darkGrayDisableFilter == null) {
            darkGrayDisableFilter = new ColorMatrixColorFilter(darkGrayDisableMatrix);
        }

        return darkGrayDisableFilter;
    }

    private ColorMatrixColorFilter getHighlightFilter() {
        // Light-gray images brighten by 100 per channel when pressed, and all others darken by
        // 100.
        return this.lightGrayImage ? getHighlightFilter1() : getHighlightFilter2();
    }

    private static ColorMatrixColorFilter getHighlightFilter1() {
        if (lightGrayHighlightFilter == null) {
            lightGrayHighlightFilter = new ColorMatrixColorFilter(brightenMatrix);
        }

        return lightGrayHighlightFilter;
    }

    private static ColorMatrixColorFilter getHighlightFilter2() {
        if (highlightFilter == null) {
            highlightFilter = new ColorMatrixColorFilter(darkenMatrix);
        }

        return highlightFilter;
    }

    private static ColorMatrixColorFilter getNormalFilter() {
        if (normalFilter == null) {
            normalFilter = new ColorMatrixColorFilter(identityMatrix);
        }

        return normalFilter;
    }

    @SuppressLint({"NewApi"})
    private void setFilter(ColorMatrixColorFilter filter) {
        if (!this.filterDisabled) {
            Drawable img;
            // A dedicated highlight or disabled image is shown as is, without the filter, and the
            // pressed state takes priority over the disabled one.
            if (this.isPressed() && this.highlightImage != null) {
                this.setScaleType(this.scaleType);
                this.setImageDrawable(this.highlightImage);
            } else if (!this.isEnabled() && this.disabledImage != null) {
                this.setScaleType(this.scaleType);
                this.setImageDrawable(this.disabledImage);
            } else {
                // Fall back from the selected image to the normal image, then to the current drawable
                img = this.isSelected() && !this.isPressed() ? this.selectedImage : this.normalImage;
                img = img != null ? img : this.normalImage;
                img = img != null ? img : this.getDrawable();
                if (img != null) {
                    // mutate gives this drawable its own state, so the color filter does not tint
                    // other users of the same drawable resource.
                    img.mutate();
                    img.setColorFilter(filter);
                    this.setScaleType(this.scaleType);
                    this.setImageDrawable(img);
                }
            }
        }

    }

    /**
     * Only stored here; it takes effect at the next setFilter call.
     */
    public void setCustomScaleType(ImageView.ScaleType type) {
        this.scaleType = type;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Called first so isEnabled reports the new state in the calls below.
        super.setEnabled(enabled);
        if (enabled) {
            this.setFilter(getNormalFilter());
        } else {
            // The view is now disabled, so setSelected clears the selection and applies the
            // disable filter.
            this.setSelected(false);
        }

    }

    /**
     * Does not redraw; the image is used on the next press.
     */
    public void setHighlightImage(Drawable image) {
        this.highlightImage = image;
    }

    public void setNormalImage(Drawable image) {
        this.normalImage = image;
        this.setFilter(getNormalFilter());
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A disabled view gets the disable filter whether pressed or not, and setFilter then shows
        // disabledImage if one is set.
        if (!this.isEnabled()) {
            this.setFilter(this.getDisableFilter());
        } else if (!pressed) {
            this.setFilter(getNormalFilter());
        } else {
            this.setFilter(this.getHighlightFilter());
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The normal filter is passed even when the view is selected, because setFilter itself
        // switches to selectedImage.
        if (this.isEnabled()) {
            this.setFilter(getNormalFilter());
        } else {
            this.setFilter(this.getDisableFilter());
        }

    }

    /**
     * Shown only after the next state change calls setFilter.
     */
    public void setSelectedImage(Drawable image) {
        this.selectedImage = image;
    }
}

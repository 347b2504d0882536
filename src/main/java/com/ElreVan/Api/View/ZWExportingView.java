/*
 * Inflates a layout holding one image view and fills it with an animated vector drawable that has
 * an animation callback attached. The animation is not started here.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.ElreVan.Api.R;

public class ZWExportingView extends RelativeLayout
{
    public final ImageView exportingImage;
    public final AnimatedVectorDrawableCompat progressDrawable;

    public ZWExportingView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.dwgview_exporting_view, this, true);
        exportingImage = (ImageView) findViewById(R.id.exportingImage);
        progressDrawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.vigour_progress_light);
        // create returns null when the drawable cannot be loaded. In that case the image keeps
        // whatever the layout set, and no callback is registered.
        if (progressDrawable != null)
        {
            exportingImage.setImageDrawable(progressDrawable);
            // The callback receives this view so that it can act on the drawable when an animation
            // ends.
            progressDrawable.registerAnimationCallback(new AnimationEndRestarter(this));
        }
    }
}

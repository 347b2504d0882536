/*
 * Loading indicator that inflates its layout and shows an animated progress drawable in the image
 * view with a message in the text view. A callback object built with this view receives the
 * drawable's animation events; setAnimation starts the animation, and the message can be set and
 * shown or hidden.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.ElreVan.Api.R;

public class ZWLoadingView extends RelativeLayout {
    public final AnimatedVectorDrawableCompat drawable;
    public final ImageView imageView;
    public final TextView textView;

    public ZWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dwgview_loading_view, this, true);
        this.imageView = (ImageView) findViewById(R.id.loadingImage);
        this.textView = (TextView) findViewById(R.id.loadingText);
        // When create returns null the image stays empty and no callback is registered.
        AnimatedVectorDrawableCompat create = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.vigour_progress_light);
        this.drawable = create;
        if (create != null) {
            this.imageView.setImageDrawable(create);
            create.registerAnimationCallback(new LoadingAnimationCallback(this));
        }
    }

    /**
     * The flag is ignored; each call just starts the drawable.
     */
    public void setAnimation(boolean drawFullScreen) {
        this.drawable.start();
    }

    /**
     * Progress values are accepted and ignored.
     */
    public void setProgress(int progress) {
    }

    public void setLoadingText(String loadingText) {
        this.textView.setText(loadingText);
    }

    public void setTextVisible(boolean show) {
        if (show) {
            // GONE also removes the text from the layout.
            this.textView.setVisibility(View.VISIBLE);
        } else {
            this.textView.setVisibility(View.GONE);
        }
    }
}

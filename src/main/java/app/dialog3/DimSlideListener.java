/*
 * Maps a slide offset to both the window's y position and its dim amount.
 */
package app.dialog3;

import android.view.WindowManager;

import app.anim.OffsetListener;

public final class DimSlideListener implements OffsetListener {
    public final VDialogSlideHelper helper;
    public final float startDim;
    public final int startY;
    public final int endY;

    public DimSlideListener(VDialogSlideHelper helper, float startDim, int startY, int endY) {
        this.helper = helper;
        this.startDim = startDim;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        // Dim fades linearly from startDim at startY to zero at endY
        float dimAmount = this.startDim - (this.startY - offset) * (this.startDim - 0.0f) / (this.startY - this.endY);
        WindowManager.LayoutParams params = this.helper.layoutParams;
        if (params != null) {
            params.y = (int) offset;
            params.dimAmount = dimAmount;
            this.helper.window.setAttributes(params);
        }
    }
}

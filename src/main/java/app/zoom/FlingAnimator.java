/*
 * Drives a fling on a PinchImageView: each frame passes the current velocity to view.i and then
 * scales both components by 0.9. The animator cancels itself when view.i returns false or the
 * speed drops below 1, so the 1,000,000 ms duration is a ceiling rather than the usual end.
 */
package app.zoom;

import android.animation.ValueAnimator;

import com.boycy815.pinchimageview.PinchImageView;

public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PinchImageView view;
    public final float[] velocity;

    public FlingAnimator(PinchImageView view, float velocityX, float velocityY) {
        this.view = view;
        this.setFloatValues(0.0F, 1.0F);
        this.setDuration(1000000L);
        this.addUpdateListener(this);
        this.velocity = new float[]{velocityX, velocityY};
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float velocityX = this.velocity[0];
        float velocityY = this.velocity[1];
        boolean scrolled = this.view.i(velocityX, velocityY);
        float[] velocity = this.velocity;
        velocity[0] *= 0.9F;
        velocity[1] *= 0.9F;
        // keep flinging while the view still scrolls and the speed has not dropped below 1
        if (scrolled && !((float)Math.sqrt((0.0F - velocity[1]) * (0.0F - velocity[1]) + (0.0F - velocity[0]) * (0.0F - velocity[0])) < 1.0F)) {
            return;
        }

        animation.cancel();
    }
}

/*
 * Animates a PinchImageView from one matrix to another over 200 ms. The nine values of both
 * matrices are copied once in the constructor, so later changes to those Matrix objects do not
 * affect the animation; each frame interpolates every value with the animated fraction, writes the
 * result into view.e, then calls view.f and invalidates the view.
 */
package app.zoom;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.boycy815.pinchimageview.PinchImageView;

import androidx.activity.result.StringLogHelpers;

public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PinchImageView view;
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final float[] currentValues = new float[9];

    public MatrixAnimator(PinchImageView view, Matrix startMatrix, Matrix endMatrix) {
        this.view = view;
        this.setFloatValues(0.0F, 1.0F);
        this.setDuration(200L);
        this.addUpdateListener(this);
        startMatrix.getValues(this.startValues);
        endMatrix.getValues(this.endValues);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float)animation.getAnimatedValue();

        for(int i = 0; i < 9; ++i) {
            float start = this.startValues[i];
            this.currentValues[i] = StringLogHelpers.interpolate(this.endValues[i], start, fraction, start);
        }

        this.view.e.setValues(this.currentValues);
        this.view.f();
        this.view.invalidate();
    }
}

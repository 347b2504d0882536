/*
 * Paints a ring-shaped rounded rectangle with smooth (G2) corners. The full bounds are filled with
 * `outerPaint`, and a copy shrunk by `inset` pixels on each side is drawn over it with
 * `innerPaint`, leaving an `inset`-wide border.
 */
package app.ui;

import com.torviria.core.utils.SmoothCornerPath;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.reflect.ReflectionUtils;


public final class RingDrawable extends Drawable {
    public int inset;
    public Paint innerPaint;
    public Paint outerPaint;
    public float radius;

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Night mode is set on the canvas before either path is drawn.
        ReflectionUtils.setCanvasNightMode(canvas);
        Rect rect = getBounds();
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        float cornerRadius = this.radius;
        Path outerPath = SmoothCornerPath.createG2RoundCornerPath(left, top, right, bottom, cornerRadius);
        int boundsLeft = rect.left;
        int insetPx = this.inset;
        // For example, bounds (0,0,100,40) with inset 2 give an inner shape of (2,2,98,38). Both
        // shapes use the same corner radius, so the border is not uniform around the corners.
        Path innerPath = SmoothCornerPath.createG2RoundCornerPath(boundsLeft + insetPx, rect.top + insetPx, rect.right - insetPx, rect.bottom - insetPx, cornerRadius);
        // The outer path forms the stroke, the inset path is drawn over it as the fill.
        canvas.drawPath(outerPath, this.outerPaint);
        canvas.drawPath(innerPath, this.innerPaint);
    }
}

/*
 * Stand-in for the PinchImageView library view (com.boycy815.pinchimageview), which no registry
 * here serves. Written from the app's callers (app.base.ImageViewerAdapter, app.ui2.ViewGestureListener,
 * app.zoom.FlingAnimator / MatrixAnimator, app.base.PageChangeListener): an ImageView whose image is
 * fitted into the view (inner matrix) and moved / scaled by an outer matrix `e`, with one-finger
 * scroll, two-finger pinch, and the double tap / fling / click that the app's gesture listener runs.
 * Only the members those callers use; the one-letter names are theirs.
 */
package com.boycy815.pinchimageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PinchImageView extends ImageView {
    /** Gesture modes kept in f: 0 free, 1 one-finger scroll, 2 two-finger scale. */
    public static final int MODE_FREE = 0;
    public static final int MODE_SCROLL = 1;
    public static final int MODE_SCALE = 2;

    /** Smallest scale of the outer matrix that a pinch keeps. */
    public float a = 1.0F;
    /** Whether a fling may move the image. */
    public boolean b = true;
    public OnClickListener c;
    public OnLongClickListener d;
    /** Outer matrix: the user's moves and zooms on top of the fitted image. */
    public Matrix e = new Matrix();
    public int f = MODE_FREE;
    /** Last touch point of a scroll. */
    public PointF h = new PointF();
    /** Centre of a pinch, in the image's unscaled space. */
    public PointF i = new PointF();
    /** Outer scale divided by finger distance when a pinch starts. */
    public float j = 0.0F;
    /** Matrix animation (double tap). */
    public ValueAnimator k;
    /** Fling animation. */
    public ValueAnimator l;
    public GestureDetector m;

    public PinchImageView(Context context) {
        super(context);
    }

    /** Sets up the view: the image is drawn through the combined matrix. */
    public final void g() {
        super.setScaleType(ScaleType.MATRIX);
        f();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.c = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        this.d = listener;
    }

    public float getMaxScale() {
        return 4.0F;
    }

    /** True when an image with a size is set and the view is laid out. */
    public final boolean h() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0;
    }

    /** Writes the matrix that fits the image into the view, centred, into out and returns it. */
    public final Matrix e(Matrix out) {
        out.reset();
        if (h()) {
            Drawable drawable = getDrawable();
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            out.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        return out;
    }

    /** Bounds of the image under matrix, then scaled by scale and moved by dx, dy. */
    public final RectF a(Matrix matrix, float scale, float dx, float dy) {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        rect.set(rect.left * scale + dx, rect.top * scale + dy, rect.right * scale + dx, rect.bottom * scale + dy);
        return rect;
    }

    /** Stops the running matrix and fling animations. */
    public final void c() {
        if (k != null) {
            k.cancel();
            k = null;
        }
        if (l != null) {
            l.cancel();
            l = null;
        }
    }

    /** The outer matrix changed: the image is drawn through fitted-then-outer. */
    public final void f() {
        Matrix matrix = e(new Matrix());
        matrix.postConcat(e);
        setImageMatrix(matrix);
    }

    /** Back to the fitted image. */
    public final void j() {
        c();
        e.reset();
        f = MODE_FREE;
        f();
        invalidate();
    }

    /**
     * Moves the image by dx, dy as far as its edges allow (an image smaller than the view does not
     * move on that axis). Returns whether it moved.
     */
    public final boolean i(float dx, float dy) {
        if (!h()) {
            return false;
        }
        Matrix matrix = e(new Matrix());
        matrix.postConcat(e);
        RectF bound = a(matrix, 1.0F, 0.0F, 0.0F);
        float width = getWidth();
        float height = getHeight();
        if (bound.right - bound.left < width) {
            dx = 0;
        } else if (bound.left + dx > 0) {
            dx = bound.left < 0 ? -bound.left : 0;
        } else if (bound.right + dx < width) {
            dx = bound.right > width ? width - bound.right : 0;
        }
        if (bound.bottom - bound.top < height) {
            dy = 0;
        } else if (bound.top + dy > 0) {
            dy = bound.top < 0 ? -bound.top : 0;
        } else if (bound.bottom + dy < height) {
            dy = bound.bottom > height ? height - bound.bottom : 0;
        }
        if (dx == 0 && dy == 0) {
            return false;
        }
        e.postTranslate(dx, dy);
        f();
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            f = MODE_FREE;
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            if (f == MODE_SCALE && event.getPointerCount() > 2) {
                startScale(event, event.getActionIndex() == 0 ? 1 : 0, event.getActionIndex() == 2 ? 1 : 2);
            } else if (f == MODE_SCALE) {
                f = MODE_SCROLL;
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                h.set(event.getX(rest), event.getY(rest));
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (k == null || !k.isRunning()) {
                c();
                f = MODE_SCROLL;
                h.set(event.getX(), event.getY());
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            c();
            startScale(event, 0, 1);
        } else if (action == MotionEvent.ACTION_MOVE && (k == null || !k.isRunning())) {
            if (f == MODE_SCROLL) {
                i(event.getX() - h.x, event.getY() - h.y);
                h.set(event.getX(), event.getY());
            } else if (f == MODE_SCALE && event.getPointerCount() > 1) {
                float distance = distance(event, 0, 1);
                float scale = Math.max(j * distance, a);
                float[] values = new float[9];
                e.getValues(values);
                float current = values[Matrix.MSCALE_X];
                float midX = (event.getX(0) + event.getX(1)) / 2;
                float midY = (event.getY(0) + event.getY(1)) / 2;
                if (current > 0 && h()) {
                    float max = getMaxScale();
                    scale = Math.min(scale, max);
                    e.postScale(scale / current, scale / current, midX, midY);
                    f();
                    invalidate();
                }
            }
        }
        if (m != null) {
            m.onTouchEvent(event);
        }
        return true;
    }

    private void startScale(MotionEvent event, int first, int second) {
        f = MODE_SCALE;
        float[] values = new float[9];
        e.getValues(values);
        float distance = distance(event, first, second);
        j = distance > 0 ? values[Matrix.MSCALE_X] / distance : 0;
        i.set((event.getX(first) + event.getX(second)) / 2, (event.getY(first) + event.getY(second)) / 2);
    }

    private static float distance(MotionEvent event, int first, int second) {
        float x = event.getX(first) - event.getX(second);
        float y = event.getY(first) - event.getY(second);
        return (float) Math.sqrt(x * x + y * y);
    }
}

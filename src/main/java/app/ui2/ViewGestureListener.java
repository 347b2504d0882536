/*
 * Routes gesture callbacks by mode: mode 0 drives a swipe-menu row and mode 1 a pinch-zoom image.
 * In mode 0 only onDown and onFling act, clearing and then possibly setting the row's flag g. Mode
 * 1 handles double tap, long press and confirmed single tap. onFling's default branch treats any
 * non-zero mode as the image. Double tap and fling both do nothing while the image's animator k
 * runs, and both call c() before storing a new animator in k or l.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.boycy815.pinchimageview.PinchImageView;

import app.zoom.FlingAnimator;
import app.zoom.MatrixAnimator;
import app.zoom.ObjectPool;
import app.zoom.Pools;

import java.util.LinkedList;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * The view is cast to match the mode in each branch without a check, so the mode must fit the
     * view passed in.
     */
    public final int mode;
    public final View view;

    public ViewGestureListener(int i, View view1)
    {
        super();
        mode = i;
        view = view1;
    }

    /**
     * In mode 1 the tap is always consumed, even when f is not 1, an animation runs or h() is
     * false and nothing zooms.
     */
    public final boolean onDoubleTap(MotionEvent motionevent)
    {
        switch (mode)
        {
        case 1:
        {
            PinchImageView pinchimageview = (PinchImageView)view;
            if (pinchimageview.f == 1)
            {
                ValueAnimator valueanimator = pinchimageview.k;
                if (valueanimator == null || !valueanimator.isRunning())
                {
                    float f = motionevent.getX();
                    float f1 = motionevent.getY();
                    if (pinchimageview.h())
                    {
                        // matrix receives the base transform from e(matrix), and f2 is its scale.
                        // f5 is the total on-screen scale: the outer matrix scale times f2.
                        Matrix matrix = Pools.obtainMatrix();
                        pinchimageview.e(matrix);
                        float f2 = Pools.getScale(matrix)[0];
                        Matrix outer = pinchimageview.e;
                        float f5 = Pools.getScale(outer)[0] * f2;
                        int i = pinchimageview.getWidth();
                        int j = pinchimageview.getHeight();
                        float f6 = pinchimageview.getMaxScale();
                        // Zoom in to 10x unless already there, capped by the max scale and never below the base scale.
                        float f4 = f2;
                        if (f5 < 10F)
                        {
                            f4 = 10F;
                        }
                        if (f4 > f6)
                        {
                            f4 = f6;
                        }
                        f4 = f4 < f2 ? f2 : f4;
                        Matrix matrix1 = Pools.copyMatrix(outer);
                        // With base scale 0.5 and outer scale 1, f5 is 0.5 and the target is 10 if
                        // the max allows, so outer scales by 20 about the tap. At a total of 12
                        // the target falls back to 0.5, and the ratio 0.5 / 12 zooms out to the
                        // base fit.
                        f4 /= f5;
                        matrix1.postScale(f4, f4, f, f1);
                        float f7 = (float)i / 2.0F;
                        float f3 = (float)j / 2.0F;
                        // This moves the tapped point to the view center: a tap at (100, 200) in a
                        // 1000 by 800 view shifts by (400, 200).
                        matrix1.postTranslate(f7 - f, f3 - f1);
                        Matrix matrix2 = Pools.copyMatrix(matrix);
                        matrix2.postConcat(matrix1);
                        // The image bounds under the base matrix times the new outer matrix decide
                        // the final correction.
                        RectF rectf = pinchimageview.a(matrix2, 1.0F, 0.0F, 0.0F);
                        f4 = rectf.right;
                        float f8 = rectf.left;
                        float f9 = rectf.bottom;
                        f5 = rectf.top;
                        // Center the image if it is smaller than the view, otherwise keep its edges inside.
                        if (f4 - f8 < (float)i)
                        {
                            f4 = f7 - (f4 + f8) / 2.0F;
                        } else
                        if (f8 > 0.0F)
                        {
                            // In a 1000-wide view, bounds 50 to 2050 shift by -50 so the left edge
                            // meets the view. Bounds -1200 to 800 shift by 200 so the right edge
                            // does.
                            f4 = -f8;
                        } else
                        if (f4 < (float)i)
                        {
                            f4 = (float)i - f4;
                        } else
                        {
                            f4 = 0.0F;
                        }
                        // The vertical shift uses the same three cases with the view height.
                        if (f9 - f5 < (float)j)
                        {
                            f2 = f3 - (f9 + f5) / 2.0F;
                        } else
                        if (f5 > 0.0F)
                        {
                            f2 = -f5;
                        } else
                        if (f9 < (float)j)
                        {
                            f2 = (float)j - f9;
                        } else
                        {
                            f2 = 0.0F;
                        }
                        matrix1.postTranslate(f4, f2);
                        pinchimageview.c();
                        (pinchimageview.k = new MatrixAnimator(pinchimageview, outer, matrix1)).start();
                        // The bounds rectangle goes back to the pool only while the pool holds
                        // fewer than maxSize items. The three matrices are returned through
                        // recycleMatrix.
                        ObjectPool rectpool = Pools.rectPool;
                        LinkedList items = rectpool.items;
                        if (items.size() < rectpool.maxSize)
                        {
                            items.offer(rectf);
                        }
                        Pools.recycleMatrix(matrix2);
                        Pools.recycleMatrix(matrix1);
                        Pools.recycleMatrix(matrix);
                    }
                }
            }
            return true;
        }

        default:
            return super.onDoubleTap(motionevent);
        }
    }

    public final boolean onDown(MotionEvent motionevent)
    {
        switch (mode)
        {
        // Each new touch clears g before onFling may set it again, so a flag from an earlier
        // gesture does not carry over.
        case 0:
            ((com.baoyz.swipemenulistview.SwipeMenuLayout)view).g = false;
            return true;

        default:
            return super.onDown(motionevent);
        }
    }

    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        switch (mode)
        {
        case 0:
        {
            // f2 is positive for a leftward movement: down at x 300 and up at x 250 gives 50. With
            // h 30 and i -1000, a velocity of -1500 sets g and -800 does not.
            float f2 = motionevent.getX() - motionevent1.getX();
            com.baoyz.swipemenulistview.SwipeMenuLayout layout = (com.baoyz.swipemenulistview.SwipeMenuLayout)view;
            if (f2 > layout.h && f < layout.i)
            {
                layout.g = true;
            }
            // The swipe branch still returns the default result, so setting g is its only effect.
            return super.onFling(motionevent, motionevent1, f, f1);
        }

        default:
        {
            PinchImageView pinchimageview = (PinchImageView)view;
            // A fling starts only when f is 0, no k animation runs, b is set and h() holds.
            // Velocities are divided by 60, so 1200 per second becomes 20. The event is consumed
            // either way.
            if (pinchimageview.f == 0)
            {
                ValueAnimator valueanimator = pinchimageview.k;
                if ((valueanimator == null || !valueanimator.isRunning()) && pinchimageview.b && pinchimageview.h())
                {
                    pinchimageview.c();
                    (pinchimageview.l = new FlingAnimator(pinchimageview, f / 60F, f1 / 60F)).start();
                }
            }
            return true;
        }
        }
    }

    public final void onLongPress(MotionEvent motionevent)
    {
        switch (mode)
        {
        // The image's long-click listener in d is called with the image if set; other modes fall
        // back to the default.
        case 1:
        {
            PinchImageView pinchimageview = (PinchImageView)view;
            View.OnLongClickListener onlongclicklistener = pinchimageview.d;
            if (onlongclicklistener != null)
            {
                onlongclicklistener.onLongClick(pinchimageview);
            }
            return;
        }

        default:
            super.onLongPress(motionevent);
            return;
        }
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionevent)
    {
        switch (mode)
        {
        // Confirmed single taps go to the image's click listener c and are consumed even when none
        // is set.
        case 1:
        {
            PinchImageView pinchimageview = (PinchImageView)view;
            View.OnClickListener onclicklistener = pinchimageview.c;
            if (onclicklistener != null)
            {
                onclicklistener.onClick(pinchimageview);
            }
            return true;
        }

        default:
            return super.onSingleTapConfirmed(motionevent);
        }
    }
}

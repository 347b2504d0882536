/*
 * Supplies the pages of the annotation image viewer's pager: one zoomable image view per path in
 * the activity's filePaths, with the page count taken from infoCount. Views removed by destroyItem
 * are queued in the activity's pendingEdits, and instantiateItem takes from that queue before
 * building a new view. The queue is the state the two calls share. Each page is tagged with its
 * position and shows the bitmap decoded from the file the native layer finds for that position's
 * path.
 */
package app.base;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.ui2.ViewGestureListener;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.boycy815.pinchimageview.PinchImageView;

public final class ImageViewerAdapter extends PagerAdapter {

    public final ZWAnnotationImageViewerActivity activity;

    public ImageViewerAdapter(ZWAnnotationImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.infoCount;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        PinchImageView pinchImageView = (PinchImageView) obj;
        viewGroup.removeView(pinchImageView);
        activity.pendingEdits.add(pinchImageView);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Pages are the views themselves, so identity comparison matches the object returned by
        // instantiateItem.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ZWAnnotationImageViewerActivity activity = this.activity;
        PinchImageView pinchImageView;
        if (activity.pendingEdits.size() > 0) {
            // reuse a recycled view after resetting it
            PinchImageView pinchImageView2 =
                    (PinchImageView) activity.pendingEdits.remove();
            pinchImageView2.j();
            pinchImageView = pinchImageView2;
        } else {
            // A new view has its fields and gesture detector set up here and gets a click listener
            // that dispatches back to this adapter. A reused view keeps the listener it was given
            // when first built.
            pinchImageView = new PinchImageView(activity);
            pinchImageView.a = 1.0F;
            pinchImageView.b = true;
            pinchImageView.e = new Matrix();
            pinchImageView.f = 0;
            pinchImageView.h = new PointF();
            pinchImageView.i = new PointF();
            pinchImageView.j = 0.0F;
            pinchImageView.m = new GestureDetector(pinchImageView.getContext(),
                    new ViewGestureListener(1, pinchImageView));
            pinchImageView.g();
            pinchImageView.setOnClickListener(new ClickDispatcher(0, this));
        }
        // The tag records the page position, so a reused view carries the position of its new
        // page.
        pinchImageView.setTag(i);
        // decodeFile returns null for a file it cannot decode, and the view then shows no bitmap.
        pinchImageView.setImageBitmap(BitmapFactory
                .decodeFile(ZWDwgJni.findImageFile((String) activity.filePaths.get(i))));
        viewGroup.addView(pinchImageView);
        return pinchImageView;
    }
}

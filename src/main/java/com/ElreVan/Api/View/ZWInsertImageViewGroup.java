/*
 * Places an inserted bitmap on the drawing surface with corner handles and forwards pan, zoom and
 * double-tap gestures to the native drawing engine. setup decodes the file at filePath, sizes and
 * centres the image, then layoutHandles puts each registered handle on its image corner and
 * storeImageInfo sends the image rectangle to the engine. Handles must be registered through
 * addHandle before layoutHandles can place them, and filePath and imageView must be set before
 * setup. Gestures go through a TouchGestureHandler made in the constructor, which calls back into
 * the GestureListener methods here; saved state keeps only the handle container's child count.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.GestureListener;
import app.config.TouchGestureHandler;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;
import java.util.Iterator;

public final class ZWInsertImageViewGroup extends RelativeLayout implements GestureListener {
    public static final int handleSizePx = ElreVan_Api_Utility.dip2px(44.0f);
    /**
     * Gesture recognizer that reports back through this listener; created in the constructor, so
     * it stays null in the layout editor preview.
     */
    public TouchGestureHandler controller;
    /**
     * Height divided by width of the image as first laid out by setup; for example 200x100 gives
     * 0.5.
     */
    public float aspectRatio;
    public String filePath;
    /**
     * Corner handles registered through addHandle; layoutHandles repositions each of them.
     */
    public final ArrayList<View> handles = new ArrayList<>();
    public ImageView imageView;
    /**
     * Handle width and height in pixels, taken from the location icon's bounds in the constructor;
     * 0 until then and in edit-mode preview.
     */
    public int handleWidth = 0;
    public int handleHeight = 0;
    /**
     * One touch listener instance is shared by every handle.
     */
    public final ResizeTouchListener touchListener = new ResizeTouchListener(this);
    /**
     * Container whose child count is saved and whose children are rebuilt on restore.
     */
    public RelativeLayout handleContainer = null;

    @Override // app.config.GestureListener
    public boolean canStartPinch() {
        return true;
    }

    @Override // app.config.GestureListener
    public void onLongPressChanged(boolean enabled) {
    }

    @Override // app.config.GestureListener
    public void onRotate() {
    }

    /**
     * In the layout editor preview it returns before creating the gesture handler or reading the
     * icon size.
     */
    public ZWInsertImageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        TouchGestureHandler touchGestureHandler = new TouchGestureHandler(context, this);
        this.controller = touchGestureHandler;
        // Long press is switched off so a held touch never starts a long-press gesture.
        touchGestureHandler.longPressEnabled = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the icon's size without allocating a bitmap, so only
        // outWidth and outHeight are used from the decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_common_location, options);
        this.handleWidth = options.outWidth;
        this.handleHeight = options.outHeight;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture handler and is reported as consumed, so views below
        // never receive it.
        this.controller.onTouchEvent(event);
        return true;
    }

    /**
     * Centres each handle on its image corner by offsetting the corner by half the handle size,
     * editing the existing layout params objects in place. Example: image at left 100, top 50,
     * size 200x100 with a 40x40 handle puts the right-bottom handle at left 280, top 130.
     */
    public final void layoutHandles() {
        RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
        int lw = imageLayoutParams.width;
        int lh = imageLayoutParams.height;
        Iterator<View> it = this.handles.iterator();
        while (it.hasNext()) {
            View handle = it.next();
            RelativeLayout.LayoutParams handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
            int id = handle.getId();
            // A handle whose id matches no corner keeps its left and top margins but still gets
            // right and bottom margins recomputed below.
            if (id == R.id.ltPoint) {
                handleLayoutParams.leftMargin = imageLayoutParams.leftMargin - (this.handleWidth / 2);
                handleLayoutParams.topMargin = imageLayoutParams.topMargin - (this.handleHeight / 2);
            } else if (id == R.id.rtPoint) {
                handleLayoutParams.leftMargin = imageLayoutParams.leftMargin + lw;
                handleLayoutParams.leftMargin -= this.handleWidth / 2;
                handleLayoutParams.topMargin = imageLayoutParams.topMargin - (this.handleHeight / 2);
            } else if (id == R.id.lbPoint) {
                handleLayoutParams.leftMargin = imageLayoutParams.leftMargin - (this.handleWidth / 2);
                handleLayoutParams.topMargin = imageLayoutParams.topMargin + lh;
                handleLayoutParams.topMargin -= this.handleHeight / 2;
            } else if (id == R.id.rbPoint) {
                handleLayoutParams.leftMargin = imageLayoutParams.leftMargin + lw;
                handleLayoutParams.leftMargin -= this.handleWidth / 2;
                handleLayoutParams.topMargin = imageLayoutParams.topMargin + lh;
                handleLayoutParams.topMargin -= this.handleHeight / 2;
            }
            // Right and bottom margins make each handle span exactly its own size inside the
            // surface: surface width minus left margin minus handle width. With a 1080 surface,
            // left 280 and width 40, rightMargin is 760.
            handleLayoutParams.rightMargin = (ElreVan_Api_Utility.getSurfaceWidth() - handleLayoutParams.leftMargin) - this.handleWidth;
            handleLayoutParams.bottomMargin = (ElreVan_Api_Utility.getSurfaceHeight() - handleLayoutParams.topMargin) - this.handleHeight;
        }
    }

    /**
     * Sends the image rectangle to the engine with its y at the bottom edge (top plus height) and
     * the height negated. Example: top 50 and height 100 send y 150 and height -100.
     */
    public final void storeImageInfo(boolean animate) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
        ZWDwgJni.storeCurrentImageInfo(lp.leftMargin, lp.topMargin + lp.height, lp.width, -lp.height, animate);
    }

    /**
     * keep true only reloads the bitmap and border, leaving the current layout, handles and engine
     * state as they are.
     */
    public void setup(boolean keep) {
        Bitmap bmp = BitmapFactory.decodeFile(this.filePath);
        // A null or zero-size bitmap undoes the pending command; a file inside the cache directory
        // is deleted first, while any other file is left in place.
        if (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0) {
            if (this.filePath.startsWith(ElreVan_Api_FileManager.getCacheDirectory())) {
                ElreVan_Api_FileManager.deleteFileAtPath(this.filePath);
            }
            ZWDwgJni.cmdUndo();
            return;
        }
        this.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.imageView.setImageBitmap(bmp);
        this.imageView.setBackground(createBorderDrawable());
        if (!keep) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int surfaceWidth = ElreVan_Api_Utility.getSurfaceWidth();
            int surfaceHeight = ElreVan_Api_Utility.getSurfaceHeight();
            // The temp image file is placed at its pixel size; any other file is scaled so its
            // tighter axis fills half the surface, and small images are enlarged since the scale
            // is not capped at 1. Example: 2000x1000 on 1080x1920 gives scales 0.27 and 0.96, so
            // 0.27 yields 540x270.
            if (!this.filePath.equalsIgnoreCase(ElreVan_Api_FileManager.getTempImageFilePath())) {
                float widthScale = (surfaceWidth / (float) width) / 2.0f;
                float heightScale = (surfaceHeight / (float) height) / 2.0f;
                float scale = Math.min(widthScale, heightScale);
                // The int cast truncates, so each side can end up to one pixel short of the exact
                // product.
                width = (int) (width * scale);
                height = (int) (height * scale);
            }
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            // Centres the image on the surface with integer halves, e.g. (1080/2)-(540/2) = 270;
            // an image larger than the surface gets negative margins.
            lp.leftMargin = (surfaceWidth / 2) - (width / 2);
            lp.topMargin = (surfaceHeight / 2) - (height / 2);
            lp.width = width;
            lp.height = height;
            this.aspectRatio = (float) height / width;
            this.imageView.setLayoutParams(lp);
            // Handles follow the new image params first, then the engine receives the rectangle
            // with the animate flag set.
            layoutHandles();
            storeImageInfo(true);
        }
    }

    /**
     * Saved state carrying only the handle container's child count, written after the base state.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Parcelable needs this public static CREATOR field to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator2();
        public int handleCount;

        @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.handleCount);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }
    }

    @Override // android.view.View
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // Only the number of children is kept; their images and positions are not saved.
        state.handleCount = this.handleContainer.getChildCount();
        return state;
    }

    @Override // android.view.View
    public void onRestoreInstanceState(Parcelable state) {
        // A state of any other class goes straight to the superclass and nothing is rebuilt here.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Recreates one image view per saved child, each showing the main image's current
        // drawable; they are appended, so children already present stay.
        for (int i = 0; i < savedState.handleCount; i++) {
            ImageView handle = new ImageView(getContext());
            // Software rendering, as used for the main image in setup.
            handle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            handle.setImageDrawable(this.imageView.getDrawable());
            handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
            handle.setBackground(createBorderDrawable());
            // The one-pixel padding leaves a one-pixel edge of the coloured background drawable
            // showing around the image.
            handle.setPadding(1, 1, 1, 1);
            this.handleContainer.addView(handle);
        }
    }

    /**
     * Builds a rectangle drawable painted in the engine's current colour; the paint keeps its
     * default style.
     */
    public static ShapeDrawable createBorderDrawable() {
        ShapeDrawable border = new ShapeDrawable();
        border.setShape(new RectShape());
        border.getPaint().setStrokeWidth(1.0f);
        long ce = ZWDwgJni.getCeColorRGB();
        // The engine colour packs red in the low byte, green in the next and blue in the third, so
        // 0x00FF8040 gives red 0x40, green 0x80, blue 0xFF, drawn fully opaque.
        border.getPaint().setARGB(255, (int) (255 & ce), (int) ((65280 & ce) >> 8), (int) ((16711680 & ce) >> 16));
        return border;
    }

    /**
     * Looks up a child by id, attaches the shared listener, registers it for layoutHandles and
     * sizes it to the icon. The id must name an ImageView inside this group; the same id added
     * twice appears twice in the list.
     */
    public final void addHandle(int id) {
        ImageView handle = (ImageView) findViewById(id);
        handle.setOnTouchListener(this.touchListener);
        this.handles.add(handle);
        ((RelativeLayout.LayoutParams) handle.getLayoutParams()).width = this.handleWidth;
        ((RelativeLayout.LayoutParams) handle.getLayoutParams()).height = this.handleHeight;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Whatever the state value, sends the handler's pan offset to the engine and clears it, so
     * each call passes only the movement since the last one.
     */
    @Override // app.config.GestureListener
    public void setGestureState(int state) {
        TouchGestureHandler touchGestureHandler = this.controller;
        PointF pointF = touchGestureHandler.panOffset;
        ZWDwgJni.dolly(pointF.x, pointF.y);
        touchGestureHandler.resetPanOffset();
    }

    /**
     * A double tap sends only the focus point; otherwise it zooms about the focus by the handler's
     * scale, which is then reset to 1 so the next zoom starts fresh.
     */
    @Override // app.config.GestureListener
    public void setAnimating(boolean doubleTap) {
        TouchGestureHandler touchGestureHandler = this.controller;
        if (doubleTap) {
            PointF pointF = touchGestureHandler.focus;
            ZWDwgJni.doubleTap(pointF.x, pointF.y);
            return;
        }
        PointF pointF2 = touchGestureHandler.focus;
        float f = pointF2.x;
        float f2 = pointF2.y;
        double d = touchGestureHandler.scale;
        ZWDwgJni.zoom(f, f2, d);
        touchGestureHandler.scale = 1.0d;
    }

    @Override // app.config.GestureListener
    public boolean isInHotArea(PointF point) {
        return false;
    }

    @Override // app.config.GestureListener
    public void onGestureEnd() {
        ZWDwgJni.exitPanZoom();
    }

    @Override // app.config.GestureListener
    public void onLongPressRelease() {
    }

    /**
     * The context must be the viewer activity or the cast throws; the cancel is passed on only
     * while its dwg view exists and is dragging.
     */
    @Override // app.config.GestureListener
    public void onPressCancelled() {
        ZWDwgViewerActivity activity = (ZWDwgViewerActivity) getContext();
        ZWDwgView dwgView = activity.dwgView;
        if (dwgView != null && dwgView.dragging) {
            dwgView.onPressCancelled();
        }
    }
}

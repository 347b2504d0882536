/*
 * A surface view that hosts the native drawing, rendered through the shared EglRenderer, and turns
 * touch gestures into ZWDwgJni calls. Touches go to a TouchGestureHandler, which calls back into
 * this view. gestureType selects either 2D handling (tap, long press, zoom, dolly) or 3D handling
 * (rotate, zoom3d, dolly3d, orbit3d). The surface callbacks pass the holder and size to the
 * renderer. A size change that follows the first one schedules the activity's layout task.
 * gestureType and touchEnabled are written into the saved instance state, and dispatchDraw chooses
 * between a snapshot image, a native redraw, and a plain background fill.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.base.UiTaskRunnable;
import app.config.EglRenderer;
import app.config.GestureListener;
import app.config.TouchGestureHandler;
import app.convert2.DebugLog;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.io.FileInputStream;
import java.io.IOException;

public class ZWDwgView extends SurfaceView implements GestureListener, SurfaceHolder.Callback
{
    public ZWDwgViewerActivity activity;
    public EglRenderer renderer;
    public TouchGestureHandler gestures;
    /**
     * Lets surfaceChanged ignore the first size report after creation for relayout purposes.
     */
    public boolean surfaceJustCreated;
    /**
     * When set, and no snapshot is shown, dispatchDraw asks the native layer to redraw instead of
     * filling the background.
     */
    public boolean needRedraw;
    /**
     * 1 selects the 2D gesture set and 2 selects the 3D set. Any other value makes the gesture
     * callbacks that branch on it do nothing.
     */
    public int gestureType;
    public boolean inSearch;
    /**
     * Until this is set, onTouchEvent swallows every touch without passing it on.
     */
    public boolean touchEnabled;
    public boolean fullScreen;
    public Handler handler;
    /**
     * The pending magnifier task, kept so that it can be cancelled or replaced.
     */
    public Runnable longPressTask;
    /**
     * Set when a long press arrives while the native layer is dragging, so that release ends drag
     * mode instead of the long press.
     */
    public boolean dragging;
    /**
     * When set, dispatchDraw draws the image from the temp file instead of the live view.
     */
    public boolean snapShot;
    /**
     * Static, so it is shared by every instance. It is set in surfaceChanged and never cleared in
     * this class.
     */
    public static boolean resizing;

    public ZWDwgView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        longPressTask = null;
        dragging = false;
        needRedraw = false;
        fullScreen = false;
        snapShot = false;
        surfaceJustCreated = false;
        gestureType = 1;
        inSearch = false;
        touchEnabled = false;
        // In a layout editor preview, setup stops here and leaves activity, renderer, gestures and
        // handler null.
        if (isInEditMode())
        {
            return;
        }

        // The cast requires the hosting context to be a ZWDwgViewerActivity; any other context
        // throws ClassCastException.
        activity = (ZWDwgViewerActivity) context;
        renderer = EglRenderer.getInstance();
        getHolder().addCallback(this);
        getHolder().setFormat(1);
        gestures = new TouchGestureHandler(context, this);
        handler = new Handler();
        snapShot = false;
    }

    public void setSnapShot(boolean snapShot) {
        this.snapShot = snapShot;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent)
    {
        // Touches are consumed even when disabled, so they never reach views underneath.
        if (!touchEnabled)
        {
            return true;
        }
        gestures.onTouchEvent(motionEvent);
        return true;
    }

    public void setGestureType(int gestureType)
    {
        this.gestureType = gestureType;
        TouchGestureHandler gestureHandler = gestures;
        // Type 1 enables long press and disables rotation. Type 2 does the opposite. Other values
        // store the type but leave the handler flags as they were.
        if (gestureType == 1)
        {
            gestureHandler.longPressEnabled = true;
            gestureHandler.rotateEnabled = false;
        }
        else if (gestureType == 2)
        {
            gestureHandler.longPressEnabled = false;
            gestureHandler.rotateEnabled = true;
        }
    }

    public void setInSearch(boolean inSearch) {
        this.inSearch = inSearch;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Draws the temp file's bitmap at the top-left and returns. On a read error the stack
        // trace is printed and nothing more is drawn.
        if (snapShot) {
            try (FileInputStream input = new FileInputStream(ElreVan_Api_FileManager.getTempFilePath())) {
                canvas.drawBitmap(BitmapFactory.decodeStream(input), 0, 0, new Paint());
            } catch (IOException e) {
                e.printStackTrace();
            }

            return;
        } else if (needRedraw) {
            DebugLog.logViewer("dispatchDraw needRedraw");

            ZWDwgJni.needRedraw();
        } else {
            // The resource color is drawn with alpha forced to 255, so the fill is opaque even if
            // the resource color is not.
            setBackgroundColor(Color.TRANSPARENT);
            final Paint paint = new Paint();
            int resColor = getResources().getColor(R.color.zw5_dwg_view_bg);
            int alpha = 255;
            int red = Color.red(resColor);
            int green = Color.green(resColor);
            int blue = Color.blue(resColor);
            paint.setARGB(alpha, red, green, blue);

            Rect rect = new Rect();
            getDrawingRect(rect);

            canvas.drawRect(rect, paint);
            DebugLog.logViewer("dispatchDraw else");
        }
    }

    public final void finishView() {
        DebugLog.logViewer("ZWDwgView finish");
        // Removing the callback first stops surface events from reaching a renderer that is about
        // to be released.
        getHolder().removeCallback(this);
        EglRenderer eglRenderer = this.renderer;
        // EGL is released and the shared instance cleared under the renderer lock, so both steps
        // happen as one unit with respect to other holders of that lock.
        synchronized (EglRenderer.lock) {
            if (eglRenderer.egl != null) {
                eglRenderer.releaseEgl();
            }
            EglRenderer.instance = null;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        DebugLog.logViewer("surfaceCreated");
        this.renderer.setSurface(surfaceHolder);
        // Marks the next surfaceChanged as the first one after creation.
        this.surfaceJustCreated = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The size is recorded for the utility class before any other handling.
        ElreVan_Api_Utility.setSurfaceSize(width, height);
        DebugLog.logViewer("surfaceChanged,width:" + width + ",height:" + height);
        // The first change after creation only clears the flag. Later changes while touch is
        // enabled set resizing and post the activity's layout task 100 ms later.
        if (this.surfaceJustCreated) {
            this.surfaceJustCreated = false;
        } else if (this.touchEnabled) {
            ZWDwgViewerActivity dwgViewerActivity = this.activity;
            resizing = true;
            dwgViewerActivity.handler.postDelayed(dwgViewerActivity.layoutRunnable, 100L);
        }
        EglRenderer eglRenderer = this.renderer;
        synchronized (EglRenderer.lock) {
            // The renderer is updated and a native resize requested only when the width or height
            // actually differs. Repeated reports of the same size do nothing.
            if (eglRenderer.viewWidth != width || eglRenderer.viewHeight != height) {
                eglRenderer.viewWidth = width;
                eglRenderer.viewHeight = height;
                eglRenderer.needsSurface = true;
                ZWDwgJni.resize();
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        DebugLog.logViewer("surfaceDestroyed");
        // Clearing the surface tells the renderer it has nothing to draw to until the next
        // surfaceCreated.
        this.renderer.setSurface(null);
    }

    @Override
    public final void onPressCancelled()
    {
        // While the keyboard is up or a native command runs, a tap is sent to the native layer in
        // 2D mode and the command is cancelled in 3D mode. Otherwise the tap toggles full screen.
        if (activity.isKeyboardShowing() || ZWDwgJni.isInCommand())
        {
            if (gestureType == 1)
            {
                ZWDwgJni.tap(gestures.focus.x, gestures.focus.y);
            }
            else if (gestureType == 2)
            {
                activity.cancelCurrentCommand();
            }
        }
        else if (fullScreen)
        {
            activity.exitFullScreen();
        }
        else
        {
            activity.enterFullScreen();
        }
    }

    @Override
    public final void onLongPressChanged(boolean exit)
    {
        // A long press that starts during a native drag only sets dragging; the drag is ended
        // later in onLongPressRelease.
        if (!exit && ZWDwgJni.isDragging())
        {
            dragging = true;
            return;
        }

        ZWDwgJni.longPress(gestures.focus.x, gestures.focus.y);

        // If the magnifier can show but is not showing yet, any pending task is cancelled and a
        // new one posted 100 ms later, so repeated calls leave at most one task queued.
        if (!ZWDwgJni.isShowMagnifier() && ZWDwgJni.canShowMagnifier()) {
            if (longPressTask != null) {
                handler.removeCallbacks(longPressTask);
            }

            handler.postDelayed(longPressTask = new UiTaskRunnable(12, this), 100L);
        }
    }

    @Override
    public final void onLongPressRelease()
    {
        // The pending magnifier task is cancelled first so that it cannot run after the finger is
        // lifted.
        if (longPressTask != null) {
            handler.removeCallbacks(longPressTask);
            longPressTask = null;
        }

        if (!dragging)
        {
            ZWDwgJni.exitLongPress();
        }
        else
        {
            ZWDwgJni.exitDragMode();
        }
        // Cleared on every release, so the next long press starts out as a normal one.
        dragging = false;
    }

    @Override
    public final void onRotate()
    {
        TouchGestureHandler gestureHandler = gestures;
        // Rotation is reset to 0 after each call, so the next call does not send the same angle
        // again.
        ZWDwgJni.rotate3d(gestureHandler.focus.x, gestureHandler.focus.y, gestureHandler.rotation);
        gestureHandler.rotation = 0.0;
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        // Only gestureType and touchEnabled are added to the superclass state. Every other field
        // is lost across a save and restore.
        Parcelable superState = super.onSaveInstanceState();
        ZWDwgView.SavedState savedState = new ZWDwgView.SavedState(superState);
        savedState.gestureType = gestureType;
        savedState.touchEnabled = touchEnabled;
        return savedState;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable)
    {
        // State from any other source is handed straight to the superclass and leaves both fields
        // unchanged.
        if (!(parcelable instanceof ZWDwgView.SavedState))
        {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        ZWDwgView.SavedState savedState = (ZWDwgView.SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        gestureType = savedState.gestureType;
        touchEnabled = savedState.touchEnabled;
    }

    /**
     * Parcels the superclass state, then gestureType, then touchEnabled as the int 1 or 0, in that
     * order.
     */
    public static class SavedState extends View.BaseSavedState
    {
        public int gestureType;
        public boolean touchEnabled;

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        @Override
        public final void writeToParcel(Parcel parcel, int flags)
        {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(gestureType);
            parcel.writeInt(touchEnabled ? 1 : 0);
        }

        public SavedState(Parcel in)
        {
            super(in);
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }
    }

    @Override
    public final boolean canStartPinch()
    {
        return true;
    }

    @Override
    public final void onGestureEnd()
    {
        ZWDwgJni.exitPanZoom();
    }

    @Override
    public final boolean isInHotArea(PointF pointF)
    {
        // When the native layer allows a drag at the point, onLongPressChanged is called with exit
        // set to true. That skips the dragging shortcut and sends a native long press, and the
        // point is reported as hot.
        if (ZWDwgJni.shouldBeginDrag(pointF.x, pointF.y))
        {
            onLongPressChanged(true);
            return true;
        }
        return false;
    }

    @Override
    public final void setAnimating(boolean flag)
    {
        // In 2D mode, true means a double tap at the focus and false applies the accumulated scale
        // as a zoom. In 3D mode the flag is ignored and zoom3d is always applied.
        if(gestureType == 1)
        {
            if(flag)
            {
                TouchGestureHandler gestureHandler = gestures;
                ZWDwgJni.doubleTap(gestureHandler.focus.x, gestureHandler.focus.y);
            }
            else
            {
                TouchGestureHandler gestureHandler = gestures;
                ZWDwgJni.zoom(gestureHandler.focus.x, gestureHandler.focus.y, gestureHandler.scale);
                // Scale is reset to 1 after each zoom, so each call applies only the factor
                // gathered since the last one.
                gestureHandler.scale = 1.0;
            }
        }
        else if(gestureType == 2)
        {
            TouchGestureHandler gestureHandler = gestures;
            ZWDwgJni.zoom3d(gestureHandler.focus.x, gestureHandler.focus.y, gestureHandler.scale);
            gestureHandler.scale = 1.0;
        }
    }

    @Override
    public final void setGestureState(int state)
    {
        // In 2D mode the pan offset always becomes a dolly. In 3D mode, states above 1 dolly and
        // lower states orbit. Each branch consumes the offset.
        if(gestureType == 1)
        {
            TouchGestureHandler gestureHandler = gestures;
            ZWDwgJni.dolly(gestureHandler.panOffset.x, gestureHandler.panOffset.y);
            gestureHandler.resetPanOffset();
        }
        else if(gestureType == 2)
        {
            if(state > 1)
            {
                TouchGestureHandler gestureHandler = gestures;
                ZWDwgJni.dolly3d(gestureHandler.panOffset.x, gestureHandler.panOffset.y);
                gestureHandler.resetPanOffset();
            }
            else
            {
                TouchGestureHandler gestureHandler = gestures;
                // Map the pan offset to orbit angles: whole quarter turns plus the sine of the remainder
                float d = gestureHandler.panOffset.y / 300.0F;
                float f;
                // Every whole 300 pixels adds a quarter turn, and the leftover fraction adds its
                // sine. A y offset of 450 gives 1.5, which becomes 1.5708 plus sin 0.5 (about
                // 0.4794), for about 2.0502. An offset of 150 gives sin 0.5, about 0.4794.
                if((double)d > 1.0D)
                {
                    f = (float)((double)0 + Math.floor(d) * 1.5707963267948966D);
                    d = (float)((double)d - Math.floor(d));
                } else
                if((double)d < -1D)
                {
                    f = (float)((double)0 + Math.ceil(d) * 1.5707963267948966D);
                    d = (float)((double)d - Math.ceil(d));
                } else
                {
                    f = 0;
                }
                f = (float)((double)f + Math.sin(d));
                // The x offset goes through the same mapping to give the second angle.
                float f1 = gestureHandler.panOffset.x / 300.0F;
                float f2;
                if((double)f1 > 1.0D)
                {
                    f2 = (float)((double)0 + Math.floor(f1) * 1.5707963267948966D);
                    f1 = (float)((double)f1 - Math.floor(f1));
                } else
                if((double)f1 < -1D)
                {
                    f2 = (float)((double)0 + Math.ceil(f1) * 1.5707963267948966D);
                    f1 = (float)((double)f1 - Math.ceil(f1));
                } else
                {
                    f2 = 0;
                }
                f1 = (float)((double)f2 + Math.sin(f1));
                // Both angles are negated before being passed, so a y offset of 450 sends about
                // -2.0502 as the first argument.
                ZWDwgJni.orbit3d(-f, -f1);
                gestureHandler.resetPanOffset();
            }
        }
    }
}

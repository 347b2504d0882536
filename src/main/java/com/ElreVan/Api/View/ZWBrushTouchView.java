/*
 * Captures a freehand stroke or a two-finger pan over the drawing and passes it to ZWDwgJni.
 * TouchGestureHandler receives every touch and calls back into this view. setGestureState locks
 * the gesture into brushing or panning on its first state and collects stroke points for onDraw to
 * preview. onGestureEnd sends the stroke as a flat coordinate array or ends the pan, then clears
 * the lock.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.config.GestureListener;
import app.config.TouchGestureHandler;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

import java.util.ArrayList;

public final class ZWBrushTouchView extends View implements GestureListener
{
	public boolean isRemark;
	public final ArrayList<PointF> points = new ArrayList<>();
	public final Paint paint = new Paint();
	public TouchGestureHandler panZoomHandler;

	public boolean brushing;
	public boolean panZooming;

	public ZWBrushTouchView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		if (isInEditMode())
			return;

		panZoomHandler = new TouchGestureHandler(context, this);
		panZoomHandler.longPressEnabled = false;
		brushing = false;
		panZooming = false;
	}

	public void getColor()
	{
		long c;
		if( isRemark )
			c = ZWDwgJni.getColorAtPaletteIndex(1);
		else
			c = ZWDwgJni.getCeColorRGB();

		// Red comes from the low byte of the color, green from the next byte and blue from the
		// third; alpha is always 255.
		paint.setARGB(255, (int)(c & 0xFF), (int)((c & 0xFF00) >> 8), (int)((c & 0xFF0000) >> 16));
	}

	@Override
	public final boolean isInHotArea( PointF start )
	{
		return false;
	}

	// 1: one finger draws a stroke, 2: two fingers pan the drawing
	@Override
	public final void setGestureState( int state )
	{
		// Whichever state arrives first while neither flag is set wins, and the other state is
		// ignored until onGestureEnd clears both flags.
		if (state == 1 && !brushing && !panZooming)
			brushing = true;

		if (state == 2 && !brushing && !panZooming)
			panZooming = true;

		TouchGestureHandler panzoomhandler = this.panZoomHandler;

		if (state == 1 && brushing)
		{
			PointF curFocus = panzoomhandler.focus;
			final ArrayList<PointF> drawPoints = this.points;
			int count = drawPoints.size();
			final PointF lastPoint;

			if (count > 0)
			{
				lastPoint = drawPoints.get(count - 1);
				float dx = lastPoint.x - curFocus.x;
				float dy = lastPoint.y - curFocus.y;
				// A point less than 1 px from the last one is dropped.
				if (Math.sqrt(dx * dx + dy * dy) < 1.0)
					return;
			}

			drawPoints.add(new PointF( curFocus.x, curFocus.y ));
			invalidate();
		}
		else if (panZooming)
		{
			PointF offset = panzoomhandler.panOffset;
			// The offset is reset after each use, so every call moves the drawing only by the
			// movement since the previous call.
			ZWDwgJni.dolly( offset.x, offset.y );
			panzoomhandler.resetPanOffset();
		}
	}

	@Override
	public final void onGestureEnd()
	{
		if (brushing)
		{
			final ArrayList<PointF> drawPoints = this.points;
			// Flattened as x0, y0, x1, y1 and so on, so an empty stroke sends an empty array.
			final float[] pointArray = new float[drawPoints.size() * 2];

			for (int i = 0; i < drawPoints.size(); ++i)
			{
				pointArray[i * 2] = drawPoints.get(i).x;
				pointArray[i * 2 + 1] = drawPoints.get(i).y;
			}

			ZWDwgJni.brushVertexArray(pointArray);
			drawPoints.clear();
			invalidate();
		}
		else if (panZooming)
			ZWDwgJni.exitPanZoom();

		panZooming = false;
		brushing = false;
	}

	@Override
	public final void onLongPressChanged( boolean pressed )
	{
	}

	@Override
	public final void onLongPressRelease()
	{
	}

	@Override
	public final void onPressCancelled()
	{
		// The context must be a ZWDwgViewerActivity; the cancel is forwarded only when its view is
		// in full screen.
		ZWDwgView view = ((ZWDwgViewerActivity) getContext()).dwgView;
		if( view != null && view.fullScreen )
			view.onPressCancelled();
	}

	@Override
	public final boolean canStartPinch()
	{
		// A pinch cannot start once a stroke has begun.
		return !brushing;
	}

	@Override
	public final void setAnimating( boolean animating )
	{
		TouchGestureHandler panzoomhandler = this.panZoomHandler;

		// While animating, the focus goes to doubleTap; otherwise, during a pan, the accumulated
		// scale is applied and reset to 1.
		if( animating )
		{
			final PointF focus = panzoomhandler.focus;
			ZWDwgJni.doubleTap( focus.x, focus.y );
		}
		else if( panZooming )
		{
			final PointF focus = panzoomhandler.focus;
			ZWDwgJni.zoom( focus.x, focus.y, panzoomhandler.scale );
			panzoomhandler.scale = 1.0;
		}
	}

	@Override
	public final void onRotate()
	{
	}

	@Override
	public final void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );

		final ArrayList<PointF> drawPoints = this.points;

		if (drawPoints.size() > 1)
		{
			for (int i = 0; i < drawPoints.size() - 1; ++i)
				canvas.drawLine(drawPoints.get(i).x, drawPoints.get(i).y, drawPoints.get(i + 1).x, drawPoints.get(i + 1).y, this.paint);
		}
	}

	@Override
	public final boolean onTouchEvent( MotionEvent event )
	{
		panZoomHandler.onTouchEvent( event );
		// Returning true keeps this view receiving the rest of each touch sequence.
		return true;
	}

	public void setIsRemark( boolean value )
	{
		isRemark = value;
	}

}

/*
 * Draws a dashed white line across the view in two straight segments, from one corner to the
 * opposite corner through a bend point. The constructor reads the XML attributes quadrant, offsetX
 * and offsetY once. quadrant picks the corner pair, and the offsets, in dp, place the bend
 * relative to the start corner, clamped so it stays inside the view.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.ElreVan.Api.R;

public class ZWConnectionLineView extends View {
    /**
     * 1 runs bottom-left to top-right, 2 top-left to bottom-right, 3 top-right to bottom-left, and
     * 4 bottom-right to top-left. Any other value leaves both ends at (0,0).
     */
    public int quadrant;
    public float offsetX;
    public float offsetY;

    public ZWConnectionLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) { return; }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ZWConnectionLineView);
        quadrant = a.getInt(R.styleable.ZWConnectionLineView_quadrant, 0);
        offsetX = a.getFloat(R.styleable.ZWConnectionLineView_offsetX, 0.0f);
        offsetY = a.getFloat(R.styleable.ZWConnectionLineView_offsetY, 0.0f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // centreX and centreY hold the full measured width and height, and the 1-pixel insets keep
        // the stroke inside the bounds.
        int centreX = getMeasuredWidth();//获取宽度
        int centreY = getMeasuredHeight();//获取高度
        // Call super method to complete onDraw
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF centreP = new PointF();
        switch (quadrant) {
            case 1:
                startP.x = 1;
                startP.y = centreY - 1;
                endP.x = centreX - 1;
                endP.y = 1;
                break;
            case 2:
                startP.x = 1;
                startP.y = 1;
                endP.x = centreX - 1;
                endP.y = centreY - 1;
                break;
            case 3:
                startP.x = centreX - 1;
                startP.y = 1;
                endP.x = 1;
                endP.y = centreY - 1;
                break;
            case 4:
                startP.x = centreX - 1;
                startP.y = centreY - 1;
                endP.x = 1;
                endP.y = 1;
                break;
        }
        // Adding 0.5 before truncating rounds the dp offset to pixels. offsetX 20 at density 2
        // gives 40, so with a start x of 1 the bend lands at 41, which is then capped at width
        // minus 1.
        centreP.x = startP.x + (int) (offsetX * getResources().getDisplayMetrics().density + 0.5f);
        if (centreP.x >= centreX) {
            centreP.x = centreX - 1;
        }
        if (centreP.x <= 0) {
            centreP.x = 1;
        }
        centreP.y = startP.y + (int) (offsetY * getResources().getDisplayMetrics().density + 0.5f);
        if (centreP.y >= centreY) {
            centreP.y = centreY - 1;
        }
        if (centreP.y <= 0) {
            centreP.y = 1;
        }
        path.moveTo(startP.x, startP.y);
        path.lineTo(centreP.x, centreP.y);
        path.lineTo(endP.x, endP.y);
        // Dashes and gaps are 5 pixels each, and the pattern starts 1 pixel in.
        paint.setPathEffect(new DashPathEffect(new float[] {5, 5, 5, 5}, 1));
        canvas.drawPath(path, paint);
    }
}

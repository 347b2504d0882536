/*
 * Image button that paints a rounded rectangle over its whole area in the colour held in red,
 * green and blue, drawn after the normal image drawing so the colour lies over the image.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public class ZWLayerColorButton extends ZWImageButton {
    public int red;
    public int green;
    public int blue;

    public ZWLayerColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.widget.ImageView, android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setARGB(255, this.red, this.green, this.blue);
        // Corner radius is 8 dp in pixels, with a new Paint made on every draw; channels left at 0
        // give opaque black.
        int radius = ElreVan_Api_Utility.dip2px(8.0f);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), radius, radius, paint);
    }
}

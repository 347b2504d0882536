/*
 * Draws a color swatch button. A rounded rectangle is filled with the color set by setFillColor,
 * then outlined with a paint chosen by selection state and by the style passed to setColorStyle.
 * Style 5 also rasterizes a check icon. When an icon exists, a selected button shows the icon
 * centered over the fill with the normal outline instead of the selection outline. The corner
 * radius is kept in dp and converted on every draw.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public class ZWColorButton extends ZWImageButton {
    /**
     * This stays a default Paint until setFillColor configures it, and onDraw also uses it to draw
     * the icon bitmap.
     */
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint selectedPaint;

    public Bitmap icon;
    public int roundRadius = 8;

    public ZWColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint();
        strokePaint = new Paint();
        selectedPaint = new Paint();
    }

    /**
     * Alpha is fixed at 255, so the swatch is opaque. invalidate redraws it with the new color.
     */
    public final void setFillColor(int r, int g, int b) {
        Paint paint = fillPaint;
        paint.setARGB(255, r, g, b);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rect starts 1 unit in and ends 2 units short of each far edge. If dip2px(1) returns
        // 3, a 60x40 canvas gives a rect from (3,3) to (54,34).
        float px = ElreVan_Api_Utility.dip2px(1);
        float paddingPx = 2 * px;
        RectF rect = new RectF(px, px, canvas.getWidth() - paddingPx, canvas.getHeight() - paddingPx);
        canvas.drawRoundRect(rect, ElreVan_Api_Utility.dip2px(roundRadius), ElreVan_Api_Utility.dip2px(roundRadius), fillPaint);

        Bitmap sIcon = icon;
        Paint paint = strokePaint;
        if (sIcon != null) {
            if (isSelected()) {
                // Centering uses integer division: a 24-pixel icon in a 60-pixel view starts at
                // 18.
                int left = (getWidth() - sIcon.getWidth()) / 2;
                int top = (getHeight() - sIcon.getHeight()) / 2;
                canvas.drawBitmap(sIcon, left, top, fillPaint);
            }
            if (paint != null) {
                canvas.drawRoundRect(rect, ElreVan_Api_Utility.dip2px(roundRadius), ElreVan_Api_Utility.dip2px(roundRadius), paint);
            }
        } else {
            // Without an icon, selection is shown by swapping the outline to selectedPaint.
            if (isSelected()) {
                paint = selectedPaint;
            }
            if (paint != null) {
                canvas.drawRoundRect(rect, ElreVan_Api_Utility.dip2px(roundRadius), ElreVan_Api_Utility.dip2px(roundRadius), paint);
            }
        }
    }

    /**
     * This only configures the paints. Type 0, and any type not listed, leaves the colors as they
     * are and just turns on anti-aliasing below.
     */
    public void setColorStyle(int type) {
        Paint selectpaint = selectedPaint;
        Paint strokepaint = strokePaint;

        switch (type) {
            case 0:
                break;
            // Types 1 and 3 both use a blue selection outline and differ only in the unselected
            // stroke color. Types 2 and 4 leave selectedPaint unchanged.
            case 1:
                strokepaint.setColor(getContext().getResources().getColor(R.color.zw5_transparent));
                strokepaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                strokepaint.setStyle(Paint.Style.STROKE);
                selectpaint.setColor(getContext().getResources().getColor(R.color.zw5_dwg_blue));
                selectpaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                selectpaint.setStyle(Paint.Style.STROKE);
                break;
            case 2:
                strokepaint.setColor(getContext().getResources().getColor(R.color.zw5_background2));
                strokepaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                strokepaint.setStyle(Paint.Style.STROKE);
                break;
            case 3:
                strokepaint.setColor(getContext().getResources().getColor(R.color.zw5_background2));
                strokepaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                strokepaint.setStyle(Paint.Style.STROKE);
                selectpaint.setColor(getContext().getResources().getColor(R.color.zw5_dwg_blue));
                selectpaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                selectpaint.setStyle(Paint.Style.STROKE);
                break;
            case 4:
                strokepaint.setColor(getContext().getResources().getColor(R.color.zw5_dwg_blue));
                strokepaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                strokepaint.setStyle(Paint.Style.STROKE);
                break;
            case 5:
                strokepaint.setColor(getContext().getResources().getColor(R.color.zw5_textcolor2));
                // This stroke width is one raw pixel, not converted from dp like the other widths.
                strokepaint.setStrokeWidth(1);
                strokepaint.setStyle(Paint.Style.STROKE);

                selectpaint.setColor(getContext().getResources().getColor(R.color.zw5_dwg_blue));
                selectpaint.setStrokeWidth(ElreVan_Api_Utility.dip2px(2));
                selectpaint.setStyle(Paint.Style.STROKE);
                Drawable d = AppCompatResources.getDrawable(getContext(), R.drawable.icon_dwg_color_selected);
                // Only a VectorDrawable is rasterized, and setBounds to its intrinsic size makes
                // it fill the new bitmap exactly. Any other drawable type clears icon, so onDraw
                // uses the outline-only branch.
                if (d instanceof VectorDrawable) {
                    VectorDrawable vectorDrawable = (VectorDrawable) d;
                    vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
                    Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                            vectorDrawable.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    vectorDrawable.draw(canvas);

                    icon = bitmap;
                } else {
                    icon = null;
                }
                break;
        }
        strokepaint.setAntiAlias(true);
        if (selectpaint != null) {
            selectpaint.setAntiAlias(true);
        }
    }

    /**
     * The radius is stored in dp and converted in onDraw.
     */
    public void setRound(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}

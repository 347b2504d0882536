/*
 * Draws a rectangle with a fill, a stroke or both, where each corner can be rounded on its own,
 * inside the drawable bounds less a padding rect. Fill and stroke colors come from ColorStateLists
 * resolved against the drawable state and multiplied by separate alpha factors. updatePaints and
 * onStateChange write the results into two paints, and draw only reads those paints. Fill and
 * stroke paths come from two separate G2PathCache instances, each given the radius, the rect and
 * four corner flags.
 */
package com.torviria.core.utils;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.reflect.ReflectionUtils;

/**
 * Drawable: 圆角图形
 */
public final class RoundRectDrawable extends Drawable {

    public final Paint strokePaint, fillPaint;
    public final Rect padding;
    public final Rect insetBounds;
    public final G2PathCache strokePathBuilder;
    public final G2PathCache fillPathBuilder;

    /**
     * A negative value makes the getter defer to the base Drawable's size.
     */
    public int intrinsicWidth = -1;
    public int intrinsicHeight = -1;
    public boolean roundTopLeft = true,
            roundTopRight = true,
            roundBottomLeft = true,
            roundBottomRight = true;
    /**
     * This is only the field default; the constructor resets it to 0, so corners stay square until
     * a caller sets a radius.
     */
    public float cornerRadius = 10;

    public ColorStateList fillColor;

    public ColorStateList strokeColor;
    /**
     * A width of 1 is special-cased by updatePaints and draw.
     */
    public int strokeWidth = 0;

    /**
     * These factors are applied to the resolved colors through ViewUtils.applyAlpha; setAlpha sets
     * both to alpha/255.
     */
    public float fillAlpha = 1f;
    public float strokeAlpha = 1f;
    /**
     * Derived in updatePaints; draw reads it to choose the stroke path geometry.
     */
    public boolean strokeDoubled = false;

    public RoundRectDrawable(int color, int strokeColor,
                             int strokeWidth) {
        this.fillPathBuilder = new G2PathCache();
        this.strokePathBuilder = new G2PathCache();
        this.padding = new Rect();
        this.insetBounds = new Rect();
        this.cornerRadius = 0;

        this.fillColor = ColorStateList.valueOf(color);
        this.strokeColor = ColorStateList.valueOf(strokeColor);
        this.strokeWidth = strokeWidth;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);

        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);

        // Resolves colors and stroke width once so the paints are ready before the first draw.
        updatePaints();
    }

    /**
     * Call after changing colors, alpha factors or strokeWidth. A null color list gives a
     * transparent paint, and draw then skips the fill.
     */
    public void updatePaints() {
        this.fillPaint.setColor(
                fillColor == null
                        ? Color.TRANSPARENT
                        : ViewUtils.applyAlpha(fillAlpha, fillColor.getColorForState(getState(),
                                Color.TRANSPARENT)));

        this.strokePaint.setColor(
                strokeColor == null
                        ? Color.TRANSPARENT
                        : ViewUtils.applyAlpha(strokeAlpha, strokeColor.getColorForState(getState(),
                                Color.TRANSPARENT)));

        // A 1-pixel stroke is painted 2 pixels wide on the uninset path. Because the stroke is
        // centered on the edge, about half of it lies inside the bounds.
        this.strokeDoubled = strokeWidth == 1;
        this.strokePaint.setStrokeWidth(strokeDoubled ? strokeWidth * 2 : strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        ReflectionUtils.setCanvasNightMode(canvas);
        final Rect bounds = getBounds();

        int contentLeft = bounds.left + padding.left;
        int contentTop = bounds.top + padding.top;
        int contentRight = bounds.right - padding.right;
        int contentBottom = bounds.bottom - padding.bottom;

        insetBounds.set(contentLeft, contentTop, contentRight, contentBottom);

        int count = canvas.save();
        // The fill is skipped only when the resolved color is exactly Color.TRANSPARENT.
        if (fillPaint.getColor() != Color.TRANSPARENT) {
            // Corner flags are passed clockwise from top-left (top-left, top-right, bottom-right,
            // bottom-left), not in field order.
            canvas.drawPath(fillPathBuilder.getPath(cornerRadius,
                    insetBounds.left, insetBounds.top, insetBounds.right, insetBounds.bottom,
                    roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft), fillPaint);

            canvas.restoreToCount(count);
            count = canvas.save();
        }

        // The stroke is drawn only for a positive width; a width of 0 leaves just the fill.
        if (strokePaint != null && strokePaint.getStrokeWidth() > 0) {
            if (strokeDoubled) {
                canvas.drawPath(
                        strokePathBuilder.getPath(cornerRadius,
                                insetBounds.left, insetBounds.top, insetBounds.right, insetBounds.bottom,
                                roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft),
                        strokePaint);
            } else {
                // Other widths shrink the path by half the stroke, truncated to whole pixels, so
                // the stroke stays inside insetBounds. For example, width 4 insets by 2 and covers
                // pixels 0 to 4 from each edge.
                final float halfStrokeWidth = strokePaint.getStrokeWidth() / 2f;
                Rect insetInnerBounds = new Rect(insetBounds);
                insetInnerBounds.inset((int) halfStrokeWidth, (int) halfStrokeWidth);
                canvas.drawPath(
                        strokePathBuilder.getPath(cornerRadius,
                                insetInnerBounds.left, insetInnerBounds.top, insetInnerBounds.right, insetInnerBounds.bottom,
                                roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft),
                        strokePaint);
            }
        }

        canvas.restoreToCount(count);
    }

    @Override
    public int getChangingConfigurations() {
        // Merges in the configuration changes that either color list varies with.
        int changingConfigurations = super.getChangingConfigurations();
        changingConfigurations |= (fillColor != null ? fillColor.getChangingConfigurations() : 0);
        changingConfigurations |= (strokeColor != null ? strokeColor.getChangingConfigurations() : 0);
        return changingConfigurations;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight < 0 ? super.getIntrinsicHeight() : intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth < 0 ? super.getIntrinsicWidth() : intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the colors or rounding.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // True when either color list has per-state colors, so state changes reach onStateChange.
        return super.isStateful()
                || (fillColor != null && fillColor.isStateful())
                || (strokeColor != null && strokeColor.isStateful());
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Recomputes both colors for the new state. A stroke change invalidates and returns at
        // once, after any fill change has already been applied. Otherwise a fill change alone
        // invalidates and returns true.
        boolean shouldInvalidate = false;
        if (fillPaint != null && fillColor != null) {
            int newColor = ViewUtils.applyAlpha(fillAlpha, fillColor.getColorForState(state, Color.TRANSPARENT));
            if (fillPaint.getColor() != newColor) {
                fillPaint.setColor(newColor);
                shouldInvalidate = true;
            }
        }
        if (strokePaint != null && strokeColor != null) {
            int newColor = ViewUtils.applyAlpha(strokeAlpha, strokeColor.getColorForState(state, Color.TRANSPARENT));
            if (strokePaint.getColor() != newColor) {
                strokePaint.setColor(newColor);
                invalidateSelf();
                return true;
            }
        }
        if (shouldInvalidate) {
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int alphaInt) {
        // Maps 0..255 to a 0..1 factor and applies it to both fill and stroke; for example, 128
        // becomes about 0.502.
        float alpha = alphaInt / 255f;
        if (strokeAlpha != alpha) {
            strokeAlpha = alpha;
            updatePaints();
            invalidateSelf();
        }
        if (fillAlpha != alpha) {
            fillAlpha = alpha;
            updatePaints();
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

}

/*
 * Draws a speech-bubble background behind its children. buildPath joins a rounded rectangle, inset
 * by arrowHeight on the arrow's side, with a triangle whose tip touches that edge of the view.
 * onDraw fills this outline and strokes it when a stroke colour is set. applyPadding insets the
 * children by the same arrowHeight so they stay inside the rectangle, and it runs again whenever
 * the gravity changes.
 */
package com.torviria.widget.tipspopupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The tips bubble: a rounded rectangle with an arrow on one side (arrowGravity, a Gravity
 * value), moved along that side by arrowOffset. Children sit inside the rectangle.
 */
public class VTipsLayout extends FrameLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    /**
     * Filled by buildPath and returned as this same object, so a later rebuild overwrites what a
     * caller holds.
     */
    private final PointF arrowTopPoint = new PointF();
    /**
     * Fixed at construction from dp: 8 dp tall and 16 dp wide, which is 16 px and 32 px at density
     * 2.
     */
    private final int arrowHeight;
    private final int arrowWidth;
    private int radius;
    private int arrowGravity = Gravity.TOP;
    private int arrowOffset;

    public VTipsLayout(Context context) {
        this(context, null);
    }

    public VTipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowHeight = Math.round(8 * density);
        arrowWidth = Math.round(16 * density);
        radius = Math.round(12 * density);
        fillPaint.setColor(0xFF579CF8);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        // Colour 0 means no outline; onDraw skips the stroke pass while the colour is 0.
        strokePaint.setColor(0);
        // FrameLayout skips onDraw by default; without this the bubble is never drawn.
        setWillNotDraw(false);
        applyPadding();
    }

    @Override
    public void setBackgroundColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setArrowGravity(int gravity) {
        arrowGravity = gravity;
        applyPadding();
        invalidate();
    }

    public void setArrowOffset(int offset) {
        arrowOffset = offset;
        // Only moves the arrow along its side, so the padding stays as it is, unlike
        // setArrowGravity.
        invalidate();
    }

    public int getArrowGravity() {
        return arrowGravity;
    }

    public int getArrowHeight() {
        return arrowHeight;
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    /** The tip of the arrow, in this view's coordinates. */
    public PointF getArrowTopPoint() {
        buildPath();
        return arrowTopPoint;
    }

    private int side() {
        // Top and bottom take precedence over horizontal bits. Otherwise START and END resolve to
        // LEFT or RIGHT by layout direction, so START gives RIGHT in right-to-left layouts. A
        // gravity with neither gives a side that pads nothing.
        int vertical = arrowGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP || vertical == Gravity.BOTTOM) {
            return vertical;
        }
        return Gravity.getAbsoluteGravity(arrowGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private void applyPadding() {
        int side = side();
        setPadding(side == Gravity.LEFT ? arrowHeight : 0, side == Gravity.TOP ? arrowHeight : 0,
                side == Gravity.RIGHT ? arrowHeight : 0, side == Gravity.BOTTOM ? arrowHeight : 0);
    }

    private void buildPath() {
        int w = getWidth();
        int h = getHeight();
        int side = side();
        // Only the arrow's side loses arrowHeight, matching the padding from applyPadding.
        rect.set(side == Gravity.LEFT ? arrowHeight : 0, side == Gravity.TOP ? arrowHeight : 0,
                w - (side == Gravity.RIGHT ? arrowHeight : 0), h - (side == Gravity.BOTTOM ? arrowHeight : 0));
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        float half = arrowWidth / 2f;
        Path arrow = new Path();
        if (side == Gravity.TOP || side == Gravity.BOTTOM) {
            // The centre starts at the middle plus arrowOffset and is clamped so the base stays
            // clear of the corners. With w 200, radius 24 and half 16, cx stays within 40 to 160,
            // so offset 100 gives 160.
            float cx = Math.max(rect.left + radius + half, Math.min(rect.right - radius - half, w / 2f + arrowOffset));
            float base = side == Gravity.TOP ? rect.top : rect.bottom;
            // The tip sits on the view's own edge, outside the rectangle, and arrowTopPoint
            // records it.
            float tip = side == Gravity.TOP ? 0 : h;
            arrowTopPoint.set(cx, tip);
            arrow.moveTo(cx - half, base);
            arrow.lineTo(cx, tip);
            arrow.lineTo(cx + half, base);
        } else {
            float cy = Math.max(rect.top + radius + half, Math.min(rect.bottom - radius - half, h / 2f + arrowOffset));
            float base = side == Gravity.LEFT ? rect.left : rect.right;
            float tip = side == Gravity.LEFT ? 0 : w;
            arrowTopPoint.set(tip, cy);
            arrow.moveTo(base, cy - half);
            arrow.lineTo(tip, cy);
            arrow.lineTo(base, cy + half);
        }
        arrow.close();
        // The union merges the triangle into the rectangle, so fill and stroke follow one outline
        // without a seam at the base.
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath();
        canvas.drawPath(path, fillPaint);
        if (strokePaint.getColor() != 0) {
            canvas.drawPath(path, strokePaint);
        }
        // Children are drawn after onDraw, so they appear over the bubble.
        super.onDraw(canvas);
    }
}

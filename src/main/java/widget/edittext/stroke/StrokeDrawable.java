/*
 * An InsetDrawable that draws its wrapped drawable clipped to a rounded rectangle, with chosen
 * sides pushed past the view's edges. updateBounds takes the host view's size, shrinks it by
 * insets, and moves each hidden side outward by the stroke width. draw takes those same widths
 * back off, places the smaller area with a gravity chosen from the hidden sides, clips to
 * cornerRadii and draws the content there. strokeRect, insets and cornerRadii must be assigned
 * before updateBounds, setCornerRadius or draw runs.
 */
package widget.edittext.stroke;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

/**
 * 圆角描边
 */
public final class StrokeDrawable extends InsetDrawable {
    public StrokeRect strokeRect;
    public Rect insets;
    /**
     * Eight values, an x and a y radius for each corner, in the layout Path.addRoundRect expects.
     */
    public float[] cornerRadii;
    public Path clipPath;
    /**
     * Bit 1 lets draw subtract hidden horizontal widths, and bit 2 hidden vertical heights;
     * applyBackground sets both bits (3).
     */
    public int sideFlags;

    public StrokeDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    public void updateBounds() {
        final Drawable.Callback callback = getCallback();
        // Only a View callback supplies a size; any other callback, or none, leaves childBounds
        // null and the method returns without changing bounds.
        final var view = !(callback instanceof View) ? null : (View) callback;
        Rect childBounds = null;
        if (view != null) {
            childBounds = new Rect(
                    0, 0,
                    view.getRight() - view.getLeft(),
                    view.getBottom() - view.getTop()
            );
        }
        if (childBounds == null) {
            return;
        }
        int left = childBounds.left, top = childBounds.top,
                right = childBounds.right, bottom = childBounds.bottom;

        // 应用自定义padding
        left += insets.left;
        top += insets.top;
        right -= insets.right;
        bottom -= insets.bottom;

        // 应用描边偏移
        childBounds.left = left + (strokeRect.hideLeft ? -strokeRect.strokeWidth : 0);
        childBounds.top = top + (strokeRect.hideTop ? -strokeRect.strokeWidth : 0);
        childBounds.right = right - (strokeRect.hideRight ? -strokeRect.strokeWidth : 0);
        childBounds.bottom = bottom - (strokeRect.hideBottom ? -strokeRect.strokeWidth : 0);

        // 设置实际绘制边界
        setBounds(childBounds);
        invalidateSelf();
    }

    public void setCornerRadius(float corners) {
        cornerRadii[0] = corners;
        cornerRadii[1] = corners;
        cornerRadii[2] = corners;
        cornerRadii[3] = corners;
        cornerRadii[4] = corners;
        cornerRadii[5] = corners;
        cornerRadii[6] = corners;
        cornerRadii[7] = corners;
        updateBounds();
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipPath == null) {
            clipPath = new Path();
        }

        // 获取实际绘制内容
        Drawable content = getDrawable();

        // Filled by Gravity.apply with the placed drawing rectangle.
        Rect originalBounds = new Rect();
        final Rect bounds = getBounds();

        // 计算需要绘制的区域（考虑描边）
        int drawWidth = bounds.width();
        int drawHeight = bounds.height();

        // 位 1：水平方向
        if ((sideFlags & 1) != 0) {
            // Removes the hidden widths again. With both horizontal sides hidden, stroke 2 and
            // bounds width 104, drawWidth becomes 100, the view's own width.
            drawWidth = (strokeRect.hideLeft ? -strokeRect.strokeWidth : 0) +
                    (strokeRect.hideRight ? -strokeRect.strokeWidth : 0) + drawWidth;

        }
        // 位 2：垂直方向
        if ((sideFlags & 2) != 0) {
            drawHeight = (strokeRect.hideTop ? -strokeRect.strokeWidth : 0) +
                    (strokeRect.hideBottom ? -strokeRect.strokeWidth : 0) + drawHeight;
        }
        // 计算对齐方式
        int gravity;
        // Places the smaller area away from the hidden sides. Bounds -2..100 with only the left
        // side hidden give drawWidth 100; RIGHT places it at 0..100. Hiding both sides centers it,
        // and hiding neither fills the bounds.
        if (strokeRect.hideLeft && !strokeRect.hideRight) {
            gravity = Gravity.RIGHT;
        } else if (!strokeRect.hideLeft && strokeRect.hideRight) {
            gravity = Gravity.LEFT;
        } else if (strokeRect.hideLeft && strokeRect.hideRight) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            gravity = Gravity.FILL_HORIZONTAL;
        }
        if (strokeRect.hideTop && !strokeRect.hideBottom) {
            gravity |= Gravity.BOTTOM;
        } else if (!strokeRect.hideTop && strokeRect.hideBottom) {
            gravity |= Gravity.TOP;
        } else if (strokeRect.hideTop && strokeRect.hideBottom) {
            gravity |= Gravity.CENTER_VERTICAL;
        } else {
            gravity |= Gravity.FILL_VERTICAL;
        }
        // 使用布局方向感知的Gravity应用
        int layoutDirection = getLayoutDirection();
        // FILL gravities ignore drawWidth and drawHeight and take the full bounds along that axis.
        Gravity.apply(gravity, drawWidth, drawHeight, bounds, originalBounds, layoutDirection);

        // A zero or negative area draws nothing, for example when the hidden strokes together are
        // at least as wide as the bounds.
        if (originalBounds.width() <= 0 || originalBounds.height() <= 0) {
            return;
        }

        // 应用圆角裁剪
        canvas.save();
        // 1. 将originalBounds转为RectF
        RectF rectF = new RectF(originalBounds);

        // 2. 重置路径
        clipPath.reset();

        // 3. 构建圆角矩形路径（顺时针）
        clipPath.addRoundRect(
                rectF,
                cornerRadii,
                Path.Direction.CW
        );

        // 4. 先应用裁剪，再绘制内容
        canvas.clipPath(clipPath);
        // Parts of the content that lie outside the placed rounded rectangle are cut off by the
        // clip.
        content.draw(canvas);

        // 5. 恢复画布
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        Drawable drawable = getDrawable();
        int opacity = drawable.getOpacity();
        // A transparent child makes the whole drawable transparent.
        if (opacity == PixelFormat.TRANSPARENT) {
            return PixelFormat.TRANSPARENT;
        }

        final Rect testRect = new Rect(0, 0, 0, 0);
        if (strokeRect.equals(testRect)) {
            return drawable.getOpacity();
        } else {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        updateBounds();
        if (getDrawable() != null) {
            getDrawable().setBounds(rect);
        }
    }

    @Override
    public int getLayoutDirection() {
        // The direction follows the default locale, not the layout direction of any view.
        Locale locale = Locale.getDefault();
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}

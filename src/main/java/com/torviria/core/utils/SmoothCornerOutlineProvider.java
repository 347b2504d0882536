/*
 * Gives a view an outline with smooth corners on API 33 and later, taking the Path from its own
 * G2PathCache so that an unchanged view size reuses the last Path. On earlier versions, or when
 * the Path comes back empty, it falls back to a plain round rect, which rounds all four corners
 * whatever the flags say.
 */
package com.torviria.core.utils;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class SmoothCornerOutlineProvider extends ViewOutlineProvider {
    public final G2PathCache pathCache = new G2PathCache();
    public final boolean leftBottomCorner;
    public final boolean leftTopCorner;
    public final float radius;
    public final boolean rightBottomCorner;
    public final boolean rightTopCorner;
    // A value <= 0 means the view's own size is used
    public final float width = 0.0f;
    public final float height = 0.0f;

    public SmoothCornerOutlineProvider(float radius, boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        this.radius = radius;
        this.leftTopCorner = leftTopCorner;
        this.rightTopCorner = rightTopCorner;
        this.rightBottomCorner = rightBottomCorner;
        this.leftBottomCorner = leftBottomCorner;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float width = this.width;
        if (width <= 0.0f) {
            width = (float) view.getWidth();
        }
        float height = this.height;
        if (height <= 0.0f) {
            height = (float) view.getHeight();
        }
        if (Build.VERSION.SDK_INT < 33) {
            outline.setRoundRect(0, 0, (int) width, (int) height, this.radius);
            return;
        }
        boolean leftBottom = this.leftBottomCorner;
        Path path = this.pathCache.getPath(this.radius, 0.0f, 0.0f, width, height, this.leftTopCorner, this.rightTopCorner, this.rightBottomCorner, leftBottom);
        // SmoothCornerPath returns an empty Path for a negative size, because it returns right
        // after reset.
        if (path.isEmpty()) {
            outline.setRoundRect(0, 0, (int) width, (int) height, this.radius);
            return;
        }
        outline.setPath(path);
        outline.setAlpha(0.99f);
    }
}

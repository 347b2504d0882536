/*
 * Builds a view outline from a radii array. One value rounds all corners equally, four give
 * per-corner radii, and eight are used as x/y pairs. Any other length gives a plain rectangle.
 */
package com.torviria.core.utils;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 不规则阴影
 */
public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    public final float[] radii;
    public final Path path = new Path();

    public RoundRectOutlineProvider(float[] radii) {
        this.radii = radii;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        if (radii.length == 1) {
            outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radii[0]);
        } else if (radii.length == 4 || radii.length == 8) {
            float[] mRadii;
            if (radii.length == 4) {
                // Each corner radius is doubled into an x/y pair in Path order, so {4,8,8,4}
                // becomes {4,4,8,8,8,8,4,4}.
                mRadii = new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]};
            } else {
                mRadii = radii;
            }
            path.reset();
            path.addRoundRect(0, 0, v.getWidth(), v.getHeight(), mRadii, Path.Direction.CW);
            outline.setPath(path);
        } else {
            //矩形
            outline.setRect(0, 0, v.getWidth(), v.getHeight());
            return;
        }
        // The rectangle case returns before this line, so only rounded outlines get alpha 0.99.
        outline.setAlpha(0.99f);
    }
}

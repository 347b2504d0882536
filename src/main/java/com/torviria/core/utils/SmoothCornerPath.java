/*
 * Builds closed rounded-rectangle Paths whose corners can each be squared off. Sizes too small for
 * the smooth shape get circular-arc corners, with the radius clamped to half the shorter integer
 * side. Larger sizes get corners made of a cubic, a 40-degree arc and a second cubic, with the
 * straight edges stopping farther from each corner than the radius. Both shapes trace clockwise
 * from the upper end of the left edge, and fillG2RoundCornerPath reuses a given Path.
 */
package com.torviria.core.utils;

import android.graphics.Path;
import android.graphics.RectF;

import app.reflect.ReflectionUtils;

public abstract class SmoothCornerPath {
    /**
     * Cosine and sine of 25 degrees in radians. Each corner keeps the middle 40 degrees of its
     * quarter circle as an arc, and these values place the arc's two ends.
     */
    public static final double COS_25_DEG = Math.cos(0.4363323129985824d);
    public static final double SIN_25_DEG = Math.sin(0.4363323129985824d);
    public static final int ZERO = 0;

    /**
     * Fills a new Path with all four corners smooth.
     */
    public static Path createG2RoundCornerPath(float left, float top, float right, float bottom, float radius) {
        return fillG2RoundCornerPath(null, left, top, right, bottom, radius, true, true, true, true);
    }

    public static Path fillG2RoundCornerPath(Path path, float left, float top, float right, float bottom, float radius, boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        Path result = path == null ? new Path() : path;
        result.reset();
        float width = right - left;
        float height = bottom - top;
        // A negative size returns the empty, reset Path, while a zero size is let through.
        if (width < 0.0f || height < 0.0f) {
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.infoWithCaller("getG2RoundConerPath is  null");
            }
            return result;
        }
        // Too small for the smooth corner shape: fall back to plain rounded corners
        if (2.2f * radius > width || 2.2f * radius > height) {
            // The threshold is twice the smallest corner extent of 1.1 radii, so below it the two
            // corners on one side would overlap.
            boolean debug = TorviRiaLog.debugEnabled;
            if (debug) {
                TorviRiaLog.infoWithCaller("Return to normal rounded corners, g2 corner path radius max is " + radius);
            }
            result.reset();
            int intWidth = (int) width;
            int intHeight = (int) height;
            if (intWidth < 0 || intHeight < 0) {
                if (debug) {
                    TorviRiaLog.infoWithCaller("getNormalCornerPath is  null");
                }
                result = null;
            } else {
                float diameter = radius * 2.0f;
                // Sizes are truncated to int first. Example: width 100, height 40 and radius 30
                // fail 66 <= 40, and the diameter of 60 exceeds 40, so the radius becomes 20 and
                // the short sides become half circles.
                if (diameter > intWidth || diameter > intHeight) {
                    radius = Math.min(intWidth, intHeight) / 2.0f;
                    if (debug) {
                        TorviRiaLog.infoWithCaller("normal corner path radius max is " + radius);
                    }
                }
                // Each arc starts where the preceding line ends, which keeps the outline
                // connected. A disabled corner instead goes to the corner point and then out along
                // the next edge.
                float upperY = top + radius;
                result.moveTo(left, upperY);
                if (leftTopCorner) {
                    result.arcTo(new RectF(left, top, left + (radius * 2.0f), (radius * 2.0f) + top), 180.0f, 90.0f);
                } else {
                    result.lineTo(left, top);
                    result.lineTo(left + radius, top);
                }
                float rightX = right - radius;
                result.lineTo(rightX, top);
                if (rightTopCorner) {
                    result.arcTo(new RectF(right - (radius * 2.0f), top, right, (radius * 2.0f) + top), 270.0f, 90.0f);
                } else {
                    result.lineTo(right, top);
                    result.lineTo(right, upperY);
                }
                float lowerY = bottom - radius;
                result.lineTo(right, lowerY);
                if (rightBottomCorner) {
                    result.arcTo(new RectF(right - (radius * 2.0f), bottom - (radius * 2.0f), right, bottom), 0.0f, 90.0f);
                } else {
                    result.lineTo(right, bottom);
                    result.lineTo(rightX, bottom);
                }
                result.lineTo(left + radius, bottom);
                if (leftBottomCorner) {
                    result.arcTo(new RectF(left, bottom - (radius * 2.0f), left + (radius * 2.0f), bottom), 90.0f, 90.0f);
                } else {
                    result.lineTo(left, bottom);
                    result.lineTo(left, lowerY);
                }
                result.lineTo(left, upperY);
                result.close();
                // Calls a setG2Style(boolean) method on the Path by name through ReflectionUtils,
                // as the smooth branch does too.
                ReflectionUtils.invokeMethod(result, "setG2Style", new Class[]{Boolean.TYPE}, new Object[]{true});
            }
            return result;
        }
        double radiusValue = radius;
        // Offsets of the 25 degree points of the corner arc from the bounding box
        float cosInset = (float) (radiusValue - COS_25_DEG * radiusValue);
        float sinInset = (float) (radiusValue - SIN_25_DEG * radiusValue);
        // With radius 10, cosInset is about 0.94 and sinInset about 5.77, so the top-left arc runs
        // from (left+0.94, top+5.77) at 205 degrees to (left+5.77, top+0.94) at 245 degrees.
        float controlShift = -0.008f * radius;
        float controlLength = 0.4f * radius;
        float cornerExtent = 1.1f * radius;
        // When the shorter side is above 2.6 radii, the control handles get longer and the edges
        // stop 1.3 radii from each corner. Example: radius 10 on a 100 by 50 box gives -0.13, 6.1
        // and 13, while a 24 by 24 box keeps -0.08, 4 and 11.
        if (Math.min(width, height) > 2.6f * radius) {
            controlShift = radius * -0.013f;
            controlLength = radius * 0.61f;
            cornerExtent = radius * 1.3f;
        }
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.infoWithCaller("getG2RoundConerPath width:" + width + ",height:" + height + ",radius:" + radius + ",newRadius:" + cornerExtent);
        }
        float upperY = top + cornerExtent;
        result.moveTo(left, upperY);
        if (leftTopCorner) {
            float arcStartX = left + cosInset;
            float arcStartY = top + sinInset;
            // The first control point lies on the left edge and the last control point of the
            // second cubic lies on the top edge. The corner therefore meets both straight edges
            // tangentially.
            result.cubicTo(left, upperY - controlLength, arcStartX - controlShift, arcStartY, arcStartX, arcStartY);
            result.arcTo(new RectF(left, top, left + (radius * 2.0f), (radius * 2.0f) + top), 205.0f, 40.0f);
            float edgeX = left + cornerExtent;
            result.cubicTo(left + sinInset, top + cosInset - controlShift, edgeX - controlLength, top, edgeX, top);
        } else {
            result.lineTo(left, top);
            result.lineTo(left + cornerExtent, top);
        }
        float rightX = right - cornerExtent;
        result.lineTo(rightX, top);
        // The other three corners repeat this with mirrored coordinates and arcs starting at 295,
        // 25 and 115 degrees.
        if (rightTopCorner) {
            float arcStartX = right - sinInset;
            float arcStartY = top + cosInset;
            result.cubicTo(rightX + controlLength, top, arcStartX, arcStartY - controlShift, arcStartX, arcStartY);
            result.arcTo(new RectF(right - (radius * 2.0f), top, right, (radius * 2.0f) + top), 295.0f, 40.0f);
            result.cubicTo(right - cosInset + controlShift, top + sinInset, right, upperY - controlLength, right, upperY);
        } else {
            result.lineTo(right, top);
            result.lineTo(right, upperY);
        }
        float lowerY = bottom - cornerExtent;
        result.lineTo(right, lowerY);
        if (rightBottomCorner) {
            float arcStartX = right - cosInset;
            float arcStartY = bottom - sinInset;
            result.cubicTo(right, lowerY + controlLength, arcStartX + controlShift, arcStartY, arcStartX, arcStartY);
            result.arcTo(new RectF(right - (radius * 2.0f), bottom - (radius * 2.0f), right, bottom), 25.0f, 40.0f);
            result.cubicTo(right - sinInset, bottom - cosInset + controlShift, rightX + controlLength, bottom, rightX, bottom);
        } else {
            result.lineTo(right, bottom);
            result.lineTo(rightX, bottom);
        }
        float leftX = left + cornerExtent;
        result.lineTo(leftX, bottom);
        if (leftBottomCorner) {
            float arcStartX = left + sinInset;
            float arcStartY = bottom - cosInset;
            result.cubicTo(leftX - controlLength, bottom, arcStartX, arcStartY + controlShift, arcStartX, arcStartY);
            result.arcTo(new RectF(left, bottom - (radius * 2.0f), (radius * 2.0f) + left, bottom), 115.0f, 40.0f);
            result.cubicTo(left + cosInset - controlShift, bottom - sinInset, left, lowerY + controlLength, left, lowerY);
        } else {
            result.lineTo(left, bottom);
            result.lineTo(left, lowerY);
        }
        result.lineTo(left, upperY);
        result.close();
        ReflectionUtils.invokeMethod(result, "setG2Style", new Class[]{Boolean.TYPE}, new Object[]{true});
        return result;
    }
}

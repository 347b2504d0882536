/*
 * Memoizes one smooth-corner Path keyed by the last radius, bounds and corner flags. getPath
 * compares its arguments with the stored fields and calls updatePath only when one differs.
 * updatePath records the new values and refills the same Path instance through SmoothCornerPath,
 * so any caller still holding the returned Path sees it change. The fields are public and mutable,
 * so writing them directly changes what counts as a cache hit.
 */
package com.torviria.core.utils;

import android.graphics.Path;

public final class G2PathCache {
    public Path path = new Path();
    public float radius;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public boolean leftTopCorner;
    public boolean rightTopCorner;
    public boolean rightBottomCorner;
    public boolean leftBottomCorner;

    public final Path getPath(float radius, float left, float top, float right, float bottom
            , boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        // A nulled path is recreated and filled here, and the comparison below then finds no
        // difference.
        if (path == null) {
            path = new Path();
            updatePath(radius, left, top, right, bottom, leftTopCorner, rightTopCorner, rightBottomCorner, leftBottomCorner);
        }
        // Uses exact float comparison, so any change however small rebuilds the path, and a NaN
        // argument rebuilds it on every call. Before the first update the fields are zero and
        // false, so a first call with exactly those values returns the unfilled path.
        if (this.radius != radius || this.left != left || this.top != top || this.right != right
                || this.bottom != bottom || this.leftTopCorner != leftTopCorner
                || this.rightTopCorner != rightTopCorner
                || this.rightBottomCorner != rightBottomCorner
                || this.leftBottomCorner != leftBottomCorner) {
            updatePath(radius, left, top, right, bottom, leftTopCorner, rightTopCorner, rightBottomCorner, leftBottomCorner);
        }
        return path;
    }

    public final void updatePath(float radius, float left, float top, float right, float bottom
            , boolean leftTopCorner, boolean rightTopCorner, boolean rightBottomCorner, boolean leftBottomCorner) {
        this.radius = radius;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.leftTopCorner = leftTopCorner;
        this.rightTopCorner = rightTopCorner;
        this.rightBottomCorner = rightBottomCorner;
        this.leftBottomCorner = leftBottomCorner;
        // The fill resets and draws into the passed Path itself, so its return value is ignored.
        SmoothCornerPath.fillG2RoundCornerPath(path, left, top, right, bottom, radius, leftTopCorner, rightTopCorner, rightBottomCorner, leftBottomCorner);
        if (TorviRiaLog.debugEnabled)
            TorviRiaLog.debug("G2PathCache",toString());
    }

    @Override
    public final String toString() {
        final StringBuffer sb = new StringBuffer("G2PathCache{");
        sb.append("mRadius=").append(radius);
        sb.append(", mLeft=").append(left);
        sb.append(", mTop=").append(top);
        sb.append(", mRight=").append(right);
        sb.append(", mBottom=").append(bottom);
        sb.append(", mLeftTopCorner=").append(leftTopCorner);
        sb.append(", mRightTopCorner=").append(rightTopCorner);
        sb.append(", mRightBottomCorner=").append(rightBottomCorner);
        sb.append(", mLeftBottomCorner=").append(leftBottomCorner);
        sb.append(", mPath=").append(path);
        sb.append('}');
        final String toString = sb.toString();
        sb.setLength(0);
        return toString;
    }
}

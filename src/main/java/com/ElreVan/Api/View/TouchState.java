package com.ElreVan.Api.View;

import android.graphics.PointF;

/**
 * The prompt's point entry: whether the position row is active, the current point, whether the
 * done button shows, the origin of relative entry and whether entry is relative to it. The
 * origin starts null and relative starts false until the prompt view sets them.
 */
public final class TouchState {
    public boolean active;
    public PointF currentPoint;
    public boolean doneVisible;
    public PointF relativeOrigin = null;
    public boolean relative = false;
}

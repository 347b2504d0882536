package com.ElreVan.Api.View;

import android.graphics.PointF;

/**
 * lastPoint starts null and zooming starts false until a gesture sets them.
 */
public final class TouchState {
    public boolean active;
    public PointF downPoint;
    public boolean moved;
    public PointF lastPoint = null;
    public boolean zooming = false;
}

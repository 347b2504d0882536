package com.torviria.widget.toolbar;

import android.graphics.PointF;

/**
 * A shown flag with a value. Kind 1 is the viewer's last-point marker: shown tells whether the
 * marker is shown, position holds its position as a PointF.
 */
public final class MarkerState {
    public final int kind;
    public boolean shown;
    public Object position;

    public MarkerState(int kind) {
        this.kind = kind;
        this.shown = false;
        this.position = kind == 1 ? new PointF() : null;
    }
}

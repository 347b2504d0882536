package com.torviria.widget.toolbar;

import android.graphics.PointF;

/**
 * A shown flag with a value. Kind 1 is the viewer's last-point marker: a tells whether the
 * marker is shown, b holds its position as a PointF.
 */
public final class r_2 {
    public final int kind;
    public boolean a;
    public Object b;

    public r_2(int kind) {
        this.kind = kind;
        this.a = false;
        this.b = kind == 1 ? new PointF() : null;
    }
}

package com.torviria.resmap.attr;

import android.content.res.Resources;
import android.view.View;

/** Attribute helpers of the resource map. */
public abstract class ParserUtil {

    /** Sets a view's padding from four dimension resource ids (0 gives no padding). */
    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        Resources res = view.getResources();
        view.setPadding(size(res, left), size(res, top), size(res, right), size(res, bottom));
    }

    private static int size(Resources res, int id) {
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}

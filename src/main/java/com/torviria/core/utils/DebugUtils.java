/*
 * Debug-only helpers gated by one flag read from a system property. With the flag off, they return
 * the drawable unchanged, return an empty tag or do nothing, so callers need no checks of their
 * own.
 */
package com.torviria.core.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;

import app.base.UiTaskRunnable2;
import app.reflect.ReflectionUtils;

public abstract class DebugUtils {
    //是否是调试模式
    public static final boolean DEBUG = ReflectionUtils.getSystemProperty( "persist.sys.torviria.debug", "0" ).equals("1");

    /**
     * The stroke layer is second in the LayerDrawable, so it draws over the original.
     */
    public static Drawable addDebugBorder(Drawable drawable) {
        if (drawable == null) return null;
        if (!DEBUG) return drawable;
        int color = Color.RED;
        if (!TextUtils.isEmpty( "5.0.1.9" ))
            color = Color.BLUE;
        if (DEBUG) {
            Drawable[] layers = new Drawable[2];
            layers[0] = drawable;
            GradientDrawable border = new GradientDrawable();
            border.setShape( GradientDrawable.RECTANGLE );
            border.setStroke( 5, color );
            layers[1] = border;
            drawable = new LayerDrawable( layers );
        }
        return drawable;
    }

    /**
     * With the flag on, "5.0.1" gives "V5" and "4.2" gives "V4", while "5.1", "3.0", null or empty
     * give "V".
     */
    public static String getVersionTag(String version) {
        if (!DEBUG) return "";
        String tag = "V";
        if (version != null && !TextUtils.isEmpty( version )) {
            if (version.startsWith( "5.0" ))
                tag = "V5";
            else if (version.startsWith( "4." ))
                tag = "V4";
        }
        return tag;
    }

    /**
     * Runs 33 ms later through View.postDelayed, on the view's UI thread.
     */
    public static void postDebugInfo(View mView, String info) {
        if (mView == null) return;
        if (!DEBUG) return;
        long delay = 33L;
        mView.postDelayed( new UiTaskRunnable2( 3, mView, info ), delay );
    }

}

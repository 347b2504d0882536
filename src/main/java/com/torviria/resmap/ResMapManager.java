/*
 * Wraps contexts in a ContextBridge for the kit's widgets and reads styled attributes straight
 * from whatever context is passed in.
 */
package com.torviria.resmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torviria.resmap.bridge.ContextBridge;

/** Gives the kit's widgets the context (and styled attributes) matching the ROM and device. */
public abstract class ResMapManager {

    /**
     * A context that is already a bridge is returned unchanged, so repeated calls never stack
     * wrappers; any other context gets a new bridge on each call.
     */
    public static ContextBridge byRomVer(Context context) {
        return context instanceof ContextBridge ? (ContextBridge) context : new ContextBridge(context);
    }

    public static ContextBridge byDeviceType(Context context) {
        return byRomVer(context);
    }

    public static TypedArray obtainTypedArray(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
    }
}

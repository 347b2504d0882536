package com.torviria.resmap.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context through which the kit reads its resources. The ROM- and device-specific resource
 * maps are this app's own resources here, so it hands every lookup to the wrapped context.
 */
public class ContextBridge extends ContextWrapper {
    public boolean fitConfig;

    public ContextBridge(Context base) {
        super(base);
    }

    /** Marks the bridge to follow configuration changes; returns itself for chaining. */
    public ContextBridge fitConfig(boolean fit) {
        this.fitConfig = fit;
        return this;
    }
}

package com.vivo.ic.webkit;

import android.content.Context;
import android.webkit.CookieSyncManager;

import web.bridge.BridgeConstants;

/**
 * Creates the CookieSyncManager instance only after BridgeConstants has been loaded.
 */
public final class CookieSyncHelper {
    public static void initCookieSync(Context context) {
        // Reading the field makes sure BridgeConstants is initialized first.
        int mode = BridgeConstants.mode;
        CookieSyncManager.createInstance(context);
    }
}

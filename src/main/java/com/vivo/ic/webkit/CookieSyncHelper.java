package com.vivo.ic.webkit;

import android.content.Context;
import android.webkit.CookieSyncManager;

import config.AppConstants;

/**
 * Creates the CookieSyncManager instance only after AppConstants has been loaded.
 */
public final class CookieSyncHelper {
    public static void initCookieSync(Context context) {
        // Reading the field makes sure AppConstants is initialized first.
        int mode = AppConstants.mode;
        CookieSyncManager.createInstance(context);
    }
}

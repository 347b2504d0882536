/*
 * Holds the arguments of one openFileInActivity call, together with the application context that
 * receives it, so that the call can be posted and run later without any change.
 */
package com.ElreVan.Api.publicApi;

import android.content.Context;

/** Tries openFileInActivity again once the previous viewer has let go of its file. */
public final class DelayedOpenRunnable implements Runnable {
    public final ElreVan_Api_ApplicationContext appContext;
    public final Context context;
    public final String filePath;
    public final int metaType;
    public final String callSource;

    public DelayedOpenRunnable(ElreVan_Api_ApplicationContext appContext, Context context, String filePath, int metaType, String callSource) {
        this.appContext = appContext;
        this.context = context;
        this.filePath = filePath;
        this.metaType = metaType;
        this.callSource = callSource;
    }

    @Override
    public final void run() {
        // Each run repeats the same call, so posting this runnable twice calls openFileInActivity
        // twice.
        appContext.openFileInActivity(context, filePath, metaType, callSource);
    }
}

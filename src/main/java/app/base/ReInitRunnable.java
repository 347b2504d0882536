/*
 * Captures an activity, path, index and name when constructed, and passes all four unchanged to
 * ElreVan_Api_ApplicationContext.needReInit when run. The final fields keep those arguments fixed
 * between scheduling and running.
 */
package app.base;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

// Runnable that calls ElreVan_Api_ApplicationContext.needReInit with the captured arguments
public final class ReInitRunnable implements Runnable {
    public final ZWDwgViewerActivity activity;
    public final String path;
    public final int index;
    public final String name;

    public ReInitRunnable(ZWDwgViewerActivity activity, String path, int index, String name) {
        this.activity = activity;
        this.path = path;
        this.index = index;
        this.name = name;
    }

    @Override
    public void run() {
        ElreVan_Api_ApplicationContext.needReInit(activity, path, index, name);
    }
}

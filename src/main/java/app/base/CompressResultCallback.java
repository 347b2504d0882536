/*
 * Receives the compress result string and wraps it in a mode 1 FileActionRunnable. It then passes
 * that runnable to runOnUiThread2 on the viewer's shared task queue.
 */
package app.base;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

// CompressFileResultCallback adapter — ZWDwgViewerActivity
public final class CompressResultCallback implements ElreVan_Api_ApplicationContext.CompressFileResultCallback {
    @Override
    public void onResult(String s) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new FileActionRunnable(s, 1));
    }
}

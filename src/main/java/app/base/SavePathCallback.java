/*
 * Receives the outcome of the save path prompt and forwards each outcome to the viewer's task
 * queue through runOnUiThread2. A confirm starts a SaveFileTask, while a cancel and an error each
 * post their own runnable.
 */
package app.base;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_ConfirmSavePathCallback;

public final class SavePathCallback implements ElreVan_Api_ConfirmSavePathCallback {
    public boolean export;
    public int format;

    @Override
    public void onCancel() {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(8));
    }

    @Override
    public void onConfirm(String path, int fileFormat) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new SaveFileTask(this, path, fileFormat));
    }

    @Override
    public void onError(int errCode) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ToolbarActionRunnable(errCode, 3));
    }

    public SavePathCallback(boolean export, int index, int format) {
        this.export = export;
        this.format = format;
    }

    public SavePathCallback() {
        // Defaults to a save rather than an export, with format 1.
        this(false, 2, 1);
    }
}

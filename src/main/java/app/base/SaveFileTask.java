/*
 * Carries out a confirmed save or export on the viewer activity and is posted through the task
 * queue's runOnUiThread2. It first records the chosen path and format in the viewer's static
 * fields and then takes one of three routes. An export goes through native code behind a progress
 * view. A DWF target path is handled by copying the current file to a temp path and uploading it,
 * and anything else is saved natively.
 */
package app.base;

import android.graphics.Color;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileTypeManager;

public final class SaveFileTask implements Runnable {
    public final SavePathCallback callback;
    public final String path;
    public final int fileFormat;

    @Override
    public final void run() {
        // These static fields are written first because the branches below read pendingExportPath
        // back instead of the path field.
        ZWDwgViewerActivity.pendingExportPath = path;
        ZWDwgViewerActivity.exportFormat = fileFormat;
        ZWDwgViewerActivity dwgViewerActivity = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity();
        // callback.export decides the route before the file type of the path is checked.
        if (callback.export) {

            dwgViewerActivity.isExporting = true;
            dwgViewerActivity.exportingView.setVisibility(View.VISIBLE);
            dwgViewerActivity.exportingView.progressDrawable.start();
            dwgViewerActivity.setLoadingText(dwgViewerActivity.getString(R.string.Exporting));
            // The progress view and loading text are shown before the native export starts.
            ZWDwgJni.cmdExportFile(false);

        } else if (ElreVan_Api_FileTypeManager.fileType(ZWDwgViewerActivity.pendingExportPath) == ElreVan_Api_FileTypeManager.FileType.DWF) {

            dwgViewerActivity.isSaving = true;
            ElreVan_Api_FileManager.copyItemAtPath(ZWDwgViewerActivity.currentFilePath, ElreVan_Api_FileManager.getTempFilePath());
            dwgViewerActivity.uploadFile(new ViewerDeferredAction(dwgViewerActivity), null);

        } else {

            dwgViewerActivity.isSaving = true;
            // Autosave and any command in progress are cancelled first, and only then is the save
            // started.
            dwgViewerActivity.cancelAutosave();
            dwgViewerActivity.cancelCurrentCommand();
            if (dwgViewerActivity.dwgViewerBridge.shouldSaveWithImage()) {
                int bgColor = dwgViewerActivity.dwgViewerBridge.saveImageBgColor();
                String filePath = dwgViewerActivity.dwgViewerBridge.saveImageFilePath(ZWDwgViewerActivity.pendingExportPath);
                int size = dwgViewerActivity.dwgViewerBridge.saveImageWidth();
                boolean withFullDrawing = dwgViewerActivity.dwgViewerBridge.saveImageWithFullDrawing();
                // Example: bgColor 0xFF336699 splits into r 51, g 102 and b 153; the alpha byte is
                // not passed.
                int r = Color.red(bgColor);
                int g = Color.green(bgColor);
                int b = Color.blue(bgColor);
                // Both save calls pass callback.format, not the fileFormat given to this task,
                // which only goes to exportFormat.
                ZWDwgJni.save(ZWDwgViewerActivity.pendingExportPath, callback.format,
                    filePath, size, withFullDrawing, r, g, b);
            } else {
                // Without an image, the image arguments are null, zero, false and black.
                ZWDwgJni.save(ZWDwgViewerActivity.pendingExportPath, callback.format, null, 0, false, 0, 0, 0);
            }
        }
    }

    public SaveFileTask(SavePathCallback callback, String path, int fileFormat) {
        this.callback = callback;
        this.path = path;
        this.fileFormat = fileFormat;
    }
}

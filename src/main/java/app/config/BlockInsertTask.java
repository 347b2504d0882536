/*
 * Runs a palette block job off the UI thread and uploads the palette file path it produces. Kind 0
 * builds a new palette file from a block and shows progress on the block picker host. Any other
 * kind inserts a block into the open palette and shows progress on the viewer's task queue.
 * doInBackground returns the path string, and onPostExecute passes it to showResult, which hides
 * progress and starts PaletteManager.uploadPalette with a CallbackDispatcher as the listener.
 */
package app.config;

import android.os.AsyncTask;

import app.base.CallbackDispatcher;
import app.base.TaskHolder;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;

public final class BlockInsertTask extends AsyncTask {
    /**
     * 0 selects palette creation, and every other value selects insertion, in each callback below.
     */
    public final int kind;
    public final PaletteManager manager;
    public final PaletteCompleteListener callback;
    public final String paletteName;

    public BlockInsertTask(final PaletteManager manager, final String paletteName, final PaletteCompleteListener callback, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callback = callback;
        this.paletteName = paletteName;
    }

    /**
     * Progress is hidden before any upload starts, so the busy flag is already false while the
     * upload runs. For insertion kinds, a null path means the insert failed.
     * ZWDwgJni.getInsertBlockResult then picks the message: 1 shows InsertBlockFailed, 2 shows
     * BlockExist, and any other code shows nothing. The listener gets false in all three cases.
     */
    public final void showResult(final String insertPath) {
        switch (kind) {
            case 0:
            final TaskHolder picker = ZWBlockPickerActivity.sharedPicker;
            manager.hideProgress(picker);
            PaletteManager.uploadPalette(manager, picker, insertPath, paletteName, new CallbackDispatcher(7, this));
            break;
            default:
            final TaskHolder queue = ZWDwgViewerActivity.sTaskQueue;
            manager.hideProgress(queue);
            if (insertPath != null) {
                PaletteManager.uploadPalette(manager, queue, insertPath, paletteName, new CallbackDispatcher(8, this));
            }
            else {
                final int insertBlockResult = ZWDwgJni.getInsertBlockResult();
                if (insertBlockResult == 1) {
                    ReflectionUtils.showMessage2(R.string.InsertBlockFailed);
                }
                else if (insertBlockResult == 2) {
                    ReflectionUtils.showMessage2(R.string.BlockExist);
                }
                if (callback != null) {
                    callback.onCompelete(false);
                }
            }
            break;
        }
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        // execute must receive at least one argument, a String at index 0, or the cast or the
        // index throws before any result is returned.
        final int kind = this.kind;
        String s;
        switch (kind) {
            case 0: {
                // The new palette's file name is paletteName with a dwg extension. It is built
                // from the path at array[0] and the template path from getDwtFilePath(2).
                final String dwtFilePath = ElreVan_Api_FileManager.getDwtFilePath(2);
                s = ZWDwgJni.createPalette(ZWString.stringByAppendPathExtension(paletteName, "dwg"), (String)array[0], dwtFilePath);
                break;
            }
            default: {
                // Insertion reads only array[0] and does not use paletteName; the name matters
                // only for the upload that follows.
                s = ZWDwgJni.insertBlockIntoPalette((String)array[0]);
                break;
            }
        }
        return s;
    }

    @Override
    public final void onCancelled() {
        switch (kind) {
            case 0: {
                manager.hideProgress(ZWBlockPickerActivity.sharedPicker);
                break;
            }
            default: {
                manager.hideProgress(ZWBlockPickerActivity.sharedPicker);
                break;
            }
        }
    }

    @Override
    public final void onPostExecute(final Object o) {
        switch (kind) {
            case 0: {
                this.showResult((String)o);
                break;
            }
            default: {
                this.showResult((String)o);
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0: {
                manager.showProgress(ZWBlockPickerActivity.sharedPicker);
                break;
            }
            default: {
                manager.showProgress(ZWDwgViewerActivity.sTaskQueue);
                break;
            }
        }
    }
}

/*
 * Deletes one block by id on a background thread, then uploads the palette file path that
 * ZWDwgJni.deletBlock returns, under the manager's current palette name. Progress is shown on the
 * block picker's shared host before the work starts and hidden on completion or cancellation. A
 * null result reports false to the listener; a non-null one hands completion to a DocumentHelper.
 */
package app.config;

import android.os.AsyncTask;

import app.base.TaskHolder;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class BlockDeleteTask extends AsyncTask {
    public final PaletteManager manager;
    public final PaletteCompleteListener callback;
    public final int blockId;

    public BlockDeleteTask(final PaletteManager manager, final int blockId, final DocumentHelper callback) {
        this.manager = manager;
        this.callback = callback;
        this.blockId = blockId;
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        return ZWDwgJni.deletBlock(blockId);
    }

    @Override
    public final void onCancelled() {
        manager.hideProgress(ZWBlockPickerActivity.sharedPicker);
    }

    @Override
    public final void onPostExecute(final Object o) {
        final String deletePath = (String)o;
        final TaskHolder sharedPicker = ZWBlockPickerActivity.sharedPicker;
        manager.hideProgress(sharedPicker);
        // A null path means the delete produced nothing to upload. A cancelled task never reaches
        // onPostExecute, so the listener hears nothing in that case.
        if (deletePath == null) {
            if (callback != null) {
                callback.onCompelete(false);
            }
        }
        else {
            final String currentPalette = manager.currentPalette;
            PaletteManager.uploadPalette(manager, sharedPicker, deletePath, currentPalette, new DocumentHelper(4, this, currentPalette));
        }
    }

    @Override
    public final void onPreExecute() {
        manager.showProgress(ZWBlockPickerActivity.sharedPicker);
    }
}

/*
 * Handles the share prompt's buttons: save the drawing to the path in the fragment's FilePath
 * argument and then share, share without saving, or just close. Saving goes through the native
 * drawing engine. It first leaves any running command and clears the pick-first selection, and may
 * also write a preview image as the viewer bridge configures.
 */
package app.dialog2;

import android.graphics.Color;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWSharePromtFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DwgViewerBridge;

import app.config.DocumentHelper;

public final class SharePromptClickListener implements View.OnClickListener {

    public final int mode;
    public final ZWSharePromtFragment fragment;

    public SharePromptClickListener(ZWSharePromtFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                fragment.getDialog().dismiss();
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity) fragment.getActivity();
                activity.getClass();
                // The document entry for the current path is removed, and the current path is kept
                // as pendingExportPath, before the save writes to the new FilePath.
                DocumentHelper.getInstance().deleteEntry(ZWDwgViewerActivity.currentFilePath);

                String filePath = fragment.getArguments().getString("FilePath");
                ZWDwgViewerActivity.pendingExportPath = ZWDwgViewerActivity.currentFilePath;

                ElreVan_Api_DwgViewerBridge bridge = ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge();

                // Any active command is cancelled and the pick-first selection cleared first, so
                // the save runs outside a command with no selection held.
                if (ZWDwgJni.isInCommand()) {
                    ZWDwgJni.cancel();
                }
                if (!ZWDwgJni.isPickFistEmpty()) {
                    ZWDwgJni.clearPickFirst();
                }
                if (bridge.shouldSaveWithImage()) {
                    // The background color is split into 0-255 channels; for example, 0xFF336699
                    // gives red 51, green 102 and blue 153.
                    int saveImageBgColor = bridge.saveImageBgColor();
                    ZWDwgJni.save(
                            filePath,
                            32766,
                            bridge.saveImageFilePath(filePath),
                            bridge.saveImageWidth(),
                            bridge.saveImageWithFullDrawing(),
                            Color.red(saveImageBgColor),
                            Color.green(saveImageBgColor),
                            Color.blue(saveImageBgColor)
                    );
                } else {
                    ZWDwgJni.save(filePath, 0x00007FFE, (String) null, 0, false, 0, 0, 0);
                }
                // Sharing starts only after the save call returns.
                ZWDwgJni.cmdShare();
                break;
            }
            case 1: {
                fragment.getDialog().dismiss();
                ZWDwgJni.cmdShare();
                break;
            }
            default: {
                fragment.getDialog().dismiss();
                break;
            }
        }
    }
}

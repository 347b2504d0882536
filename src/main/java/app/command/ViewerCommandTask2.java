/*
 * Carries out one viewer command chosen by the action, with a boolean that switches or selects the
 * behavior. It can show the brush overlay in remark or plain mode, or enable the draw toolbar's OK
 * button. It can open the image-insert options, keep or discard a temporary save, or mark the main
 * toolbar as being in a command. Any other action opens the attribute editor. Because it runs
 * through ActionTask, a NullPointerException from an absent activity or view is dropped.
 */
package app.command;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.base.ViewerDeferredAction;

import com.ElreVan.Api.Activity.ZWAttributeEditorActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.config.DocumentHelper;

import java.io.File;
import java.util.ArrayList;

public final class ViewerCommandTask2 extends ActionTask {
    public final int action;
    public final boolean enabled;

    /**
     * Argument order is action first, then the flag.
     */
    public ViewerCommandTask2(int action, boolean enabled) {
        this.action = action;
        this.enabled = enabled;
    }

    @Override
    public final void execute() {
        int action = this.action;
        boolean enabled = this.enabled;
        switch (action) {
            case 0:
                {
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    // Case 0 sets remark mode from the flag before making the brush overlay
                    // visible.
                    activity.brushTouchView.setIsRemark(enabled);
                    activity.brushTouchView.getColor();
                    activity.brushTouchView.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                {
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    ZWToolsbarFragment current = fragment.currentToolsbar;
                    // The OK button changes only when the draw toolbar is the one currently shown.
                    // Otherwise the flag is ignored.
                    if (current != null) {
                        ZWDrawToolsbarFragment drawToolsbar = fragment.drawToolsbar;
                        if (current == drawToolsbar) {
                            drawToolsbar.okButton.setEnabled(enabled);
                        }
                    }
                    return;
                }
            case 2:
                {
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    // In this open mode inserting an image needs the network
                    if (ZWDwgViewerActivity.currentMetaType == 5) {
                        // Without a network in that mode, the message is shown and the pending
                        // command is undone, and no options screen opens.
                        if (!ElreVan_Api_Utility.checkNetWorkAvailable()) {
                            ElreVan_Api_Utility.showMessage(activity, R.string.NotAllowInsertImage);
                            ZWDwgJni.cmdUndo();
                            return;
                        }
                    }
                    activity.pickImageAndUpload = enabled;
                    Intent intent = new Intent(activity, ZWDwgOperationActivity.class);
                    // Options 17 and 18 are always offered, and 19 only when the bridge allows
                    // local images, so the list holds two or three entries. The screen is opened
                    // for a result with request code 10.
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(Integer.valueOf(17));
                    list.add(Integer.valueOf(18));
                    if (activity.dwgViewerBridge.canInsertLocalImage()) {
                        list.add(Integer.valueOf(19));
                    }
                    intent.putIntegerArrayListExtra("OptionIndexArray", list);
                    intent.putExtra("OptionStyle", 1);
                    activity.startActivityForResult(intent, 10);
                    return;
                }
            case 3:
                {
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    // When the flag is true, the temporary file is kept. The current path is
                    // recorded in the helper's list, and the file moves to a Base64-named file
                    // under the helper's owner directory. When the flag is false, the temporary
                    // file is deleted.
                    if (enabled) {
                        DocumentHelper helper = DocumentHelper.getInstance();
                        String filePath = ZWDwgViewerActivity.currentFilePath;
                        // The contains check keeps the list free of duplicates, so saving the same
                        // file again neither adds it nor saves the list again.
                        if (!((ArrayList) helper.value).contains(filePath)) {
                            ((ArrayList) helper.value).add(filePath);
                            helper.saveAutoSaveFile();
                        }
                        String encodedName = ZWString.encryptBase64(filePath);
                        String savedPath = ZWString.stringByAppendPathComponent((String) helper.owner, encodedName);
                        // Any earlier copy at the target path is removed before the temporary file
                        // is moved there.
                        if (ElreVan_Api_FileManager.fileExistAtPath(savedPath)) {
                            File file = new File(savedPath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        ElreVan_Api_FileManager.moveItemAtPath(ElreVan_Api_FileManager.getTempFilePath(), savedPath);
                        ElreVan_Api_ApplicationContext.getInstance().addFilePahtToSP(activity, savedPath);
                        activity.showPrompt(R.string.SaveSuccess);
                        // The deferred action with code 3 is posted to the activity's handler, so
                        // it runs 5000 ms, or 5 seconds, after the success prompt.
                        activity.handler.postDelayed(new ViewerDeferredAction(activity, 3), 5000L);
                    } else {
                        ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager.getTempFilePath());
                    }
                    return;
                }
            case 4:
                {
                    ZWMainToolsbarFragment fragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
                    // inCommand mirrors the flag, and the layer button is disabled while the flag
                    // is true. For example, true sets inCommand and disables the button, and false
                    // clears it and enables the button again.
                    fragment.inCommand = enabled;
                    View rootView = fragment.getView();
                    // getView returns null before the fragment's view exists. In that case only
                    // the field changes.
                    if (rootView != null) {
                        rootView.findViewById(R.id.LayerBtn).setEnabled(!enabled);
                    }
                    return;
                }
            default:
                {
                    Activity activity = ZWDwgJni.getActivity();
                    Intent intent = new Intent(activity, ZWAttributeEditorActivity.class);
                    // The default action opens the attribute editor and passes the flag as the
                    // "isEditAttribute" extra.
                    intent.putExtra("isEditAttribute", enabled);
                    activity.startActivity(intent);
                    return;
                }
        }
    }
}

/*
 * Carries a serializable payload to the viewer, and the action decides how the payload is cast and
 * used. The payload can be prompt text, shown through a message resource or a plain dialog. It can
 * be an image path for the insert-image panel, or a JSON string sent as a broadcast. It can also
 * be an array of file paths to share. A payload of the wrong type for its action throws
 * ClassCastException, which ActionTask.run does not catch.
 */
package app.command;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.config.PromptMessages;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;

import java.io.Serializable;

public final class PayloadCommandTask extends ActionTask {
    public final int action;
    public final Serializable params;

    public PayloadCommandTask(Serializable params, int action) {
        this.action = action;
        this.params = params;
    }

    @Override
    public final void execute() {
        int action = this.action;
        Serializable params = this.params;
        switch (action) {
            case 0:
                {
                    String message = (String) params;
                    // A zero id means the text has no mapped resource, so the raw text itself is
                    // shown in a normal dialog with no listener.
                    int messageId = PromptMessages.getMessageResId(message);
                    if (messageId != 0) {
                        ReflectionUtils.showMessage2(messageId);
                    } else {
                        ElreVan_Api_DialogUtility.showNormalDialog(ZWDwgJni.getActivity(), message, 0, null);
                    }
                    return;
                }
            case 1:
                {
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    String path = (String) params;
                    // The path is stored on the activity before the preview view is set up with
                    // it.
                    activity.insertImageViewGroup.setVisibility(View.VISIBLE);
                    activity.insertImagePath = path;
                    activity.insertImageViewGroup.setFilePath(path);
                    activity.insertImageViewGroup.setup(false);
                    return;
                }
            case 2:
                {
                    String json = (String) params;
                    Log.i("TEST", "\u04aa\ufffd\ufffd\ufffd\u0375\ufffdjson" + json);
                    Intent intent = new Intent();
                    // Receivers registered for the "com.ZWDwgJni" action get the JSON under the
                    // "String" extra.
                    intent.setAction("com.ZWDwgJni");
                    intent.putExtra("String", json);
                    ZWDwgJni.getActivity().sendBroadcast(intent);
                    return;
                }
            default:
                {
                    ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                    // The default case expects a String[] payload.
                    String[] paths = (String[]) params;
                    // A null or empty path array, or no support for compressed sharing, falls back
                    // to sharing only the currently open file, with -1 as the last argument.
                    if (paths != null && paths.length != 0
                            && ElreVan_Api_ApplicationContext.getInstance().supportShareFileWithCompress()) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("FilePath", paths);
                        ElreVan_Api_DialogUtility.showShareFilePromt(activity, bundle);
                    } else {
                        ElreVan_Api_ApplicationContext.getInstance().shareFile(activity, ZWDwgViewerActivity.currentFilePath, -1);
                    }
                    return;
                }
        }
    }
}

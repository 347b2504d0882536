/*
 * Opens the annotation image editor from the current viewer activity, passing the path and default
 * value as the "filePath" and "defValue" extras. A NullPointerException raised when no activity is
 * present is swallowed by ActionTask.run, so the launch is dropped.
 */
package app.command;

import android.app.Activity;
import android.content.Intent;

import com.ElreVan.Api.Activity.ZWAnnotationImageEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class OpenImageEditorTask extends ActionTask {
    public final String filePath;
    public final String defValue;

    public OpenImageEditorTask(String filePath, String defValue) {
        this.filePath = filePath;
        this.defValue = defValue;
    }

    @Override
    public final void execute() {
        Activity activity = ZWDwgJni.getActivity();
        Intent intent = new Intent(activity, ZWAnnotationImageEditorActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("defValue", defValue);
        activity.startActivity(intent);
    }
}

/*
 * Runs file-source actions on the viewer through the activity-waiting base class, so each one is
 * deferred until a viewer activity exists. Action 0 compares a given path with the current file
 * path and sets the autosave-load flag from the result. Any other action hands a string array of
 * paths, together with this task, to the activity's upload routine.
 */
package app.command;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

import java.io.Serializable;

public final class FileSourceTask extends ActivityWaitingTask {
    public final int action;
    public final Serializable params;

    public FileSourceTask(boolean blocking, Serializable params, int action) {
        super(blocking);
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
                    String path = (String) params;
                    boolean samePath;
                    // The match ignores case. When the paths match, the autosave file is not
                    // loaded. When they differ, the current path is first pushed to the native
                    // side and the autosave flag is set.
                    if (ZWDwgViewerActivity.currentFilePath.equalsIgnoreCase(path)) {
                        samePath = true;
                    } else {
                        ZWDwgJni.setFilePath(ZWDwgViewerActivity.currentFilePath);
                        samePath = false;
                    }
                    ZWDwgJni.mLoadAutosaveFile = !samePath;
                    return;
                }
            default:
                ZWDwgJni.getActivity().uploadFile(this, (String[]) params);
                return;
        }
    }
}

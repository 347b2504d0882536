/*
 * Reports a finished save to the viewer with the actual and temporary paths. As a non-blocking
 * activity-waiting task, it notifies its waiters right after execute.
 */
package app.command;

import com.ElreVan.Api.Jni.ZWDwgJni;

public final class PathPairTask extends ActivityWaitingTask {
    public final String actualPath;
    public final String tempPath;

    public PathPairTask(String actualPath, String tempPath) {
        super(false);
        this.actualPath = actualPath;
        this.tempPath = tempPath;
    }

    @Override
    public final void execute() {
        ZWDwgJni.getActivity().onSaveFinished(actualPath, tempPath);
    }
}

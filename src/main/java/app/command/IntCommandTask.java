/*
 * Forwards an integer result to the viewer activity when run. Action 0 reports that an export
 * finished, with the flag. Action 1 starts the export flow with a fixed last argument of 2. Any
 * other action reports that printing finished.
 */
package app.command;

import com.ElreVan.Api.Jni.ZWDwgJni;

public final class IntCommandTask extends ActionTask {
    public final int action;
    public final int value;
    public final boolean flag;

    public IntCommandTask(int value, int action, boolean flag) {
        this.action = action;
        this.value = value;
        this.flag = flag;
    }

    /**
     * The two-argument form always selects action 1, the export-flow start.
     */
    public IntCommandTask(int value, boolean flag) {
        action = 1;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void execute() {
        int action = this.action;
        int value = this.value;
        boolean flag = this.flag;
        switch (action) {
            case 0:
                ZWDwgJni.getActivity().onExportFinished(value, flag);
                return;
            case 1:
                ZWDwgJni.getActivity().startExportFlow(flag, value, 2);
                return;
            default:
                ZWDwgJni.getActivity().onPrintFinished(value);
                return;
        }
    }
}

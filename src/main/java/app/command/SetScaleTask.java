/*
 * Stores the argument as the viewer's upload progress, truncated toward zero to an int. For
 * example, 42.9 becomes 42.
 */
package app.command;

import com.ElreVan.Api.Jni.ZWDwgJni;

public final class SetScaleTask extends ActionTask {
    public final double arg;

    public SetScaleTask(double arg) {
        this.arg = arg;
    }

    @Override
    public final void execute() {
        ZWDwgJni.getActivity().uploadProgress = (int) arg;
    }
}

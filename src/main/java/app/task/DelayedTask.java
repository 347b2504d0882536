package app.task;

import app.util2.VivoUiUtils;

/**
 * Work posted to run a little later. Kind 1 shows the agreement dialog that BaseActivity has just
 * built into VivoUiUtils.dialogFactory.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                if (VivoUiUtils.dialogFactory != null) {
                    VivoUiUtils.dialogFactory.show();
                }
                return;
            default:
                return;
        }
    }
}

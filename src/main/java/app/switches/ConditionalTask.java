/*
 * Runs a mode-selected action on a target object; both the mode and the target are fixed at
 * construction.
 */
package app.switches;

import androidx.activity.result.StringLogHelpers;

/**
 * Mode 0 makes run a no-op. Any other mode hands target to StringLogHelpers.notifyListener.
 */
public final class ConditionalTask implements Task {
    public final int mode;
    public final Object target;

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            default:
                StringLogHelpers.notifyListener(obj);
                throw null;
        }
    }

    /**
     * Arguments come as target then mode, the reverse of the order MoveBoolAccessibilityDelegate
     * takes.
     */
    public ConditionalTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}

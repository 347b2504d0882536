/*
 * Reports the given progress index to the owner's callback with time -1 for every mode.
 * LoadingProgressCallback reads -1 as a signal to keep the time it stored last.
 */
package app.cad;

public final class CadInitRunnable implements Runnable {

    public final int mode;

    public final CadSoManager owner;

    public final int index;

    public CadInitRunnable(CadSoManager owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        if (this.mode != 0) {
            this.owner.callback.onTimeUpdated(this.index, -1L);
        } else {
            this.owner.callback.onTimeUpdated(this.index, -1L);
        }

    }
}

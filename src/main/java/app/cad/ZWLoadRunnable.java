/*
 * Passes a download outcome to the manager's callback. Mode 1 reports failure as -10, any mode
 * other than 0 or 1 reports finish, and mode 0 only calls getClass on the callback, which throws
 * if the callback is null.
 */
package app.cad;

public final class ZWLoadRunnable implements Runnable {

    public final int mode;

    public final SoDownloadCallback owner;

    public ZWLoadRunnable(SoDownloadCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.manager.callback.getClass();
                break;
            case 1:
                owner.manager.callback.onModeChanged(-10);
                break;
            default:
                owner.manager.callback.onFinish();
                break;
        }
    }
}

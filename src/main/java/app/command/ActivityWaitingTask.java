package app.command;

import com.ElreVan.Api.Jni.ZWDwgJni;

/**
 * Runs execute only once a viewer activity exists. Threads waiting on the task are woken through
 * notify on its monitor.
 */
public abstract class ActivityWaitingTask implements Runnable {
    public final boolean blocking;

    public ActivityWaitingTask(boolean blocking) {
        this.blocking = blocking;
    }

    public abstract void execute();

    @Override
    public final void run() {
        if (ZWDwgJni.getActivity() == null) {
            // When all runnables are ignored, waiters are woken without execute ever running.
            if (ZWDwgJni.sIgnoreAllRunnalbe) {
                synchronized (this) {
                    notify();
                }
            } else {
                // No viewer yet: keep the task until one is available
                ZWDwgJni.addPendingRunnable(this);
            }
            return;
        }
        // Exceptions from execute are not caught, so no notify follows them.
        execute();
        // Blocking tasks notify the waiting thread themselves
        if (!blocking) {
            synchronized (this) {
                notify();
            }
        }
    }
}

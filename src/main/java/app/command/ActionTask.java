package app.command;

/**
 * Only NullPointerException is swallowed. Other exceptions from execute still reach the caller of
 * run.
 */
public abstract class ActionTask implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (NullPointerException e) {
            // Views may already be gone; the action is dropped
        }
    }
}

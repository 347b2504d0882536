/*
 * Completion callback that finishes the activity of the owning LaunchCallbacks; both mode branches
 * do the same thing, so mode has no effect on the result.
 */
package app.docopen;

public final class FinishActivityCallback implements LaunchCallback {
    public final LaunchCallbacks owner;
    public final int mode;

    public FinishActivityCallback(LaunchCallbacks launchCallbacks, int i) {
        this.mode = i;
        this.owner = launchCallbacks;
    }

    @Override
    public final void onDone() {
        switch (this.mode) {
            case 0:
                this.owner.activity.finish();
                return;
            default:
                this.owner.activity.finish();
                return;
        }
    }
}

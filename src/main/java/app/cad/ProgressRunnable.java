/*
 * Passes a download progress step and its start time to the manager's callback, scaled to the part
 * of the bar that the download covers.
 */
package app.cad;

public final class ProgressRunnable implements Runnable {

    public final SoDownloadCallback owner;
    public final int progress;
    public final long startTime;

    public ProgressRunnable(SoDownloadCallback owner, int progress, long startTime) {
        this.owner = owner;
        this.progress = progress;
        this.startTime = startTime;
    }

    /**
     * Example: 50 becomes 50*4/5 = 40. Multiplying first keeps precision, so 99 gives 79 rather
     * than the 76 that 99/5*4 would give.
     */
    @Override
    public void run() {
        // download covers the first 80% of the overall progress
        this.owner.manager.callback.onTimeUpdated(this.progress * 4 / 5, this.startTime);
    }
}

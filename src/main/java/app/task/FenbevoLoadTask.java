/*
 * Holds the activity and a start timestamp for one Fenbevo load. UnzipCallback and
 * LoadStateRunnable reach the activity through it.
 */
package app.task;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;

import app.convert2.DownloadTask;

public final class FenbevoLoadTask implements DownloadTask {

    public final FenbevoActivity activity;

    public final long startTime;

    public FenbevoLoadTask(FenbevoActivity fenbevoActivity, long j) {
        this.activity = fenbevoActivity;
        this.startTime = j;
    }
}

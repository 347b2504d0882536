/*
 * Drives a progress value on one Handler's thread and reports it through listener. start() cancels
 * pending work and posts a fresh ProgressStepRunnable that climbs from the current progress toward
 * 100. setProgress() stores a value and reposts the shared MultiTask. All scheduling goes through
 * the same handler, so its looper must be running.
 */
package app.progress;

import android.os.Handler;

import app.task.MultiTask;

public final class ProgressGenerator {
    public boolean stopped;
    public final Handler handler;
    public int delay;
    public int duration;
    public final MultiTask progressSetter;
    public ProgressStepRunnable stepTask;
    public float progress;
    public ActionListener listener;

    public ProgressGenerator(Handler handler) {
        this.duration = 1000;
        this.progressSetter = new MultiTask(3, this);
        this.handler = handler;
        this.delay = 350;
    }

    public final void stop() {
        stopped = true;
        MultiTask progressSetter = this.progressSetter;
        handler.removeCallbacks(progressSetter);
    }

    public final void start() {
        stop();
        ProgressStepRunnable progressStepRunnable = stepTask;
        Handler handler = this.handler;
        if (progressStepRunnable != null) {
            handler.removeCallbacks(progressStepRunnable);
        }
        ProgressStepRunnable runnable = new ProgressStepRunnable(this,
                (int) progress, duration);
        stepTask = runnable;
        handler.post(runnable);
    }

    public final void setProgress(int value) {
        progress = value;
        MultiTask runnable = progressSetter;
        Handler handler = this.handler;
        // Removing first leaves at most one pending copy of the setter, even when setProgress is
        // called repeatedly.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
}

/*
 * Advances progress from a start value to 100 in fixed steps, one step every 200 ms. Each run
 * reports the new value to the generator's listener and reposts itself on the generator's handler
 * until 100 is reached.
 */
package app.progress;

import alldocs.logging.AllDocsLog;

public final class ProgressStepRunnable implements Runnable {
    public final ProgressGenerator generator;
    public final int start;
    public final int end;
    public final int step;
    public int current;

    public ProgressStepRunnable(ProgressGenerator generator, int start, int duration) {
        this.generator = generator;
        this.start = start;
        this.end = 100;
        this.current = start;
        // step per 200 ms tick, in integer arithmetic
        this.step = (100 - start) / (duration / 1000) * 200 / 1000;
    }

    @Override
    public final void run() {
        // When fewer than 5 points remain, for example start 96, it reports 100 at once and does
        // not reschedule.
        if (end - start < 5) {
            current = end;
            ActionListener actionListener = generator.listener;
            if (actionListener != null) {
                actionListener.onProgress(end);
            }
            return;
        }
        current += step;
        AllDocsLog.debug("ProgressGenerator", "cur : " + current + " step = " + step + " end = " + end);
        // Clamping keeps an overshooting step, such as 90 + 20, at 100.
        int min = Math.min(end, current);
        this.current = min;
        ActionListener actionListener2 = generator.listener;
        if (actionListener2 != null) {
            actionListener2.onProgress(min);
        }
        if (current == end) {
            return;
        }
        // Removing before posting keeps only one pending copy of this runnable on the queue.
        generator.handler.removeCallbacks(this);
        generator.handler.postDelayed(this, 200L);
    }
}

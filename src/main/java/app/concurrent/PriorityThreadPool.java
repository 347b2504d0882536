package app.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityThreadPool extends ThreadPoolExecutor {
    public PriorityThreadPool(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue blockingQueue) {
        super(i, i2, j, timeUnit, blockingQueue);
    }

    /**
     * A plain task gets priority 0; a PriorityRunnable keeps its own. Ordering applies only if the
     * supplied queue sorts by compareTo.
     */
    @Override
    public final void execute(Runnable runnable) {
        super.execute(runnable instanceof PriorityRunnable ? runnable : new PriorityRunnable(0, runnable));
    }

    @Override
    public final boolean remove(Runnable runnable) {
        return super.remove(new PriorityRunnable(0, runnable));
    }
}

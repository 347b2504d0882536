/*
 * Wraps a Runnable with a priority and a creation number, so a sorting queue runs higher
 * priorities first and equal priorities in creation order, while run simply delegates to the
 * wrapped task.
 */
package app.concurrent;

import alldocs.logging.AllDocsLog;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityRunnable implements Runnable, Comparable {
    public static final AtomicInteger sequencer = new AtomicInteger();
    public final int priority;
    public final Runnable task;
    /**
     * Taken from the shared static counter when the object is built, so each instance gets a
     * distinct, increasing number.
     */
    public final int order = sequencer.getAndAdd(1);

    public PriorityRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
        AllDocsLog.debug("PriorityRunnable", "mSort : " + this.order);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PriorityRunnable priorityRunnable = (PriorityRunnable) obj;
        int i = priorityRunnable.priority;
        int i2 = this.priority;
        // Example: priorities 2 and 1 give 1 - 2 = -1, so this sorts first; equal priorities with
        // orders 5 and 7 give -2, so the older one sorts first.
        return i2 == i ? this.order - priorityRunnable.order : i - i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriorityRunnable)) {
            return false;
        }
        PriorityRunnable priorityRunnable = (PriorityRunnable) obj;
        // Only the wrapped task is compared, so two wrappers of the same task with different
        // priorities are equal.
        return Objects.equals(this.task, priorityRunnable.task);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.priority), this.task);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }
}

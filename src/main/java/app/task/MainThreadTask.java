package app.task;

import android.app.Activity;

import java.util.ArrayList;

import alldocs.logging.AllDocsLog;
import app.util2.ActivityStackHolder;

/**
 * Posted to the main thread. Kind 0 (another launch asked this process to close) and kind 2 (the
 * CAD plug-in screen was left with Back) finish every open activity, newest first.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        AllDocsLog.debug("MainThreadTask", "run: kind = " + this.kind);
        ArrayList activities;
        synchronized (ActivityStackHolder.activityStack) {
            activities = new ArrayList(ActivityStackHolder.activityStack.activities);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) activities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

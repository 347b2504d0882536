/*
 * Runs posted Runnables one at a time, in posting order, on a single background-priority thread
 * started at class load. The singleton holds no state, and post works without it.
 */
package app.document;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public final class WorkExecutor {

    public static volatile WorkExecutor instance = null;

    public final static Handler handler = new Handler(new HandlerThread("WorkThread", Process.THREAD_PRIORITY_BACKGROUND){
        {
            // start runs in the initializer, so the thread is already running when getLooper is
            // called and returns its Looper.
            start();
        }
    }.getLooper());

    public static WorkExecutor getInstance() {
        if (instance == null) {
            synchronized (WorkExecutor.class) {
                if (instance == null) {
                    instance = new WorkExecutor();
                }
            }
        }

        return instance;
    }

    public static void post(Runnable runnable){
        handler.post(runnable);
    }
}

/*
 * Posts through handler run on one shared background-priority thread, which starts the first time
 * this class is initialized.
 */
package app.file.io;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public abstract class ScrollThread {

    public static final HandlerThread thread = new HandlerThread(ScrollThread.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
    public static final Handler handler;

    static {
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}

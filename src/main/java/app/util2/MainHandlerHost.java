/*
 * Each instance creates a MessageDispatchHandler on the main looper, passing itself and 9. All
 * instances share one static HandlerHolder.
 */
package app.util2;

import android.os.Looper;

import app.base.MessageDispatchHandler;

public final class MainHandlerHost
{
    public static final HandlerHolder holder = new HandlerHolder();
    public final MessageDispatchHandler mainHandler;

    public MainHandlerHost()
    {
        mainHandler = new MessageDispatchHandler(this, Looper.getMainLooper(), 9);
    }
}

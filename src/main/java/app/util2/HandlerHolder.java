/*
 * Holds a MainHandlerHost in a volatile field, so writes are visible across threads.
 */
package app.util2;

public final class HandlerHolder
{
    public volatile MainHandlerHost instance;
}

/*
 * Holds one shared CallbackDispatcher, built with a null argument at class load.
 */
package app.util2;

import app.base.CallbackDispatcher;

public abstract class LoggerHolder
{
    public static final CallbackDispatcher sink = new CallbackDispatcher((Object)null);
}

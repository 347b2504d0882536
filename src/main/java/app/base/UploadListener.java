package app.base;

/**
 * Declares no methods; FileActionRunnable casts it to KindSwitchHandler before calling it.
 */
public abstract interface UploadListener
{
}

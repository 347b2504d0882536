package app.base;

/**
 * Declares no methods; FileActionRunnable casts it to ImageUploadHandler before calling it.
 */
public abstract interface UploadListener
{
}

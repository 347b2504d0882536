package app.listener;

/**
 * State of one WebDoc page in WebDocActivity.pendingTasks: loaded is set once the page image has
 * been fetched, so the lazy loader does not fetch it again.
 */
public final class CacheEntry {
    public boolean loaded;
}

package app.base;

/**
 * Marks the activity that hosts the drawing view (ZWDwgViewerActivity); ActionRunnable 19 shows
 * the loading view only on such a host.
 */
public interface DwgViewerHost {
}

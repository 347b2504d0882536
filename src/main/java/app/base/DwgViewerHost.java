package app.base;

/**
 * Marks the activity that hosts the drawing view (ZWDwgViewerActivity); ActionRunnable 19 shows
 * the loading view only on such a host.
 */
public interface DwgViewerHost {
    /** Called once the drawing view is ready to draw. */
    void onViewReady();
}

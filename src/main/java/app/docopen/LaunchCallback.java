package app.docopen;

/**
 * Told once a launch step is over (the slot screen started, or nothing to start), so the launch
 * screen can close.
 */
public interface LaunchCallback {
    void onDone();
}

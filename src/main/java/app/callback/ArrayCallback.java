package app.callback;

/**
 * Receives the names of activities to keep when others are closed.
 */
public interface ArrayCallback {
    /**
     * Called when activities are finished; an activity whose name is in the array stays open.
     * @param activities names of the activities to keep
     */
    void onFinish(String[] activities);
}

package scroll.refresh;

/** A load-more footer that starts loading when the refresh layout triggers it. */
public interface RefreshTriggerListener {
    void onTrigger();
}

package scroll.refresh;

/** A refresh header that starts refreshing when the refresh layout triggers it. */
public interface RefreshTriggerCallback {
    void onTrigger();
}

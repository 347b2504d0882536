package swipe;

/**
 * Swipe listener of a swipe-menu list (set with setOnSwipeListener): the list calls toggleMenuAt
 * with the row's position when a swipe of that row starts and again when it ends.
 */
public interface SwipeStateListener {
    void toggleMenuAt(int position);
}

package app.ui2;

/** The menu-click owner of a swipe menu view (the list's SwipeMenuAdapterWrapper). */
public interface SwipeStateHolder {
}

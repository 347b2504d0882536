package app.ui2;

/** The menu-item-click listener of a swipe menu list (LayerSwipeListener in the layer list). */
public interface SwipeCallbackHolder {
}

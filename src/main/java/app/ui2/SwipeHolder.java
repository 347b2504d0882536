package app.ui2;

/** The content-click owner of a swipe list row (the layer list's LayerMenuState). */
public interface SwipeHolder {
}

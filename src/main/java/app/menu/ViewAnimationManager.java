package app.menu;

/**
 * Show/hide animation holder of a linear menu view. The menu creates one and hands it out through
 * getViewAnimationMananger(); no animation is registered on it.
 */
public final class ViewAnimationManager {
}

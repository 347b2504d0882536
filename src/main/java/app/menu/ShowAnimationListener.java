package app.menu;

/**
 * Listener type a linear menu view accepts in setShowAnimationListener; the menu keeps no
 * reference to it.
 */
public interface ShowAnimationListener {
}

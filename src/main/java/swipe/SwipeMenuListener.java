package swipe;

/**
 * Menu creator of a swipe-menu list (set with setMenuCreator). The adapter wrapper builds the row
 * menu from the creator it finds on the list, so the type only marks that role.
 */
public interface SwipeMenuListener {
}

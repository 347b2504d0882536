package app.anim;

/** One animation stepped by an AnimationHost on every frame. */
public interface AnimationItem {
}

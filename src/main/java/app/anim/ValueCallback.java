package app.anim;

/** A callback that is told an animated value; the marker of tagged value callbacks. */
public interface ValueCallback {
}

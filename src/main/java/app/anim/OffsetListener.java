package app.anim;

/** Told each new offset of a sliding view or window. */
public interface OffsetListener {
    void onOffsetChanged(float offset);
}

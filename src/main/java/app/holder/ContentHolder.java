package app.holder;

/** Holds one value that several owners share, such as the animation host of a frame scheduler. */
public final class ContentHolder {
    public Object value;

    public ContentHolder(Object value) {
        this.value = value;
    }
}

package base;

/** Something that holds one value for a later step (the switch's ValueHolder). */
public interface Holder {
}

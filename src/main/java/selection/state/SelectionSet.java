package selection.state;

/**
 * Drawables and tint marks of a VCheckBox, one row per type id. A drawable row holds the checked
 * and unchecked vectors and the to-checked and to-unchecked animated vectors; a mark row flags
 * which named layers (background, frame, tick, second tick) take a colour.
 */
public abstract class SelectionSet {
    public abstract int[][] getDrawableResIds();

    public abstract boolean[][] getCheckVectorMarks();

    public abstract boolean[][] getUnCheckVectorMarks();

    public abstract boolean[][] getCheckAnimColorMarks();

    public abstract boolean[][] getCheckAnimPairMarks();

    public abstract boolean[][] getUnCheckAnimColorMarks();

    public abstract boolean[][] getUnCheckAnimPairMarks();
}

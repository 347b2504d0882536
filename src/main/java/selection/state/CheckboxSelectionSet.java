package selection.state;

/**
 * The check box sets of the ROM 13 and ROM 14 styles: they differ only in their drawables (one row
 * of checked, unchecked, to-checked and to-unchecked), and tint the same layers.
 */
public abstract class CheckboxSelectionSet extends SelectionSet {
    /** Type ids 0 to 7 (e.g. 6 for the launch screen's box) all use the same drawables. */
    private final int[][] drawables;
    private static final boolean[] CHECK_ROW = {true, true, true, false};
    private static final boolean[][] CHECKED = {CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW};
    private static final boolean[] UNCHECK_ROW = {true, true, false, false};
    private static final boolean[][] UNCHECKED = {UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW};
    private static final boolean[] PAIR_ROW = {true, true, false};
    private static final boolean[][] PAIRS = {PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW};

    protected CheckboxSelectionSet(int[] row) {
        drawables = new int[][] {row, row, row, row, row, row, row, row};
    }

    @Override
    public int[][] getDrawableResIds() {
        return drawables;
    }

    @Override
    public boolean[][] getCheckVectorMarks() {
        return CHECKED;
    }

    @Override
    public boolean[][] getUnCheckVectorMarks() {
        return UNCHECKED;
    }

    @Override
    public boolean[][] getCheckAnimColorMarks() {
        return CHECKED;
    }

    @Override
    public boolean[][] getCheckAnimPairMarks() {
        return PAIRS;
    }

    @Override
    public boolean[][] getUnCheckAnimColorMarks() {
        return UNCHECKED;
    }

    @Override
    public boolean[][] getUnCheckAnimPairMarks() {
        return PAIRS;
    }
}

package selection.state;

import com.vivo.alldocuments.R;

/** The ROM 14 check box: rounded square box with a tick. */
public final class CheckboxSelectionSet14 extends SelectionSet {
    private static final int[] ROW = {R.drawable.torviria_selection_checkbox_rom14_checked, R.drawable.torviria_selection_checkbox_rom14_unchecked,
            R.drawable.torviria_selection_checkbox_rom14_to_checked, R.drawable.torviria_selection_checkbox_rom14_to_unchecked};
    /** Type ids 0 to 7 (e.g. 6 for the launch screen's box) all use the same drawables. */
    private static final int[][] DRAWABLES = {ROW, ROW, ROW, ROW, ROW, ROW, ROW, ROW};
    private static final boolean[] CHECK_ROW = {true, true, true, false};
    private static final boolean[][] CHECKED = {CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW, CHECK_ROW};
    private static final boolean[] UNCHECK_ROW = {true, true, false, false};
    private static final boolean[][] UNCHECKED = {UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW, UNCHECK_ROW};
    private static final boolean[] PAIR_ROW = {true, true, false};
    private static final boolean[][] PAIRS = {PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW, PAIR_ROW};

    @Override
    public int[][] getDrawableResIds() {
        return DRAWABLES;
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

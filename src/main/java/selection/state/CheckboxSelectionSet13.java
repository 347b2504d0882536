package selection.state;

import com.vivo.alldocuments.R;

/** The ROM 13 check box: circle with a tick. */
public final class CheckboxSelectionSet13 extends SelectionSet {
    private static final int[] ROW = {R.drawable.torviria_selection_checkbox_rom13_checked, R.drawable.torviria_selection_checkbox_rom13_unchecked,
            R.drawable.torviria_selection_checkbox_rom13_to_checked, R.drawable.torviria_selection_checkbox_rom13_to_unchecked};
    /** Type ids 0 (plain) and 1 (in a list); both use the same drawables. */
    private static final int[][] DRAWABLES = {ROW, ROW};
    private static final boolean[][] CHECKED = {{true, true, true, false}, {true, true, true, false}};
    private static final boolean[][] UNCHECKED = {{true, true, false, false}, {true, true, false, false}};
    private static final boolean[][] PAIRS = {{true, true, false}, {true, true, false}};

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

package selection.state;

import com.vivo.alldocuments.R;

/** The ROM 14 check box: rounded square box with a tick. */
public final class CheckboxSelectionSet14 extends SelectionSet {
    private static final int[] ROW = {R.drawable.torviria_selection_checkbox_rom14_checked, R.drawable.torviria_selection_checkbox_rom14_unchecked,
            R.drawable.torviria_selection_checkbox_rom14_to_checked, R.drawable.torviria_selection_checkbox_rom14_to_unchecked};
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

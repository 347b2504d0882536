package selection.state;

import com.vivo.alldocuments.R;

/**
 * Drawables and tint marks of a VRadioButton, one row per style: checked and unchecked vectors,
 * to-checked and to-unchecked animated vectors, and which named layers (background, frame) take a
 * colour in each state.
 */
public final class RadioSelectionSet {
    public final int[][] drawableIdList = {{R.drawable.torviria_selection_radio_checked,
            R.drawable.torviria_selection_radio_unchecked, R.drawable.torviria_selection_radio_to_checked,
            R.drawable.torviria_selection_radio_to_unchecked}};
    public final boolean[][] enabledStates = {{true, true}};
    public final boolean[][] checkedStates = {{true, true}};
    public final boolean[][] pressedStates = {{true, true}};
    public final boolean[][] partialStates = {{true, true}};
    public final boolean[][] focusedStates = {{true, true}};
    public final boolean[][] disabledStates = {{true, true}};
}

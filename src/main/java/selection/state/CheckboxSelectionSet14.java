package selection.state;

import com.vivo.alldocuments.R;

/** The ROM 14 check box: rounded square box with a tick. */
public final class CheckboxSelectionSet14 extends CheckboxSelectionSet {
    public CheckboxSelectionSet14() {
        super(new int[] {R.drawable.torviria_selection_checkbox_rom14_checked, R.drawable.torviria_selection_checkbox_rom14_unchecked,
            R.drawable.torviria_selection_checkbox_rom14_to_checked, R.drawable.torviria_selection_checkbox_rom14_to_unchecked});
    }
}

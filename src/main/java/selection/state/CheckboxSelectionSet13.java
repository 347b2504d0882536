/*
 * Passes the ROM 13 drawable row to CheckboxSelectionSet, which repeats it for all eight type ids
 * and supplies the same tint marks.
 */
package selection.state;

import com.vivo.alldocuments.R;

/** The ROM 13 check box: circle with a tick. */
public final class CheckboxSelectionSet13 extends CheckboxSelectionSet {
    public CheckboxSelectionSet13() {
        super(new int[] {R.drawable.torviria_selection_checkbox_rom13_checked, R.drawable.torviria_selection_checkbox_rom13_unchecked,
            R.drawable.torviria_selection_checkbox_rom13_to_checked, R.drawable.torviria_selection_checkbox_rom13_to_unchecked});
    }
}
